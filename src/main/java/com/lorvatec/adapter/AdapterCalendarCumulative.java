/*
 * Renders a list of cumulative attendance rewards as rows. Each row shows a reward name, a day
 * count with "天" appended, a gift icon and two connector images. The gift icon comes from the
 * row's own open and available flags. The connector images depend on the row's position, the list
 * length and the next row's flags, which together draw a progress track across up to four rows.
 * Rows that are available but not yet opened get a click listener. That listener reports the
 * holder's current position to the registered CalendarCumulativeOnClick.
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

public class AdapterCalendarCumulative extends RecyclerHolderBaseAdapter {
    /**
     * Assigned directly from the constructor and read on every bind. The connector logic also
     * reads neighbouring entries through it, so its contents must match getItemCount for each
     * bind.
     */
    private List<BeanPunchClock.DataBean.QueryMyCumulativeBean.MyCumulativeAttendanceItemDtosBean> list;

    public AdapterCalendarCumulative(Context context, List<BeanPunchClock.DataBean.QueryMyCumulativeBean.MyCumulativeAttendanceItemDtosBean> list) {
        super(context);
        this.list=list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_calendar_cumulative;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View item) {
        return new AdapterCalendarContinuityHolder(item);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder baseViewHolder, int position) {
        final AdapterCalendarContinuityHolder holder=(AdapterCalendarContinuityHolder) baseViewHolder;
        final BeanPunchClock.DataBean.QueryMyCumulativeBean.MyCumulativeAttendanceItemDtosBean bean=list.get(position);
        holder.item_tvIntegral.setText(bean.getRewardName());
        holder.item_tvDays.setText(bean.getRewardDay()+"天");

        // Open takes priority over available. A row that is neither shows the note icon.
        if (bean.isIsOpen()){
            holder.item_imgGift.setImageResource(R.mipmap.ic_sign_gift_open);
        }else {
            if (bean.isIsAvailable()){
                holder.item_imgGift.setImageResource(R.mipmap.ic_sign_gift_select);
            }else {
                holder.item_imgGift.setImageResource(R.mipmap.ic_sign_gift_note);
            }
        }
        // Each size branch treats its last handled index as the final row, which is the one that
        // gets bg6 or bg2. With four or more entries, only positions 0 to 3 have their connector
        // images set here. Later positions keep whatever images their recycled holder already had.
        if (list.size()>=4) {
            if (position==0){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg4);
                    if (list.get(1).isIsAvailable()||list.get(1).isIsOpen()){
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    }else {
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    }
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg1);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                }
            }else if (position==1){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    if (list.get(2).isIsAvailable()||list.get(2).isIsOpen()){
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    }else {
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    }
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                }
            }else if (position==2){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    if (list.get(3).isIsAvailable()||list.get(3).isIsOpen()){
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    }else {
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    }
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                }
            }else if (position==3){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg6);
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg2);
                }
            }
        }else if(list.size()>=3){
            if (position==0){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg4);
                    if (list.get(1).isIsAvailable()||list.get(1).isIsOpen()){
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    }else {
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    }
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg1);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                }
            }else if (position==1){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    if (list.get(2).isIsAvailable()||list.get(2).isIsOpen()){
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    }else {
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    }
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                }
            }else if (position==2){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg6);
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg2);
                }
            }
        }else if(list.size()>=2){
            if (position==0){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg4);
                    if (list.get(1).isIsAvailable()||list.get(1).isIsOpen()){
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    }else {
                        holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    }
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg1);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                }
            }else if (position==1){
                if (bean.isIsAvailable()||bean.isIsOpen()){
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg5);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg6);
                }else {
                    holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg3);
                    holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg2);
                }
            }
        }else if (position==0){
            if (bean.isIsAvailable()||bean.isIsOpen()){
                holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg4);
                holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg6);
            }else {
                holder.item_leiji1.setImageResource(R.mipmap.ic_sign_leiji_bg1);
                holder.item_leiji2.setImageResource(R.mipmap.ic_sign_leiji_bg2);
            }
        }

        // Clears any listener left on a recycled holder. Without this, a row that cannot be
        // claimed would keep the click handler of the row previously bound to the same views.
        holder.item_layout.setOnClickListener(null);
        // Only rows that are available and not yet open become clickable. If no callback is
        // registered at bind time, the row stays unclickable even when it qualifies.
        if (bean.isIsAvailable()&&!bean.isIsOpen()){
            if (calendarCumulativeOnClick!=null){
                holder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than captured during bind, so
                        // the callback gets the row's current layout position.
                        int position=holder.getLayoutPosition();
                        calendarCumulativeOnClick.onCalendarCumulativeOnClick(holder.item_layout,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list==null? 0:list.size();
    }

    /**
     * Stays null until setCalendarCumulativeOnClick is called. The setter only affects rows bound
     * after it runs.
     */
    private CalendarCumulativeOnClick calendarCumulativeOnClick;

    public CalendarCumulativeOnClick getCalendarCumulativeOnClick() {
        return calendarCumulativeOnClick;
    }

    public void setCalendarCumulativeOnClick(CalendarCumulativeOnClick calendarCumulativeOnClick) {
        this.calendarCumulativeOnClick = calendarCumulativeOnClick;
    }

    /**
     * Receives the clicked row's layout and its layout position for an available, unopened reward.
     */
    public interface CalendarCumulativeOnClick{
        void onCalendarCumulativeOnClick(View view,int position);
    }

    private class AdapterCalendarContinuityHolder extends RecyclerView.ViewHolder{
        @Find(R.id.item_layout)
        LinearLayout item_layout;
        @Find(R.id.item_leiji1)
        ImageView item_leiji1;
        @Find(R.id.item_leiji2)
        ImageView item_leiji2;
        @Find(R.id.item_imgGift)
        ImageView item_imgGift;
        @Find(R.id.item_tvIntegral)
        TextView item_tvIntegral;
        @Find(R.id.item_tvDays)
        TextView item_tvDays;
        public AdapterCalendarContinuityHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
