/*
 * BaseQuickAdapter version of the product list: each row shows sales, name, unit, price and image
 * for one product bean, and only the add button is registered for child clicks. Prices follow the
 * same rule as AdapterRight, where a nonzero member price that differs from the list price is
 * shown with the list price struck through beside it.
 */
package com.lorvatec.adapter.good;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.activity.GoodListActivity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.good.GoodListDTO;

import java.util.List;

public class RightAdapter extends BaseQuickAdapter<GoodListDTO.RowsBean, BaseViewHolder> {


    /**
     * Typed as the activity and passed to Glide, so image loads are tied to that activity.
     */
    private GoodListActivity context;
    private List<BeanCar.CartListBean> cartList;
    public RightAdapter(GoodListActivity context, int layoutResId, @Nullable List data,  List<BeanCar.CartListBean> cartList) {
        super(layoutResId, data);
        this.context = context;
        this.cartList = cartList;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodListDTO.RowsBean dto) {

        baseViewHolder.setText(R.id.product_salecount_view, "已售" + dto.getSales())
                .setText(R.id.product_name_view, dto.getName())
                .setText(R.id.tv_product_unit, "/  " + dto.getPerUnit())
                .addOnClickListener(R.id.add_product_view);

        TextView product_oldPrice_view = baseViewHolder.getView(R.id.product_oldPrice_view);
        TextView product_price_view = baseViewHolder.getView(R.id.product_price_view);
        // e.g. price 8 and member price 8: the member price is ignored and the old-price view is
        // hidden.
        if (dto.getPrice() != dto.getMemPrice() && dto.getMemPrice() != 0) {
            product_oldPrice_view.setVisibility(View.VISIBLE);
            product_price_view.setText("¥" + dto.getMemPrice());
            product_oldPrice_view.setText("¥" + dto.getPrice());
            product_oldPrice_view.getPaint().setFlags(product_oldPrice_view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // INVISIBLE keeps the slot's space so price columns stay aligned across rows.
            product_oldPrice_view.setVisibility(View.INVISIBLE);
            product_price_view.setText("¥" + dto.getPrice());
        }

        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + dto.getMainDiagram())
                .into(((ImageView)baseViewHolder.getView(R.id.product_imageView)));

    }
}
