/*
 * Handles the reply to the home banner request by refilling the fragment's bannerEntity and
 * bannerListData lists and starting its banner carousel. A 401 reply, an empty JSON array or a
 * parse that yields nothing all fall back to the fragment's getDefaultBannerList. Otherwise each
 * parsed entry becomes one image address. A click listener is then set that opens the detail
 * screen for the tapped entry. Both lists belong to the fragment and are rebuilt on every reply.
 */
package com.lorvatec.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lorvatec.activity.BannerDetailActivity
import com.lorvatec.entity.BannerBean
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.GlideImageLoader
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.model.Response
import com.youth.banner.listener.OnBannerListener

internal class BannerDataCallback(private val fragment: HomeFragmentForKotlin, context: Context) : OkGoListener(context) {

    override fun onSuccess(response: Response<String>?) {
        super.onSuccess(response)
        // The pull-to-refresh spinner is stopped before any branching, so it ends on every
        // successful reply, including the fallback paths.
        fragment.smartRefreshLayout.finishRefresh()
        LogUtils().v("HomeFragmentForKotlin 活动:", response!!.body().toString())
        // Both lists are cleared first so that neither a fallback nor a new load keeps entries
        // from the previous reply.
        fragment.bannerEntity.clear()
        fragment.bannerListData.clear()
        if (401 == response?.code()) {
            fragment.getDefaultBannerList()
        } else if ("[]" == response?.body().toString()) {
            fragment.getDefaultBannerList()
        } else {
            fragment.bannerEntity.addAll(Utils.jsonToArrayList<BannerBean>(response?.body().toString(), BannerBean::class.java!!) as ArrayList<BannerBean>)
            if(fragment.bannerEntity.size == 0){
                fragment.getDefaultBannerList()
            }else {
                for (it in fragment.bannerEntity){
                    // Each picUrl is appended to a fixed image path. bannerListData therefore
                    // stays index-aligned with bannerEntity, and the click handler relies on that
                    // alignment.
                    fragment.bannerListData.add("https://www.promotion-host.example/PromotionImage/${it.picUrl}")
                }
                fragment.banner.setImageLoader(GlideImageLoader())
                //设置图片集合
                fragment.banner.setImages(fragment.bannerListData)
                fragment.banner.start()
                // Slides switch every 3000 ms.
                fragment.banner.setDelayTime(3000)
            }
        }
        // The listener is set on every path, fallback paths included.
        fragment.banner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(it: Int) {
                LogUtils().v("HomeFragmentForKotlin", "bannerEntity.size:${fragment.bannerEntity.size}")
                // On the fallback paths this callback leaves bannerEntity empty, so the size check
                // keeps those clicks from indexing an empty list.
                if (fragment.bannerEntity.size > 0) {
                    LogUtils().v("HomeFragmentForKotlin", "come in ...")
                    LogUtils().v("HomeFragmentForKotlin", "bannerEntity.size:${fragment.bannerEntity.size}")
                    val intent = Intent(fragment.activity, BannerDetailActivity::class.java)
                    val bundle = Bundle()
                    // The banner position indexes bannerEntity directly, because the images were
                    // added in the same order.
                    bundle.putInt("id", fragment.bannerEntity.get(it).id)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                }
            }
        })
    }

}
