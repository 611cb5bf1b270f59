/*
 * Lists the promotions applied to an order in a RecyclerView, each row showing a tag, a name and
 * the discount as a minus-yuan amount. onCreateViewHolder finds the three TextViews once and
 * stores them on the holder, so onBindViewHolder only sets text.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.Promotion;

import java.util.List;

public class OrderGoodsJoinActivityAdapter extends RecyclerView.Adapter<OrderGoodsJoinActivityAdapter.ViewHodler> {

    private List<Promotion> promotionList;
    private Context context;

    public OrderGoodsJoinActivityAdapter(List<Promotion> promotionList, Context context) {
        this.promotionList = promotionList;
        this.context = context;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_join_activity, parent, false);
        ViewHodler hodler = new ViewHodler(view);
        // The holder's fields are private, but Java lets the enclosing adapter assign them, so the
        // lookup happens here rather than in the holder's constructor.
        hodler.tv_activity_tag = (TextView) view.findViewById(R.id.tv_activity_tag);
        hodler.tv_activity_list_name = (TextView) view.findViewById(R.id.tv_activity_list_name);
        hodler.tv_show_money = (TextView) view.findViewById(R.id.tv_show_money);

        return hodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.tv_activity_tag.setText(""+promotionList.get(position).getPromotionTag());
        holder.tv_activity_list_name.setText(""+ promotionList.get(position).getPromotionName());
        // The discount is formatted by string concatenation, so a getDiscount() value of 5 shows
        // as "- ¥ 5".
        holder.tv_show_money.setText("- ¥ "+promotionList.get(position).getDiscount());
    }

    @Override
    public int getItemCount() {
        // Counts the list given at construction, so that list must not be null.
        return promotionList.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_activity_tag;
        private TextView tv_activity_list_name;
        private TextView tv_show_money;

        public ViewHodler(View itemView) {
            super(itemView);
        }
    }
}
