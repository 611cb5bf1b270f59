/*
 * Lists the vouchers available to an order by loading each voucher's image, named by getPicUl,
 * from the VoucherImg path into the row's ImageView.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.entity.CartEntity;

import java.util.List;

/**
 * 订单界面可用优惠卷adapter
 */

public class AvailableVoucherAdapter extends BaseQuickAdapter<CartEntity.VouchersListBean,BaseViewHolder> {

    /**
     * The same list that is handed to BaseQuickAdapter, also kept here as a field.
     */
    private List<CartEntity.VouchersListBean> voucherList;
    private Context context;
    public AvailableVoucherAdapter(int layoutResId, @Nullable List<CartEntity.VouchersListBean> data, Context context) {
        super(layoutResId, data);
        voucherList = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartEntity.VouchersListBean item) {
        ImageView im_ad_item_card = (ImageView) helper.getView(R.id.im_ad_item_card);
        // Uses the Context from the constructor; the image is the only data bound for each row.
        Glide.with(context)
                .load("https://shop.example:1443/VoucherImg/" + item.getPicUl())
                .into(im_ad_item_card);
    }
}
