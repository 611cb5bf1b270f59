/*
 * Binds each OrderDTO in datas to one row of an order-list RecyclerView. onCreateViewHolder
 * inflates the row and caches its child views in a ViewHolder. onBindViewHolder then fills those
 * views from the order at that position: it picks the status label and header text by status,
 * shows the logistics button and reservation time only when they apply, and gives the nested list
 * an adapter over the order's details. Button and row clicks go to the OnItemClickListener with
 * the holder's layout position, so the host must register the listener before rows are bound.
 */
package com.lorvatec.adapter.order

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvatec.R
import com.lorvatec.adapter.AllOrderMoreAdapter
import com.lorvatec.entity.OrderDTO
import com.lorvatec.views.MyRecycleview

@Deprecated(message = "已经被java版本代替")
class OnGoingAdapter(val context: Context, val datas: MutableList<OrderDTO>,val userPhoto:String) : RecyclerView.Adapter<OnGoingAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * This field is shared across all binds and holds the label of the row currently being bound.
     */
    private var status_str = ""

    /**
     * Uses !!, so calling this before setmOnItemClickListener throws.
     */
    fun getmOnItemClickListener(): OnItemClickListener {
        return mOnItemClickListener!!
    }

    fun setmOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself. A null parent
        // throws here.
        val view: View = LayoutInflater.from(parent!!.context).inflate(R.layout.item_on_going_order_list, parent, false)
        return ViewHolder(view).apply {
            iv_address_name = view.findViewById(R.id.iv_address_name)
            tv_order_status = view.findViewById(R.id.tv_order_status)
            tv_pay_money = view.findViewById(R.id.tv_pay_money)
            tv_pay_num = view.findViewById(R.id.tv_pay_num)
            btn_cancel_order = view.findViewById(R.id.btn_cancel_order)
            btn_reorder = view.findViewById(R.id.btn_reorder)
            rcv_order_more = view.findViewById(R.id.rcv_order_more)
            ll_item_click = view.findViewById(R.id.ll_item_click)
            tv_reservation_time = view.findViewById<TextView>(R.id.tv_reservation_time)
            btn_logistics = view.findViewById(R.id.btn_logistics)
        }
    }

    /**
     * The fields start as null and are filled once in onCreateViewHolder, so later binds reuse
     * them without further lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_address_name: TextView? = null
        var tv_reservation_time: TextView? = null
        var btn_logistics: TextView? = null
        var tv_order_status: TextView? = null
        var tv_pay_num: TextView? = null
        var tv_pay_money: TextView? = null
        var btn_cancel_order: Button? = null
        var btn_reorder: Button? = null
        var rcv_order_more: MyRecycleview? = null
        var ll_item_click: LinearLayout? = null
    }

    /**
     * The item is removed from datas before notifying, so getItemCount already reflects the
     * smaller list. A position outside 0 until size makes removeAt throw.
     */
    fun removeData(position: Int) {
        datas.removeAt(position)
        notifyItemRemoved(position)//删除动画
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val address_name = StringBuilder()
        // A null cellName adds nothing, so the header falls back to exactAddress alone.
        if ((datas[position] as OrderDTO).cellName == null) {
            address_name.append("")
        } else {
            address_name.append((datas[position] as OrderDTO).cellName)
        }
        address_name.append((datas[position] as OrderDTO).exactAddress)
        holder!!.iv_address_name?.text = address_name
        // This is reset on each bind because the field outlives the row. A status outside -3..4
        // matches no branch, leaving the label empty and the address header in place.
        status_str = ""
        // Statuses -3 to -1 and 4 replace the header with the order number. Statuses 0 to 3 show
        // the receiving code instead.
        when ((datas[position] as OrderDTO).status) {
            -3 -> {
                status_str = "已取消"
                holder.iv_address_name!!.text = "订单编号：" + (datas[position] as OrderDTO).orderNumber
            }
            -2 -> {
                status_str = "已取消"
                holder.iv_address_name!!.text = "订单编号：" + (datas[position] as OrderDTO).orderNumber
            }
            -1 -> {
                status_str = "已取消"
                holder.iv_address_name!!.text = "订单编号：" + (datas[position] as OrderDTO).orderNumber
            }
            0 -> {
                status_str = "已下单"
                holder.iv_address_name!!.text = "收货码：" + (datas[position] as OrderDTO).receivingCode
            }
            1 -> {
                status_str = "已付款"
                holder.iv_address_name!!.text = "收货码：" + (datas[position] as OrderDTO).receivingCode
            }
            2 -> {
                status_str = "已接单"
                holder.iv_address_name!!.text = "收货码：" + (datas[position] as OrderDTO).receivingCode
            }
            3 -> {
                status_str = "已出库"
                holder.iv_address_name!!.text = "收货码：" + (datas[position] as OrderDTO).receivingCode
            }
            4 -> {
                status_str = "已完成"
                holder.iv_address_name!!.text = "订单编号：" + (datas[position] as OrderDTO).orderNumber
            }
        }
        val receivingMethod = (datas[position] as OrderDTO).receivingMethod
        // Only receivingMethod 3 shows the logistics button. Every other value hides it with GONE,
        // so it takes no space.
        if (receivingMethod==3) {
            holder.btn_logistics?.visibility=View.VISIBLE
        } else {
            holder.btn_logistics?.visibility=View.GONE
        }

        //预约时间
        var appointedTime: String? = (datas[position] as OrderDTO).appointedTime
        if (appointedTime!=null) {
            // The T separator becomes a space, then the last three characters are dropped. For
            // example, a value ending "T10:30:00" ends up as " 10:30". Values shorter than three
            // characters make substring throw.
            appointedTime = appointedTime.replace("T", " ")
            val s1 = appointedTime.substring(0, appointedTime.length - 3)
            holder.tv_reservation_time?.visibility=View.VISIBLE
            holder.tv_reservation_time?.text = "预约时间:$s1"
        } else {
            holder.tv_reservation_time?.visibility=View.GONE
        }
        holder.tv_order_status?.text = status_str
        var count = 0
        // Adds up the quantity of every detail line. Counts of 2 and 3 display as 5 items.
        for (i in 0 until (datas[position] as OrderDTO).details.size) {
            count += (datas[position] as OrderDTO).details[i].count
        }
        holder.tv_pay_num?.text = "共" + count + "件商品,实付："
        holder.tv_pay_money?.text = "¥" + (datas[position] as OrderDTO).sum
        val manager = LinearLayoutManager(context)
        // Each bind builds a fresh adapter, so a recycled row never shows the previous order's
        // details.
        val adapter = AllOrderMoreAdapter((datas[position] as OrderDTO).details, context)
        holder.rcv_order_more?.adapter=adapter
        // Returning false leaves touch events unconsumed, so they continue to their normal
        // handling.
        holder.rcv_order_more?.setOnTouchListener { v, event -> false }
        // Click handlers are attached only if a listener exists at bind time. Rows bound earlier
        // stay without handlers until they are rebound.
        if (mOnItemClickListener != null) {
            holder.btn_logistics?.setOnClickListener {
                // layoutPosition is read at click time rather than captured at bind time, so it
                // reflects the row's current place.
                val pos = holder.layoutPosition
                mOnItemClickListener?.onItemClick(
                        holder.btn_logistics, pos)
            }
            holder.btn_reorder?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickListener?.onItemClick(
                        holder.btn_reorder, pos)
            }
            holder.btn_cancel_order?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickListener?.onItemClick(
                        holder.btn_cancel_order, pos)
            }
            holder.ll_item_click?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickListener?.onItemClick(pos)
            }
        }
    }

    /**
     * The button clicks use the overload that passes the clicked view. The whole-row click passes
     * only the position.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onItemClick(position: Int)
    }
}
