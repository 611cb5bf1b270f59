/*
 * Left column of the appointment-time picker, built on BaseQuickAdapter: each row shows an
 * entity's name, and only the row at defItem gets a white background and the app font colour,
 * while the others get a grey background. setDefSelect moves that highlight and redraws every row.
 */
package com.lorvatec.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.entity.AppointedTimeEntity;

import java.util.List;

/**
 * 预约时间的左边时间适配器
 */

public class AppointedLeftAdapter extends BaseQuickAdapter<AppointedTimeEntity, BaseViewHolder> {
    /**
     * Index of the highlighted row; it starts at 0, so the first entry is highlighted before any
     * selection.
     */
    private int defItem = 0;

    public AppointedLeftAdapter(int layoutResId, @Nullable List<AppointedTimeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointedTimeEntity item) {
        // addOnClickListener registers ll_item_click_date as a child click target, so taps reach
        // the adapter's item-child click listener.
        helper.setText(R.id.tv_date, item.getName()).addOnClickListener(R.id.ll_item_click_date);

        TextView tv_date = helper.getView(R.id.tv_date);

        if (defItem == helper.getAdapterPosition()) {
            helper.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.ll_item_click_date).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_date.setTextColor(mContext.getResources().getColor(R.color.bg_app_all_fonts_color));
        } else {
            helper.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.color_e_five));
            helper.getView(R.id.ll_item_click_date).setBackgroundColor(mContext.getResources().getColor(R.color.color_e_five));
            tv_date.setTextColor(mContext.getResources().getColor(R.color.color_666));
        }
    }
    public void setDefSelect(int position) {
        // Selecting the row that is already highlighted does nothing, which avoids a full redraw.
        if (position != defItem) {
            defItem = position;
            notifyDataSetChanged();
        }
    }
}
