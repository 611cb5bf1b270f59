/*
 * Lists saved addresses, one item_updata_address row each, on top of RecyclerHolderBaseAdapter.
 * getLayout and newHolder supply the row layout and wrap a view in a holder whose fields
 * ButterKnife fills. bindView then writes the address, contact name, gender label and phone into
 * that holder. A tap on a row goes to the OnUpdataAddressClick set through
 * setOnUpdataAddressClick, with the row's position at tap time.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.AddressInfo;

import java.util.List;

public class AdapterUpdataAddress extends RecyclerHolderBaseAdapter {

    private List<AddressInfo> list;

    public AdapterUpdataAddress(Context context, List<AddressInfo> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_updata_address;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterUpdataAddressHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder baseViewHolder, int i) {
        final AdapterUpdataAddressHolder holder = (AdapterUpdataAddressHolder) baseViewHolder;
        AddressInfo info = list.get(i);
        // Street and cell name are prefixed only when both are non-empty, and they are joined with
        // no separator. For example, street "A", cell "B" and exact "C" give "ABC"; if either of
        // the first two is empty, only "C" is shown.
        if (!TextUtils.isEmpty(info.getStreetName()) && !TextUtils.isEmpty(info.getCellName())) {
            holder.address.setText(info.getStreetName() + info.getCellName() + info.getExactAddress());
        } else {
            holder.address.setText(info.getExactAddress());
        }
        holder.name.setText(info.getContactName());
        // A true value shows the male label and false shows the female one.
        holder.gender.setText(info.getContactSex()?"男":"女");
        holder.phone.setText(info.getContactPhone());

        // Without a callback at bind time, no listener is set. The listener reads the field on
        // each tap and passes getLayoutPosition, so the index matches the current layout even
        // after items move.
        if (onUpdataAddressClick!=null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getLayoutPosition();
                    onUpdataAddressClick.onUpdataAddressClick(holder.layout, index);
                }
            });
        }
    }


    class AdapterUpdataAddressHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.gender)
        TextView gender;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.layout)
        LinearLayout layout;

        public AdapterUpdataAddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    private OnUpdataAddressClick onUpdataAddressClick;

    public void setOnUpdataAddressClick(OnUpdataAddressClick onUpdataAddressClick) {
        this.onUpdataAddressClick = onUpdataAddressClick;
    }

    public interface OnUpdataAddressClick{
        void onUpdataAddressClick(View view,int position);
    }
}
