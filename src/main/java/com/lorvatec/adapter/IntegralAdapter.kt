/*
 * Draws one row per Score entry: its type picks both the source text and the icon, its count is
 * shown with an explicit sign, and taps on the icon reach the adapter's child-click listener.
 */
package com.lorvatec.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.R
import com.lorvatec.entity.Score

/**
 * 积分Item Adapter
 */
class IntegralAdapter(layoutResId: Int, lists: List<Score>) : BaseQuickAdapter<Score, BaseViewHolder>(layoutResId, lists) {
    override fun convert(helper: BaseViewHolder?, item: Score?) {
        val iv_get_integral_tag: ImageView = helper!!.getView(R.id.iv_get_integral_tag)
        val tv_integral_count: TextView = helper.getView(R.id.tv_integral_count)

        //积分来源类型
        val typeTag = when (item!!.type) {
            1 -> "评价配送服务送积分"
            2 -> "购物送积分"
            else -> "签到送积分"
        }

        //图标
        when (item.type) {
            1 -> iv_get_integral_tag.setImageResource(R.drawable.icon_evaluate_send_integral)
            2 -> iv_get_integral_tag.setImageResource(R.drawable.icon_shopping_send_integral)
            else -> iv_get_integral_tag.setImageResource(R.drawable.icon_sign_in_send_integral)
        }

        //显示+或者-
        if (item.count >= 0) {
            tv_integral_count.text = "+" + item.count
        } else {
            tv_integral_count.text = "-" + (-item.count)
        }


        //绑定数据
        helper
                .setText(R.id.tv_date_detail, "" + item.date)
                .setText(R.id.tv_integral_msg, "" + typeTag)
                .addOnClickListener(R.id.iv_get_integral_tag)

    }
}
