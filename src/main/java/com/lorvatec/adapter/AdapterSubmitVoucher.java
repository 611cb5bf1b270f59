/*
 * Shows a list of vouchers in a RecyclerView, one inflated item_submit_voucher row per list entry.
 * onCreateViewHolder inflates a row and wraps it in a holder whose fields ButterKnife fills.
 * onBindViewHolder hands the holder and position to bindAdapterSubmitVoucherHolder, which loads
 * the picture, writes the end time and shows or hides the selection marks. Taps on a row go to the
 * SubmitVoucherOnClick set through setSubmitVoucherOnClick, with the row's current position.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.BeanSubmitOrder;

import java.util.List;

public class AdapterSubmitVoucher extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference rather than copied, so changes the caller makes to this list appear on the
     * next bind or count once the RecyclerView is notified.
     */
    private List<BeanSubmitOrder.VouchersListBean> vouchersList;

    public AdapterSubmitVoucher(List<BeanSubmitOrder.VouchersListBean> vouchersList,
                                Context context) {
        this.vouchersList = vouchersList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterSubmitVoucherHolder holder = new AdapterSubmitVoucherHolder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.item_submit_voucher, parent
                , false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterSubmitVoucherHolder((AdapterSubmitVoucherHolder) holder, position);
    }

    private void bindAdapterSubmitVoucherHolder(final AdapterSubmitVoucherHolder holder, int position) {
        BeanSubmitOrder.VouchersListBean submitVoucherListBean = vouchersList.get(position);
        Glide.with(context).load("https://shop.example:1443/VoucherImg/"+submitVoucherListBean.getPicUl())
                .into(holder.item_voucher_img);
        holder.tv_end_time.setText(String.format("过期时间：%s",submitVoucherListBean.getEndTime()));
        // Both selection views are set on every bind, in both states, because holders are reused
        // and would otherwise keep the marks of an earlier row.
        holder.item_voucher_viewSelect.setVisibility(submitVoucherListBean.isSelect()?View.VISIBLE:View.GONE);
        holder.item_voucher_imgSelect.setVisibility(submitVoucherListBean.isSelect()?View.VISIBLE:View.GONE);
        // The listener is attached only when a callback exists at bind time. On each tap it reads
        // the field again and passes getLayoutPosition, so the index reflects the current layout
        // even after rows move.
        if (submitVoucherOnClick!=null) {
            holder.item_voucher_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    submitVoucherOnClick.onSubmitVoucherOnClick(holder.item_voucher_layout, layoutPosition);
                }
            });
        }
    }

    class AdapterSubmitVoucherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_voucher_img)
        ImageView item_voucher_img;
        @Bind(R.id.item_voucher_viewSelect)
        View item_voucher_viewSelect;
        @Bind(R.id.item_voucher_imgSelect)
        ImageView item_voucher_imgSelect;
        @Bind(R.id.item_voucher_layout)
        RelativeLayout item_voucher_layout;
        @Bind(R.id.tv_end_time)
        TextView tv_end_time;
        AdapterSubmitVoucherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return vouchersList == null ? 0 : vouchersList.size();
    }

    private SubmitVoucherOnClick submitVoucherOnClick;

    public SubmitVoucherOnClick getSubmitVoucherOnClick() {
        return submitVoucherOnClick;
    }

    public void setSubmitVoucherOnClick(SubmitVoucherOnClick submitVoucherOnClick) {
        this.submitVoucherOnClick = submitVoucherOnClick;
    }

    public interface SubmitVoucherOnClick {
        void onSubmitVoucherOnClick(View view, int position);
    }

}
