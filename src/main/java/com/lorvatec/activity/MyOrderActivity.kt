/*
 * Shows a screen of orders split across four tabbed pages. onCreate inflates the layout. initView
 * then builds the header, registers the activity with AppManager, creates the four fragments and
 * hands them to OrderFragmentAdapter with the titles. setAdapter attaches that adapter to the
 * ViewPager and links the TabLayout to it. setClick runs after initView because it reads the
 * header that initView creates, and onDestroy removes the activity from AppManager again.
 */
package com.lorvatec.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.lorvatec.R
import com.lorvatec.adapter.OrderFragmentAdapter
import com.lorvatec.base.TopMenuHeader
import com.lorvatec.fragment.AllOrderCancelledFragment
import com.lorvatec.fragment.AllOrderEvaluateFragment
import com.lorvatec.fragment.AllOrderFinishFragment
import com.lorvatec.fragment.AllOrderListFragment
import com.lorvatec.utils.AppManager
import com.umeng.analytics.MobclickAgent

@Deprecated("已经废弃")
class MyOrderActivity : AppCompatActivity() {
    /**
     * Tab labels by page position; they must match the fragments added in initView in order and
     * count, since both go to the same adapter.
     */
    private val titles = arrayOf("进行中", "待评价", "已完成", "已取消")
    private lateinit var mFragments: MutableList<Fragment>
    private lateinit var mAdapter: OrderFragmentAdapter

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        initView()
        // Must follow initView: topMenu is lateinit and only set there, so reversing these calls
        // would throw on access.
        setClick()
    }

    private fun initView() {
        topMenu = TopMenuHeader(window.decorView)
        topMenu.tv_title.visibility = View.VISIBLE
        topMenu.tv_title.text = "我的订单"
        appManager = AppManager.getAppManager()
        appManager.addActivity(this)

        //初始化标签页、ViewPager及相应设置
        mTabLayout = findViewById<View>(R.id.tl_content) as TabLayout
        mViewPager = findViewById<View>(R.id.vp_content_order_list) as ViewPager
        mFragments = ArrayList()
        allOrderListFragment = AllOrderListFragment()
        allOrderCancelledFragment = AllOrderCancelledFragment()
        allOrderFinishFragment = AllOrderFinishFragment()
        waitPingJiaFragment = AllOrderEvaluateFragment()
        // Insertion order fixes page positions 0 to 3 and lines each fragment up with the label at
        // the same index in titles.
        mFragments.add(allOrderListFragment)
        mFragments.add(waitPingJiaFragment)
        mFragments.add(allOrderFinishFragment)
        mFragments.add(allOrderCancelledFragment)
        mAdapter = OrderFragmentAdapter(supportFragmentManager, mFragments, titles)

        setAdapter()
    }

    private fun setAdapter() {
        mViewPager.adapter = mAdapter
        // The tabs are built from the pager's adapter, so the adapter has to be set first, as on
        // the line above.
        mTabLayout.setupWithViewPager(mViewPager)

    }

    private lateinit var appManager: AppManager

    private lateinit var topMenu: TopMenuHeader
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager
    private lateinit var allOrderListFragment: AllOrderListFragment
    private lateinit var allOrderCancelledFragment: AllOrderCancelledFragment
    private lateinit var allOrderFinishFragment: AllOrderFinishFragment
    private lateinit var waitPingJiaFragment: AllOrderEvaluateFragment

    private fun setClick() {
        topMenu.rl_back.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addActivity call made in initView.
        appManager.finishActivity(this)
    }
}
