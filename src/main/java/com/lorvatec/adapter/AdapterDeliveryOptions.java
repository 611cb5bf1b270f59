/*
 * Lists delivery options, each row showing the option's name and an icon that reflects its
 * selected flag. Holder views are bound by ButterKnife when the holder is created. If a
 * GetDeliveryPriceClick callback is registered, a tap on a row's layout reports the row's current
 * position to it. The adapter only displays the flags; this code never changes them.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.AddressInfo;

import java.util.List;

public class AdapterDeliveryOptions extends RecyclerView.Adapter {
    private List<AddressInfo.DeliveryOptionsBean> deliveryOptionsBeanList;
    private Context context;

    public AdapterDeliveryOptions(List<AddressInfo.DeliveryOptionsBean> deliveryOptionsBeanList, Context context) {
        this.deliveryOptionsBeanList = deliveryOptionsBeanList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context for inflation, so the stored context field is not involved
        // here. attachToRoot is false because RecyclerView adds the row itself.
        return new AdapterDeliveryOptionsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_options,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterDeliveryOptionsHolder((AdapterDeliveryOptionsHolder) holder,position);
    }

    /**
     * Declared public, unlike the private bind helper in AdapterCategory, so other code in the
     * package can rebind a holder through it.
     */
    public void bindAdapterDeliveryOptionsHolder(final AdapterDeliveryOptionsHolder holder, int position) {
        AddressInfo.DeliveryOptionsBean bean= deliveryOptionsBeanList.get(position);
        holder.item_tvTitle.setText(bean.getName());

        // The icon shows the bean's selected flag as it stands at bind time. After a flag changes,
        // the row needs rebinding for the icon to update.
        if (bean.isSelect()){
            holder.item_imgSelect.setImageResource(R.mipmap.ic_car_selected);
        }else {
            holder.item_imgSelect.setImageResource(R.mipmap.ic_car_focus);
        }

        // The listener is attached only if a callback was registered before this bind. Without
        // one, the row stays without a listener.
        if (getDeliveryPriceClick!=null){
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time, so it matches the row's current place
                    // after any shifts.
                    int position=holder.getLayoutPosition();
                    getDeliveryPriceClick.onDeliveryPriceClick(holder.item_layout,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return deliveryOptionsBeanList==null? 0: deliveryOptionsBeanList.size();
    }

    /**
     * Stays null until setGetDeliveryPriceClick is called. Only rows bound afterwards get the
     * listener.
     */
    private GetDeliveryPriceClick getDeliveryPriceClick;

    public GetDeliveryPriceClick getGetDeliveryPriceClick() {
        return getDeliveryPriceClick;
    }

    public void setGetDeliveryPriceClick(GetDeliveryPriceClick getDeliveryPriceClick) {
        this.getDeliveryPriceClick = getDeliveryPriceClick;
    }

    public interface GetDeliveryPriceClick{
        void onDeliveryPriceClick(View view,int position);
    }

    class AdapterDeliveryOptionsHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_tvTitle)
        TextView item_tvTitle;
        @Bind(R.id.item_imgSelect)
        ImageView item_imgSelect;
        @Bind(R.id.item_layout)
        LinearLayout item_layout;

        public AdapterDeliveryOptionsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
