/*
 * Shows the refunded items of an order passed in the starting Intent under "itemOrder", and totals
 * their amounts. initView copies the order's part-delete entries into the adapter's list. It then
 * sums each entry's sum and refund sum, adds the order's other-fee refund when present, and shows
 * both totals rounded to cents.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.order.AdapterRefundGoodsDetials;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanOrderDetails;

import java.util.ArrayList;
import java.util.List;

public class ActivityRefundDetails extends BaseActivity {

    @Bind(R.id.refund_recycler)
    RecyclerView refund_recycler;

    @Bind(R.id.refund_tvPay)
    TextView refund_tvPay;

    @Bind(R.id.refund_tvRefundPay)
    TextView refund_tvRefundPay;
    private AdapterRefundGoodsDetials adapterRefundGoodsDetials;
    private TopMenuHeader topMenu;

    private BeanOrderDetails beanOrderDetails;
    private Intent intent;
    private List<BeanOrderDetails.OrderDetailPartDeletesBean> deletesBeans=new ArrayList<>();
    private double nowPrice,refundSum;

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_details;

    }

    @Override
    protected void initView() {
        super.initView();
        intent = getIntent();
        Log.e("???", "initView: "+new Gson().toJson(intent.getSerializableExtra("itemOrder")) );
        // The extra is cast to BeanOrderDetails, so the starting Intent must carry that type under
        // "itemOrder".
        beanOrderDetails = (BeanOrderDetails) intent.getSerializableExtra("itemOrder");

        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("退款商品详情");
        // The adapter is built around deletesBeans, so filling that list and notifying is enough
        // to show the rows.
        adapterRefundGoodsDetials = new AdapterRefundGoodsDetials(deletesBeans,this);
        refund_recycler.setAdapter(adapterRefundGoodsDetials);
        if (beanOrderDetails.getOrderDetailPartDeletes()!=null){
            deletesBeans.clear();
            deletesBeans.addAll(beanOrderDetails.getOrderDetailPartDeletes());
            adapterRefundGoodsDetials.notifyDataSetChanged();
        }
        // nowPrice and refundSum start at 0, so with no entries both totals show ¥ 0.0.
        for (BeanOrderDetails.OrderDetailPartDeletesBean deletesBean : deletesBeans) {
            nowPrice += deletesBean.getSum();
            refundSum += deletesBean.getRefundSum();
        }

        refund_tvPay.setText("¥ "+convert(nowPrice));
        // The other-fee refund is added to the item refunds only, never to the paid total shown
        // above.
        if (beanOrderDetails.getPartDeleteOtherFee() != null) {
            refund_tvRefundPay.setText("¥ " + convert(refundSum + beanOrderDetails.getPartDeleteOtherFee().getRefundSum()));
        } else {
            refund_tvRefundPay.setText("¥ " + convert(refundSum));
        }
    }
    /**
     * Rounds to two decimals. For example, 3.14159 becomes 314.159, rounds to 314, and divides to
     * 3.14. A result like 2.5 prints as "2.5", not "2.50".
     */
    static double convert(double value) {
        // Math.round returns a long, so the division below needs 100.0 to keep the fractional
        // part.
        long l1 = Math.round(value * 100); //四舍五入
        double ret = l1 / 100.0; //注意:使用 100.0 而不是 100
        return ret;
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
