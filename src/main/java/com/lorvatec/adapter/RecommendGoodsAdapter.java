/*
 * Turns a list of GoodsTwoGradeForList into item_home_recommend_goods cells showing a name, a
 * price after "¥ ", and a picture loaded through GlideUtils from a fixed image base path joined
 * with getMainDiagram. Both the picture and the add-to-cart icon call the one OnItemClickListener,
 * passing the tapped view so the receiver can tell them apart, together with the position read at
 * tap time. The listener must be set before rows bind, and a null list counts as zero rows.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.GoodsTwoGradeForList;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

/**
 * item_home_recommend_goods
 * 首页推荐商品 适配器
 */

public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecommendGoodsAdapter.ViewHodler> {
    private List<GoodsTwoGradeForList> goodsTwoGradeForLists;
    private Context context;

    /**
     * Null until setOnItemClickListener is called; no click handlers are installed while it is
     * null.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Affects only rows bound after the call, because onBindViewHolder checks the listener at bind
     * time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public RecommendGoodsAdapter(List<GoodsTwoGradeForList> goodsTwoGradeForLists, Context context) {
        this.goodsTwoGradeForLists = goodsTwoGradeForLists;
        this.context = context;

    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds item views itself; passing the parent
        // still lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend_goods, parent, false);
        ViewHodler hodler = new ViewHodler(view);
        hodler.iv_recommend_one = (ImageView) view.findViewById(R.id.iv_recommend_one);
        hodler.iv_cart_add_recommend_one = (ImageView) view.findViewById(R.id.iv_cart_add_recommend_one);
        hodler.tv_recommend_one_name = (TextView) view.findViewById(R.id.tv_recommend_one_name);
        hodler.tv_recommend_one_price = (TextView) view.findViewById(R.id.tv_recommend_one_price);

        return hodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.tv_recommend_one_name.setText(goodsTwoGradeForLists.get(position).getName());
        // A price of 12 shows as "¥ 12".
        holder.tv_recommend_one_price.setText("¥ " + goodsTwoGradeForLists.get(position).getPrice());
        // Uses the constructor's Context rather than the parent's.
        new GlideUtils().loadImg(context, "https://images.example:1443/CommodityImage/" + goodsTwoGradeForLists.get(position).getMainDiagram(), holder.iv_recommend_one);
        if (mOnItemClickListener != null) {
            holder.iv_recommend_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time so the index follows the row's current layout position.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemRecommendClick(holder.iv_recommend_one, position);
                }
            });
            holder.iv_cart_add_recommend_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    // Same callback as the picture tap; only the view argument differs.
                    mOnItemClickListener.onItemRecommendClick(holder.iv_cart_add_recommend_one,position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return goodsTwoGradeForLists == null ? 0 : goodsTwoGradeForLists.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_recommend_one, iv_cart_add_recommend_one;
        private TextView tv_recommend_one_name, tv_recommend_one_price;

        public ViewHodler(View itemView) {
            super(itemView);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * The view is either the picture or the add-to-cart icon.
     */
    public interface OnItemClickListener {
        void onItemRecommendClick(View view, int postion);
    }

}
