/*
 * RecyclerView adapter for a product list, built on RecyclerHolderBaseAdapter, which calls
 * getLayout, newHolder and bindView here. Every row uses one layout. Each bind loads the product
 * image with Glide, fills name, sales, unit and price, shows the minus button and count only when
 * the item's count is above zero, and forwards taps on the add, minus and row views to a single
 * callback with the row's current position.
 */
package com.lorvatec.adapter.good;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.good.GoodListDTO;
import com.lorvatec.lib.base.RecyclerHolder;

import java.util.List;

public class AdapterRight extends RecyclerHolderBaseAdapter {

    /**
     * Held by reference; getItemCount treats a null list as empty.
     */
    private List<GoodListDTO.RowsBean> rightData;

    public AdapterRight(Context context, List<GoodListDTO.RowsBean> rightData) {
        super(context);
        this.rightData = rightData;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_right_goods;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View item) {
        return new AdapterRightHolder(item);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder baseViewHolder, int position) {
        final AdapterRightHolder holder = (AdapterRightHolder) baseViewHolder;
        GoodListDTO.RowsBean dto = rightData.get(position);
        // The image URL is a fixed server path followed by the bean's main image name.
        Glide.with(getContext()).load("https://shop.example:1443/CommodityImage/" + dto.getMainDiagram()).into(holder.product_imageView);
        holder.product_salecount_view.setText("已售" + dto.getSales());
        holder.product_name_view.setText(dto.getName());
        holder.tv_product_unit.setText("/  " + dto.getPerUnit());

        // The member price replaces the list price only when it is nonzero and differs; e.g. price
        // 12 and member price 10 show ¥10 with ¥12 struck through, while member price 0 shows ¥12
        // and hides the old-price view.
        if (dto.getPrice() != dto.getMemPrice() && dto.getMemPrice() != 0) {
            holder.product_oldPrice_view.setVisibility(View.VISIBLE);
            holder.product_price_view.setText("¥" + dto.getMemPrice());
            holder.product_oldPrice_view.setText("¥" + dto.getPrice());
            // OR keeps the view's existing paint flags and adds strike-through.
            holder.product_oldPrice_view.getPaint().setFlags(holder.product_oldPrice_view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // INVISIBLE rather than GONE keeps the old-price slot's space, so rows keep the same
            // layout.
            holder.product_oldPrice_view.setVisibility(View.INVISIBLE);
            holder.product_price_view.setText("¥" + dto.getPrice());
        }

        // With a count of zero or less both views are GONE, leaving only the add button in the
        // row.
        holder.minus_product_view.setVisibility(dto.getCount() > 0 ? View.VISIBLE : View.GONE);
        holder.count_view.setVisibility(dto.getCount() > 0 ? View.VISIBLE : View.GONE);
        holder.count_view.setText(String.valueOf(dto.getCount()));
        // Listeners are attached only if a callback was set before this row bound, so the callback
        // has to be set before rows bind.
        if (adapterRightOnClick != null) {
            holder.add_product_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time rather than taken from the bind-time position, so the index
                    // follows the row if rows move.
                    int index = holder.getLayoutPosition();
                    adapterRightOnClick.onRightOnClick(holder.add_product_view, index);
                }
            });
            holder.minus_product_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getLayoutPosition();
                    adapterRightOnClick.onRightOnClick(holder.minus_product_view, index);
                }
            });
            holder.ll_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getLayoutPosition();
                    adapterRightOnClick.onRightOnClick(holder.ll_goods_item, index);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return rightData == null ? 0 : rightData.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and left package-private so the
     * binder can assign them.
     */
    class AdapterRightHolder extends RecyclerHolder {

        @Bind(R.id.product_salecount_view)
        TextView product_salecount_view;
        @Bind(R.id.product_name_view)
        TextView product_name_view;
        @Bind(R.id.tv_product_unit)
        TextView tv_product_unit;
        @Bind(R.id.product_oldPrice_view)
        TextView product_oldPrice_view;
        @Bind(R.id.product_price_view)
        TextView product_price_view;
        @Bind(R.id.product_imageView)
        ImageView product_imageView;
        @Bind(R.id.add_product_view)
        ImageView add_product_view;
        @Bind(R.id.minus_product_view)
        ImageView minus_product_view;
        @Bind(R.id.count_view)
        TextView count_view;
        @Bind(R.id.ll_goods_item)
        LinearLayout ll_goods_item;

        AdapterRightHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private AdapterRightOnClick adapterRightOnClick;

    public void setAdapterRightOnClick(AdapterRightOnClick adapterRightOnClick) {
        this.adapterRightOnClick = adapterRightOnClick;
    }

    public interface AdapterRightOnClick {
        void onRightOnClick(View view, int position);
    }
}
