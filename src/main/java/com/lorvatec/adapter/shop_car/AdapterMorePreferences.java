/*
 * Lists promotions the order can select, one row per SelectPromotionsBean, each with a title and a
 * check box. onBindViewHolder forwards to bindAdapterMorePreferencesHolder, which sets the title,
 * sets the box from the bean's select flag and routes box clicks to the MoreItemClickListener with
 * the row's current position. The adapter never changes the bean, so a choice lasts across rebinds
 * only if the listener updates the list and notifies the adapter.
 */
package com.lorvatec.adapter.shop_car;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanSubmitOrder;

import java.util.List;

/**
 * 多重优惠的适配器
 */

public class AdapterMorePreferences extends RecyclerView.Adapter {

    /**
     * Held by reference; a null list makes the count zero.
     */
    private List<BeanSubmitOrder.SelectPromotionsBean> selectPromotionsList;
    private Context context;

    /**
     * Takes the list first and the context second, the reverse order of the other adapters here.
     */
    public AdapterMorePreferences(List<BeanSubmitOrder.SelectPromotionsBean> selectPromotionsList, Context context) {
        this.selectPromotionsList=selectPromotionsList;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterMorePreferencesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submit_more_preferences, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterMorePreferencesHolder((AdapterMorePreferencesHolder)holder,position);
    }

    private void bindAdapterMorePreferencesHolder(final AdapterMorePreferencesHolder holder, final int position) {
        BeanSubmitOrder.SelectPromotionsBean selectPromotionsBean=selectPromotionsList.get(position);
        holder.item_more_tvTitle.setText(selectPromotionsBean.getPName());
        // Setting the box both ways is needed because holders are reused, so a box checked for one
        // row would otherwise stay checked for the next.
        if (selectPromotionsBean.isSelect()){
            holder.item_more_rbSelect.setChecked(true);
        }else {
            holder.item_more_rbSelect.setChecked(false);
        }

        // A new listener is attached on every bind and replaces the previous one on the reused
        // box.
        holder.item_more_rbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click has already toggled the CheckBox before this runs, so the listener sees
                // the box in its new state while the bean still holds the old flag.
                int position=holder.getLayoutPosition();
                moreItemClickListener.onMoreItemClickListener(holder.item_more_rbSelect,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectPromotionsList==null?0:selectPromotionsList.size();
    }

    class AdapterMorePreferencesHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_more_tvTitle)
        TextView item_more_tvTitle;
        @Bind(R.id.item_more_rbSelect)
        CheckBox item_more_rbSelect;
        @Bind(R.id.item_more_layout)
        LinearLayout item_more_layout;

        public AdapterMorePreferencesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Registered through setMoreItemClickListener before rows are clicked; the click handler calls
     * it directly.
     */
    private MoreItemClickListener moreItemClickListener;

    public interface MoreItemClickListener{
        void onMoreItemClickListener(View view, int position);
    }

    public MoreItemClickListener getMoreItemClickListener() {
        return moreItemClickListener;
    }

    public void setMoreItemClickListener(MoreItemClickListener moreItemClickListener) {
        this.moreItemClickListener = moreItemClickListener;
    }
}
