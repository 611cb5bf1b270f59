/*
 * Shows an order's promotion entries in a RecyclerView, one row per list element with a tag, a
 * name and a discount amount. onCreateViewHolder inflates the row layout into a holder whose
 * fields ButterKnife fills. onBindViewHolder casts the holder back and fills it from the element
 * at that position. The list is stored as passed, with no copy, so later changes to it appear only
 * after the caller notifies the adapter.
 */
package com.lorvatec.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanOrderDetails;

import java.util.List;

public class AdapterOrderGoodsJoinActivity extends RecyclerView.Adapter{
    /**
     * May be null; getItemCount then reports zero rows, so the bind path never indexes into a null
     * list.
     */
    private List<BeanOrderDetails.PromotionListBean> promotionListBeans;
    private Context context;

    public AdapterOrderGoodsJoinActivity(List<BeanOrderDetails.PromotionListBean> promotionListBeans, Context context) {
        this.promotionListBeans = promotionListBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the row still
        // gets layout params from parent.
        return new AdapterOrderGoodsJoinActivityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_join_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterOrderGoodsJoinActivityHolder((AdapterOrderGoodsJoinActivityHolder) holder,position);
    }

    private void bindAdapterOrderGoodsJoinActivityHolder(AdapterOrderGoodsJoinActivityHolder holder, int position) {
        BeanOrderDetails.PromotionListBean bean = promotionListBeans.get(position);
        holder.tv_activity_tag.setText(bean.getPromotionTag());
        holder.tv_activity_list_name.setText(bean.getPromotionName());
        // Concatenates the getter's value unformatted after a minus and yen sign, e.g. a discount
        // of 5 shows as "- ¥ 5".
        holder.tv_show_money.setText("- ¥ "+bean.getDiscount());
    }

    @Override
    public int getItemCount() {
        return promotionListBeans == null? 0 : promotionListBeans.size();
    }

    /**
     * Non-private fields, because the paired ViewBinder in this package assigns them directly when
     * ButterKnife.bind runs in the constructor.
     */
    class AdapterOrderGoodsJoinActivityHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_activity_tag)TextView tv_activity_tag;
        @Bind(R.id.tv_activity_list_name)TextView tv_activity_list_name;
        @Bind(R.id.tv_show_money)TextView tv_show_money;

        public AdapterOrderGoodsJoinActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
