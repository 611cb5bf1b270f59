package com.lorvatec.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lorvatec.R;
import com.lorvatec.activity.ActivityLogisticsDetails;
import com.lorvatec.activity.ActivityOrderDetails;
import com.lorvatec.activity.ActivityRefundDetails;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.cart.ShopTest;

import org.junit.Test;

/** The job: the user's orders in the orders tab, an order's details and refunds, its tracking, and one more of it. */
public class OrdersJobTest extends ShopTest {

    /** The tab screen as the start leaves it, then the orders tab tapped. */
    static FragmentActivity ordersTab() {
        FragmentActivity main = tab(0);
        click(main, R.id.order_layout);
        return main;
    }

    /** Shows page i of the orders tab (0 under way, 1 finished, 2 cancelled) and returns its list. */
    static RecyclerView page(FragmentActivity main, int i) {
        ((ViewPager) main.findViewById(R.id.vp_order_content)).setCurrentItem(i);
        settle();
        return main.findViewById(new int[]{R.id.rv_ongoing_order, R.id.rcv_order_finish_list, R.id.rcv_cancel_order_list}[i]);
    }

    @Test
    public void ordersDetailsTrackingAndOneMore() {
        logIn();
        FragmentActivity main = ordersTab();
        RecyclerView underWay = page(main, 0);
        assertEquals(1, underWay.getAdapter().getItemCount()); // the seed's express order, out of the store
        assertEquals("已出库", text(row(underWay, 0), R.id.tv_order_status));
        row(underWay, 0).findViewById(R.id.btn_logistics).performClick();
        ActivityLogisticsDetails tracking = opened(main, ActivityLogisticsDetails.class);
        assertEquals("运单编号：SF1402657783516", text(tracking, R.id.logistics_tvNum));
        assertEquals(3, ((RecyclerView) tracking.findViewById(R.id.logistics_recycler)).getAdapter().getItemCount());
        click(tracking, R.id.logistics_tvPhone);
        Intent dial = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95338", dial.getDataString());

        RecyclerView finished = page(main, 1);
        row(finished, 0).findViewById(R.id.cl_item_click).performClick();
        ActivityOrderDetails details = opened(main, ActivityOrderDetails.class);
        assertEquals("订单已完成", text(details, R.id.tv_order_status));
        assertEquals("配送员姓名:王师傅", text(details, R.id.tv_delivery_name));
        assertEquals("¥ 41.1", text(details, R.id.tv_pay_money));
        assertEquals("-¥ 16.8", text(details, R.id.tv_return_order)); // one bag of apples the store took out
        click(details, R.id.rl_return_order);
        ActivityRefundDetails refund = opened(details, ActivityRefundDetails.class);
        assertEquals("¥ 16.8", text(refund, R.id.refund_tvRefundPay));
        assertEquals(1, ((RecyclerView) refund.findViewById(R.id.refund_recycler)).getAdapter().getItemCount());
        assertEquals("x1/袋", text(row(refund, R.id.refund_recycler, 0), R.id.tv_submit_sale_count)); // counted goods, in pieces

        row(finished, 0).findViewById(R.id.btn_again_this_order).performClick();
        settle();
        assertEquals(2, (int) user().cart.get(101));
        assertEquals(1, (int) user().cart.get(204));
        ActivityShopCar cart = opened(main, ActivityShopCar.class);
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.car_recyclerList)).getAdapter().getItemCount());
    }
}
