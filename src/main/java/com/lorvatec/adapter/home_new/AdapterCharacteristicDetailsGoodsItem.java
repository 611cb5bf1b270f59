/*
 * Renders the goods of one sub-category as cards with name, image, price and sales count, used as
 * the nested list inside AdapterCharacteristicDetailsGoods. Each card has two tap targets, the
 * add-to-cart icon and the whole card, and both report through one
 * OnCharacteristicDetailsGoodsItemClick callback; callers tell them apart by the view passed.
 * Click handlers are attached only when the callback was set before binding.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

public class AdapterCharacteristicDetailsGoodsItem extends RecyclerHolderBaseAdapter {
    private OnCharacteristicDetailsGoodsItemClick onCharacteristicDetailsGoodsItemClick;
    private List<BeanHomeAllData.GetSpecialSectionsBean.MapComListBean.ComListBeanX> list;

    public AdapterCharacteristicDetailsGoodsItem(Context context, List<BeanHomeAllData.GetSpecialSectionsBean.MapComListBean.ComListBeanX> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_characteristic_details_goods_item;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View item) {
        return new AdapterCharacteristicDetailsHolder(item);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder baseViewHolder, int position) {
        final AdapterCharacteristicDetailsHolder holder = (AdapterCharacteristicDetailsHolder) baseViewHolder;
        BeanHomeAllData.GetSpecialSectionsBean.MapComListBean.ComListBeanX bean = list.get(position);
        holder.item_tvTitle.setText(bean.getName());
        // The image address is the commodity image base path followed by the item's main picture
        // name.
        new GlideUtils().loadImg(getContext(), "https://shop.example:1443/CommodityImage/" + bean.getMainDiagram(), holder.item_img);
        holder.item_tvNewPrice.setText("￥" + bean.getPrice());
        // Sales and unit are joined with no separator, so 30 sales with unit kg show as 已售30kg.
        holder.item_tvCount.setText("已售" + bean.getSales() + bean.getPerUnit());
        // Because this check happens at bind time, rows bound before the callback was set have no
        // click handlers until they are bound again.
        if (onCharacteristicDetailsGoodsItemClick != null) {
            holder.imgAddCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions are read when tapped, so they stay correct after items shift
                    // without a rebind.
                    int position = holder.getLayoutPosition();
                    onCharacteristicDetailsGoodsItemClick.onCharacteristicDetailsGoodsItemClick(holder.imgAddCar, position);
                }
            });
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    // The card view itself is passed so the receiver can tell it apart from the
                    // cart icon.
                    onCharacteristicDetailsGoodsItemClick.onCharacteristicDetailsGoodsItemClick(holder.item_layout, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return list == null ? 0 : list.size();
    }

    public OnCharacteristicDetailsGoodsItemClick getOnCharacteristicDetailsGoodsItemClick() {
        return onCharacteristicDetailsGoodsItemClick;
    }

    public void setOnCharacteristicDetailsGoodsItemClick(OnCharacteristicDetailsGoodsItemClick onCharacteristicDetailsGoodsItemClick) {
        this.onCharacteristicDetailsGoodsItemClick = onCharacteristicDetailsGoodsItemClick;
    }

    private class AdapterCharacteristicDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_tvTitle)
        TextView item_tvTitle;
        @Find(R.id.item_img)
        ImageView item_img;
        @Find(R.id.item_tvNewPrice)
        TextView item_tvNewPrice;
        @Find(R.id.item_tvCount)
        TextView item_tvCount;
        @Find(R.id.imgAddCar)
        ImageView imgAddCar;
        @Find(R.id.item_layout)
        ConstraintLayout item_layout;

        public AdapterCharacteristicDetailsHolder(View itemView) {
            super(itemView);
            // Fills all six @Find fields from the card view before bindView uses them.
            ViewUtil.find(this, itemView);
        }
    }

    public interface OnCharacteristicDetailsGoodsItemClick {
        /**
         * v is either imgAddCar or item_layout; position is the card's layout position.
         */
        void onCharacteristicDetailsGoodsItemClick(View v, int position);
    }
}
