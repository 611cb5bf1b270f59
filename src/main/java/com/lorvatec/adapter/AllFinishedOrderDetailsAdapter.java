/*
 * Shows the goods of one finished order as up to four RecyclerView rows of commodity name and "x"
 * count per unit, where the row at index 3 is overwritten with "..." and a blank count. A list of
 * two details gives two plain rows, and any longer list is cut to three goods rows and the "..."
 * row.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.OrderFinishBean;

import java.util.List;

public class AllFinishedOrderDetailsAdapter extends RecyclerView.Adapter<AllFinishedOrderDetailsAdapter.DetailsViewHolder> {


    private List<OrderFinishBean.ListBean.DetailsBean> detailsBeen;
    private Context mContext;

    public AllFinishedOrderDetailsAdapter(Context context, List<OrderFinishBean.ListBean.DetailsBean> details) {
            super();
        this.mContext = context;
        this.detailsBeen = details;


    }


    @Override
    public AllFinishedOrderDetailsAdapter.DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_finished_details, null);
        AllFinishedOrderDetailsAdapter.DetailsViewHolder detailsViewHolder = new AllFinishedOrderDetailsAdapter.DetailsViewHolder(view);
        // Holder fields are assigned once here, when the row view is inflated, and reused on every
        // later bind.
        detailsViewHolder.tv_goods_details_name = (TextView) view.findViewById(R.id.tv_goods_details_name);
        detailsViewHolder.tv_goods_details_count = (TextView) view.findViewById(R.id.tv_goods_details_count);
        detailsViewHolder.rl_item_click = view.findViewById(R.id.rl_item_click);


        return detailsViewHolder;
    }

    @Override
    public void onBindViewHolder(AllFinishedOrderDetailsAdapter.DetailsViewHolder holder, int position) {
        // Name and count are written before the position check, so the override on row 3 wins and
        // every other position gets fresh text after recycling.
        holder.tv_goods_details_name.setText("" + detailsBeen.get(position).getCommodityName());
        holder.tv_goods_details_count.setText("x" + detailsBeen.get(position).getCountVsPerUnit());
        if (position == 3) {
            holder.tv_goods_details_name.setText("...");
            holder.tv_goods_details_count.setText("");

        }

    }

    @Override
    public int getItemCount() {
        // A size of zero gives zero rows, and a size of five or more gives four.
        return detailsBeen.size() <= 4 ? detailsBeen.size() : 4;

    }

    /**
     * Holds the row views found in onCreateViewHolder; the constructor only passes the item view
     * to the base class.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_goods_details_name;
        private TextView tv_goods_details_count;
        private RelativeLayout rl_item_click;


        public DetailsViewHolder(View itemView) {
            super(itemView);

        }
    }

}
