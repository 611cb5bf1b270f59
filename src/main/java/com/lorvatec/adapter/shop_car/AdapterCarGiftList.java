/*
 * Shows the gifts attached to a cart entry as a RecyclerView list, one item_car_gift row per gift
 * with its name, count and unit, price and image. onBindViewHolder casts the holder and hands it
 * to a public bind method, which reads the gift at that position. Tap handling is wired only when
 * a GiftItemClickListener is set. In that case, tapping the select area reports the row position
 * to the listener, and tapping the image opens the goods detail screen for that gift.
 */
package com.lorvatec.adapter.shop_car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.views.ConnerLayout;

import java.util.List;

public class AdapterCarGiftList extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list is the caller's; a null list shows as empty through getItemCount, and positions
     * index straight into it.
     */
    private List<BeanCar.CartListBean.GiftsBeanX> list;
    /**
     * This listener is read during binding, so it must be set before rows are bound for their taps
     * to be wired.
     */
    private GiftItemClickListener giftItemClickListener;

    public AdapterCarGiftList(Context context, List<BeanCar.CartListBean.GiftsBeanX> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterCarGiftListHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterCarGiftListHolder((AdapterCarGiftListHolder) holder, position);
    }

    public void bindAdapterCarGiftListHolder(final AdapterCarGiftListHolder holder, int position) {

        final BeanCar.CartListBean.GiftsBeanX bean = list.get(position);

        holder.item_giftTitle.setText(bean.getName());//标题
        // Count and unit are joined with no separator; example: count 2 with unit 盒 shows 数量：2盒.
        holder.item_giftNum.setText("数量：" + bean.getCount() + bean.getUnit());
        holder.item_giftPrice.setText(String.valueOf(bean.getPrice()));
        Glide.with(context).load("https://shop-server.example:1443/CommodityImage/" + bean.getMainDiagram()).into(holder.item_giftImg);//图片

        if (giftItemClickListener != null) {
            holder.item_giftSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time, because the position
                    // passed to bind can go stale once items move.
                    int position = holder.getLayoutPosition();
                    giftItemClickListener.onGiftItemClickListener(holder.item_giftSelect, position);
                }
            });

            holder.item_giftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the gift's goods id under the goodId key. This
                    // image tap sits inside the listener check, so it is wired only when a gift
                    // listener exists.
                    Bundle bundle = new Bundle();
                    bundle.putInt("goodId", bean.getComGiftId());
                    context.startActivity(new Intent(context, ActivityGoodsDetails.class).putExtras(bundle));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inner holder class; its fields are filled by ButterKnife.bind in the constructor.
     */
    class AdapterCarGiftListHolder extends RecyclerView.ViewHolder{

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
        public AdapterCarGiftListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface GiftItemClickListener {
        void onGiftItemClickListener(View view, int position);
    }

    public GiftItemClickListener getGiftItemClickListener() {
        return giftItemClickListener;
    }

    public void setGiftItemClickListener(GiftItemClickListener giftItemClickListener) {
        this.giftItemClickListener = giftItemClickListener;
    }
}
