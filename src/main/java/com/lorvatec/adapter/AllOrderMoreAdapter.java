/*
 * Shows at most four goods lines of one order in a nested RecyclerView. getItemCount caps the
 * count at four, and onBindViewHolder fills image, quantity, name and price from the Detail at
 * each position. The fourth row's name is replaced with "..." to mark that more goods may follow.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.Detail;

import java.util.List;

/**
 * 订单界面订单详情的适配器
 */

public class AllOrderMoreAdapter extends RecyclerView.Adapter<AllOrderMoreAdapter.ViewHolder> {
    private static final String TAG = "AllOrderMoreAdapter";

    /**
     * Shared with the caller and read by index on every bind.
     */
    private List<Detail> detailsBeen;
    private Context context;

    public AllOrderMoreAdapter(List<Detail> detailsBeen, Context context) {
        this.detailsBeen = detailsBeen;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_more, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_goods_details_count = view.findViewById(R.id.tv_goods_details_count);
        viewHolder.tv_goods_details_name = view.findViewById(R.id.tv_goods_details_name);
        viewHolder.tv_goods_details_price = view.findViewById(R.id.tv_goods_details_price);
        viewHolder.tv_goods_details_img = view.findViewById(R.id.tv_goods_details_img);
        viewHolder.rl_item_click = view.findViewById(R.id.rl_item_click);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Detail detailsBean = detailsBeen.get(position);
        // Without a main image the drawable is cleared, so a recycled row does not keep another
        // item's picture.
        if (detailsBean.getMainDiagram() != null) {
            Glide.with(context)
                    .load("https://shop.example:1443/CommodityImage/" + detailsBean.getMainDiagram())
                    .into(holder.tv_goods_details_img);

        } else {
            holder.tv_goods_details_img.setImageDrawable(null);
        }
        holder.tv_goods_details_count.setText("x"+detailsBean.getCountVsPerUnit());
        holder.tv_goods_details_name.setText(detailsBean.getCommodityName());
        holder.tv_goods_details_price.setText("￥"+detailsBean.getPrice());
        //最多显示4条,第4条显示...
        if (position == 3){
            holder.tv_goods_details_name.setText("...");
            holder.tv_goods_details_count.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four, e.g. 2 details give 2 rows and 7 details give 4.
        return detailsBeen.size() <=4 ? detailsBeen.size() : 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_details_count, tv_goods_details_name, tv_goods_details_price;
        ImageView tv_goods_details_img;
        RelativeLayout rl_item_click;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
