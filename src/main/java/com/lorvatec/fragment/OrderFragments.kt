/*
 * Builds a tabbed order screen with a SlidingTabLayout over a ViewPager that pages between three
 * child fragments for ongoing, finished and cancelled orders. onCreateView inflates the layout and
 * hands it to initView. initView creates the three fragments and wraps them, together with the
 * titles, in an OrderFragmentAdapter that uses the child fragment manager. It then sets that
 * adapter on the pager and binds the tab strip to the pager. loadData does no work here, because
 * the pages are set up entirely during view creation.
 */
package com.lorvatec.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v4.view.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lorvatec.R
import com.lorvatec.adapter.OrderFragmentAdapter

class OrderFragments : BaseFragement() {
    private var orderLayout: View? = null
    /**
     * These are the tab labels "in progress", "completed" and "cancelled". Index i must describe
     * the fragment added i-th in initView, because the adapter and the tab strip both pair titles
     * with pages by position.
     */
    private val titles = arrayOf("进行中", "已完成", "已取消")
    private lateinit var tl_order_title: SlidingTabLayout
    private lateinit var vp_order_content: ViewPager

    private lateinit var fragmentOnGoing: FragmentOnGoing
    private lateinit var finishedOrderFragment: FragmentFinishedOrder
    private lateinit var fragmentCancelOrder: FragmentCancelOrder

    private lateinit var fragments: MutableList<Fragment>
    private lateinit var orderAdapter: OrderFragmentAdapter

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        orderLayout = inflater!!.inflate(R.layout.item_order_layout, container, false)
        initView(orderLayout!!)
        return orderLayout
    }

    private fun initView(view: View) {
        tl_order_title = view.findViewById(R.id.tl_order_title)
        vp_order_content = view.findViewById(R.id.vp_order_content)
        fragments = ArrayList()
        fragmentOnGoing = FragmentOnGoing()
        finishedOrderFragment = FragmentFinishedOrder()
        fragmentCancelOrder = FragmentCancelOrder()

        fragments.add(fragmentOnGoing)
        fragments.add(finishedOrderFragment)
        fragments.add(fragmentCancelOrder)


//第一步：设置适配器
        orderAdapter = OrderFragmentAdapter(childFragmentManager, fragments, titles)
        vp_order_content.setAdapter(orderAdapter)

//第二步：将ViewPager和TabLayout绑定
        tl_order_title.setViewPager(vp_order_content, titles)

    }

    override fun loadData() {

    }
}
