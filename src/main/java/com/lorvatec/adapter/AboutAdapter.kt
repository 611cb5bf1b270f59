/*
 * Binds each AboutDTO to a list row showing its name inside a TEL label and its phone number drawn
 * underlined.
 */
package com.lorvatec.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.R
import com.lorvatec.entity.AboutDTO

class AboutAdapter(layoutResId: Int, lists: List<AboutDTO>) : BaseQuickAdapter<AboutDTO, BaseViewHolder>(layoutResId, lists) {
    override fun convert(holder: BaseViewHolder?, item: AboutDTO?) {
        holder!!.getView<TextView>(R.id.about_city).apply {
            // For a name X the label reads TEL（X） with full-width brackets; a null holder or item
            // throws on the !! operators.
            text = "TEL（" + item!!.name + "）"
        }

        holder.getView<TextView>(R.id.about_phone).apply {
            text = item!!.phone
        }

        holder.getView<TextView>(R.id.about_phone).apply {
            // Adds the underline flag while keeping every other paint flag.
            paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG

        }
    }


}
