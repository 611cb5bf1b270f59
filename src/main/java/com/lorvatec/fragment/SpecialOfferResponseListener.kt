/*
 * Builds the paged special-offer strip of the home fragment from an OkGo response. If the parsed
 * SpecialBean list is non-empty, the container is shown and a page count is derived from
 * mPageSize. One GridView is inflated per page and the grids are handed to the ViewPager. A row of
 * dots, rebuilt each time, marks the current page through a page-change listener. An empty result
 * hides the container.
 */
package com.lorvatec.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import com.lorvatec.R
import com.lorvatec.activity.ActivityGoodsDetails
import com.lorvatec.adapter.MyGridViewAdpter
import com.lorvatec.adapter.MyViewPagerAdapter
import com.lorvatec.entity.SpecialBean
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.model.Response

class SpecialOfferResponseListener(private val fragment: HomeFragmentForKotlin, context: Context) : OkGoListener(context) {

    override fun onSuccess(response: Response<String>?) {
        super.onSuccess(response)
        LogUtils().v("HomeFragmentForKotlin", response!!.body().toString())
        fragment.specialList.clear()
        // viewPagerList is emptied along with specialList, so pages from an earlier response are
        // not kept beside the new ones.
        fragment.viewPagerList.clear()
        fragment.specialList.addAll(Utils.jsonToArrayList(response.body().toString(), SpecialBean::class.java))
        if (fragment.specialList.size > 0) {
            fragment.rl_special_offer_container.visibility = View.VISIBLE

            //获取总页数
            if (fragment.specialList.size >= 9) {
                fragment.totalPage = Math.ceil((9.0 / fragment.mPageSize)).toInt()
            } else {
                fragment.totalPage = Math.ceil((fragment.specialList.size * 1.0 / fragment.mPageSize)).toInt()
            }
            //填充viewpager
            for (pageIndex in 0 until fragment.totalPage) {
                val gridView = View.inflate(fragment.activity, R.layout.item_vp_gridview, null) as GridView

                //设置adapter
                gridView.adapter = MyGridViewAdpter(fragment.activity, fragment.specialList, pageIndex, fragment.mPageSize)

                //设置item点击事件
                gridView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // The tapped item is read back from the grid. Only a SpecialBean opens the
                        // detail screen, keyed by its id.
                        val obj = gridView.getItemAtPosition(position)
                        if (obj != null && obj is SpecialBean) {
                            val intents = Intent()
                            val bundles = Bundle()
                            intents.setClass(fragment.activity!!, ActivityGoodsDetails::class.java)
                            bundles.putInt("goodId", obj.id)
                            intents.putExtras(bundles)
                            fragment.startActivity(intents)
                        }
                    }
                })
                fragment.viewPagerList.add(gridView)
            }
            fragment.vp_special_offer_list.adapter = MyViewPagerAdapter(fragment.viewPagerList)


            //----------------------------------下方指示灯----------------------------------------
            val ivPoints = arrayOfNulls<ImageView>(fragment.totalPage)
            // Old dots are removed first, so repeated responses do not stack extra indicators.
            fragment.ll_special_offer_points.removeAllViews()
            for (i in 0 until fragment.totalPage) {
                ivPoints[i] = ImageView(fragment.activity)
                if (i == 0) {
                    ivPoints[i]?.setImageResource(R.drawable.dot_selected)
                } else {
                    ivPoints[i]?.setImageResource(R.drawable.dot_unselected)
                }
                ivPoints[i]?.setPadding(8, 8, 8, 8)

                fragment.ll_special_offer_points.addView(ivPoints[i])
            }
            // The listener captures this call's ivPoints array. On each page change it marks only
            // the dot at the selected position.
            fragment.vp_special_offer_list.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    for (i in 0 until fragment.totalPage) {
                        if (i == position) {
                            ivPoints[i]?.setImageResource(R.drawable.dot_selected)
                        } else {
                            ivPoints[i]?.setImageResource(R.drawable.dot_unselected)
                        }
                    }
                }
            })
        } else {
            fragment.rl_special_offer_container.visibility = View.GONE
        }
    }
}
