/*
 * Lists extra order fees in the item_rv_join_activity row layout shared with the promotion
 * adapters. Binding hides the tag view, shows the fee name, and shows getSum0 after a yuan sign,
 * without the minus used for discounts. The field is named promotionList but holds OtherFee items,
 * which are read directly on each bind and count.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.OtherFee;

import java.util.List;

public class OrderOtherFeeAdapter extends RecyclerView.Adapter<OrderOtherFeeAdapter.ViewHodler> {
    /**
     * Must be non-null, since getItemCount reads its size unchecked.
     */
    private List<OtherFee> promotionList;
    private Context context;


    public OrderOtherFeeAdapter(List<OtherFee> promotionList, Context context) {
        this.promotionList = promotionList;
        this.context = context;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_join_activity, parent, false);
        ViewHodler hodler = new ViewHodler(view);
        hodler.tv_activity_tag = (TextView) view.findViewById(R.id.tv_activity_tag);
        hodler.tv_activity_list_name = (TextView) view.findViewById(R.id.tv_activity_list_name);
        hodler.tv_show_money = (TextView) view.findViewById(R.id.tv_show_money);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        // Hidden on every bind and never shown again, so recycled rows keep the tag out of view.
        holder.tv_activity_tag.setVisibility(View.GONE);
        holder.tv_activity_list_name.setText(promotionList.get(position).getName() + "");
        // A fee sum of 6 becomes "¥ 6".
        holder.tv_show_money.setText("¥ " + promotionList.get(position).getSum0());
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
