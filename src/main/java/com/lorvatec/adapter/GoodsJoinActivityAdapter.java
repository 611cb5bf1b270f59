/*
 * Lists the promotions applied to an order, one row each with a tag, a name and a discount amount.
 * onCreateViewHolder inflates the row and looks up the three text views once, storing them on the
 * holder so binding only sets text. onBindViewHolder reads the promotion at the row's position and
 * writes its values into those views.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.BeanSubmitOrder;

import java.util.List;

public class GoodsJoinActivityAdapter extends RecyclerView.Adapter<GoodsJoinActivityAdapter.ViewHodler> {
    /**
     * May be null; getItemCount then returns zero so onBindViewHolder is never asked to read it.
     */
    private List<BeanSubmitOrder.PromotionListBean> promotionListList;
    private Context context;

    public GoodsJoinActivityAdapter(List<BeanSubmitOrder.PromotionListBean> promotionListList, Context context) {
        this.promotionListList = promotionListList;
        this.context = context;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_join_activity, parent, false);
        ViewHodler hodler = new ViewHodler(view);
        // Lookups are done here rather than on bind, so a recycled holder reuses the views it
        // already found.
        hodler.tv_activity_tag = (TextView) view.findViewById(R.id.tv_activity_tag);
        hodler.tv_activity_list_name = (TextView) view.findViewById(R.id.tv_activity_list_name);
        hodler.tv_show_money = (TextView) view.findViewById(R.id.tv_show_money);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        // The empty-string prefix turns the value into text whatever its type, so setText always
        // gets a string.
        holder.tv_activity_tag.setText("" + promotionListList.get(position).getPromotionTag());
        holder.tv_activity_list_name.setText("" + promotionListList.get(position).getPromotionName());
        // The discount is shown as a deduction, so a discount of 5.0 appears as "- ¥ 5.0".
        holder.tv_show_money.setText("- ¥ " + promotionListList.get(position).getDiscount());
    }

    @Override
    public int getItemCount() {
        return promotionListList == null ? 0 : promotionListList.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        /**
         * Private, yet the outer adapter can set and read these because the holder is nested
         * inside it.
         */
        private TextView tv_activity_tag;
        private TextView tv_activity_list_name;
        private TextView tv_show_money;

        public ViewHodler(View itemView) {
            super(itemView);
        }
    }

}
