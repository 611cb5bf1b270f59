/*
 * Shows a cancelled order's goods as at most four RecyclerView rows of commodity name and "x"
 * count, and the fourth row always shows "..." with an empty count instead. With six details, rows
 * 0 to 2 show goods and row 3 shows "..."; with exactly four, the fourth good also shows as "...".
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
import com.lorvatec.entity.CancelledOrderBean;

import java.util.List;

public class AllCancellOrderDetailsAdapter extends RecyclerView.Adapter<AllCancellOrderDetailsAdapter.DetailsViewHolder> {


    private List<CancelledOrderBean.ListBean.DetailsBean> detailsBeen;
    private Context mContext;

    public AllCancellOrderDetailsAdapter(Context context, List<CancelledOrderBean.ListBean.DetailsBean> details) {
            super();
        this.mContext = context;
        this.detailsBeen = details;


    }


    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_cancelled_details, null);
        DetailsViewHolder detailsViewHolder = new DetailsViewHolder(view);
        // Views are looked up once per holder here, so binding never calls findViewById.
        detailsViewHolder.tv_goods_details_name = view.findViewById(R.id.tv_goods_details_name);
        detailsViewHolder.tv_goods_details_count = view.findViewById(R.id.tv_goods_details_count);
        detailsViewHolder.rl_item_click = view.findViewById(R.id.rl_item_click);


        return detailsViewHolder;
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled holder that last showed "..." gets goods
        // text back.
        holder.tv_goods_details_name.setText("" + detailsBeen.get(position).getCommodityName());
        holder.tv_goods_details_count.setText("x" + detailsBeen.get(position).getCountVsPerUnit());
        if (position == 3) {
            holder.tv_goods_details_name.setText("...");
            holder.tv_goods_details_count.setText("");

        }

    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: three goods rows plus the "..." row. An empty list gives no
        // rows.
        return detailsBeen.size() <= 4 ? detailsBeen.size() : 4;

    }

    /**
     * Its fields are filled by onCreateViewHolder, not by the constructor.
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
