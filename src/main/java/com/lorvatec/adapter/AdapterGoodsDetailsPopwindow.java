/*
 * Shows cart entries as rows in a RecyclerView, each with a name, a price, a count and two icons
 * for adding and reducing. onCreateViewHolder inflates the row and the holder binds its views by
 * id. onBindViewHolder passes the row to a helper of the same name as the holder, which fills the
 * text from the cart entry at that position. Taps on either icon go to one callback, set through
 * setAdapterGoodsItemClick, which receives the tapped icon and the row's current position.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanCar;

import java.util.List;

public class AdapterGoodsDetailsPopwindow extends RecyclerView.Adapter {

    private List<BeanCar.CartListBean> cartListBeans;
    private Context context;
    private AdapterGoodsItemClick adapterGoodsItemClick;

    public AdapterGoodsDetailsPopwindow(List<BeanCar.CartListBean> cartListBeans, Context context) {
        this.cartListBeans = cartListBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterGoodsDetailsPopwindowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_details_pupwindow,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterGoodsDetailsPopwindowHolder((AdapterGoodsDetailsPopwindowHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return cartListBeans == null ? 0 : cartListBeans.size();
    }

    /**
     * Despite its name this is a method, not the holder constructor: it fills one row. The price
     * is shown as the yuan sign followed by the value, so 12.5 becomes ￥12.5.
     */
    public void AdapterGoodsDetailsPopwindowHolder(final AdapterGoodsDetailsPopwindowHolder holder, int position) {
        final BeanCar.CartListBean bean = cartListBeans.get(position);
        holder.item_tvTitle.setText(bean.getName());
        holder.item_tvPrice.setText("￥"+bean.getPrice());
        holder.item_tvCount.setText(String.valueOf(bean.getCount()));
        // Listeners are attached only if a callback is set when the row is bound; a callback set
        // later reaches a row only once that row is bound again.
        if (adapterGoodsItemClick != null) {
            holder.item_imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than taken from
                    // the bind argument, so it follows the row if items have moved since binding.
                    int position = holder.getLayoutPosition();
                    adapterGoodsItemClick.onAdapterGoodsItemClick(holder.item_imgAdd, position);
                }
            });
            holder.item_imgReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    adapterGoodsItemClick.onAdapterGoodsItemClick(holder.item_imgReduce, position);
                }
            });
        }
    }

    class AdapterGoodsDetailsPopwindowHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_tvTitle)
        TextView item_tvTitle;
        @Bind(R.id.item_tvPrice)
        TextView item_tvPrice;
        @Bind(R.id.item_imgReduce)
        ImageView item_imgReduce;
        @Bind(R.id.item_tvCount)
        TextView item_tvCount;
        @Bind(R.id.item_imgAdd)
        ImageView item_imgAdd;

        public AdapterGoodsDetailsPopwindowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    public interface AdapterGoodsItemClick {
        void onAdapterGoodsItemClick(View view, int position);
    }

    public AdapterGoodsItemClick getAdapterGoodsItemClick() {
        return adapterGoodsItemClick;
    }

    public void setAdapterGoodsItemClick(AdapterGoodsItemClick adapterGoodsItemClick) {
        this.adapterGoodsItemClick = adapterGoodsItemClick;
    }



}
