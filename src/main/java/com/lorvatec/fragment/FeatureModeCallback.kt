/*
 * Parses the feature-mode reply into the fragment's featureList and featureList1 and binds a new
 * HomeFeatureAdapter over featureList to the feature RecyclerView. Tapping an item's add-to-cart
 * view adds that item's id through fragment.addBuyCart when the stored login flag is set; without
 * the flag it opens the login screen instead. Tapping a whole feature opens the detail screen with
 * featureList1, cartList1 and the tapped position. Both actions are skipped while featureList1 is
 * empty.
 */
package com.lorvatec.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lorvatec.R
import com.lorvatec.activity.FeatureDetailActivity
import com.lorvatec.activity.LoginActivity
import com.lorvatec.adapter.HomeFeatureAdapter
import com.lorvatec.entity.FeatureBean
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.model.Response

import java.io.Serializable

internal class FeatureModeCallback(private val fragment: HomeFragmentForKotlin, context: Context) : OkGoListener(context) {
    override fun onSuccess(response: Response<String>?) {
        super.onSuccess(response)
        LogUtils().v("HomeFragmentForKotlin", response!!.body().toString())
        fragment.featureList.clear()
        fragment.featureList1.clear()
        // Both lists are cleared and filled from the same body, so a position in one matches the
        // same position in the other. featureList1 is the list handed to the detail screen.
        fragment.featureList1.addAll(Utils.jsonToArrayList<FeatureBean>(response?.body().toString(), FeatureBean::class.java!!) as ArrayList<FeatureBean>)
        fragment.featureList.addAll(Utils.jsonToArrayList<FeatureBean>(response?.body().toString(), FeatureBean::class.java) as ArrayList<FeatureBean>)
        val featureAdapter = HomeFeatureAdapter(fragment.activity, fragment.featureList)
        fragment.rv_home_feature_mode.adapter = featureAdapter
        featureAdapter.setmOnItemClickListener(object : HomeFeatureAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, index: Int) {
                // Only the add-to-cart view id is acted on; any other id falls through the when
                // and does nothing. Here position selects the feature and index selects the entry
                // inside its comList.
                when (view!!.id) {
                    R.id.iv_add_cart -> {
                        LogUtils().v("HomeFragmentForKotlin", "加入购物车 , ${fragment.featureList[position].comList[index].id}")
                        if (fragment.featureList1.size > 0) {
                            // login_flag defaults to false when it was never stored, so a user
                            // with no saved flag is sent to login instead of adding to the cart.
                            val is_login = fragment.sharedPreferences.getBoolean("login_flag", false)
                            if (is_login) {
                                fragment.addBuyCart(fragment.featureList.get(position).comList.get(index).id)
                            } else {
                                fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java))
                            }
                        }
                    }
                }
            }

            override fun onItemClick(view: View, position: Int) {
                if (fragment.featureList1.size > 0) {

                    val intent = Intent().apply {
                        setClass(fragment.activity!!, FeatureDetailActivity::class.java)
                        val bundle = Bundle()
                        // The detail screen gets the whole feature list plus the position rather
                        // than one feature, so it can pick the tapped entry itself.
                        bundle.putSerializable("featureList", fragment.featureList1 as Serializable)
                        bundle.putSerializable("cartList", fragment.cartList1 as Serializable)
                        bundle.putInt("position", position)
                        putExtras(bundle)
                    }
                    fragment.startActivity(intent)
                }
            }

            // Position-only clicks are left with an empty body and have no effect.
            override fun onItemClick(position: Int) {

            }
        })
    }
}
