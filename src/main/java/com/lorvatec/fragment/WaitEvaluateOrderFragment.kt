/*
 * Shows a paged list of orders awaiting evaluation in a pull-to-refresh RecyclerView, fetched by
 * POST with page and pageSize, and lets a row open its details, reorder, or go to feedback.
 * onCreateView binds the views, then loadData builds the adapter over datas and calls netIsTrue,
 * which either shows the offline layout or wires the refresh listeners and starts an auto refresh.
 * PAGE is shared state: refresh sets it to 1, load-more raises it before requesting, and a failed
 * load-more lowers it again. getOrderData's flag picks between replacing the list and appending to
 * it.
 */
package com.lorvatec.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.lorvatec.R
import com.lorvatec.activity.OpinionAndFeedBackActivity
import com.lorvatec.activity.OrderDetailsActivity
import com.lorvatec.activity.shop_car.ActivityShopCar
import com.lorvatec.adapter.order.AllOtherOrderAdapter
import com.lorvatec.entity.OrderDTO
import com.lorvatec.entity.OrderPaginationDTO
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.MySharedPreferences
import com.lorvatec.utils.Utils
import com.lorvatec.views.RvItemDecoration
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.io.Serializable

@Deprecated("暂时被废弃掉")
class WaitEvaluateOrderFragment : BaseFragement(), AllOtherOrderAdapter.OnItemClickListener {

    lateinit var ll_not_net: LinearLayout
    private lateinit var rv_wait_evaluate_list: RecyclerView
    lateinit var rl_not_net: RelativeLayout
    private lateinit var btn_load_data: Button
    private lateinit var refresh_wait_evaluate_order: SmartRefreshLayout
    /**
     * Holds the inflated root so onCreateView can pass it to initView and return it.
     */
    private var orderView: View? = null

    private lateinit var adapter: AllOtherOrderAdapter

    /**
     * Created in loadData and handed to the adapter; getOrderData only clears and appends to this
     * same instance before notifying the adapter.
     */
    private var datas: MutableList<OrderDTO>? = null

    private lateinit var sp: MySharedPreferences

    private val PAGE_SIZE = 10
    /**
     * Last requested page, starting at 1; the first pull-up moves it from 1 to 2, and a refresh
     * puts it back to 1.
     */
    var PAGE = 1

    /**
     * Compared with the result of Utils.getNetype to detect that there is no connection.
     */
    val NO_NET = -1

    /**
     * Re-checks the network only while the fragment is visible, which also re-registers the
     * refresh listeners and triggers another auto refresh.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            netIsTrue()
        }
    }


    /**
     * On becoming visible, page 1 is requested with flag 0 and no refresh view, so the list is
     * replaced and no refresh animation is finished.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            PAGE = 1
            getOrderData(PAGE, 0, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        orderView = inflater!!.inflate(R.layout.item_wait_evaluate_order_layout, null)
        initView(this.orderView!!)
        return orderView
    }

    private fun initView(view: View) {
        // Read in loadData for the stored "user_photo" value that the adapter receives.
        sp = MySharedPreferences(activity)
        ll_not_net = view.findViewById(R.id.ll_not_net)
        refresh_wait_evaluate_order = view.findViewById(R.id.refresh_wait_evaluate_order)
        rv_wait_evaluate_list = view.findViewById(R.id.rv_wait_evaluate_list)
        rl_not_net = view.findViewById(R.id.rl_not_net)
        btn_load_data = view.findViewById(R.id.btn_load_data)
    }

    /**
     * Builds the list, layout manager and adapter before netIsTrue, so that the adapter exists
     * when the first response reaches getOrderData.
     */
    override fun loadData() {
        datas = ArrayList()
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_wait_evaluate_list.addItemDecoration(RvItemDecoration(activity, mLayoutManager.orientation))
        rv_wait_evaluate_list.layoutManager = mLayoutManager
        // Passes the stored "user_photo" string, or an empty string if none is saved.
        adapter = AllOtherOrderAdapter(activity, datas!!, sp.getString("user_photo", ""))
        rv_wait_evaluate_list.itemAnimator = DefaultItemAnimator()
        rv_wait_evaluate_list.adapter = adapter
        adapter.setmOnItemClickListener(this)
        netIsTrue()
    }

    /**
     * Shows either the offline layout or the list layout; only with a connection does initFresh
     * run, so no refresh listeners are set while offline.
     */
    private fun netIsTrue() {
        if (NO_NET == Utils.getNetype(activity!!)) {
            rl_not_net.visibility = View.VISIBLE
            ll_not_net.visibility = View.GONE
        } else {
            ll_not_net.visibility = View.VISIBLE
            rl_not_net.visibility = View.GONE
            initFresh()
        }
    }

    private fun initFresh() {
        // Lets load-more fire on its own when the list is scrolled to the end, in addition to a
        // manual pull-up.
        refresh_wait_evaluate_order.setEnableAutoLoadmore(true)
        refresh_wait_evaluate_order.setEnableLoadmore(true)
        // PAGE is reset at once, but the request waits 700 ms and checks that the fragment still
        // has an activity, because the fragment may have been detached in the meantime.
        refresh_wait_evaluate_order.setOnRefreshListener { it ->
            PAGE = 1
            it.layout.postDelayed({
                if (activity == null) return@postDelayed
                if (NO_NET == Utils.getNetype(activity!!)) {
                    rl_not_net.visibility = View.VISIBLE
                    ll_not_net.visibility = View.GONE
                } else {
                    ll_not_net.visibility = View.VISIBLE
                    rl_not_net.visibility = View.GONE
                    getOrderData(PAGE, 0, it)
                }
                // The refresh ends as soon as the request is sent, without waiting for the
                // response.
                it.finishRefresh()
                // Undoes an earlier finishLoadmoreWithNoMoreData so pull-up works again after a
                // refresh.
                it.resetNoMoreData()//恢复上拉状态
            }, 700)
        }
        refresh_wait_evaluate_order.setOnLoadmoreListener { it ->
            PAGE += 1
            it.layout.postDelayed({ getOrderData(PAGE, 1, it) }, 700)
        }

        // Fires the refresh listener above, which loads page 1.
        refresh_wait_evaluate_order.autoRefresh()//第一次进入触发自动刷新
    }


    /**
     * 加载完整的数据
     */
    fun getOrderData(page: Int, flag: Int, refresh_view: RefreshLayout?) {
        // Tagging with this fragment lets OkGo identify these requests by tag, for example to
        // cancel them.
        OkGo.post<String>("https://api.shop.example:1443/api/Order/GetWaitEvaluationList3").tag(this)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        LogUtils().v("OrderFragment", response.body().toString())
                        // A literal body of "null" means there are no orders, so the list is
                        // emptied.
                        if ("null" == response.body().toString()) {
                            if (null != datas) {
                                datas!!.clear()
                            }
                            adapter.notifyDataSetChanged()
                        } else if (401 != response.code()) {
                            val orderPaginationBean = Gson().fromJson(response.body().toString(), OrderPaginationDTO::class.java)
                            when (flag) {
                                // An empty page on load-more ends paging: a toast appears and
                                // further pull-up is blocked until the next refresh resets it.
                                1 -> if (orderPaginationBean.list.isEmpty()) {
                                    Utils.toastCenter(activity, "数据已经加载完毕!")
                                    refresh_view?.finishLoadmoreWithNoMoreData()//将不会再次触发加载更多事件
                                } else {
                                    if (null != datas) {
                                        datas!!.addAll(orderPaginationBean.list)
                                    }
                                    adapter.notifyDataSetChanged()
                                    refresh_view?.finishLoadmore()
                                }
                                else -> {
                                    if (null != datas) {
                                        datas!!.clear()
                                    }
                                    if (null != datas) {
                                        datas!!.addAll(orderPaginationBean.list)
                                    }
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    override fun onError(response: Response<String>) {
                        // Only a load-more rolls PAGE back, so the next pull-up asks for the
                        // failed page again.
                        if (1 == flag) {
                            PAGE = page - 1
                            refresh_view?.finishLoadmore()
                        }
                        // Chooses the toast text by status code: network trouble, maintenance,
                        // server failure, or an unknown error.
                        when (response.code()) {
                            -1 -> Utils.showToast("似乎网络开小差～", activity)
                            404 -> Utils.showToast("系统维护，请稍后再试", activity)
                            500 -> Utils.showToast("系统故障，请稍后再试", activity)
                            else -> Utils.showToast("程序出现未知异常～", activity)
                        }
                    }
                })
    }

    /**
     * Handles clicks on buttons inside a row, dispatching on the clicked view's id.
     */
    override fun onItemClick(view: View?, position: Int) {
        when (view!!.id) {
            //再来一单
            R.id.btn_again_this_order -> {
                // Sends the ID of the order at this position to request a repeat order.
                againOrder(datas!!.get(position).ID)
            }
            //去反馈
            R.id.btn_go_to_feedback -> {
                val intent = Intent(context, OpinionAndFeedBackActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 再来一单
     */
    private fun againOrder(id: Int) {
        OkGo.post<String>("https://api.shop.example:1443/api/Order/OneMore").tag(this)
                .params("", id)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        LogUtils().v("OrderFragment", response.body().toString() + ",code=" + response.code())
                        // Only a body of exactly "true" opens the shopping cart; any other body
                        // with a non-401 code shows a failure toast.
                        if ("true" == response.body().toString()) {
                            startActivity(Intent(activity, ActivityShopCar::class.java))
                        } else if (401 != response.code()) {
                            Utils.toastCenter(activity, "失败!")
                        }
                    }

                    override fun onError(response: Response<String>) {
                        when (response.code()) {
                            -1 -> Utils.showToast("似乎网络开小差～", activity)
                            404 -> Utils.showToast("系统维护，请稍后再试", activity)
                            500 -> Utils.showToast("系统故障，请稍后再试", activity)
                            else -> Utils.showToast("程序出现未知异常～", activity)
                        }
                    }
                })
    }

    /**
     * A click on the whole row passes that order under "itemOrder" as a Serializable to
     * OrderDetailsActivity.
     */
    override fun onItemClick(position: Int) {
        val intent = Intent()
        intent.setClass(activity, OrderDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("itemOrder", datas?.get(position) as Serializable?)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
