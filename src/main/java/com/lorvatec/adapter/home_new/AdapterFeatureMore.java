/*
 * Turns a list of special-section product beans into RecyclerView rows with an image, a name,
 * prices and an add-to-cart icon, showing at most three rows. onCreateViewHolder inflates a row,
 * and the holder binds its views through ButterKnife; onBindViewHolder then forwards to
 * bindAdapterFeatureMoreHolder, which fills the row from the bean at that position. A name equal
 * to the sold-out text 卖完了 hides the prices and the cart icon and makes clicks do nothing. Clicks
 * reach the listener passed to setOnFeatureItemClickListener, and handlers are attached only if
 * that listener exists when the row is bound.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

/**
 * 首页(新的首页)专区商品适配器
 */
public class AdapterFeatureMore extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference; getItemCount treats null as empty, but binding indexes the list directly.
     */
    private List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> comListBeans;
    private OnFeatureItemClickListener onFeatureItemClickListener;

    public AdapterFeatureMore(List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> comListBeans, Context context) {
        this.comListBeans = comListBeans;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterFeatureMoreHolder holder = new AdapterFeatureMoreHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_feature_detail_goods_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterFeatureMoreHolder((AdapterFeatureMoreHolder) holder, position);
    }

    public void bindAdapterFeatureMoreHolder(final AdapterFeatureMoreHolder holder, int position) {
        final BeanHomeAllData.GetSpecialSectionsBean.ComListBean bean = comListBeans.get(position);
        if(bean.getMainDiagram()!=null){
            // Clearing the background removes a sold-out drawable left on a recycled row before
            // the product image loads.
            holder.iv_feature_detail_good_item.setBackgroundResource(0);
            new GlideUtils().loadImg(context, "https://shop.example:1443/CommodityImage/" + bean.getMainDiagram(), holder.iv_feature_detail_good_item);
        }else {
            // Clearing the drawable keeps a recycled row from showing an earlier product's picture
            // over the sold-out background.
            holder.iv_feature_detail_good_item.setImageDrawable(null);
            holder.iv_feature_detail_good_item.setBackgroundResource(R.drawable.icon_sale_over);
        }
        holder.tv_feature_detail_good_item_name.setText(bean.getName());
        if (!"卖完了".equals(bean.getName())) {
            holder.tv_feature_good_price.setVisibility(View.VISIBLE);
            holder.iv_add_cart.setVisibility(View.VISIBLE);
            // The member price becomes the shown price only if it is nonzero and differs from the
            // list price; memPrice 8 with price 10 shows "¥ 8" and a struck "¥ 10", while memPrice
            // 0 or 10 shows "¥ 10" alone.
            if (bean.getMemPrice() != bean.getPrice() && bean.getMemPrice() != 0) {
                holder.tv_feature_good_price.setText("¥ " + bean.getMemPrice());
                holder.tv_feature_good_oldPrice.setVisibility(View.VISIBLE);
                holder.tv_feature_good_oldPrice.setText("¥ " + bean.getPrice());
                //        设置中划线
                holder.tv_feature_good_oldPrice.getPaint().setFlags(holder.tv_feature_good_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            } else {
                // INVISIBLE hides the old price but keeps its space in the layout, unlike GONE in
                // the sold-out branch.
                holder.tv_feature_good_oldPrice.setVisibility(View.INVISIBLE);
                holder.tv_feature_good_price.setText("¥ " + bean.getPrice());
            }
        } else {
            // Sold-out rows drop both prices and the cart icon from the layout entirely.
            holder.tv_feature_good_price.setVisibility(View.GONE);
            holder.tv_feature_good_oldPrice.setVisibility(View.GONE);
            holder.iv_add_cart.setVisibility(View.GONE);
        }

        // If no listener is set yet, rows bound now get no click handlers until they are bound
        // again.
        if (onFeatureItemClickListener != null) {
            holder.iv_feature_detail_good_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from getLayoutPosition at click time, so it reflects
                    // where the row is now; the sold-out check, however, uses the bean captured
                    // when the row was bound.
                    int index = holder.getLayoutPosition();
                    if(!"卖完了".equals(bean.getName())) {
                        onFeatureItemClickListener.onOnFeatureItemClickListener(holder.iv_feature_detail_good_item, index);
                    }
                }
            });
            // The cart icon reports to the same callback, passing itself as the view, so the
            // listener can tell the two click sources apart.
            holder.iv_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getLayoutPosition();
                    if(!"卖完了".equals(bean.getName())) {
                        onFeatureItemClickListener.onOnFeatureItemClickListener(holder.iv_add_cart, index);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 最多显示3个
        return comListBeans==null ? 0 : Math.min(3, comListBeans.size());
    }

    class AdapterFeatureMoreHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_feature_detail_good_item)
        ImageView iv_feature_detail_good_item;
        @Bind(R.id.tv_feature_detail_good_item_name)
        TextView tv_feature_detail_good_item_name;
        @Bind(R.id.tv_feature_good_oldPrice)
        TextView tv_feature_good_oldPrice;
        @Bind(R.id.tv_feature_good_price)
        TextView tv_feature_good_price;
        @Bind(R.id.iv_add_cart)
        ImageView iv_add_cart;
        public AdapterFeatureMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
//    商品item点击
    public interface  OnFeatureItemClickListener{
        /**
         * Receives the clicked view, either the product image or the cart icon, and the row's
         * layout position.
         */
        void onOnFeatureItemClickListener(View view,int position);
    }

    public OnFeatureItemClickListener getOnFeatureItemClickListener() {
        return onFeatureItemClickListener;
    }

    public void setOnFeatureItemClickListener(OnFeatureItemClickListener onFeatureItemClickListener) {
        this.onFeatureItemClickListener = onFeatureItemClickListener;
    }
}
