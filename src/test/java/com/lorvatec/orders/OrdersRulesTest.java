/*
 * Checks the rules of the orders tab against the server's order list. It covers the status text of
 * each under-way state, cancelling a paid order, a refused cancel, returning a finished order, no
 * orders and an ended session. order adds orders by copying the seed's first one, and confirm taps
 * a button and accepts its dialog. ordersTab and page, from OrdersJobTest, open the tab and show
 * one of its pages.
 */
package com.lorvatec.orders;

import static com.lorvatec.orders.OrdersJobTest.ordersTab;
import static com.lorvatec.orders.OrdersJobTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.cart.ShopTest;
import com.lorvatec.shopserver.ShopData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules the orders tab rests on: the text of each state, cancelling and returning, no orders, an ended session. */
public class OrdersRulesTest extends ShopTest {

    /** The seed's finished order again, under a new id, in the given state. */
    private ShopData.Order order(int id, int status) {
        List<ShopData.Order> orders = server.data().orders;
        // The Gson round trip makes a deep copy, so setting id and status leaves the seed's order
        // unchanged; the copy goes at the end of the list.
        ShopData.Order o = new Gson().fromJson(new Gson().toJson(orders.get(0)), ShopData.Order.class);
        o.id = id;
        o.status = status;
        orders.add(o);
        return o;
    }

    private static void confirm(View button) {
        button.performClick();
        // The action waits on the dialog's confirm button; settle lets the request and the reload
        // finish.
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
    }

    @Test
    public void eachStateUnderWayShowsItsText() {
        logIn();
        // Orders 10 to 13 get states 0 to 3, then the seed's three orders are removed.
        int[] states = {0, 1, 2, 3};
        for (int i = 0; i < states.length; i++) {
            order(10 + i, states[i]);
        }
        server.data().orders.subList(0, 3).clear(); // the seed's
        FragmentActivity main = ordersTab();
        RecyclerView underWay = page(main, 0);
        // Row 0 is order 13 in state 3, so the texts run from state 3 down to 0.
        String[] texts = {"已出库", "已接单", "已付款", "已下单"}; // the newest first
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], text(row(underWay, i), R.id.tv_order_status));
        }
    }

    @Test
    public void cancelOrReturnAsTheServerRules() {
        logIn();
        ShopData.User user = user();
        // A wallet payment of 36.1 with voucher 1, which is marked used; cancelling must refund
        // the 36.1 onto the balance of 78.5 and free the voucher.
        ShopData.Order paid = order(4, 1); // paid from the wallet with a voucher, not yet accepted
        paid.payMethod = 3;
        paid.sum = 36.1;
        paid.voucher = 1;
        paid.voucherCount = 1;
        ShopData.HeldVoucher voucher = withVoucher(1);
        voucher.used = true;
        FragmentActivity main = ordersTab();
        RecyclerView underWay = page(main, 0);
        confirm(row(underWay, 0).findViewById(R.id.btn_cancel_order));
        assertTrue(ShadowToast.showedToast("已提交退货申请!"));
        assertEquals(-1, paid.status);
        assertEquals(78.5 + 36.1, user.balance, 0.001);
        assertFalse(voucher.used);
        // One order stays under way after the cancel.
        assertEquals(1, underWay.getAdapter().getItemCount());

        // The remaining row is the seed's order in state 3; the cancel is refused and the state
        // stays 3.
        confirm(row(underWay, 0).findViewById(R.id.btn_cancel_order)); // out of the store already
        assertTrue(ShadowToast.showedToast("商家已接单，无法取消，请联系客服"));
        assertEquals(3, server.data().orders.get(1).status);

        RecyclerView finished = page(main, 1);
        // Returning the finished order sets its state to -4 and takes it off the finished page;
        // the cancelled page then holds 3.
        confirm(row(finished, 0).findViewById(R.id.btn_return_order));
        assertEquals(-4, server.data().orders.get(0).status);
        assertEquals(0, finished.getAdapter().getItemCount());
        assertEquals(3, page(main, 2).getAdapter().getItemCount());
    }

    @Test
    public void noOrders() {
        logIn();
        // With the server's list empty, each of the three pages has no rows.
        server.data().orders.clear();
        FragmentActivity main = ordersTab();
        for (int i = 0; i < 3; i++) {
            assertEquals(0, page(main, i).getAdapter().getItemCount());
        }
    }

    @Test
    public void endedSessionLeadsToLogin() {
        logIn();
        server.reset(); // the server forgets the session: its answers are 401
        // The tab screen is started directly at index 2, so its first request meets the 401. A
        // toast, the login screen and a cleared login_flag follow.
        FragmentActivity main = start(Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("fragment_index", 2)));
        assertTrue(ShadowToast.showedToast("请重新登录!"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("login_flag", false));
    }
}
