package com.lorvatec.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvatec.R;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.SubmitOrderActivity;
import com.lorvatec.shopserver.ShopData;

import org.junit.Test;

/** The cart's rules: the weight limit before checkout, and the pushed cart tab without a login. */
public class CartRulesTest extends ShopTest {

    @Test
    public void overweightGoodsStayInTheCart() {
        logIn();
        ShopData.User user = user();
        user.cart.put(601, 2);
        user.cart.put(101, 3); // 2 x 12 kg + 3 x 2.5 kg: 31.5 kg, over the 30 kg limit
        FragmentActivity main = cartTab();
        click(main, R.id.car_imgAllSelect);
        click(main, R.id.Sum_btnCommit);
        assertEquals("订单商品共31.5kg，超过单笔订单30.0kg的配送上限，请减少商品后再结算", inDialog("kg").getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        row(main, R.id.car_recyclerList, 1).findViewById(R.id.item_imgReduce).performClick(); // 29 kg
        settle();
        assertEquals(2, (int) user.cart.get(101));
        click(main, R.id.Sum_btnCommit);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.cartLines.get(601) + "," + user.cartLines.get(101), next.getStringExtra("cartIds"));
    }

    @Test
    public void aPushedCartTabLoggedOutLeadsToLogin() {
        // a push notification opens the cart tab without the login check: the server refuses it
        Activity pushed = start(FragmentActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());
    }
}
