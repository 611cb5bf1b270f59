/*
 * Binds a list of orders to rows that show a status label, a receiving code or order number, an
 * item count, the amount paid and a nested list of the order's details. onCreateViewHolder looks
 * up each row's views once, and onBindViewHolder fills them from datas at the given position. It
 * attaches click handlers that report the holder's current layout position to an
 * OnItemClickListener. The listener has to be set before rows are bound, because handlers are only
 * attached while it is non-null. removeData shortens datas and refreshes the list.
 */
package com.lorvatec.adapter.order

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.itheima.roundedimageview.RoundedImageView
import com.lorvatec.R
import com.lorvatec.adapter.AllOrderMoreAdapter
import com.lorvatec.entity.OrderDTO
import com.lorvatec.views.MyRecycleview

class AllOtherOrderAdapter : RecyclerView.Adapter<AllOtherOrderAdapter.ViewHolder> {

    val datas: MutableList<OrderDTO>
    val context: Context
    val userPhoto: String
    /**
     * Reset and filled on every bind, and only read within that same bind.
     */
    private var status_str: String? = ""
    /**
     * Stays null until setmOnItemClickListener is called.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    constructor(context: Context, datas: MutableList<OrderDTO>, userPhoto: String) : super() {
        this.datas = datas
        this.context = context
        this.userPhoto = userPhoto
    }


    /**
     * The non-null assertion throws a NullPointerException if no listener has been set yet.
     */
    public fun getmOnItemClickListener(): OnItemClickListener {
        return mOnItemClickListener!!
    }


    public fun setmOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Its view fields start as null and are filled by onCreateViewHolder right after construction.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //订单状态
        var tv_order_status: TextView? = null
        //订单编号
        var tv_receipt_address: TextView? = null
        //订单图片
        var my_rv_order_good_list: MyRecycleview? = null
        //用户头像
        var riv_user_photo: RoundedImageView? = null
        //这个订单付了多少钱
        var tv_this_order_pay_money: TextView? = null
        //这个订单付了多少件商品
        var tv_this_order_pay_num: TextView? = null
        //申请售后按钮
        var btn_go_to_feedback: Button? = null
        //再来一单按钮
        var btn_again_this_order: Button? = null
        //整体点击布局
        var cl_item_click: LinearLayout? = null

        var btn_return_order: Button? = null


    }

    /**
     * The single-argument form is used for a tap on the whole row. The two-argument form is used
     * for the buttons and passes the tapped button so the caller can tell which one it was.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemClick(view: View?, position: Int)
    }


    /**
     * The row is inflated without being attached, since the RecyclerView adds it to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        var view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.item_all_other_order_list, parent, false)
        var holder = ViewHolder(view)
        holder.riv_user_photo = view.findViewById(R.id.riv_user_photo)
        holder.tv_receipt_address = view.findViewById(R.id.tv_receipt_address)
        holder.tv_order_status = view.findViewById(R.id.tv_order_status)
        holder.my_rv_order_good_list = view.findViewById(R.id.my_rv_order_good_list)
        holder.tv_this_order_pay_money = view.findViewById(R.id.tv_this_order_pay_money)
        holder.tv_this_order_pay_num = view.findViewById(R.id.tv_this_order_pay_num)
        holder.btn_go_to_feedback = view.findViewById(R.id.btn_go_to_feedback)
        holder.btn_again_this_order = view.findViewById(R.id.btn_again_this_order)
        holder.cl_item_click = view.findViewById(R.id.cl_item_click)
        holder.btn_return_order = view.findViewById(R.id.btn_return_order)
        return holder
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Statuses 0 to 3 show the receiving code, while 4 and the negative statuses show the
        // order number. For any other value the field is not set here, so it keeps whatever
        // text it already held.
        status_str = ""
        when (datas.get(position).status) {
            0 -> {
                status_str = "已下单"
                holder!!.tv_receipt_address?.setText("收货码：" + datas.get(position).receivingCode)
            }
            1 -> {
                status_str = "已付款"
                holder!!.tv_receipt_address?.setText("收货码：" + datas.get(position).receivingCode)
            }
            2 -> {
                status_str = "已接单"
                holder!!.tv_receipt_address?.setText("收货码：" + datas.get(position).receivingCode)
            }
            3 -> {
                status_str = "已出库"
                holder!!.tv_receipt_address?.setText("收货码：" + datas.get(position).receivingCode)
            }
            4 -> {
                status_str = "已完成"
                holder!!.tv_receipt_address?.setText("订单编号：" + datas.get(position).orderNumber)
            }
            -1 -> {
                status_str = "订单已取消"
                holder!!.tv_receipt_address?.setText("订单编号：" + datas.get(position).orderNumber)
            }
            -2 -> {
                status_str = "订单已取消"
                holder!!.tv_receipt_address?.setText("订单编号：" + datas.get(position).orderNumber)
            }
            -3 -> {
                status_str = "订单已取消"
                holder!!.tv_receipt_address?.setText("订单编号：" + datas.get(position).orderNumber)
            }

        }
        // Unknown statuses leave status_str empty, so for a status of 5 the label is cleared while
        // the address text keeps its old value.
        holder?.tv_order_status?.setText(status_str)
        // Sums the count of every detail line, so details with counts 2 and 3 give 5; an order
        // with no details gives 0.
        var count = 0
        var size = datas.get(position).details.size
        for (i in 0 until size) {
            count = count + datas.get(position).details[i].count
        }

        // The return button is shown only for orders whose isReturned flag is set.
        if (datas.get(position).isReturned) {
            holder!!.btn_return_order?.setVisibility(View.VISIBLE);

        } else {
            holder!!.btn_return_order?.setVisibility(View.GONE);

        }
        holder?.tv_this_order_pay_num?.setText("共" + count + "件商品,实付：")

        // The sum is printed as it converts to text, with only the currency sign added in front.
        holder?.tv_this_order_pay_money?.setText("¥" + datas.get(position).sum)
        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        holder?.my_rv_order_good_list?.layoutManager = linearLayoutManager
        // A fresh inner adapter is built on each bind, over this order's own details list.
        var moreAdapter = AllOrderMoreAdapter(datas.get(position).details, context)
        holder?.my_rv_order_good_list?.adapter = moreAdapter

        // Returning false leaves every touch unconsumed, so it still goes on to the nested list's
        // normal handling.
        holder?.my_rv_order_good_list?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                return false
            }

        })
        // When no listener is set at bind time, this row gets no new click handlers on this bind.
        if (mOnItemClickListener != null) {
            holder?.btn_go_to_feedback?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    // The position is read when the click happens rather than taken from the bind,
                    // so it stays correct after rows above have been removed.
                    var position = holder.layoutPosition
                    mOnItemClickListener?.onItemClick(holder.btn_go_to_feedback, position)
                }

            })
            holder?.btn_again_this_order?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    var position = holder.layoutPosition
                    mOnItemClickListener?.onItemClick(holder.btn_again_this_order, position)
                }

            })
            //cl_item_click
            holder?.cl_item_click?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    // A tap on the whole row uses the single-argument callback with no view.
                    var position = holder.layoutPosition;
                    mOnItemClickListener?.onItemClick(position);
                }
            })
            holder?.btn_return_order?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    var position = holder.layoutPosition;
                    mOnItemClickListener?.onItemClick(holder.btn_return_order, position);
                }
            })
        }
    }


    /**
     * The position must be within 0 until datas.size, or removeAt throws
     * IndexOutOfBoundsException.
     */
    public fun removeData(position: Int) {
        datas.removeAt(position)
        notifyItemRemoved(position)
        // This rebinds every row after the removal, so texts and click handlers are redrawn
        // against the shortened list.
        notifyDataSetChanged()
    }


}
