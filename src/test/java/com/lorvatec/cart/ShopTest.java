package com.lorvatec.cart;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.shopserver.ShopData;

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
        FragmentActivity main = tab(0);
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

    /** Pays from the wallet on the pay screen: the balance chosen, pay tapped, the password typed. */
    protected static void payFromWallet(Activity payScreen, String password) {
        click(payScreen, R.id.pay_layout_balance);
        click(payScreen, R.id.btn_pay_aty_goto_pay);
        payPassword(payScreen, password);
    }

    /** The text view of a showing dialog whose text contains the given text, or null; the home tab's voucher handout may show over it. */
    protected static TextView inDialog(String part) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? find(d.getWindow().getDecorView(), part, false) : null;
            if (t != null) return t;
        }
        return null;
    }
}
