/*
 * Handles the OkGo response for recommended goods on the home fragment. The body is parsed into
 * GoodsTwoGradeForList items that replace recommendGoodsData, and the adapter is refreshed. One
 * item listener is then set, and it branches on the id of the child view that was tapped. Tapping
 * the picture opens the goods detail screen for that item. Tapping the cart button adds the item
 * through the fragment when the login flag is set, or opens login otherwise.
 */
package com.lorvatec.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvatec.R
import com.lorvatec.activity.ActivityGoodsDetails
import com.lorvatec.activity.LoginActivity
import com.lorvatec.adapter.RecommendGoodsAdapter
import com.lorvatec.entity.GoodsTwoGradeForList
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.model.Response

class RecommendGoodsResponseListener(private val fragment: HomeFragmentForKotlin, context: Context) : OkGoListener(context) {

    override fun onSuccess(response: Response<String>?) {
        super.onSuccess(response)
        LogUtils().v("HomeFragmentForKotlin", response!!.body().toString())
        fragment.recommendGoodsData.clear()
        fragment.recommendGoodsData.addAll(Utils.jsonToArrayList(response.body().toString(), GoodsTwoGradeForList::class.java))
        fragment.recommendGoodsAdapter.notifyDataSetChanged()
        fragment.recommendGoodsAdapter.setOnItemClickListener(object : RecommendGoodsAdapter.OnItemClickListener {
            override fun onItemRecommendClick(view: View, position: Int) {
                // Taps on a view with any other id match neither branch and do nothing.
                when (view.id) {
                    R.id.iv_recommend_one -> {   //跳转到商品详情页
                        val intents = Intent()
                        val bundles = Bundle()
                        intents.setClass(fragment.activity!!, ActivityGoodsDetails::class.java)
                        bundles.putInt("goodId", fragment.recommendGoodsData[position].id)
                        intents.putExtras(bundles)
                        fragment.startActivity(intents)
                    }
                    R.id.iv_cart_add_recommend_one -> {   //点击直接加入购物车
                        // The size check skips this branch when the list is empty. The login flag
                        // is read at tap time, so a login made after the list loaded is honoured.
                        if (fragment.recommendGoodsData.size > 0) {
                            val is_login = fragment.sharedPreferences.getBoolean("login_flag", false)
                            if (is_login) {
                                fragment.addBuyCart(fragment.recommendGoodsData[position].id)
                            } else {
                                fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java))
                            }
                        }
                    }
                }
            }
        })
    }
}
