/*
 * Runs one logged-in purchase from the cart tab through the order screen to the pay screen. The
 * cart, address and pay password are seeded straight into the shop server's data, and each screen
 * is reached by a click on the one before it, where its prices are checked. After the wallet
 * payment, the test checks the server's newest order, the user's balance and the emptied cart.
 */
package com.lorvatec.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvatec.R;
import com.lorvatec.activity.AtyPayOrder;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.SubmitOrderActivity;
import com.lorvatec.shopserver.ShopData;

import org.junit.Test;

/** The job: goods in the cart, settled, submitted and paid from the wallet. */
public class CartJobTest extends ShopTest {

    @Test
    public void cartToOrderPaidFromWallet() {
        logIn();
        ShopData.User user = user();
        user.cart.put(101, 2);
        user.cart.put(303, 1);
        withAddress();
        user.payPassword = "123456";
        FragmentActivity main = cartTab();
        // The + on the first cart row raises item 101 from 2 to 3, and settle runs the pending
        // work before the cart is read back.
        row(main, R.id.car_recyclerList, 0).findViewById(R.id.item_imgPlus).performClick();
        settle();
        assertEquals(3, (int) user.cart.get(101));
        click(main, R.id.car_imgAllSelect);
        assertEquals("结算(2)", text(main, R.id.Sum_btnCommit));
        assertEquals("￥84.7", text(main, R.id.sum_tvPrice)); // 3 x 19.9 + 25 at list prices

        click(main, R.id.Sum_btnCommit);
        SubmitOrderActivity submit = opened(main, SubmitOrderActivity.class);
        assertEquals("临园路东段18号", text(submit, R.id.tv_address));
        assertEquals("¥ 72.4", text(submit, R.id.tv_show_pay_money)); // 3 x 16.8 + 22 at member prices, no fee from 39
        click(submit, R.id.tv_submit_order);
        AtyPayOrder pay = opened(submit, AtyPayOrder.class);
        // The pay screen shows the whole balance of 78.5, so paying 72.4 leaves the 6.1 checked
        // below.
        assertEquals("钱包余额支付 ￥78.5", text(pay, R.id.tv_pay_balance));
        payFromWallet(pay, "123456");

        FragmentActivity orders = opened(pay, FragmentActivity.class);
        // A paid order opens the orders screen on tab index 2, with its dialog flag set to 1.
        assertEquals(2, orders.getIntent().getIntExtra("fragment_index", 0));
        assertEquals(1, orders.getIntent().getIntExtra("showDialog", 0));
        // The newest order is the last one in the server's list.
        ShopData.Order order = server.data().orders.get(server.data().orders.size() - 1);
        assertEquals(1, order.status);
        assertEquals(72.4, order.sum, 0.001);
        assertEquals(2, order.lines.size());
        assertEquals("张三", order.contactName);
        assertEquals(6.1, user.balance, 0.001);
        assertTrue(user.cart.isEmpty());
    }
}
