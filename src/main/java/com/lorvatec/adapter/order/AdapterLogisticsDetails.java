/*
 * Lists logistics tracking entries in a RecyclerView, one row per ContextItemsBean showing its
 * description and time. The first row is styled as the latest entry with black text and a larger
 * dot. Later rows use grey text and a smaller dot. The connector view is hidden on the last row
 * only.
 */
package com.lorvatec.adapter.order;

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
import com.lorvatec.entity.BeanLogisticsDetails;

import java.util.List;

public class AdapterLogisticsDetails extends RecyclerView.Adapter {
    /**
     * Kept by reference. The last-row check in binding compares against this list's current size.
     */
    private List<BeanLogisticsDetails.ContextItemsBean> list;

    private Context context;

    public AdapterLogisticsDetails(List<BeanLogisticsDetails.ContextItemsBean> list, Context context) {
        this.list=list;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterLogisticsDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_logistics_details,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterLogisticsDetailsHolder((AdapterLogisticsDetailsHolder)holder,position);
    }

    private void bindAdapterLogisticsDetailsHolder(AdapterLogisticsDetailsHolder holder, int position) {
        BeanLogisticsDetails.ContextItemsBean bean=list.get(position);
        holder.logistics_tvContent.setText(bean.getDesc());
        holder.logistics_tvTime.setText(bean.getTime());
        // The cast requires img's parent to be a LinearLayout. Any other parent type makes this
        // throw.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) holder.img.getLayoutParams(); //取控件img当前的布局参数
        // Position 0 gets the highlighted style. Both branches set every styled property because
        // recycled rows carry over the previous row's style.
        if (position==0){
            holder.logistics_tvContent.setTextColor(Color.parseColor("#000000"));
            holder.logistics_tvTime.setTextColor(Color.parseColor("#000000"));
            holder.img.setImageResource(R.drawable.shape_logistics_details1);
            // Layout-param sizes are raw pixels, so the dot is 20×20 px here and 10×10 px below,
            // regardless of screen density.
            linearParams.width=20;
            linearParams.height=20;
        }else {
            holder.img.setImageResource(R.drawable.shape_logistics_details);
            holder.logistics_tvContent.setTextColor(Color.parseColor("#999999"));
            holder.logistics_tvTime.setTextColor(Color.parseColor("#999999"));
            linearParams.width=10;
            linearParams.height=10;
        }
        // Reassigning the params makes the new size take effect on the next layout pass.
        holder.img.setLayoutParams(linearParams);
        // For a one-item list, position 0 is both first and last, so that row is highlighted and
        // its connector is hidden.
        if (position==list.size()-1){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        return list==null?0:list.size();
    }

    /**
     * Sets the view's left and right margins as given, with a top margin of 10 when selectColor is
     * true and 0 otherwise. For example, (v, true, 5, 8) gives margins 5, 10, 8, 0. The view's
     * params must be MarginLayoutParams.
     */
    public void updateMagic(View view,boolean selectColor,int left,int right){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if (selectColor){
            lp.setMargins(left, 10, right,0);//通过自定义坐标来放置你的控件
        }else {
            lp.setMargins(left, 0, right,0);//通过自定义坐标来放置你的控件
        }


        view.setLayoutParams(lp);
    }
    class AdapterLogisticsDetailsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.logistics_tvContent)
        TextView logistics_tvContent;
        @Bind(R.id.logistics_tvTime)
        TextView logistics_tvTime;
        @Bind(R.id.view)
        View view;
        @Bind(R.id.img)
        ImageView img;
        public AdapterLogisticsDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
