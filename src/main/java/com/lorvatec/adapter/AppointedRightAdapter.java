/*
 * Highlights one slot by comparing each row's adapter position with defItem. setDefSelect moves
 * the highlight and redraws the list.
 */
package com.lorvatec.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;

import java.util.List;

/**
 * 预约时间的右边时间适配器：the time slots of the chosen date, one of them highlighted.
 */
public class AppointedRightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the index of the highlighted slot; it starts at 0, so the first slot is highlighted
     * until setDefSelect is called.
     */
    private int defItem = 0;

    public AppointedRightAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registers ll_item_click_time as a child click target, so taps on it reach the adapter's
        // item-child click listener.
        helper.setText(R.id.tv_time, item).addOnClickListener(R.id.ll_item_click_time);
        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(
                defItem == helper.getAdapterPosition() ? R.color.bg_app_all_fonts_color : R.color.color_666));
    }

    public void setDefSelect(int position) {
        // Skips the full redraw when the same slot is selected again.
        if (position != defItem) {
            defItem = position;
            notifyDataSetChanged();
        }
    }
}
