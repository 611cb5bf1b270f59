/*
 * Shows a list of gifts, one row per GiftsBeanX entry, each inflated from the car gift layout.
 * onBindViewHolder casts the holder and hands off to bindAdapterGiftListHolder, which writes the
 * name, count with unit and price, and loads the main image. When a GiftItemClickListener is
 * registered, a tap on the row's select view reports that view and the row's current position.
 */
package com.lorvatec.adapter.shop_car;

import android.content.Context;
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
import com.lorvatec.entity.BeanCar;
import com.lorvatec.views.ConnerLayout;

import java.util.List;

/**
 * 赠品列表适配器
 */

public class AdapterGiftList extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference from the caller; a null list makes the adapter report zero rows.
     */
    private List<BeanCar.OrderAmountGiftsBean.GiftsBeanX> list;

    public AdapterGiftList(Context context, List<BeanCar.OrderAmountGiftsBean.GiftsBeanX> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterGiftListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_gift,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindAdapterGiftListHolder((AdapterGiftListHolder)holder,position);
    }

    public void bindAdapterGiftListHolder(final AdapterGiftListHolder holder,final int position) {
        BeanCar.OrderAmountGiftsBean.GiftsBeanX bean=list.get(position);
        holder.item_giftTitle.setText(bean.getName());
        // Count and unit are joined with no space, so a count of 2 and a unit of "箱" show as
        // "数量：2箱".
        holder.item_giftNum.setText("数量："+bean.getCount()+bean.getUnit());
        // String.valueOf writes the raw price with no currency sign, unlike the recommendation
        // rows.
        holder.item_giftPrice.setText(String.valueOf(bean.getPrice()));
        // Glide ties the load to the given context and places the result in the row's image view.
        Glide.with(context).load("https://shop.example:1443/CommodityImage/"+bean.getMainDiagram()).into(holder.item_giftImg);
        // With no listener registered at bind time, the select view keeps whatever listener it
        // had, and new rows get none.
        if(giftItemClickListener!=null){
            holder.item_giftSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taking the position at click time keeps it correct if rows shift after
                    // binding.
                    int position=holder.getLayoutPosition();
                    giftItemClickListener.onGiftItemClickListener(holder.item_giftSelect,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    class AdapterGiftListHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_giftImg)
        ImageView item_giftImg;
        @Bind(R.id.item_giftTitle)
        TextView item_giftTitle;
        @Bind(R.id.item_giftNum)
        TextView item_giftNum;
        @Bind(R.id.item_giftPrice)
        TextView item_giftPrice;
        @Bind(R.id.item_giftSelect)
        ConnerLayout item_giftSelect;

        public AdapterGiftListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * A single listener for every row; it can be replaced at any time but only affects rows bound
     * afterwards.
     */
    private GiftItemClickListener giftItemClickListener;

    public interface GiftItemClickListener{
        void onGiftItemClickListener(View view, int position);
    }

    public GiftItemClickListener getGiftItemClickListener() {
        return giftItemClickListener;
    }

    public void setGiftItemClickListener(GiftItemClickListener giftItemClickListener) {
        this.giftItemClickListener = giftItemClickListener;
    }
}
