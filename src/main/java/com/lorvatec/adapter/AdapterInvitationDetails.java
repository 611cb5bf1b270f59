/*
 * Lists JFListBean records in a RecyclerView, one item_recommend_details row per record, showing
 * the record's phone, time and integral values. The adapter keeps the list it is given and
 * inflates rows with the stored context. It binds each holder's three TextViews by position and
 * wires no click handling.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanVipData;

import java.util.List;

public class AdapterInvitationDetails extends RecyclerView.Adapter {
    private Context context;
    private List<BeanVipData.JFListBean> list;

    public AdapterInvitationDetails(List<BeanVipData.JFListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterInvitationDetailsHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recommend_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterInvitationDetailsHolder((AdapterInvitationDetailsHolder) holder, position);
    }

    private void bindAdapterInvitationDetailsHolder(AdapterInvitationDetailsHolder holder, int position) {
        // Position is always below getItemCount for the rows RecyclerView asks to bind, so the get
        // stays in range while the list is unchanged.
        BeanVipData.JFListBean bean = list.get(position);
        holder.item_recommend_user.setText(bean.getPhone());
        holder.item_recommend_time.setText(bean.getTime());
        holder.item_recommend_integral.setText(bean.getIntegral());
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the adapter can be attached before any data is
        // supplied.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the row's three TextViews, which ButterKnife.bind fills from the layout ids in the
     * constructor.
     */
    class AdapterInvitationDetailsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_recommend_user)
        TextView item_recommend_user;
        @Bind(R.id.item_recommend_time)
        TextView item_recommend_time;
        @Bind(R.id.item_recommend_integral)
        TextView item_recommend_integral;

        public AdapterInvitationDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
