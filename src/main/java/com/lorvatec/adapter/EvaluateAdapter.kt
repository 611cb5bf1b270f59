/*
 * Fills one evaluation card per Discuss: three yes/no flags become comma-joined text tags, the
 * three ratings and delivery details are bound, and clicks on the delete view go to the adapter's
 * child-click listener.
 */
package com.lorvatec.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.R
import com.lorvatec.entity.Discuss

/**
 *  评价条目显示Adapter
 */
class EvaluateAdapter(layoutResId: Int, lists: MutableList<Discuss>) : BaseQuickAdapter<Discuss, BaseViewHolder>(layoutResId, lists) {
    override fun convert(helper: BaseViewHolder?, item: Discuss?) {


        val tagService = if (item!!.isWrong) "商品有误" else "商品确认无误"
        val tagTidy = if (item.isClear) "衣着整洁" else "衣着不整洁"
        val tagArrival = if (item.isDropLitter) "主动提出帮忙丢垃圾" else "未主动提出帮忙丢垃圾"
        // A null message falls back to the placeholder text.
        val contentText = item.option ?: "无"
        var tagFrom = "$tagService,$tagTidy,$tagArrival"


        //判断标签长度
        if (tagFrom.length >= 19) {
            val tagFormat = StringBuilder(tagFrom)
            tagFormat.insert(16, "\n")
            tagFrom = tagFormat.toString()
        }



        helper!!
                .setText(R.id.tv_custom_name, "" + item.shopperName)
                .setText(R.id.tv_order_time, "" + item.discussTime)
                .setText(R.id.tv_order_number, "订单编号：" + item.orderNumber)
                .setRating(R.id.rb_service_start, item.distributionService)
                .setRating(R.id.rb_tidy_start, item.distributionAttitude)
                .setRating(R.id.rb_send_time_start, item.arrival)
                .setText(R.id.tv_evaluate_tag, tagFrom)
                .setText(R.id.tv_live_msg, "附加留言:$contentText")
                .setText(R.id.tv_delivery_name, "本单配送员  ${item.employeeName}")
                .setText(R.id.tv_delivery_phone, "联系电话  ${item.employeePhone}")
                .addOnClickListener(R.id.tv_delete_item)
    }
}
