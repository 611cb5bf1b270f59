/*
 * Shows up to three featured goods from a shared list as RecyclerView rows, each with an image, a
 * name and either one price or a member price beside a struck-through regular price. The
 * constructor keeps the list and context, onCreateViewHolder inflates the row and looks up its
 * views once, and onBindViewHolder fills them for each position. An item whose name equals the
 * fixed string 卖完了 has its price and cart views hidden and its taps ignored. Taps on the image or
 * the cart icon go to the listener given to setmOnItemClickListener, which must be set before rows
 * are bound because listeners are attached only during binding.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

public class AdapterFeatureMore extends RecyclerView.Adapter<AdapterFeatureMore.ViewHolder> {

    /**
     * The list is kept by reference; getItemCount treats null as empty, and onBindViewHolder reads
     * an element by position for every row.
     */
    private List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> comList;
    private Context context;
    /**
     * When this is null at bind time, no click listeners are attached to the row at all.
     */
    private OnItemClickListener mOnItemClickListener;
    private static final String TAG = "FeatureMoreAdapter";
    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AdapterFeatureMore(List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> comList, Context context) {
        this.comList = comList;
        this.context = context;
    }

    @Override
    public AdapterFeatureMore.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_feature_detail_goods_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The views are found once here and kept on the holder, so later binds reuse them without
        // searching the view tree again.
        viewHolder.iv_feature_detail_good_item = (ImageView) view.findViewById(R.id.iv_feature_detail_good_item);
        viewHolder.tv_feature_detail_good_item_name = (TextView)view.findViewById(R.id.tv_feature_detail_good_item_name);
        viewHolder.tv_feature_good_price = (TextView)view.findViewById(R.id.tv_feature_good_price);
        viewHolder.tv_feature_good_oldPrice = (TextView)view.findViewById(R.id.tv_feature_good_oldPrice);
        viewHolder.iv_add_cart = (ImageView)view.findViewById(R.id.iv_add_cart);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        Log.d(TAG, "getItemCount = " + getItemCount());
        // If there is an image name, the background is cleared so an icon_sale_over background
        // left by a reused row does not show behind the loaded image. If there is none, the
        // drawable is cleared and that icon is shown as the background instead.
        if(comList.get(position).getMainDiagram() != null) {
            holder.iv_feature_detail_good_item.setBackgroundResource(0);
            GlideUtils glideUtils = new GlideUtils();
            glideUtils.loadImg(context, "https://img.shop.example:1443/CommodityImage/" + comList.get(position).getMainDiagram(), holder.iv_feature_detail_good_item);
        }else {
            holder.iv_feature_detail_good_item.setImageDrawable(null);
            holder.iv_feature_detail_good_item.setBackgroundResource(R.drawable.icon_sale_over);
        }
        // Adding an empty string turns a null name into the text null instead of passing null to
        // setText.
        holder.tv_feature_detail_good_item_name.setText(comList.get(position).getName() + "");

        if (!"卖完了".equals(comList.get(position).getName())) {
            holder.tv_feature_good_price.setVisibility(View.VISIBLE);
            holder.iv_add_cart.setVisibility(View.VISIBLE);
            // A member price is shown only when it is non-zero and differs from the regular price.
            // For example, memPrice 8 with price 10 shows ¥ 8 with ¥ 10 struck through, while
            // memPrice 0 or memPrice 10 shows only ¥ 10.
            if(comList.get(position).getMemPrice() != comList.get(position).getPrice() && comList.get(position).getMemPrice() != 0) {

                holder.tv_feature_good_oldPrice.setVisibility(View.VISIBLE);
                //设置会员价格

                holder.tv_feature_good_price.setText("¥ " + comList.get(position).getMemPrice());
                holder.tv_feature_good_oldPrice.setText("¥ " + comList.get(position).getPrice());

                //划线显示旧价格
                holder.tv_feature_good_oldPrice.getPaint().setFlags(holder.tv_feature_good_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }else{
                // INVISIBLE keeps the space of the old-price view in the layout, unlike the GONE
                // used for items with the 卖完了 name.
                holder.tv_feature_good_oldPrice.setVisibility(View.INVISIBLE);
                holder.tv_feature_good_price.setText("¥ " + comList.get(position).getPrice());
            }
        }else{
            holder.tv_feature_good_price.setVisibility(View.GONE);
            holder.tv_feature_good_oldPrice.setVisibility(View.GONE);
            holder.iv_add_cart.setVisibility(View.GONE);

        }


        //判断是否设置监听事件
        if(mOnItemClickListener != null) {
            holder.iv_feature_detail_good_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the tap happens, and that index is the
                    // position passed to the listener.
                    int index = holder.getLayoutPosition();
                    if (!"卖完了".equals(comList.get(position).getName())) {
                        mOnItemClickListener.onItemClick(holder.iv_feature_detail_good_item, index);
                    }
                }
            });


            // The cart icon uses the same callback as the image; the listener tells them apart by
            // the view it receives.
            holder.iv_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getLayoutPosition();
                    if (!"卖完了".equals(comList.get(position).getName())) {
                        mOnItemClickListener.onItemClick(holder.iv_add_cart, index);
                    }
                }
            });

        }
    }

    /**
     * The count is capped: a list of 5 gives 3, a list of 2 gives 2, and a null list gives 0.
     */
    @Override
    public int getItemCount() {
        // shows at most three goods
        return Math.min(3, comList == null ? 0 : comList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_feature_detail_good_item,iv_add_cart;
        TextView tv_feature_detail_good_item_name, tv_feature_good_price,tv_feature_good_oldPrice;
        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
    //定义接口
    public interface OnItemClickListener{
        /**
         * Receives the tapped view, either the image or the cart icon, and the row's layout
         * position.
         */
        void onItemClick(View view, int position);
    }
}
