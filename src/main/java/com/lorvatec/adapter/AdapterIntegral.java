/*
 * Shows an integral page as one RecyclerView list: a single header row followed by one row per
 * UserIntegralsBean record. getItemViewType splits positions at HeadCountSize, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then routes each holder to the
 * header or record binder, shifting record positions down by the header count. The header shows
 * the value set through setCurrentIntegral and forwards taps on its back, rule, withdraw and three
 * tab controls to the OnIntegralClick listener, and it also switches the tab highlight itself. The
 * listener and the current value must be set before the header is bound to take effect.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanIntegralData;

import java.util.List;

public class AdapterIntegral extends RecyclerView.Adapter {
    private Context context;
    /**
     * Record list, used by reference; adapter position p maps to list index p - HeadCountSize.
     */
    private List<BeanIntegralData.UserIntegralsBean> list;

    /**
     * View type ids; they only need to differ, since getItemViewType produces them and
     * onCreateViewHolder compares them.
     */
    private final int TYPE_HEAD = 1;
    private final int TYPE_CONTENT = 2;
    /**
     * Number of header rows ahead of the records; it offsets both the item count and the bound
     * list index.
     */
    private int HeadCountSize = 1;

    public int getCurrentIntegral() {
        return CurrentIntegral;
    }

    /**
     * Only stored here; the header text changes only when the header row is bound again, for
     * example after notifyItemChanged(0).
     */
    public void setCurrentIntegral(int currentIntegral) {
        CurrentIntegral = currentIntegral;
    }

    /**
     * Value shown in integral_Num; it is 0 until set.
     */
    private int CurrentIntegral;

    public AdapterIntegral(List<BeanIntegralData.UserIntegralsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With one header row, position 0 is the header and later positions are records, e.g.
        // position 3 shows list index 2.
        return position < HeadCountSize ? TYPE_HEAD : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored one, with attachToRoot false
        // so RecyclerView can add the view.
        if (viewType == TYPE_HEAD) {
            return new AdapterIntegralHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_top, parent, false));
        } else if (viewType == TYPE_CONTENT) {
            return new AdapterIntegralHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false));
        } else {
            // getItemViewType only returns the two types above, so this adapter never asks for any
            // other type.
            return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by position, so each holder gets the binder that
        // matches its own layout.
        if (holder instanceof AdapterIntegralHeadHolder) {
            bindAdapterIntegralHeadHolder((AdapterIntegralHeadHolder) holder);
        } else if (holder instanceof AdapterIntegralHolder) {
            // Subtracts the header count so the first record row, at position 1, reads
            // list.get(0).
            bindAdapterIntegralHolder((AdapterIntegralHolder) holder, position - HeadCountSize);
        }

    }

    /**
     * 正常状态的
     */
    public void bindAdapterIntegralHolder(AdapterIntegralHolder holder, int position) {
        // The index must lie in 0..list.size()-1, which holds while getItemCount reflects the
        // current list.
        final BeanIntegralData.UserIntegralsBean bean = list.get(position);

        holder.item_integral_tvTitle.setText(bean.getRemark());
        holder.item_integral_tvTime.setText(bean.getCreateTime());
        holder.item_integral_tvTimes.setText(bean.getEstimatedTime());
        holder.item_integral_tvFraction.setText(bean.getNumber());
    }

    /**
     * 头部：返回、规则、提现及三个切换标签
     */
    private void bindAdapterIntegralHeadHolder(final AdapterIntegralHeadHolder holder) {
        //设置积分数量
        holder.integral_Num.setText(String.valueOf(getCurrentIntegral()));

        // Listeners are attached only if one was set before this bind; setting it later needs the
        // header rebound before the clicks are wired.
        if (onIntegralClick != null) {
            holder.integral_imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches the current layout.
                    int position = holder.getLayoutPosition();
                    // Passes the tapped view itself, so one listener can tell the header controls
                    // apart.
                    onIntegralClick.onIntegralClick(holder.integral_imgBack, position);
                }
            });
            holder.integral_tvRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onIntegralClick.onIntegralClick(holder.integral_tvRule, position);
                }
            });
            holder.integral_tvWithdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onIntegralClick.onIntegralClick(holder.integral_tvWithdraw, position);
                }
            });

            // Each tab handler first notifies the listener and then switches the header to that
            // tab. The tab's text takes the highlight color, its underline shows and its icon
            // takes the active image, while the other two tabs get grey text, an INVISIBLE
            // underline that keeps its space, and the _nore icon. The adapter keeps no record of
            // the selected tab: the choice lives only in the header views, and binding the header
            // does not reset it.
            holder.integral_layoutEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onIntegralClick.onIntegralClick(holder.integral_layoutEnter, position);
                    //颜色变换
                    holder.integral_tvEnter.setTextColor(Color.parseColor("#f97836"));
                    holder.integral_tvOut.setTextColor(Color.parseColor("#999999"));
                    holder.integral_tvLoad.setTextColor(Color.parseColor("#999999"));
                    //下划线变换
                    holder.integral_viewEnter.setVisibility(View.VISIBLE);
                    holder.integral_viewOut.setVisibility(View.INVISIBLE);
                    holder.integral_viewLoad.setVisibility(View.INVISIBLE);
                    //图标变换
                    holder.integral_imgEnter.setImageResource(R.mipmap.ic_integral_enter);
                    holder.integral_imgOut.setImageResource(R.mipmap.ic_integral_out_nore);
                    holder.integral_imgLoad.setImageResource(R.mipmap.ic_integral_load_nore);
                }
            });


            // Same switch as the Enter tab, with Out as the selected tab.
            holder.integral_layoutOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onIntegralClick.onIntegralClick(holder.integral_layoutOut, position);
                    //颜色变换
                    holder.integral_tvOut.setTextColor(Color.parseColor("#f97836"));
                    holder.integral_tvEnter.setTextColor(Color.parseColor("#999999"));
                    holder.integral_tvLoad.setTextColor(Color.parseColor("#999999"));
                    //下划线变换
                    holder.integral_viewOut.setVisibility(View.VISIBLE);
                    holder.integral_viewEnter.setVisibility(View.INVISIBLE);
                    holder.integral_viewLoad.setVisibility(View.INVISIBLE);
                    //图标变换
                    holder.integral_imgOut.setImageResource(R.mipmap.ic_integral_out);
                    holder.integral_imgEnter.setImageResource(R.mipmap.ic_integral_enter_nore);
                    holder.integral_imgLoad.setImageResource(R.mipmap.ic_integral_load_nore);
                }
            });


            // Same switch again, with Load selected.
            holder.integral_layoutLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onIntegralClick.onIntegralClick(holder.integral_layoutLoad, position);
                    //颜色变换
                    holder.integral_tvLoad.setTextColor(Color.parseColor("#f97836"));
                    holder.integral_tvOut.setTextColor(Color.parseColor("#999999"));
                    holder.integral_tvEnter.setTextColor(Color.parseColor("#999999"));
                    //下划线变换
                    holder.integral_viewLoad.setVisibility(View.VISIBLE);
                    holder.integral_viewOut.setVisibility(View.INVISIBLE);
                    holder.integral_viewEnter.setVisibility(View.INVISIBLE);
                    //图标变换
                    holder.integral_imgLoad.setImageResource(R.mipmap.ic_integral_load);
                    holder.integral_imgOut.setImageResource(R.mipmap.ic_integral_out_nore);
                    holder.integral_imgEnter.setImageResource(R.mipmap.ic_integral_enter_nore);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Always at least one item for the header, even with no records; e.g. 5 records give 6
        // items.
        return HeadCountSize + getContentCount();
    }

    private int getContentCount() {
        return list.size();
    }


    /**
     * Holds one record row; ButterKnife.bind fills its fields from the item_integral layout.
     */
    class AdapterIntegralHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_integral_tvTitle)
        TextView item_integral_tvTitle;
        @Bind(R.id.item_integral_tvTime)
        TextView item_integral_tvTime;
        @Bind(R.id.item_integral_tvFraction)
        TextView item_integral_tvFraction;
        @Bind(R.id.item_integral_tvTimes)
        TextView item_integral_tvTimes;

        public AdapterIntegralHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder: the back, rule and withdraw controls, the integral count text, and for each
     * of the Enter, Out and Load tabs a text, an icon, an underline view and a clickable layout.
     */
    class AdapterIntegralHeadHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.integral_imgBack)
        ImageView integral_imgBack;
        @Bind(R.id.integral_tvRule)
        TextView integral_tvRule;
        @Bind(R.id.integral_tvWithdraw)
        TextView integral_tvWithdraw;
        @Bind(R.id.integral_tvEnter)
        TextView integral_tvEnter;
        @Bind(R.id.integral_imgEnter)
        ImageView integral_imgEnter;
        @Bind(R.id.integral_viewEnter)
        View integral_viewEnter;
        @Bind(R.id.integral_layoutEnter)
        LinearLayout integral_layoutEnter;
        @Bind(R.id.integral_tvOut)
        TextView integral_tvOut;
        @Bind(R.id.integral_imgOut)
        ImageView integral_imgOut;
        @Bind(R.id.integral_viewOut)
        View integral_viewOut;
        @Bind(R.id.integral_layoutOut)
        LinearLayout integral_layoutOut;
        @Bind(R.id.integral_tvLoad)
        TextView integral_tvLoad;
        @Bind(R.id.integral_imgLoad)
        ImageView integral_imgLoad;
        @Bind(R.id.integral_layoutLoad)
        LinearLayout integral_layoutLoad;
        @Bind(R.id.integral_Num)
        TextView integral_Num;
        @Bind(R.id.integral_viewLoad)
        View integral_viewLoad;

        public AdapterIntegralHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A single listener shared by all header controls; it is checked each time the header is
     * bound.
     */
    private OnIntegralClick onIntegralClick;

    public OnIntegralClick getOnIntegralClick() {
        return onIntegralClick;
    }

    public void setOnIntegralClick(OnIntegralClick onIntegralClick) {
        this.onIntegralClick = onIntegralClick;
    }

    /**
     * Receives the tapped header view and the header's layout position.
     */
    public interface OnIntegralClick {
        void onIntegralClick(View view, int position);
    }
}
