/*
 * RecyclerView adapter for orders still in progress, owned by an AllOrderListFragment that
 * supplies both Glide's lifecycle and, through getActivity, the nested list's Context.
 * onCreateViewHolder inflates a row and caches its children; onBindViewHolder fills address,
 * status label, optional appointment time and item total from the OrderBean at that position.
 * Reorder, cancel and whole-row taps all go to one OnItemClickListener, which tells the buttons
 * apart by the View it receives. removeData deletes from the shared list and notifies the
 * RecyclerView.
 */
package com.lorvatec.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.entity.OrderBean;
import com.lorvatec.fragment.AllOrderListFragment;
import com.lorvatec.views.MyRecycleview;

import java.util.List;

/**
 * 订单界面未完成订单的适配器
 */

public class AllOrderListAdapter extends RecyclerView.Adapter<AllOrderListAdapter.ViewHolder> {
    private static final String TAG = "AllOrderListAdapter";
    private List<OrderBean> orderBeanList;
    /**
     * A fragment, not a Context: Glide.with(fragment) ties image loads to its lifecycle, and
     * getActivity() provides the Context for the layout manager.
     */
    private AllOrderListFragment context;
    private OnItemClickListener mOnItemClickListener;
    private String status_str;
    private String user_photo;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AllOrderListAdapter(AllOrderListFragment context, List<OrderBean> orderBeanList, String user_photo) {
        this.context = context;
        this.orderBeanList = orderBeanList;
        this.user_photo = user_photo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_on_going_order_list, parent, false);
        ViewHolder hodler = new ViewHolder(view);
        hodler.iv_address_name = view.findViewById(R.id.iv_address_name);
        hodler.tv_order_status = view.findViewById(R.id.tv_order_status);
        hodler.tv_pay_money = view.findViewById(R.id.tv_pay_money);
        hodler.btn_cancel_order = view.findViewById(R.id.btn_cancel_order);
        hodler.btn_reorder = view.findViewById(R.id.btn_reorder);
        hodler.rcv_order_more = view.findViewById(R.id.rcv_order_more);
        hodler.ll_item_click = view.findViewById(R.id.ll_item_click);
        hodler.iv_businessmen_icon = view.findViewById(R.id.riv_user_photo);
        hodler.tv_reservation_time = view.findViewById(R.id.tv_reservation_time);
        return hodler;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //设置头像
        if (user_photo != null && user_photo.length() > 0){
            Glide.with(context)
                    .load("https://shop.example:1443/UserPhoto/"+user_photo)
                    .centerCrop()
                    .into(holder.iv_businessmen_icon);
        }
        holder.iv_address_name.setText(orderBeanList.get(position).getCellName()+orderBeanList.get(position).getExactAddress());

        int status = orderBeanList.get(position).getStatus();
        // Reset on every bind, so an unknown status shows an empty label rather than text left
        // from another row.
        status_str = "";
        // -3 to -1 cancelled, 0 placed, 1 paid, 2 accepted, 3 out of the warehouse, 4 completed.
        switch (status){
            case -3:
                status_str = "已取消";
                break;
            case -2:
                status_str = "已取消";
                break;
            case -1:
                status_str = "已取消";
                break;
            case 0:
                status_str = "已下单";
                break;
            case 1:
                status_str = "已付款";
                break;
            case 2:
                status_str = "已接单";
                break;
            case 3:
                status_str = "已出库";
                break;
            case 4:
                status_str = "已完成";
                break;
            default:
                break;

        }

        // Expects a "date T time" string ending in seconds: T becomes a space and the last three
        // characters are dropped, so "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd HH:mm". A null
        // time hides the line.
        if (orderBeanList.get(position).getAppointedTime() != null) {
            String originalTime = orderBeanList.get(position).getAppointedTime();
            //去掉末尾的秒
            String newTime = originalTime.replace("T", " ");
            String newTime1 = newTime.substring(0, newTime.length() - 3);
            holder.tv_reservation_time.setVisibility(View.VISIBLE);
            holder.tv_reservation_time.setText("预约时间:" + newTime1);
        }else {
            holder.tv_reservation_time.setVisibility(View.GONE);
        }

        holder.tv_order_status.setText(status_str);


        //设置商品数量
        int count = 0;
        // Sums getCount over the details, e.g. counts 1, 1 and 4 give "共6件商品".
        for (int j = 0; j <orderBeanList.get(position).getDetails().size(); j++) {
            count += orderBeanList.get(position).getDetails().get(j).getCount();

        }

        holder.tv_pay_money.setText("共" + count + "件商品"+",实付 ¥" + orderBeanList.get(position).getSum());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rcv_order_more.setLayoutManager(linearLayoutManager);

        // Handlers are attached only if a listener exists at bind time.
        if (mOnItemClickListener != null){
            /**
             * 再来一单按钮的点击监听事件
             */
            holder.btn_reorder.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at click time rather than the bound
                    // position, so a click still maps to the right order after items are removed.
                    int position = holder.getLayoutPosition();  //获取点击条目的位置
                    // Passes the button itself so the listener can tell reorder from cancel by the
                    // view or its id.
                    mOnItemClickListener.onItemClick(holder.btn_reorder,position);
                }
            });

            /**
             * 取消订单按钮的点击监听事件
             */
            holder.btn_cancel_order.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();  //获取点击条目的位置
                    mOnItemClickListener.onItemClick(holder.btn_cancel_order, position);
                }
            });

            /**
             * 设置点击整个item的点击监听事件
             */

            holder.ll_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

    }

    /**
     * 删除Item
     * @param position
     */
    public void removeData(int position){
        // Removes from the list the caller passed in, so the caller's list shrinks as well.
        orderBeanList.remove(position);
        // notifyItemRemoved lets the removal animate; the notifyDataSetChanged that follows
        // rebinds every remaining row.
        notifyItemRemoved(position);  //在该方法当中，一般都会触发item的删除动画
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orderBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView iv_address_name, tv_order_status, tv_pay_money,tv_reservation_time;
        private MyRecycleview rcv_order_more;
        private Button btn_cancel_order, btn_reorder;
        private LinearLayout ll_item_click;
        private RoundedImageView iv_businessmen_icon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The View overload serves the reorder and cancel buttons; the position-only overload serves a
     * tap on the whole row.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
        void onItemClick( int position);
    }
}
