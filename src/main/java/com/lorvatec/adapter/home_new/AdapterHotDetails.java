/*
 * Shows the hot-sale detail list, where each row has a remote image, a title, a comment line, a
 * price and, when discounted, a struck-through original price. It plugs into
 * RecyclerHolderBaseAdapter by overriding getLayout, newHolder and bindView. Taps on the cart icon
 * or on the row container both go to the HotDetailsClick passed to setHotDetailsClick, and
 * handlers are attached only if that callback is set when the row is bound.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.BeanHotDteails;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

/**
 * 热卖详情适配器
 */

public class AdapterHotDetails extends RecyclerHolderBaseAdapter {

    private List<BeanHotDteails.DataBean> dataBeanList;
    public AdapterHotDetails(Context context, List<BeanHotDteails.DataBean> dataBeanList) {
        super(context);
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_hot_details;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View item) {
        return new AdapterHotDetailsHolder(item);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder baseViewHolder, int position) {
        // The cast holds because newHolder only creates AdapterHotDetailsHolder instances.
        final AdapterHotDetailsHolder holder = (AdapterHotDetailsHolder) baseViewHolder;
        final BeanHotDteails.DataBean bean = dataBeanList.get(position);
        new GlideUtils().loadImg(getContext(),"https://shop.example:1443/CommodityImage/" + bean.getMainDiagram(),holder.item_hot_img);
        holder.item_hot_tvTitle.setText(bean.getName());
        holder.item_hot_tvContent.setText(bean.getComment());
        // The original price is hidden when it is zero or not above the current price: price 12
        // with original 15 shows "￥12" and a struck "￥15", while original 0 or 10 shows "￥12"
        // alone.
        if(bean.getPrice()>= bean.getOriginalPrice()||bean.getOriginalPrice()==0.0){
            holder.item_hot_tvOriginalPrice.setVisibility(View.GONE);
            holder.item_hot_tvPrice.setText("￥"+bean.getPrice());
        }
        else{
            holder.item_hot_tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.item_hot_tvOriginalPrice.setText("￥"+bean.getOriginalPrice());
        holder.item_hot_tvPrice.setText("￥"+bean.getPrice());
//            设置中划线
        holder.item_hot_tvOriginalPrice.getPaint().setFlags(holder.item_hot_tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        }
         // With no callback set, rows bound now get no click handlers until they are bound again.
         if (hotDetailsClick!=null){
             holder.item_hot_addCar.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // The layout position is read at click time, so it matches the row's current
                     // place rather than the position it had when bound.
                     int position = holder.getLayoutPosition();
                     hotDetailsClick.onHotDetailsClick(holder.item_hot_addCar,position);
                 }
             });
             // The whole row uses the same callback as the cart icon; the view passed in tells the
             // two apart.
             holder.layout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     int position = holder.getLayoutPosition();
                     hotDetailsClick.onHotDetailsClick(holder.layout,position);
                 }
             });
         }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataBeanList==null ? 0 : dataBeanList.size();
    }

    class AdapterHotDetailsHolder extends RecyclerView.ViewHolder{
        @Find(R.id.item_hot_addCar)
        ImageView item_hot_addCar;
        @Find(R.id.item_hot_img)
        ImageView item_hot_img;
        @Find(R.id.item_hot_tvContent)
        TextView item_hot_tvContent;
        @Find(R.id.item_hot_tvOriginalPrice)
        TextView item_hot_tvOriginalPrice;
        @Find(R.id.item_hot_tvPrice)
        TextView item_hot_tvPrice;
        @Find(R.id.item_hot_tvTitle)
        TextView item_hot_tvTitle;
        @Find(R.id.layout)
        ConstraintLayout layout;

        public AdapterHotDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
//    点击item
    public interface HotDetailsClick{
        /**
         * Receives the clicked view, either the cart icon or the row layout, and the row's layout
         * position.
         */
        void onHotDetailsClick(View view,int position);
    }
    private HotDetailsClick hotDetailsClick;

    public HotDetailsClick getHotDetailsClick() {
        return hotDetailsClick;
    }

    public void setHotDetailsClick(HotDetailsClick hotDetailsClick) {
        this.hotDetailsClick = hotDetailsClick;
    }
}
