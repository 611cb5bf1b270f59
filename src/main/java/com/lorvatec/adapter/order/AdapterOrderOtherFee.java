/*
 * Lists an order's extra fees, each as a name and an amount, reusing the promotion row layout.
 * onCreateViewHolder inflates that layout into a ButterKnife-bound holder. On bind, the adapter
 * reads the fee element at the position, hides the tag view, and fills the name and the amount. A
 * null list yields zero rows.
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

public class AdapterOrderOtherFee extends RecyclerView.Adapter{
    private List<BeanOrderDetails.FeeListBean> feeListBeans;
    private Context context;

    public AdapterOrderOtherFee(List<BeanOrderDetails.FeeListBean> feeListBeans, Context context) {
        this.feeListBeans = feeListBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as the promotion adapter, so the holder binds the same three ids.
        return new AdapterOrderOtherFeeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_join_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterOrderOtherFeeHolder((AdapterOrderOtherFeeHolder) holder,position);
    }

    private void bindAdapterOrderOtherFeeHolder(AdapterOrderOtherFeeHolder holder, int position) {
        BeanOrderDetails.FeeListBean bean = feeListBeans.get(position);
        // GONE takes the tag out of layout, not just out of sight. Setting it on each bind keeps
        // every recycled holder in that state.
        holder.tv_activity_tag.setVisibility(View.GONE);
        holder.tv_activity_list_name.setText(bean.getName());
        // Shows the fee after a yen sign with no minus, e.g. fee 3 gives "¥ 3", unlike the
        // discount rows.
        holder.tv_show_money.setText("¥ "+bean.getFee());
    }

    @Override
    public int getItemCount() {
        return feeListBeans == null ? 0 : feeListBeans.size();
    }

    class AdapterOrderOtherFeeHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_activity_tag)TextView tv_activity_tag;
        @Bind(R.id.tv_activity_list_name)TextView tv_activity_list_name;
        @Bind(R.id.tv_show_money)TextView tv_show_money;

        public AdapterOrderOtherFeeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
