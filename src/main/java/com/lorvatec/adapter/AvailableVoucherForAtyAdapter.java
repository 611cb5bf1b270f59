/*
 * Binds voucher rows from a submitted order to a quick-adapter list. Each row shows the voucher's
 * image, loaded with Glide from a fixed voucher-image path plus the item's picture name, and three
 * counts: planned use, usable and owned. The minus and plus buttons are only registered as child
 * clicks here, so the screen hosting the adapter must handle them.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.entity.BeanSubmitOrder;

import java.util.List;

public class AvailableVoucherForAtyAdapter extends BaseQuickAdapter<BeanSubmitOrder.VouchersListBean, BaseViewHolder> {
    private List<BeanSubmitOrder.VouchersListBean> voucherList;
    private Context context;
    private int Vid;
    private int usecount;

    /**
     * The list is handed to the base adapter, which renders it, and is also kept in a field; the
     * context is needed for the Glide loads.
     */
    public AvailableVoucherForAtyAdapter(int layoutResId, @Nullable List<BeanSubmitOrder.VouchersListBean> voucherList, Context context, int Vid, int usecount) {
        super(layoutResId, voucherList);
        this.voucherList = voucherList;
        this.context = context;
        this.Vid = Vid;
        this.usecount = usecount;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanSubmitOrder.VouchersListBean item) {

        ImageView im_ad_item_card = helper.getView(R.id.im_ad_item_card);
        TextView view = helper.getView(R.id.tv_voucher_usecount);
        // Glide ties the load to the context's lifecycle and replaces any earlier request still
        // pending on this recycled ImageView.
        Glide.with(context).load("https://mall.example:1443/VoucherImg/" + item.getPicUl()).into(im_ad_item_card);
        // The empty-string prefix turns the planned count into text; the usable and owned counts
        // are wrapped in fixed label strings.
        helper.setText(R.id.tv_voucher_usecount, "" + item.getPlanUseCout())
                .setText(R.id.tv_voucher_tip, "可使用" + item.getUsefulCount() + "张")
                .setText(R.id.tv_voucher_number, "已有" + item.getHasCount() + "张")
                .addOnClickListener(R.id.iv_minus_voucher)
                .addOnClickListener(R.id.iv_plus_voucher);


    }

    public static void loadIntoUseFitWidth(Context context, String imageUrl, ImageView imageView) {
    }
}
