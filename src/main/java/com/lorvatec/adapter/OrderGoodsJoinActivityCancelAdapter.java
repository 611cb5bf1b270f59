/*
 * Renders each promotion attached to a cancelled order as one item_rv_join_activity row showing
 * its tag, its name and its discount. onCreateViewHolder inflates the row and caches the three
 * TextViews on the holder, so onBindViewHolder only sets text taken from promotionList at the
 * given position. The list is kept by reference and read on every bind and count, so a caller that
 * changes it must notify the adapter afterwards.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.CancelledOrderBean;

import java.util.List;

public class OrderGoodsJoinActivityCancelAdapter extends RecyclerView.Adapter<OrderGoodsJoinActivityCancelAdapter.ViewHodler> {
    /**
     * Must be non-null, because getItemCount calls size() on it without a check.
     */
    private List<CancelledOrderBean.PromotionListBean> promotionList;
    private Context context;


    public OrderGoodsJoinActivityCancelAdapter(List<CancelledOrderBean.PromotionListBean> promotionList, Context context) {
        this.promotionList = promotionList;
        this.context = context;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_join_activity, parent, false);
        // The three TextViews are looked up once per inflated row here; onBindViewHolder relies on
        // them being set.
        ViewHodler hodler = new ViewHodler(view);
        hodler.tv_activity_tag = (TextView) view.findViewById(R.id.tv_activity_tag);
        hodler.tv_activity_list_name = (TextView) view.findViewById(R.id.tv_activity_list_name);
        hodler.tv_show_money = (TextView) view.findViewById(R.id.tv_show_money);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        // Concatenating "" turns the value into a String, so a null tag is shown as the text
        // "null".
        holder.tv_activity_tag.setText(promotionList.get(position).getPromotionTag() + "");
        holder.tv_activity_list_name.setText(promotionList.get(position).getPromotionName() + "");
        // The discount is prefixed with a minus sign and a yuan sign, so a discount of 5 shows as
        // "- ¥ 5".
        holder.tv_show_money.setText("- ¥ " + promotionList.get(position).getDiscount());
    }

    @Override
    public int getItemCount() {
        return promotionList.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_activity_tag, tv_activity_list_name, tv_show_money;

        public ViewHodler(View itemView) {
            super(itemView);
        }
    }
}
