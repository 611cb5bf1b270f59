/*
 * Shows a paged list of finished orders (status 4 is requested) in a RecyclerView inside a
 * SmartRefreshLayout, with a separate panel shown when there is no network. The views are bound in
 * onCreateView, and loadData attaches the adapter to the shared datas list before calling
 * netIsTrue. netIsTrue either shows the no-network panel or calls initFresh, whose refresh and
 * load-more listeners call getOrderData. getOrderData uses flag 0 to replace the list and flag 1
 * to append to it. PAGE and datas are shared state that the network callbacks change, and the row
 * buttons can request a return, reorder an order, or open feedback or order details.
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

import com.branodex.cocoadialog.CocoaDialog
import com.branodex.cocoadialog.CocoaDialogAction
import com.branodex.cocoadialog.CocoaDialogActionStyle
import com.branodex.cocoadialog.CocoaDialogStyle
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

/**
 * 所有其它订单的fragment(已完成订单)
 */

@Deprecated("目前版本已经用java代替")
class FinishedOrderFragment : BaseFragement(), AllOtherOrderAdapter.OnItemClickListener {

    /**
     * PAGE is reset to 1 on refresh and raised before each load-more. A 401 or an error on
     * load-more lowers it again, so it follows the last page that actually loaded. For example, at
     * page 2 a load-more sets it to 3, and a failure sets it back to 2.
     */
    var PAGE: Int = 1
    private val PAGE_SIZE = 10
    //无网络标识
    val NO_NET = -1

    private var orderView: View? = null
    /**
     * This is the same list object given to the adapter. It is only cleared and refilled in place,
     * so notifyDataSetChanged is enough to show changes. Until loadData runs it is null, and the
     * null checks in the callbacks then skip the list update.
     */
    private var datas: MutableList<OrderDTO>? = null
    private lateinit var sp: MySharedPreferences

    private lateinit var rcv_order_finish_list: RecyclerView
    private lateinit var adapter: AllOtherOrderAdapter
    private lateinit var refresh_finished_order: SmartRefreshLayout

    private lateinit var ll_not_net: LinearLayout
    private lateinit var rl_not_net: RelativeLayout
    private lateinit var btn_load_data: Button

    override fun onResume() {
        super.onResume()
        // The network is checked again on resume only while the fragment is marked visible to the
        // user.
        if (userVisibleHint) {
            netIsTrue()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the fragment becomes visible, it requests page 1 with flag 0, so the
        // list is replaced rather than appended.
        if (isVisibleToUser) {
            PAGE = 1
            getOrderData(PAGE, 0, null)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root view takes no layout params from the
        // container.
        orderView = inflater!!.inflate(R.layout.item_finished_order_layout, null)
        initView(orderView!!)
        return orderView
    }

    private fun initView(view: View) {
        sp = MySharedPreferences(activity)
        ll_not_net = view.findViewById(R.id.ll_not_net) as LinearLayout
        refresh_finished_order = view.findViewById(R.id.refresh_finished_order) as SmartRefreshLayout
        rcv_order_finish_list = view.findViewById(R.id.rcv_order_finish_list) as RecyclerView
        rl_not_net = view.findViewById(R.id.rl_not_net) as RelativeLayout
        btn_load_data = view.findViewById(R.id.btn_load_data) as Button
        // The retry button in the no-network panel runs the same check-and-load path as resume.
        btn_load_data.setOnClickListener { netIsTrue() }
    }

    /**
     * The `when (NO_NET)` branch runs when getNetype returns -1, showing rl_not_net and hiding the
     * list container. Otherwise the list is shown and initFresh is called, which ends in
     * autoRefresh, so every call made while online reloads from page 1.
     */
    private fun netIsTrue() {
        when (NO_NET) {
            Utils.getNetype(activity!!) -> {
                rl_not_net.visibility = View.VISIBLE
                ll_not_net.visibility = View.GONE
            }
            else -> {
                ll_not_net.visibility = View.VISIBLE
                rl_not_net.visibility = View.GONE
                initFresh()
            }
        }
    }

    /**
     * Sets up a vertical layout manager, a divider decoration and the adapter, passing in the
     * stored user_photo string. Each call adds one more item decoration to the RecyclerView.
     */
    override fun loadData() {
        datas = ArrayList()
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rcv_order_finish_list.addItemDecoration(RvItemDecoration(activity, linearLayoutManager.orientation))
        rcv_order_finish_list.layoutManager = linearLayoutManager
        //adapter
        adapter = AllOtherOrderAdapter(activity, datas!!, sp.getString("user_photo", ""))
        rcv_order_finish_list.itemAnimator = DefaultItemAnimator()
        rcv_order_finish_list.adapter = adapter
        adapter.setmOnItemClickListener(this)
        netIsTrue()
    }

    /**
     * Registers the refresh and load-more listeners and then triggers autoRefresh, which fires the
     * refresh listener. It is called from netIsTrue and again after a return request succeeds.
     */
    fun initFresh() {
        //刷新控件
        refresh_finished_order.isEnableAutoLoadmore = true
        //刷新监听函数
        refresh_finished_order.setOnRefreshListener { refreshlayout ->
            PAGE = 1
            // After a 700 ms delay the network state is checked again before page 1 is requested
            // with flag 0.
            refreshlayout.layout.postDelayed({
                when (NO_NET) {
                    Utils.getNetype(activity!!) -> {
                        rl_not_net.visibility = View.VISIBLE
                        ll_not_net.visibility = View.GONE
                    }
                    else -> {
                        ll_not_net.visibility = View.VISIBLE
                        rl_not_net.visibility = View.GONE
                        getOrderData(PAGE, 0, refreshlayout)
                    }
                }
                // finishRefresh and resetNoMoreData run as soon as the request is sent, not when
                // the reply arrives. The spinner therefore stops before the data lands.
                // resetNoMoreData turns load-more back on after an earlier end-of-data state.
                refreshlayout.finishRefresh()
                refreshlayout.resetNoMoreData()
            }, 700)
        }
        //加载监听函数
        refresh_finished_order.setOnLoadmoreListener { refreshlayout ->
            PAGE++
            refreshlayout.layout.postDelayed({ getOrderData(PAGE, 1, refreshlayout) }, 700)
        }
        //自动刷新
        refresh_finished_order.autoRefresh()
    }

    //得到订单数据集合
    fun getOrderData(page: Int, flag: Int, refresh_view: RefreshLayout?) {
        // The request sends status, page and pageSize. tag(this) ties it to the fragment so OkGo
        // can cancel it by tag. refresh_view is only used to close the load-more state, so the
        // flag 0 path never calls finish on it.
        OkGo.post<String>("https://api.shop.example:1443/api/Order/GetOrderList7")
                .tag(this)
                .params("status", 4)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        LogUtils().v("OrderFragment", response.body().toString())
                        when {
                            "null" == response.body().toString() -> {
                                if (datas != null) datas!!.clear()
                                adapter.notifyDataSetChanged()
                            }
                            // On 401 it returns without touching the list; a load-more gives its page back.
                            401 == response.code() -> {
                                if (flag == 1) {
                                    PAGE--
                                    refresh_view?.finishLoadmore()
                                }
                                return
                            }
                            else -> {
                                // The body is parsed with Gson into OrderPaginationDTO, and only
                                // its list field is used.
                                val orderPaginationDTO = Gson().fromJson(response.body().toString(), OrderPaginationDTO::class.java)
                                when (flag) {
                                    1 ->
                                        when {
                                            // An empty page on load-more shows a toast and marks
                                            // no more data, and PAGE stays raised. For example,
                                            // after pages 1 to 3 a request for page 4 comes back
                                            // empty and PAGE stays 4 until a refresh resets it to
                                            // 1.
                                            orderPaginationDTO.list.isEmpty() -> {
                                                Utils.toastCenter(activity, "数据已经加载完毕!")
                                                refresh_view?.finishLoadmoreWithNoMoreData()
                                                return
                                            }
                                            else -> {
                                                // A non-empty load-more page is appended after the
                                                // rows already shown.
                                                if (datas != null) datas!!.addAll(orderPaginationDTO.list)
                                                adapter.notifyDataSetChanged()
                                                refresh_view?.finishLoadmore()
                                            }
                                        }
                                    else -> {
                                        // For flag 0 the list is cleared and refilled with page 1,
                                        // so old rows never mix with new ones.
                                        if (datas != null) datas!!.clear()
                                        if (datas != null) datas!!.addAll(orderPaginationDTO.list)
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }

                    // On error, a load-more gives its page back first, then the status code is
                    // mapped to a toast: -1 for network trouble, 404, 500, and all other codes.
                    override fun onError(response: Response<String>) {
                        if (flag == 1) {
                            PAGE--
                            refresh_view?.finishLoadmore()
                        }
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
     * position indexes datas directly, so adapter positions must match the list order. The view id
     * picks the action: return request, reorder, or feedback.
     */
    override fun onItemClick(view: View?, position: Int) {
        when (view!!.id) {
            R.id.btn_return_order -> cancelOrder(datas!![position].ID, position)
            R.id.btn_again_this_order -> againOrder(datas!![position].ID)
            R.id.btn_go_to_feedback -> {
                val intent = Intent(context, OpinionAndFeedBackActivity::class.java)
                context.startActivity(intent)
            }
        }
    }


    /**
     * Builds an alert with cancel and confirm actions. Only the confirm action sends the return
     * request, and the cancel action has no listener.
     */
    private fun cancelOrder(orderId: Int, position: Int) {
        val builder = CocoaDialog.Builder(activity!!, CocoaDialogStyle.alert)
                .setTitle("温馨提示,您确定要申请退货吗?")
                .setMessage(null)
                .addAction(CocoaDialogAction("取消", CocoaDialogActionStyle.cancel, null))
                .addAction(CocoaDialogAction("确定", CocoaDialogActionStyle.normal, object : CocoaDialogAction.OnClickListener {
                    override fun onClick(cocoaDialog: CocoaDialog) {
                        // Here `this` is the dialog action listener, not the fragment, so
                        // cancelling requests by the fragment's tag does not reach this request.
                        OkGo.post<String>("https://api.shop.example:1443/api/Order/Delete1")
                                .tag(this)
                                .params("", orderId)
                                .execute(object : StringCallback() {
                                    override fun onSuccess(response: Response<String>) {
                                        LogUtils().v("OrderFragment", response.body().toString() + "," + "code=" + response.code())
                                        when {
                                            "true" == response.body().toString() -> {
                                                Utils.toastCenter(activity, "已提交退货申请!")
                                                // On a "true" body the listeners are registered
                                                // again and autoRefresh reloads page 1, so the
                                                // changed order's state is shown.
                                                initFresh()
                                            }
                                            // On 401 it returns without any toast.
                                            401 == response.code() -> return
                                            else -> Utils.toastCenter(activity, "申请退货失败，请重试!")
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
                }))
        builder.build().show()
    }

    /**
     * Sends the order id to the reorder endpoint. A "true" body opens the shopping cart activity,
     * 401 returns silently, and any other reply shows a failure toast.
     */
    private fun againOrder(orderId: Int) {
        OkGo.post<String>("https://api.shop.example:1443/api/Order/OneMore")
                .tag(this)
                .params("", orderId)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        LogUtils().v("OrderFragment", response.body().toString() + "," + "code=" + response.code())
                        when {
                            "true" == response.body().toString() -> startActivity(Intent(activity, ActivityShopCar::class.java))
                            401 == response.code() -> return
                            else -> Utils.toastCenter(activity, "失败!")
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
     * Handles a tap on a whole row. The OrderDTO at position goes into the intent under the key
     * "itemOrder". The `as Serializable?` cast throws at run time unless OrderDTO implements
     * Serializable, and it passes null if datas is null.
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
