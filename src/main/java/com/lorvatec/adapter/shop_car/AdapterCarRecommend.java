/*
 * Feeds a RecyclerView with recommended goods, one row per BeanCarRecommend entry.
 * onCreateViewHolder inflates a row, and the holder's constructor fills its view fields.
 * onBindViewHolder casts the holder and forwards to bindAdapterCarRecommendHolder, which writes
 * the name, the price or prices and the image, then attaches click handlers. Clicks on the add
 * button and on the row layout both go to the single AddCarItemClick callback with the clicked
 * view and the row's current position, so the callback tells the two apart by the view.
 */
package com.lorvatec.adapter.shop_car;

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

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.BeanCarRecommend;

import java.util.List;

/**
 * 购物车页面推荐商品适配器
 */

public class AdapterCarRecommend extends RecyclerView.Adapter {

    /**
     * Used only as the Glide context for loading the row images.
     */
    private Context context;
    /**
     * Kept as the list the caller passed, so the caller's changes to it show up on the next bind
     * or count; null counts as empty.
     */
    private List<BeanCarRecommend> beanCarRecommends;

    public AdapterCarRecommend(Context context, List<BeanCarRecommend> beanCarRecommends) {
        this.context=context;
        this.beanCarRecommends=beanCarRecommends;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        return new AdapterCarRecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindAdapterCarRecommendHolder((AdapterCarRecommendHolder)holder,position);
    }

    public void bindAdapterCarRecommendHolder(final AdapterCarRecommendHolder holder,final int position) {
        BeanCarRecommend bean=beanCarRecommends.get(position);
        holder.tv_recommend_one_name.setText(bean.getName());
        // A member price is shown only when it is nonzero and differs from the list price. For
        // example, memPrice 80 and price 100 give "￥80" plus a struck-through "原价￥100", while
        // memPrice 0 or 100 gives just "￥100" and hides the old price.
        if(bean.getMemPrice()!=bean.getPrice()&&bean.getMemPrice()!=0){
            holder.tv_recommend_old_price.setVisibility(View.VISIBLE);
            holder.tv_recommend_one_price.setText("￥" + bean.getMemPrice());
            holder.tv_recommend_old_price.setText("原价￥" + bean.getPrice());
            // OR-ing the strike-through bit into the current flags keeps the paint's other flags
            // intact.
            holder.tv_recommend_old_price.getPaint().setFlags(holder.tv_recommend_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.tv_recommend_one_price.setText("￥" + bean.getPrice());
            // GONE rather than INVISIBLE lets the layout close the old price's space.
            holder.tv_recommend_old_price.setVisibility(View.GONE);
        }
        Glide.with(context).load("https://shop.example:1443/CommodityImage/"+bean.getMainDiagram()).into(holder.iv_recommend_one);
        // The callback is read at bind time, so rows bound before setAddCarItemClick is called get
        // no click listeners until they are bound again.
        if(addCarItemClick!=null){
            holder.iv_cart_add_recommend_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not taken from the bind,
                    // because the row may have moved since it was bound.
                    int position=holder.getLayoutPosition();
                    addCarItemClick.onAddCarItemClick(holder.iv_cart_add_recommend_one,position);
                }
            });
            holder.iv_recommend_one_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=holder.getLayoutPosition();
                    addCarItemClick.onAddCarItemClick(holder.iv_recommend_one_layout,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView never calls bind against it.
        return beanCarRecommends==null?0:beanCarRecommends.size();
    }

    class AdapterCarRecommendHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_recommend_one)
        ImageView iv_recommend_one;
        @Bind(R.id.iv_cart_add_recommend_one)
        ImageView iv_cart_add_recommend_one;
        @Bind(R.id.tv_recommend_one_name)
        TextView tv_recommend_one_name;
        @Bind(R.id.tv_recommend_one_price)
        TextView tv_recommend_one_price;
        @Bind(R.id.tv_recommend_old_price)
        TextView tv_recommend_old_price;
        @Bind(R.id.iv_recommend_one_layout)
        ConstraintLayout iv_recommend_one_layout;

        public AdapterCarRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * At most one callback at a time, shared by both clickable views of every row.
     */
    private AddCarItemClick addCarItemClick;

    public interface AddCarItemClick{
        void onAddCarItemClick(View view, int position);
    }

    public AddCarItemClick getAddCarItemClick() {
        return addCarItemClick;
    }

    public void setAddCarItemClick(AddCarItemClick addCarItemClick) {
        this.addCarItemClick = addCarItemClick;
    }

}
