/*
 * Receives the OkGo response with the look-again list for the home fragment. The JSON body is
 * parsed into LookBean items that replace the contents of the fragment's lookList, and the
 * fragment's adapter is told to redraw. A click handler is then installed that opens the goods
 * list for the tapped entry. The list and adapter belong to the fragment; this listener only
 * changes them.
 */
package com.lorvatec.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvatec.activity.GoodListActivity
import com.lorvatec.adapter.LookAndAgianAdapter
import com.lorvatec.entity.LookBean
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.model.Response

class ReLookResponseListener(private val fragment: HomeFragmentForKotlin, context: Context) : OkGoListener(context) {

    override fun onSuccess(response: Response<String>?) {
        super.onSuccess(response)

        LogUtils().v("HomeFragmentForKotlin", response!!.body().toString())
        fragment.lookList.clear()
        fragment.lookList.addAll(Utils.jsonToArrayList(response.body().toString(), LookBean::class.java))
        fragment.lookAdapter.notifyDataSetChanged()
        fragment.lookAdapter.setmOnItemClickListener(object : LookAndAgianAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val intent = Intent(fragment.activity, GoodListActivity::class.java)
                val bundle = Bundle()
                // cat_ID2 goes under "id" and cat_ID1 under "id2". The position indexes lookList
                // as it stands when the tap happens.
                bundle.putInt("id", fragment.lookList[position].cat_ID2)
                bundle.putInt("id2", fragment.lookList[position].cat_ID1)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }
        })
    }
}
