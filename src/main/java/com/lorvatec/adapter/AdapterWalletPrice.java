/*
 * Shows top-up options as RecyclerView rows, each an item_wallet_price layout whose background and
 * text colors mark whether the option is selected. onBindViewHolder passes the holder to
 * bindAdapterWalletPriceHolder, which writes the pay amount, the credited amount and the selection
 * style. Taps go to the OnWalletPriceClick set through setOnWalletPriceClick, with the row's
 * position at tap time. The adapter itself never changes isSelect.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanWalletPrice;
import com.lorvatec.utils.StringUtils;

import java.util.List;

public class AdapterWalletPrice extends RecyclerView.Adapter {

    private List<BeanWalletPrice.RecsBean> list;
    private Context context;

    public AdapterWalletPrice(List<BeanWalletPrice.RecsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterWalletPriceHolder holder = new AdapterWalletPriceHolder(LayoutInflater.from(parent
                .getContext())
                .inflate(R.layout.item_wallet_price,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterWalletPriceHolder((AdapterWalletPriceHolder) holder, position);
    }

    private void bindAdapterWalletPriceHolder(final AdapterWalletPriceHolder holder, int position) {
        BeanWalletPrice.RecsBean recsBean = list.get(position);
        // The pay value is followed by a currency unit character.
        holder.item_price.setText(recsBean.getPay()+"元");
        // The credited amount is pay plus gift, formatted by StringUtils.convert and wrapped in a
        // label and the same unit.
        holder.item_balance.setText("到账金额："+StringUtils.convert(recsBean.getPay()+recsBean.getGift())+"元");
        // The comparison with 0.0 is exact: a gift of 0.0 hides the credited line, and any other
        // value, such as 20, shows it. Both branches run so that a reused holder is reset.
        if (recsBean.getGift() == 0.0) {
            holder.item_balance.setVisibility(View.GONE);
        }else {
            holder.item_balance.setVisibility(View.VISIBLE);
        }
        // The background and both text colors are set in each branch, so a recycled row never
        // keeps another option's selected look.
        if (recsBean.isSelect()) {
            holder.item_layout.setBackgroundResource(R.drawable.shape_wallet_select);
            holder.item_price.setTextColor(Color.parseColor("#ffffff"));
            holder.item_balance.setTextColor(Color.parseColor("#ffffff"));
        }else {
            holder.item_layout.setBackgroundResource(R.drawable.shape_wallet_norexml);
            holder.item_price.setTextColor(Color.parseColor("#000000"));
            holder.item_balance.setTextColor(Color.parseColor("#808080"));
        }
        // The listener is set only if a callback exists at bind time, and it reads the field again
        // on each tap.
        if (onWalletPriceClick!=null) {
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local shadows the method's position parameter and holds the layout
                    // position at the moment of the tap, which stays correct if rows move after
                    // binding.
                    int position = holder.getLayoutPosition();
                    onWalletPriceClick.onWalletPriceClick(holder.item_layout, position);
                }
            });
        }
    }


    class AdapterWalletPriceHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.item_price)
        TextView item_price;
        @Bind(R.id.item_balance)
        TextView item_balance;

        public AdapterWalletPriceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    private OnWalletPriceClick onWalletPriceClick;

    public OnWalletPriceClick getOnWalletPriceClick() {
        return onWalletPriceClick;
    }

    public void setOnWalletPriceClick(OnWalletPriceClick onWalletPriceClick) {
        this.onWalletPriceClick = onWalletPriceClick;
    }

    public interface OnWalletPriceClick{
        void onWalletPriceClick(View view,int position);
    }
}
