/*
 * Checks the checkout's refusals and its one discounted payment against the shop server's data.
 * Each test starts from the same cart of four apples at 67.2, with an address, a pay password of
 * 123456 and the seeded wallet balance. submitScreen opens the order screen the way the cart
 * would, and payScreen submits it to reach the pay screen. assertNothingPaid confirms that a
 * refused or unfinished payment left the order count, the balance and the cart unchanged.
 */
package com.lorvatec.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorvatec.R;
import com.lorvatec.activity.AtyPayOrder;
import com.lorvatec.activity.AvailableVoucherActivity;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.SubmitOrderActivity;
import com.lorvatec.shopserver.ShopData;
import com.lorvatec.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The rules the checkout rests on: a voucher's discount, the pay password, the balance, unpaid WeChat Pay and Alipay. */
public class CheckoutRulesTest extends ShopTest {

    /** Seed orders before the test's. */
    private int orders;

    @Before
    public void cartWithApples() {
        logIn();
        ShopData.User user = user();
        user.cart.put(101, 4); // 4 x 16.8 = 67.2
        user.cartLines.put(101, 31);
        user.payPassword = "123456";
        withAddress();
        // This counts the orders already on the server before the test. The first new order sits
        // at this index, and an unchanged size means nothing was ordered.
        orders = server.data().orders.size();
    }

    /** The order screen of the apples, as the cart opens it. */
    private static SubmitOrderActivity submitScreen() {
        return start(Robolectric.buildActivity(SubmitOrderActivity.class,
                new Intent().putExtra("cartIds", "31").putExtra("comGiftIds", "").putExtra("NodeName", "涪城店")));
    }

    private static AtyPayOrder payScreen() {
        SubmitOrderActivity submit = submitScreen();
        click(submit, R.id.tv_submit_order);
        return opened(submit, AtyPayOrder.class);
    }

    private void assertNothingPaid(double balance) {
        assertEquals(orders, server.data().orders.size());
        assertEquals(balance, user().balance, 0.001);
        // A paid order empties the cart, so four apples still left shows that checkout stopped
        // before payment.
        assertEquals(4, (int) user().cart.get(101));
    }

    @Test
    public void voucherDiscountIsSettledAndCharged() {
        // Kind 1 fits the 67.2 total and kind 2 needs a larger sum, so the order screen counts one
        // usable voucher.
        ShopData.HeldVoucher fits = withVoucher(1), tooBig = withVoucher(2);
        SubmitOrderActivity submit = submitScreen();
        assertEquals("1张可用", text(submit, R.id.tv_substitution_number)); // the 满99 voucher doesn't fit 67.2
        click(submit, R.id.rl_aty_used_substitution_card);
        AvailableVoucherActivity vouchers = opened(submit, AvailableVoucherActivity.class);
        row(vouchers, R.id.rv_available_voucher_list, 0).performClick();
        click(vouchers, R.id.tv_save);
        returnTo(submit, vouchers);
        assertEquals("- ¥ 5.0", text(submit, R.id.tv_substitution_number));
        assertEquals("¥ 62.2", text(submit, R.id.tv_show_pay_money));

        click(submit, R.id.tv_submit_order);
        AtyPayOrder pay = opened(submit, AtyPayOrder.class);
        payFromWallet(pay, "123456");
        ShopData.Order order = server.data().orders.get(orders);
        assertEquals(5, order.voucherDiscount, 0.001);
        assertEquals(62.2, order.sum, 0.001);
        // 78.5 less 62.2 leaves 16.3, so the discount is charged and not only shown.
        assertEquals(16.3, user().balance, 0.001);
        assertTrue(fits.used);
        assertFalse(tooBig.used);
    }

    @Test
    public void noAddressIsAskedForFirst() {
        user().addresses.clear();
        click(submitScreen(), R.id.tv_submit_order);
        assertEquals("请添加地址，感谢您的支持！", ShadowToast.getTextOfLatestToast());
        // 78.5 is the balance the user starts with in the seeded data.
        assertNothingPaid(78.5);
    }

    /** The apples' store offers pickup beside delivery, so the pickup tab opens. */
    @Test
    public void storePickupOpensWhenTheStoreOffersIt() {
        SubmitOrderActivity submit = submitScreen();
        click(submit, R.id.submit_tvToStore);
        assertEquals(View.VISIBLE, submit.findViewById(R.id.layout_toStore).getVisibility());
    }

    @Test
    public void wrongPayPasswordPaysNothing() {
        AtyPayOrder pay = payScreen();
        payFromWallet(pay, "654321");
        assertEquals("支付失败:支付密码错误", ShadowToast.getTextOfLatestToast());
        assertNothingPaid(78.5);
    }

    @Test
    public void balanceTooSmall() {
        // 60 is below the 67.2 due, so the wallet row is disabled before any tap.
        user().balance = 60;
        AtyPayOrder pay = payScreen();
        assertEquals("余额不足，暂不可用，请选择其他支付方式", text(pay, R.id.tv_pay_balance));
        assertFalse(pay.findViewById(R.id.pay_layout_balance).isEnabled());

        // enough when the screen opened, spent elsewhere before paying: the server refuses
        user().balance = 70;
        pay = payScreen();
        assertTrue(pay.findViewById(R.id.pay_layout_balance).isEnabled());
        // The balance drops after the pay screen has enabled the wallet, so only the server's
        // check can refuse the payment.
        user().balance = 50;
        payFromWallet(pay, "123456");
        assertEquals("支付失败:余额不足", ShadowToast.getTextOfLatestToast());
        assertNothingPaid(50);
    }

    @Test
    public void weChatPayAndAlipayLeaveTheOrderUnpaid() {
        AtyPayOrder pay = payScreen();
        click(pay, R.id.btn_pay_aty_goto_pay); // WeChat Pay is chosen first
        assertEquals("请安装微信客户端！", ShadowToast.getTextOfLatestToast());
        // The missing-client toast comes without any screen being started.
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());

        click(pay, R.id.pay_layout_aliPay);
        click(pay, R.id.btn_pay_aty_goto_pay);
        // The Alipay answer arrives later, so the test polls until a screen has been started.
        waitFor("the Alipay result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertHomeTab(shadowOf(pay).getNextStartedActivity());
        assertNothingPaid(78.5);

        // WeChat's answer screen, when it comes back without a payment, leads to the home tab as well
        WXPayEntryActivity weChat = start(WXPayEntryActivity.class);
        // Runs the main looper for 600 ms, long enough for the answer screen to show its toast and
        // move to the home tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        assertHomeTab(shadowOf(weChat).getNextStartedActivity());
    }

    private static void assertHomeTab(Intent next) {
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        // Using -1 as the default makes a missing index fail instead of reading as the home tab's
        // 0.
        assertEquals(0, next.getIntExtra("fragment_index", -1));
    }
}
