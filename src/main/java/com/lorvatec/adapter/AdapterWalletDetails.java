/*
 * Shows wallet detail entries in a RecyclerView, one item_wallet_detalis row per list element.
 * onCreateViewHolder inflates a row into a holder that ButterKnife fills. onBindViewHolder casts
 * the holder and passes it to bindAdapterWalletDetailsHolder, which writes the entry's name,
 * amount and time as text. Rows have no click handling.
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
import com.lorvatec.entity.BeanWalletDetails;

import java.util.List;

public class AdapterWalletDetails extends RecyclerView.Adapter {

    private List<BeanWalletDetails.ListBean> list;
    private Context context;

    public AdapterWalletDetails(List<BeanWalletDetails.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterWalletDetailsHolder holder = new AdapterWalletDetailsHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_detalis
                , parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always returns this
        // holder type.
        bindAdapterWalletDetailsHolder((AdapterWalletDetailsHolder) holder, position);
    }

    private void bindAdapterWalletDetailsHolder(AdapterWalletDetailsHolder holder, int position) {
        // position comes from the RecyclerView and stays below getItemCount, as long as the list
        // is not shrunk without notifying the adapter.
        BeanWalletDetails.ListBean listBean = list.get(position);
        holder.walletDetails_tvTitle.setText(listBean.getName());
        holder.walletDetails_tvPrice.setText(listBean.getAmount());
        holder.walletDetails_tvTime.setText(listBean.getTime());
    }


    class AdapterWalletDetailsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.walletDetails_tvTitle)
        TextView walletDetails_tvTitle;
        @Bind(R.id.walletDetails_tvTime)
        TextView walletDetails_tvTime;
        @Bind(R.id.walletDetails_tvPrice)
        TextView walletDetails_tvPrice;
        public AdapterWalletDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }
}
