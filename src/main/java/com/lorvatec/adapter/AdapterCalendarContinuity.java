/*
 * Shows the continuous sign-in reward tiers as a list. Each row gives the tier's day count, reward
 * name and value, and marks tiers already received. Rows not yet received report clicks, with
 * their position, to the CalendarContinuityOnClick set on the adapter. That listener must be set
 * before rows are bound, because bindView attaches a click handler only when it is present.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.BeanPunchClock;

import java.util.List;

/**
 * 类描述：连续签到日历适配器
 */

public class AdapterCalendarContinuity extends RecyclerHolderBaseAdapter {
    /**
     * Reward tiers; the list may be null, which getItemCount treats as empty.
     */
    private List<BeanPunchClock.DataBean.QueryMyContinuousBean.ItemDtosBean> list;
    private CalendarContinuityOnClick calendarContinuityOnClick;

    public AdapterCalendarContinuity(Context context,List<BeanPunchClock.DataBean.QueryMyContinuousBean.ItemDtosBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_calendar_continuity;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterCalendarContinuityHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterCalendarContinuityHolder viewHolder = (AdapterCalendarContinuityHolder) holder;
        BeanPunchClock.DataBean.QueryMyContinuousBean.ItemDtosBean bean = list.get(position);
        // The day count is followed by 天, e.g. 7 gives the label 7天.
        viewHolder.item_days.setText(bean.getRewardDyas()+"天");
        viewHolder.item_tvContent.setText(String.valueOf(bean.getRewardName()));
        // Type 0 shows the value in the vertical block and hides the horizontal one, and any other
        // type does the reverse, so exactly one block is visible per row.
        if (bean.getRewardType() ==0){
            viewHolder.item_verticall.setVisibility(View.VISIBLE);
            viewHolder.item_verticalTvPrice.setText(String.valueOf(bean.getRewardValue()));

            viewHolder.item_horizontal.setVisibility(View.GONE);
        }else {
            viewHolder.item_horizontal.setVisibility(View.VISIBLE);
            viewHolder.item_horizontalTvPrice.setText(String.valueOf(bean.getRewardValue()));

            viewHolder.item_verticall.setVisibility(View.GONE);
        }
        // A received tier shows the received image and, in the step below, also gets no click
        // handler.
        if(bean.isIsOpen()){
            viewHolder.ic_imgReceive.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ic_imgReceive.setVisibility(View.GONE);
        }
        // The else branch clears the handler because holders are reused; without it, a row once
        // bound as clickable would keep its old handler.
        if(!bean.isIsOpen()&&calendarContinuityOnClick!=null){
            viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than taken from
                    // bindView's argument, so it matches the row's current place even if items
                    // moved after binding.
                    int position = viewHolder.getLayoutPosition();
                    calendarContinuityOnClick.onCalendarContinuityOnClick(viewHolder.item_layout, position);
                }
            });
        }else {
            viewHolder.item_layout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so bindView's list.get is never reached in that case.
        return list==null?0:list.size();
    }

    private class AdapterCalendarContinuityHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_days)
        TextView item_days;
        @Find(R.id.item_verticall)
        LinearLayout item_verticall;
        @Find(R.id.item_verticalTvPrice)
        TextView item_verticalTvPrice;
        @Find(R.id.item_horizontal)
        LinearLayout item_horizontal;
        @Find(R.id.item_horizontalTvPrice)
        TextView item_horizontalTvPrice;
        @Find(R.id.item_tvContent)
        TextView item_tvContent;
        @Find(R.id.item_layout)
        LinearLayout item_layout;
        @Find(R.id.ic_imgReceive)
        ImageView ic_imgReceive;
        public AdapterCalendarContinuityHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
    public CalendarContinuityOnClick getCalendarContinuityOnClick() {
        return calendarContinuityOnClick;
    }

    /**
     * Whether a row gets a handler is decided when it is bound. Existing handlers read this field
     * at click time, though, so a later call changes which listener they invoke.
     */
    public void setCalendarContinuityOnClick(CalendarContinuityOnClick calendarContinuityOnClick) {
        this.calendarContinuityOnClick = calendarContinuityOnClick;
    }

    /**
     * Receives the clicked row's layout and its position at the moment of the click.
     */
    public interface CalendarContinuityOnClick{
        void onCalendarContinuityOnClick(View view,int position);
    }

}
