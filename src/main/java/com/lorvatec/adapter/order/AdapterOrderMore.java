/*
 * Shows a short preview of an order's goods, at most four rows, each with image, name, count and
 * price. onCreateViewHolder inflates a row into a ButterKnife-bound holder, and onBindViewHolder
 * fills it from the goods element at that position. The row at index 3 exists whenever the list
 * has four or more elements. Its name and count are replaced by an ellipsis, while its image and
 * price still come from the fourth element.
 */
package com.lorvatec.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.BeanOrderDetails;

import java.util.List;

public class AdapterOrderMore extends RecyclerView.Adapter{
    /**
     * Must be non-null: getItemCount calls size() on it without a check.
     */
    private List<BeanOrderDetails.DetailsBean> detailsBeans;
    private Context context;

    public AdapterOrderMore(List<BeanOrderDetails.DetailsBean> detailsBeans, Context context) {
        this.detailsBeans = detailsBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterOrderMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterOrderMoreHolder((AdapterOrderMoreHolder) holder,position);
    }

    public void bindAdapterOrderMoreHolder(AdapterOrderMoreHolder holder, int position) {
        BeanOrderDetails.DetailsBean detailsBean = detailsBeans.get(position);
        if(detailsBean.getMainDiagram()!=null){
            // Builds the image address by appending the element's getMainDiagram value to a fixed
            // base path.
            Glide.with(context).load("https://img.example:1443/CommodityImage/"+detailsBean.getMainDiagram()).into(holder.tv_goods_details_img);
        }else{
            // A recycled holder may still show an earlier row's picture or have a load pending.
            // clear cancels that request, and the null drawable blanks the view.
            Glide.clear(holder.tv_goods_details_img);
            holder.tv_goods_details_img.setImageDrawable(null);
        }
        holder.tv_goods_details_count.setText("x"+detailsBean.getCountVsPerUnit());
        holder.tv_goods_details_price.setText("￥"+detailsBean.getPrice());
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        holder.tv_goods_details_name.setText(""+detailsBean.getCommodityName());
        // the fourth (last shown) row stands in for the remaining items
        if(position==3){
            // Runs after the normal fill so it overwrites name and count. With exactly four
            // elements, the fourth real item's name is hidden behind the ellipsis too.
            holder.tv_goods_details_name.setText("...");
            holder.tv_goods_details_count.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at four, e.g. 7 elements give 4 and 2 give 2, so positions past index 3
        // are never bound.
        return detailsBeans.size() <=4 ? detailsBeans.size():4;
    }

    class AdapterOrderMoreHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_goods_details_name) TextView tv_goods_details_name;
        @Bind(R.id.tv_goods_details_count) TextView tv_goods_details_count;
        @Bind(R.id.rl_item_click) RelativeLayout rl_item_click;
        @Bind(R.id.tv_goods_details_img)ImageView tv_goods_details_img;
        @Bind(R.id.tv_goods_details_price)TextView tv_goods_details_price;

        public AdapterOrderMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
