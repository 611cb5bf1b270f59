/*
 * Category menu adapter that highlights one selected row. convert compares each row's adapter
 * position with defItem, painting the selected row, its side marker and its label in app colors
 * and every other row in grays. setDefSelect moves the selection and redraws all rows.
 */
package com.lorvatec.adapter.good;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.entity.GoodsTwoGrade;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<GoodsTwoGrade, BaseViewHolder> {

    public LeftAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Index of the highlighted row; 0 highlights the first row until setDefSelect is called.
     */
    private int defItem = 0;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsTwoGrade categoryThreeGrades) {

        if (defItem == baseViewHolder.getAdapterPosition()) {
            baseViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_app_all_color));
            baseViewHolder.getView(R.id.view_bg).setBackgroundColor(mContext.getResources().getColor(R.color.app_color));
            baseViewHolder.setTextColor(R.id.menu_tag_tv, mContext.getResources().getColor(R.color.app_color));

        } else {
            baseViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5));
            baseViewHolder.getView(R.id.view_bg).setBackgroundColor(mContext.getResources().getColor(R.color.color_e_five));
            baseViewHolder.setTextColor(R.id.menu_tag_tv, mContext.getResources().getColor(R.color.color_666));
        }
        // Registering ll_click sends taps to the adapter's item-child click listener rather than
        // the plain item listener.
        baseViewHolder.setText(R.id.menu_tag_tv, categoryThreeGrades.getName())
                .addOnClickListener(R.id.ll_click);
    }

    public void setDefSelect(int position) {
        this.defItem = position;
        this.notifyDataSetChanged();
    }
}
