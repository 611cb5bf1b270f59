/*
 * Renders a list of orders in a RecyclerView, one item_on_going_order_list row per
 * BeanOrderDetails. Binding builds an address line and then, depending on the status code,
 * overwrites it with a receiving code or the order number. It also sets a status label, shows the
 * logistics button only for receiving method 3, formats an optional appointment time, sums the
 * item counts and fills a nested RecyclerView with an AdapterOrderMore over the order's detail
 * lines. Taps on the three buttons and on the row layout all go to one OnItemClickListener, which
 * receives the tapped view and the row's layout position.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.adapter.order.AdapterOrderMore;
import com.lorvatec.entity.BeanOrderDetails;

import java.util.List;

public class AdapterOnGoingOrder extends RecyclerView.Adapter {
    private List<BeanOrderDetails> list;
    private Context context;
    /**
     * Scratch field shared by every bind. It is reset to empty before each status switch, so a row
     * never shows the previous row's label.
     */
    private String status_str = "";

    public AdapterOnGoingOrder(List<BeanOrderDetails> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterOnGoingOrderHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_on_going_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterOnGoingOrderHolder((AdapterOnGoingOrderHolder) holder, position);
    }

    private void bindAdapterOnGoingOrderHolder(final AdapterOnGoingOrderHolder holder, int position) {

        BeanOrderDetails bean = list.get(position);
        // The address text is the cell name (empty when null) followed by the exact address. Every
        // status the switch handles replaces it, so it stays visible only for status codes that
        // are not listed.
        StringBuilder sb = new StringBuilder();
        if (bean.getCellName() == null) {
            sb.append("");
        } else {
            sb.append(bean.getCellName());
        }
        sb.append(bean.getExactAddress());
        holder.iv_address_name.setText(sb);
        status_str = "";
        // Statuses 0 to 3 show the receiving code, while 4 and the three negative codes show the
        // order number, and -1, -2 and -3 share one cancelled label. An unlisted code leaves the
        // label empty and the address text in place.
        switch (bean.getStatus()) {
            case 0:
                status_str = "已下单";
                holder.iv_address_name.setText("收货码：" + bean.getReceivingCode());
                break;
            case 1:
                status_str = "已付款";
                holder.iv_address_name.setText("收货码：" + bean.getReceivingCode());
                break;
            case 2:
                status_str = "已接单";
                holder.iv_address_name.setText("收货码：" + bean.getReceivingCode());
                break;
            case 3:
                status_str = "已出库";
                holder.iv_address_name.setText("收货码：" + bean.getReceivingCode());
                break;
            case 4:
                status_str = "已完成";
                holder.iv_address_name.setText("订单编号：" + bean.getOrderNumber());
                break;
            case -1:
                status_str = "已取消";
                holder.iv_address_name.setText("订单编号：" + bean.getOrderNumber());
                break;
            case -2:
                status_str = "已取消";
                holder.iv_address_name.setText("订单编号：" + bean.getOrderNumber());
                break;
            case -3:
                status_str = "已取消";
                holder.iv_address_name.setText("订单编号：" + bean.getOrderNumber());
                break;
        }
        holder.tv_order_status.setText(status_str);
        // Only receiving method 3 shows the logistics button. Any other value hides it with GONE,
        // so it takes no space in the row.
        holder.btn_logistics.setVisibility(bean.getReceivingMethod() == 3 ? View.VISIBLE : View.GONE);
        if (bean.getAppointedTime() != null) {
            // The display form replaces T with a space and drops the last three characters, so a
            // value whose time part reads 10:30:00 after the T ends up as 10:30.
            String newTime = bean.getAppointedTime().replace("T", " ");
            String newTime1 = newTime.substring(0,newTime.length()-3);
            holder.tv_reservation_time.setVisibility(View.VISIBLE);
            holder.tv_reservation_time.setText("预约时间:" + newTime1);
        } else {
            holder.tv_reservation_time.setVisibility(View.GONE);
        }
        // Counts are summed into a double, so the text always has a decimal part: details with
        // counts 2 and 1 give 3.0 in the item-count text.
        double count = 0;
        for (BeanOrderDetails.DetailsBean detailsBean: bean.getDetails()){
            count = count+detailsBean.getCount();
        }
        holder.tv_pay_num.setText("共" + count + "件商品,实付：");
        holder.tv_pay_money.setText("¥" + bean.getSum());
        // A new AdapterOrderMore is created on every bind, so after recycling the nested list
        // shows this row's details.
        holder.rcv_order_more.setAdapter(new AdapterOrderMore(bean.getDetails(), context));
        // The touch listener returns false and consumes nothing, so touches still reach the nested
        // list's normal handling.
        holder.rcv_order_more.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Handlers are attached only when a listener is present at bind time. Rows bound before a
        // listener was set get none.
        if (monItemClickListener != null) {
            holder.btn_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it matches the row's current
                    // place and not the position passed to bind.
                    int position = holder.getLayoutPosition();
                    monItemClickListener.onItemClick(holder.btn_logistics, position);
                }
            });
            holder.btn_reorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    monItemClickListener.onItemClick(holder.btn_reorder, position);
                }
            });
            holder.btn_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    monItemClickListener.onItemClick(holder.btn_cancel_order, position);
                }
            });
            holder.ll_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    monItemClickListener.onItemClick(holder.ll_item_click, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class AdapterOnGoingOrderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_address_name)
        TextView iv_address_name;
        @Bind(R.id.tv_order_status)
        TextView tv_order_status;
        @Bind(R.id.rcv_order_more)
        RecyclerView rcv_order_more;
        @Bind(R.id.tv_pay_num)
        TextView tv_pay_num;
        @Bind(R.id.tv_pay_money)
        TextView tv_pay_money;
        @Bind(R.id.tv_reservation_time)
        TextView tv_reservation_time;
        @Bind(R.id.btn_logistics)
        Button btn_logistics;
        @Bind(R.id.btn_reorder)
        Button btn_reorder;
        @Bind(R.id.btn_cancel_order)
        Button btn_cancel_order;
        @Bind(R.id.ll_item_click)
        LinearLayout ll_item_click;

        AdapterOnGoingOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener monItemClickListener;

    public OnItemClickListener getMonItemClickListener() {
        return monItemClickListener;
    }

    public void setMonItemClickListener(OnItemClickListener monItemClickListener) {
        this.monItemClickListener = monItemClickListener;
    }

    /**
     * One callback serves all four tappable views. The view argument is the tapped button or row
     * layout, which lets the listener tell the actions apart.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int poistion);
    }
}
