/*
 * Fragment that takes part in the BaseFragement lifecycle through loadData and receives both
 * item-click callbacks of AllOtherOrderAdapter.
 */
package com.lorvatec.fragment

import android.view.View
import com.lorvatec.adapter.order.AllOtherOrderAdapter

@Deprecated("当前版本已用java代替")
class CancelOrderFragment : BaseFragement(), AllOtherOrderAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        TODO("not implemented")
    }

    override fun onItemClick(position: Int) {
        TODO("not implemented")
    }

    override fun loadData() {
        TODO("not implemented")
    }

}
