/*
 * Shows a list of orders in a RecyclerView, one row per BeanOrderDetails. Binding picks a header
 * text from the order status, sums the item counts, shows the paid total, and gives each row a
 * nested AdapterOrderMore for its line items. When an OnItemClick is set before binding, four
 * controls per row report clicks through it with the clicked view and the row's current layout
 * position.
 */
package com.lorvatec.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanOrderDetails;
import com.lorvatec.views.MyRecycleview;

import java.util.List;

public class AdapterOrder extends RecyclerView.Adapter {
    /**
     * Held by reference. Item count and binding read it directly.
     */
    private List<BeanOrderDetails> beanOrderDetails;
    private Context context;
    private OnItemClick onItemClick;
    private String UserPhoto;

    public AdapterOrder(List<BeanOrderDetails> beanOrderDetails, Context context) {
        this.beanOrderDetails=beanOrderDetails;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored one. Later, the stored context
        // is what goes to the nested adapter.
        return new AdapterOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_other_order_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterOrderHolder((AdapterOrderHolder) holder,position);
    }
    public void bindAdapterOrderHolder(final AdapterOrderHolder holder, int position){
        BeanOrderDetails bean=beanOrderDetails.get(position);
        // Statuses 0 to 3 show the receiving code and -1, -2, -3 and 4 show the order number. Any
        // other status sets no text, so the row keeps whatever the view held before.
        switch (bean.getStatus()){
            case 0:
                holder.tv_receipt_address.setText("收货码："+bean.getReceivingCode());
                break;
            case 1:
                holder.tv_receipt_address.setText("收货码："+bean.getReceivingCode());
                break;
            case 2:
                holder.tv_receipt_address.setText("收货码："+bean.getReceivingCode());
                break;
            case 3:
                holder.tv_receipt_address.setText("收货码："+bean.getReceivingCode());
                break;
            case -1:
                holder.tv_receipt_address.setText("订单编号："+bean.getOrderNumber());
                break;
            case -2:
                holder.tv_receipt_address.setText("订单编号："+bean.getOrderNumber());
                break;
            case -3:
                holder.tv_receipt_address.setText("订单编号："+bean.getOrderNumber());
                break;
            case 4:
                holder.tv_receipt_address.setText("订单编号："+bean.getOrderNumber());
                break;
        }

        // Adds up each detail item's count. For example, items with counts 2 and 3 give
        // "共5件商品,实付：". getDetails must return a non-null list here.
        int count=0;
        for (BeanOrderDetails.DetailsBean detailsBean:bean.getDetails()){
            count+=detailsBean.getCount();
        }
        //退单按钮处理
        if (bean.isIsReturned()){
            holder.btn_return_order.setVisibility(View.VISIBLE);
        }else {
            holder.btn_return_order.setVisibility(View.GONE);
        }
        holder.tv_this_order_pay_num.setText("共"+count+"件商品,实付：");
        // The total is shown directly after the yuan sign, with no space.
        holder.tv_this_order_pay_money.setText("\u00a5"+bean.getSum()+"");
        // Every bind creates a fresh nested adapter for this order's detail items.
        holder.my_rv_order_good_list.setAdapter(new AdapterOrderMore(bean.getDetails(),context));
        // All four handlers share one callback, and the receiver distinguishes them by the view
        // argument. With no listener set, recycled rows keep any handlers from earlier binds.
        if (onItemClick!=null){
            holder.btn_go_to_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position at click time so that it reflects any moves since binding.
                    int adapterPosition = holder.getLayoutPosition();
                    onItemClick.onItemClick(holder.btn_go_to_feedback, adapterPosition);
                }
            });
            holder.btn_again_this_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = holder.getLayoutPosition();
                    onItemClick.onItemClick(holder.btn_again_this_order, adapterPosition);
                }
            });
            holder.cl_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = holder.getLayoutPosition();
                    // Passes the clicked view itself, which is the row container, cl_item_click.
                    onItemClick.onItemClick(view, adapterPosition);
                }
            });
            holder.btn_return_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = holder.getLayoutPosition();
                    onItemClick.onItemClick(holder.btn_return_order, adapterPosition);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return beanOrderDetails==null?0:beanOrderDetails.size();
    }
    /**
     * Receives the clicked control and the row's layout position.
     */
    public interface OnItemClick{
        void onItemClick(View view,int position);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Its constructor binds every annotated field through ButterKnife from the inflated row.
     */
    class AdapterOrderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_receipt_address)
        TextView tv_receipt_address;
        @Bind(R.id.tv_order_status)
        TextView tv_order_status;
        @Bind(R.id.my_rv_order_good_list)
        MyRecycleview my_rv_order_good_list;
        @Bind(R.id.tv_this_order_pay_money)
        TextView tv_this_order_pay_money;
        @Bind(R.id.tv_this_order_pay_num)
        TextView tv_this_order_pay_num;
        @Bind(R.id.btn_return_order)
        Button btn_return_order;
        @Bind(R.id.btn_again_this_order)
        Button btn_again_this_order;
        @Bind(R.id.btn_go_to_feedback)
        Button btn_go_to_feedback;
        @Bind(R.id.cl_item_click)
        LinearLayout cl_item_click;
        public AdapterOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
