package com.lorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvatec.activity.ActivityInputPassword;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.shopserver.ShopServer;
import com.lorvatec.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the shop server stand-in runs with its seed data, and the app's answers arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The user that the server's seed data holds. */
    protected static final String PHONE = "13800000001";

    protected ShopServer server;
    /** The activities start() built, destroyed after each test so that none of them hears the next test's events. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        server = ShopServer.start();
        server.reset();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : started) {
            try {
                c.destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the test or the app itself
            }
        }
        started.clear();
    }

    /** FileProvider keeps the roots it read first, in the folders of that test's app; each test's app has its own. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            pause();
        }
    }

    /** Lets pending HTTP answers arrive: idles the main looper until no call is running for a moment. */
    protected static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Real time for the HTTP threads; SystemClock.sleep would move the app's clock on instead. */
    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(Robolectric.buildActivity(type));
    }

    protected static <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    protected static MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Logs the seeded user in through LoginActivity: the SMS code that the server sent, then login. */
    protected void logIn() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_user_account)).setText(PHONE);
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor("the SMS code", () -> server.sms().lastCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.ed_user_vc_code)).setText(server.sms().lastCode(PHONE));
        ((CheckBox) login.findViewById(R.id.cb_sign_agree)).setChecked(true);
        login.findViewById(R.id.btn_do_login).performClick();
        waitFor("login", () -> prefs().getBoolean("login_flag", false));
        settle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        settle();
    }

    /** The tab screen on a tab (0 home, 1 categories, 2 orders, 3 mine), with the extras that the app adds. */
    protected static FragmentActivity tab(int index, String... flags) {
        Intent intent = new Intent().putExtra("fragment_index", index);
        for (String flag : flags) {
            intent.putExtra(flag, 1);
        }
        return start(Robolectric.buildActivity(FragmentActivity.class, intent));
    }

    /** Starts the activity that {@code from} asked for last, with its intent, as the system would. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(Robolectric.buildActivity(type, intent));
    }

    /** Hands the finished activity's result to the one that asked for it. */
    protected static void returnTo(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static View row(Activity activity, int list, int i) {
        return row((ViewGroup) activity.findViewById(list), i);
    }

    /** Row i of a list (a RecyclerView or a ListView), laid out tall enough to hold its rows. */
    protected static View row(ViewGroup list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list instanceof RecyclerView ? ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView : list.getChildAt(i);
    }

    /** The first text view under root whose text is the given text; null if none. */
    protected static TextView shown(View root, String text) {
        return find(root, text, true);
    }

    /** The first text view under root whose text is (whole) or holds the given text; null if none. */
    protected static TextView find(View root, String text, boolean whole) {
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (whole ? t.equals(text) : t.contains(text)) return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text, whole);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view as a finger would: a touch at its middle, sent to its window, which reaches it only where it shows. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Types the pay password on the keypad that {@code from} opened, key by key, and hands it back. */
    protected static void payPassword(Activity from, String digits) {
        ActivityInputPassword pad = opened(from, ActivityInputPassword.class);
        for (char d : digits.toCharArray()) {
            tap(shown(pad.getWindow().getDecorView(), String.valueOf(d)));
        }
        returnTo(from, pad);
    }
}
