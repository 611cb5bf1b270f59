/*
 * Fills a 42-cell sign-in calendar for one month. Cells before begin and after the last day are
 * blank, and each cell between them shows its day number. A day's look comes from its matching
 * entry in signed: a check-in time marks it signed, and otherwise today, a later day or a missed
 * day each get their own style.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.BeanPunchClock;

import java.util.Calendar;
import java.util.List;

/**
 * 类描述：签到日历适配器
 */

public class AdapterCalendar extends RecyclerHolderBaseAdapter {
    private int begin;              //开始占位（影响布局）
    private int end;                //当月最后一天
    private List<BeanPunchClock.DataBean.QueryMyChecksBean> signed;    // 已签到日期
    /**
     * beginDay is the number of leading blank cells and end is the month's day count. signed is
     * iterated on every bind without a null check, so it must not be null.
     */
    public AdapterCalendar(Context context, List<BeanPunchClock.DataBean.QueryMyChecksBean> signed, int beginDay, int end){
        super(context);
        this.signed = signed;
        this.begin = beginDay;
        this.end = end;

    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_calendar_view;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterCalendarHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterCalendarHolder viewHolder = (AdapterCalendarHolder) holder;
        // A position maps to a day as position - begin + 1. With begin 3 and end 30, position 3
        // shows day 1 and position 32 shows day 30, while positions 0–2 and 33–41 stay blank.
        int day = position - begin + 1;
        if (position >= begin&&day<=end){
            viewHolder.calendar_text.setText(String.valueOf(day));
            //当前时间
            Calendar calendar = Calendar.getInstance();
            // Only the device's day of month is compared; month and year play no part.
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Every entry is checked, so when several entries share a day, the last one's style is
            // the one shown.
            for (BeanPunchClock.DataBean.QueryMyChecksBean integer :signed){
                if (integer.getDay() == day){
                    if (integer.getCheckInTime() != null){
                        //已打卡
                        viewHolder.calendar_text.setBackgroundResource(R.mipmap.ic_sign_selected);
                        viewHolder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.app_color));
                    }else {
                        // With no check-in time, a day equal to today gets the current-date shape,
                        // a later day a white background, and an earlier day the missed icon, all
                        // with color_333 text. For example, on the 15th, day 20 shows white and
                        // day 10 shows the missed icon.
                        if (integer.getDay() == nowDay){
                            //当天
                            viewHolder.calendar_text.setBackgroundResource(R.drawable.shape_sign_current_date_bg);
                            viewHolder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.color_333));
                        }else if (integer.getDay() > nowDay){
                            //未来天数
                            viewHolder.calendar_text.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                            viewHolder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.color_333));
                        }else {
                            //未打卡天数
                            viewHolder.calendar_text.setBackgroundResource(R.mipmap.ic_sign_nore);
                            viewHolder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.color_333));
                        }
                    }
                }
            }
        }else {
            //占位
            viewHolder.calendar_text.setText("");
            viewHolder.calendar_text.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        // The count stays at 42 whatever begin and end are, so if begin + end exceeds 42, the last
        // days are not shown.
        return 42;
    }

    private class AdapterCalendarHolder extends RecyclerView.ViewHolder{
        @Find(R.id.calendar_text)
        TextView calendar_text;
        public AdapterCalendarHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
