/*
 * Binds each product row of a search result list, filling in sales count, name, unit, price and
 * image. BaseQuickAdapter calls convert once per visible row with that row's item. The add and
 * delete buttons are registered as child click targets, so taps on them reach the owning list.
 * When the product has a member discount, the price block shows the member price and strikes
 * through the regular price; otherwise it shows a single price.
 */
package com.lorvatec.adapter.search;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.good.GoodListDTO;

import java.util.List;

/**
 * 商品列表
 */
public class SearchListAdapter extends BaseQuickAdapter<GoodListDTO.RowsBean, BaseViewHolder> {

    private Context context;
    private List<BeanCar.CartListBean> cartList;

    /**
     * The context is used for Glide image loading; the cart list is kept alongside the product
     * data.
     */
    public SearchListAdapter(int layoutResId, @Nullable List<GoodListDTO.RowsBean> data, Context context, List<BeanCar.CartListBean> cartList) {
        super(layoutResId, data);
        this.context = context;
        this.cartList = cartList;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodListDTO.RowsBean rowsBean) {
        // Taps on the add and delete buttons are not handled here; they arrive through the
        // adapter's child click callback together with the row position.
        baseViewHolder.setText(R.id.product_salecount_view, "已售" + rowsBean.getSales())
                .setText(R.id.product_name_view, rowsBean.getName())
                .setText(R.id.tv_product_unit, "/  " + rowsBean.getPerUnit())
                .addOnClickListener(R.id.add_product_view)
                .addOnClickListener(R.id.delete_product_view);

        TextView product_price_view = baseViewHolder.getView(R.id.product_price_view);
        TextView product_oldPrice_view = baseViewHolder.getView(R.id.product_oldPrice_view);

        // A member price of 0 counts as no member price. Example: price 10 and memPrice 8 show ¥8
        // with ¥10 struck through, while memPrice 0 or 10 shows ¥10 alone.
        if (rowsBean.getPrice() == rowsBean.getMemPrice() || rowsBean.getMemPrice() == 0) {
            // INVISIBLE keeps the old-price slot's space, so the row layout does not shift.
            product_oldPrice_view.setVisibility(View.INVISIBLE);
            product_price_view.setText("¥" + rowsBean.getPrice());
        } else {
            product_oldPrice_view.setVisibility(View.VISIBLE);
            product_price_view.setText("¥" + rowsBean.getMemPrice());
            product_oldPrice_view.setText("¥" + rowsBean.getPrice());
            product_oldPrice_view.getPaint().setFlags(product_oldPrice_view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        Glide.with(context).load("https://shop-server.example:1443/CommodityImage/" + rowsBean.getMainDiagram()).into((ImageView) baseViewHolder.getView(R.id.product_imageView));
    }
}
