/*
 * Shows at most three goods from a list as cards with an image, name, price, struck-through cost
 * price and add-to-cart icon. A null main diagram shows a sold-out drawable in place of the loaded
 * image. A name equal to the sold-out marker hides the prices and the cart icon. Taps on the image
 * or the cart icon go to one OnItemClickListener with the layout position at click time, and only
 * for rows that are not sold out at that moment.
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
import com.lorvatec.entity.FeatureBean;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

public class FeatureMoreAdapter extends RecyclerView.Adapter<FeatureMoreAdapter.ViewHolder> {
    private static final String TAG = "FeatureMoreAdapter";
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<FeatureBean.ComListBean> comList;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FeatureMoreAdapter(List<FeatureBean.ComListBean> comList, Context context) {
        this.comList = comList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout_ attributes are dropped and RecyclerView
        // supplies its default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feature_detail_goods_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_feature_detail_good_item = view.findViewById(R.id.iv_feature_detail_good_item);
        viewHolder.tv_feature_detail_good_item_name = view.findViewById(R.id.tv_feature_detail_good_item_name);
        viewHolder.tv_feature_good_price = view.findViewById(R.id.tv_feature_good_price);
        viewHolder.tv_feature_good_oldPrice = view.findViewById(R.id.tv_feature_good_oldPrice);
        viewHolder.iv_add_cart = view.findViewById(R.id.iv_add_cart);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d(TAG, "getItemCount = " + getItemCount());
        if (comList.get(position).getMainDiagram() != null) {
            // Clearing the background first stops a recycled holder from keeping the sold-out
            // drawable behind a newly loaded image.
            holder.iv_feature_detail_good_item.setBackgroundResource(0);
            new GlideUtils().loadImg(context, "https://shop.example:1443/CommodityImage/" + comList.get(position).getMainDiagram(), holder.iv_feature_detail_good_item);
        } else {
            // The image drawable is cleared so a recycled holder's previous picture does not cover
            // the sold-out background.
            holder.iv_feature_detail_good_item.setImageDrawable(null);
            holder.iv_feature_detail_good_item.setBackgroundResource(R.drawable.icon_sale_over);
        }
        holder.tv_feature_detail_good_item_name.setText("" + comList.get(position).getName());
        if (!"卖完了".equals(comList.get(position).getName())) {
            holder.tv_feature_good_price.setVisibility(View.VISIBLE);
            holder.iv_add_cart.setVisibility(View.VISIBLE);
            holder.tv_feature_good_price.setText("¥ " + comList.get(position).getPrice());
            // With price 8.0 and cost price 10.0, the card shows "¥ 8.0" and a struck "¥ 10.0".
            // With cost price 0.0 or 8.0, the old price is INVISIBLE, which keeps its space so the
            // card layout does not shift.
            if (comList.get(position).getCostPrice() == comList.get(position).getPrice() ||
                    comList.get(position).getCostPrice() == 0.0) {
                holder.tv_feature_good_oldPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_feature_good_oldPrice.setVisibility(View.VISIBLE);
            }
            // The text and strike-through are set whether or not the old price is visible, so
            // revealing it later needs no extra step.
            holder.tv_feature_good_oldPrice.setText("¥ " + comList.get(position).getCostPrice());
            holder.tv_feature_good_oldPrice.setPaintFlags(holder.tv_feature_good_oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Sold-out cards use GONE, which removes the price views and the cart icon from the
            // layout entirely.
            holder.tv_feature_good_price.setVisibility(View.GONE);
            holder.tv_feature_good_oldPrice.setVisibility(View.GONE);
            holder.iv_add_cart.setVisibility(View.GONE);
        }
        // Handlers are attached only if a listener is set before binding; rows bound earlier stay
        // unclickable until they are bound again.
        if (mOnItemClickListener != null) {
            holder.iv_feature_detail_good_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getLayoutPosition();
                    // The sold-out check and the reported index both use the layout position at
                    // click time.
                    if (index != RecyclerView.NO_POSITION && !"卖完了".equals(comList.get(index).getName())) {
                        mOnItemClickListener.onItemClick(holder.iv_feature_detail_good_item, index);
                    }
                }
            });
            holder.iv_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getLayoutPosition();
                    // NO_POSITION means the holder is being removed or not yet laid out, so the
                    // tap is dropped instead of indexing the list with -1.
                    if (index != RecyclerView.NO_POSITION && !"卖完了".equals(comList.get(index).getName())) {
                        mOnItemClickListener.onItemClick(holder.iv_add_cart, index);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // shows at most three goods
        return Math.min(3, comList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_feature_detail_good_item, iv_add_cart;
        TextView tv_feature_detail_good_item_name, tv_feature_good_price, tv_feature_good_oldPrice;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
