/*
 * Shows a section's goods as cards with image, name, sales and unit, plus either one price or a
 * struck-through regular price beside a member price. Entries named 卖完了, the same name
 * AdapterCharacteristic gives its padding placeholders, keep their slot but are hidden. The add
 * button and the card body both report taps with the current layout position through
 * OnCharacteristicDetailsOldClick. These handlers are attached only when that callback was set
 * before binding.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.GlideLoadUtils;

import java.util.List;

public class AdapterCharacteristicDetailsOld extends RecyclerHolderBaseAdapter {
    private List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> list;
    private OnCharacteristicDetailsOldClick onCharacteristicDetailsOldClick;

    public AdapterCharacteristicDetailsOld(Context context, List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_feature_detail_good_list_layou;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View item) {
        return new AdapterCharacteristicDetailsOldHolder(item);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder baseViewHolder, final int position) {
        final AdapterCharacteristicDetailsOldHolder holder = (AdapterCharacteristicDetailsOldHolder) baseViewHolder;
        BeanHomeAllData.GetSpecialSectionsBean.ComListBean bean = list.get(position);
        // The image address is the commodity image base path plus the item's main picture name.
        GlideLoadUtils.getInstance().glideLoad(getContext(), "https://shop.example:1443/CommodityImage/" + bean.getMainDiagram(), holder.iv_feature_detail_good_img, R.mipmap.ic_launcher);
        //判断普通售价和会员售价是否相同
        if (bean.getPrice() == bean.getMemPrice() || bean.getMemPrice() == 0D) {
            holder.tv_feature_detail_old_price.setVisibility(View.GONE);
            holder.tv_feature_detail_good_price.setText("¥ " + bean.getPrice());
        } else {
            holder.tv_feature_detail_old_price.setVisibility(View.VISIBLE);
            holder.tv_feature_detail_old_price.setText("¥ " + bean.getPrice());
            holder.tv_feature_detail_good_price.setText("¥ " + bean.getMemPrice());
            //中划线
            holder.tv_feature_detail_old_price.getPaint().setFlags(holder.tv_feature_detail_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.tv_feature_detail_good_name.setText(bean.getName());
        // Example: 8 sales and unit box show 已售 8 followed by  / box.
        holder.tv_feature_detail_good_sale.setText("已售 " + bean.getSales());
        holder.tv_feature_detail_good_unit.setText(" / " + bean.getPerUnit());
        // INVISIBLE rather than GONE keeps the placeholder's space, so the remaining cards keep
        // their grid positions.
        holder.layout_feature_detail.setVisibility(TextUtils.equals("卖完了", bean.getName()) ? View.INVISIBLE : View.VISIBLE);
        if (onCharacteristicDetailsOldClick != null) {
            holder.add_feature_detail_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken at tap time, not from the bind-time parameter, so it
                    // stays right after the list shifts.
                    int position = holder.getLayoutPosition();
                    onCharacteristicDetailsOldClick.onCharacteristicDetailsOldClick(holder.add_feature_detail_good, position);
                }
            });
            holder.layout_feature_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    onCharacteristicDetailsOldClick.onCharacteristicDetailsOldClick(holder.layout_feature_detail, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        return list == null ? 0 : list.size();
    }

    public OnCharacteristicDetailsOldClick getOnCharacteristicDetailsOldClick() {
        return onCharacteristicDetailsOldClick;
    }

    public void setOnCharacteristicDetailsOldClick(OnCharacteristicDetailsOldClick onCharacteristicDetailsOldClick) {
        this.onCharacteristicDetailsOldClick = onCharacteristicDetailsOldClick;
    }

    public interface OnCharacteristicDetailsOldClick {
        /**
         * v is add_feature_detail_good or layout_feature_detail, which lets the receiver tell
         * add-to-cart apart from opening the card.
         */
        void onCharacteristicDetailsOldClick(View v, int position);
    }

    class AdapterCharacteristicDetailsOldHolder extends RecyclerView.ViewHolder {
        @Find(R.id.iv_feature_detail_good_img)
        ImageView iv_feature_detail_good_img;
        @Find(R.id.tv_feature_detail_good_name)
        TextView tv_feature_detail_good_name;
        @Find(R.id.tv_feature_detail_good_sale)
        TextView tv_feature_detail_good_sale;
        @Find(R.id.tv_feature_detail_good_unit)
        TextView tv_feature_detail_good_unit;
        @Find(R.id.tv_feature_detail_old_price)
        TextView tv_feature_detail_old_price;
        @Find(R.id.tv_feature_detail_good_price)
        TextView tv_feature_detail_good_price;
        @Find(R.id.add_feature_detail_good)
        ImageView add_feature_detail_good;
        @Find(R.id.layout_feature_detail)
        LinearLayout layout_feature_detail;

        public AdapterCharacteristicDetailsOldHolder(View itemView) {
            super(itemView);
            // Fills the eight @Find fields from the card view; bindView relies on every one of
            // them being present.
            ViewUtil.find(this, itemView);
        }
    }
}
