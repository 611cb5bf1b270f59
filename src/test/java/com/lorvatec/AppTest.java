package com.lorvatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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
}
