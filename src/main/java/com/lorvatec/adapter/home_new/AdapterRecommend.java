/*
 * Fills a RecyclerView with recommended goods from a list of Suggest2Bean items, one inflated row
 * per item. Each bound row shows a name, a price (with a struck-through original price when a
 * member price applies) and an image loaded through GlideUtils. An optional click listener is
 * wired to the row container and to the add-to-cart icon. Both report the clicked view and the
 * row's current layout position, so setRecommendItemClickListener has to be called before rows are
 * bound.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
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

public class AdapterRecommend extends RecyclerView.Adapter {
    /**
     * The adapter keeps this list by reference and does not copy it. Item count and binding both
     * read it directly.
     */
    private List<BeanHomeAllData.Suggest2Bean> suggest2Beans;
    private Context context;
    private RecommendItemClickListener recommendItemClickListener;
    public AdapterRecommend(List<BeanHomeAllData.Suggest2Bean> suggest2Beans, Context context) {
        this.suggest2Beans=suggest2Beans;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        return new AdapterRecommendHolder(LayoutInflater.from(context).inflate(R.layout.item_home_recommend_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterRecommendHolder((AdapterRecommendHolder)holder,position);
    }
    /**
     * Overwrites every view state it uses in both branches, because holders are recycled and would
     * otherwise keep the previous item's values.
     */
    public void bindAdapterRecommendHolder(final AdapterRecommendHolder holder, int position){
        BeanHomeAllData.Suggest2Bean bean=suggest2Beans.get(position);
        holder.tv_recommend_one_name.setText(bean.getName());
        // Member pricing applies only when the member price is nonzero and differs from the list
        // price. For example, price 20 and memPrice 15 show "¥ 15" plus a struck-through "¥ 20". A
        // memPrice of 0 or 20 shows only "¥ 20".
        if (bean.getMemPrice()!=bean.getPrice()&&bean.getMemPrice()!=0){//会员的价格判断
            holder.tv_recommend_old_price.setVisibility(View.VISIBLE);
            holder.tv_recommend_one_price.setText("\u00A5 "+bean.getMemPrice());
            holder.tv_recommend_old_price.setText("\u00A5 "+bean.getPrice());
            // ORs the strike-through flag into the existing paint flags so that other flags such
            // as anti-aliasing are kept.
            holder.tv_recommend_old_price.getPaint().setFlags(holder.tv_recommend_old_price.getPaint().getFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            // Hides the old-price view so that a recycled row does not keep showing a previous
            // item's struck-through price.
            holder.tv_recommend_old_price.setVisibility(View.GONE);
            holder.tv_recommend_one_price.setText("\u00A5 "+bean.getPrice());
        }
        // The image URL is a fixed base with the bean's main-diagram value appended as is.
        new GlideUtils().loadImg(context,"https://shop-images.example:1443/CommodityImage/"+bean.getMainDiagram(),holder.iv_recommend_one);
        // With no listener set, no click handlers are attached, and rows bound earlier keep
        // whatever handlers they had.
        if (recommendItemClickListener!=null){
            holder.iv_recommend_one_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than capturing the bound position,
                    // so it stays correct after items move.
                    int position=holder.getLayoutPosition();
                    recommendItemClickListener.onRecommendItemClickListener(holder.iv_recommend_one_layout,position);
                }
            });
            // Uses the same callback as the row click. The receiver tells the two apart by the
            // view passed in.
            holder.iv_cart_add_recommend_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=holder.getLayoutPosition();
                    recommendItemClickListener.onRecommendItemClickListener(holder.iv_cart_add_recommend_one,position);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return suggest2Beans==null?0:suggest2Beans.size();
    }

    /**
     * Called with the clicked view (the row container or the cart icon) and the row's layout
     * position.
     */
    public interface RecommendItemClickListener{
        void onRecommendItemClickListener(View view,int position);
    }
    /**
     * ButterKnife.bind fills the annotated fields from the inflated row in the constructor, so
     * they are usable as soon as the holder exists.
     */
    class AdapterRecommendHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_recommend_one)
        ImageView iv_recommend_one;
        @Bind(R.id.iv_cart_add_recommend_one)
        ImageView iv_cart_add_recommend_one;
        @Bind(R.id.tv_recommend_one_name)
        TextView tv_recommend_one_name;
        @Bind(R.id.tv_recommend_one_price)
        TextView tv_recommend_one_price;
        @Bind(R.id.iv_recommend_one_layout)
        ConstraintLayout iv_recommend_one_layout;
        @Bind(R.id.tv_recommend_old_price)
        TextView tv_recommend_old_price;
        public AdapterRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public RecommendItemClickListener getRecommendItemClickListener() {
        return recommendItemClickListener;
    }

    public void setRecommendItemClickListener(RecommendItemClickListener recommendItemClickListener) {
        this.recommendItemClickListener = recommendItemClickListener;
    }
}
