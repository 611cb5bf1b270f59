package com.lorvatec.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityInputPassword;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.shopserver.ShopData;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the cart, checkout and orders tests share: the user's state on the server and the steps between screens. */
public abstract class ShopTest extends AppTest {

    protected ShopData.User user() {
        return server.data().userByPhone(PHONE);
    }

    /** Gives the user a default address that store 1 delivers to. */
    protected ShopData.Address withAddress() {
        ShopData.Address a = new ShopData.Address();
        a.id = 7;
        a.contactName = "张三";
        a.contactSex = true;
        a.contactPhone = PHONE;
        a.exactAddress = "临园路东段18号";
        a.isDefault = true;
        a.nodeId = 1;
        user().addresses.add(a);
        return a;
    }

    /** The tab screen as the start leaves it (home), then the cart tab tapped. */
    protected static FragmentActivity cartTab() {
        FragmentActivity main = start(Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("fragment_index", 0)));
        click(main, R.id.car_layout);
        return main;
    }

    /** Gives the user a voucher of the given kind, valid today. */
    protected ShopData.HeldVoucher withVoucher(int kind) {
        ShopData.HeldVoucher v = new ShopData.HeldVoucher();
        v.id = user().vouchers.size() + 1;
        v.voucher = kind;
        v.start = "2024-01-01";
        v.end = "2099-12-31";
        user().vouchers.add(v);
        return v;
    }

    /** Starts the activity that {@code from} asked for last, with its intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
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

    /** Pays from the wallet on the pay screen: the balance chosen, pay tapped, the password typed. */
    protected static void payFromWallet(Activity payScreen, String password) {
        click(payScreen, R.id.pay_layout_balance);
        click(payScreen, R.id.btn_pay_aty_goto_pay);
        payPassword(payScreen, password);
    }

    /** Types the pay password on the pad that {@code payScreen} opened and returns it to the pay screen. */
    protected static void payPassword(Activity payScreen, String digits) {
        ActivityInputPassword pad = opened(payScreen, ActivityInputPassword.class);
        for (char d : digits.toCharArray()) {
            shown(pad.getWindow().getDecorView(), String.valueOf(d)).performClick();
        }
        returnTo(payScreen, pad);
    }

    /** The text view under root whose text is the given text; null if none. */
    protected static TextView shown(View root, String text) {
        return find(root, text, true);
    }

    /** The text view of the latest dialog whose text contains the given text, or null. */
    protected static TextView inDialog(String part) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), part, false);
    }

    private static TextView find(View root, String text, boolean exact) {
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (exact ? t.equals(text) : t.contains(text)) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of a list. */
    protected static View row(Activity a, int list, int i) {
        return row((RecyclerView) a.findViewById(list), i);
    }

    /** Row i of a list, laid out tall enough to hold its rows. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(i);
    }
}
