/*
 * Shows the user's in-progress orders in a pull-to-refresh list, and lets each row open logistics,
 * reorder, cancel or show its details. onCreateView calls initView, which binds the lateinit
 * views. loadData then builds one shared MutableList and an adapter over it, and calls netIsTrue.
 * netIsTrue switches between the no-network and content layouts; when a network is present,
 * initFresh sets a refresh listener and starts autoRefresh. That listener's delayed callback calls
 * getOnGoingOrderData, which clears and refills the shared list in place and notifies the adapter.
 * The row callbacks read orderBeanList by position, so they rely on that list matching what the
 * adapter shows.
 */
package com.lorvatec.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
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
import com.lorvatec.R
import com.lorvatec.activity.ActivityLogisticsDetails
import com.lorvatec.activity.OrderDetailsActivity
import com.lorvatec.activity.shop_car.ActivityShopCar
import com.lorvatec.adapter.order.OnGoingAdapter
import com.lorvatec.entity.OrderDTO
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.MySharedPreferences
import com.lorvatec.utils.Utils
import com.lorvatec.views.RvItemDecoration
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.jetbrains.anko.startActivity

/**
 * 进行中的订单列表的Fragment
 * 已经被java版本代替
 */
@Deprecated("已经被java版本代替")
class OnGoingOrderFragment : BaseFragement(), OnGoingAdapter.OnItemClickListener {
    /**
     * Root view inflated in onCreateView; initView reads every child view from it.
     */
    private var orderView: View? = null
    private lateinit var refresh_ongoing_order: SmartRefreshLayout
    private lateinit var rv_ongoing_order: RecyclerView
    /**
     * Compared both with the result of Utils.getNetype and with the HTTP code in each onError, so
     * one value drives both the layout switch and the network toast.
     */
    private val NO_NET = -1
    /**
     * Made visible when the network check passes; rl_not_net is shown when it fails. netIsTrue and
     * the refresh callback always set the two to opposite states.
     */
    lateinit var ll_not_net: LinearLayout
    private lateinit var sp: MySharedPreferences
    lateinit var rl_not_net: RelativeLayout

    private lateinit var btn_load_data: Button
    lateinit var adapter: OnGoingAdapter
    /**
     * Null until loadData runs. Afterwards it is the same instance passed to the adapter, so the
     * fetch uses clear and addAll rather than assigning a new list.
     */
    var orderBeanList: MutableList<OrderDTO>? = null

    /**
     * Fetches again every time the fragment becomes visible to the user, for example when a pager
     * switches to it. The fetch calls notifyDataSetChanged on the lateinit adapter.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            getOnGoingOrderData()
        }

    }

    /**
     * Repeats the connectivity check only while visible. With a network, that check sets the
     * refresh listener again and starts another autoRefresh, and so another fetch.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            netIsTrue()
        }
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, layout_* attributes on the layout's root element are not applied.
        orderView = inflater!!.inflate(R.layout.item_ongoing_order_layout, null)
        initView(orderView!!)
        return orderView
    }

    private fun initView(view: View) {
        sp = MySharedPreferences(activity)
        ll_not_net = view.findViewById(R.id.ll_not_net) as LinearLayout
        refresh_ongoing_order = view.findViewById(R.id.refresh_ongoing_order) as SmartRefreshLayout
        rv_ongoing_order = view.findViewById(R.id.rv_ongoing_order) as RecyclerView
        rl_not_net = view.findViewById(R.id.rl_not_net) as RelativeLayout
        btn_load_data = view.findViewById(R.id.btn_load_data) as Button
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The item decoration receives the same vertical orientation as the layout manager, so its
        // dividers match the list direction.
        rv_ongoing_order.addItemDecoration(RvItemDecoration(activity, linearLayoutManager.orientation))
        rv_ongoing_order.layoutManager = linearLayoutManager
    }

    override fun loadData() {

        orderBeanList = ArrayList()
        // The adapter receives the stored "user_photo" preference, or an empty string when none is
        // saved.
        adapter = OnGoingAdapter(activity, orderBeanList!!, sp.getString("user_photo", ""))
        rv_ongoing_order.itemAnimator = DefaultItemAnimator()
        rv_ongoing_order.adapter = adapter
        rv_ongoing_order.isNestedScrollingEnabled = false
        adapter.setmOnItemClickListener(this)
        netIsTrue()
    }

    private fun netIsTrue() {
        if (NO_NET == Utils.getNetype(activity)) {
            rl_not_net.visibility = View.VISIBLE
            ll_not_net.visibility = View.GONE
        } else {
            ll_not_net.visibility = View.VISIBLE
            rl_not_net.visibility = View.GONE
            initFresh()
        }
    }

    /**
     * autoRefresh fires the listener set just above, so each successful network check ends in a
     * fetch. Setting the listener again replaces the previous one.
     */
    private fun initFresh() {
        refresh_ongoing_order.setEnableAutoLoadmore(true)
        // Load-more is switched off here after auto load-more was switched on, leaving only
        // pull-down refresh.
        refresh_ongoing_order.setEnableLoadmore(false);//是否启用上拉加载功能
        refresh_ongoing_order.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // The network is checked again 700 ms after the pull. finishRefresh runs in both
                // branches, so the spinner stops even when offline. It also stops before the
                // asynchronous fetch has answered.
                refreshlayout.layout.postDelayed(object : Runnable {
                    override fun run() {
                        if (NO_NET == Utils.getNetype(activity)) {
                            rl_not_net.visibility = View.VISIBLE
                            ll_not_net.visibility = View.GONE
                        } else {
                            ll_not_net.visibility = View.VISIBLE
                            rl_not_net.visibility = View.GONE
                            getOnGoingOrderData()
                        }
                        refreshlayout.finishRefresh()
                        refreshlayout.resetNoMoreData()
                    }
                }, 700)
            }
        })
        refresh_ongoing_order.autoRefresh()
    }


/**
 * Requests the active order list; the response is handled on the callback only.
 */
internal fun getOnGoingOrderData() {

    OkGo.get<String>("https://shop-api.example:1443/api/Order/GetActiveOrderList7")     // 请求方式和请求url

            .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {

                    LogUtils().v("OrderFragment",response.body().toString()+",code="+response.code())
                    // An exact body of "[]" empties the list. Any other body is parsed unless the
                    // code is 401, in which case the list is left as it was. For example, 200 with
                    // "[]" clears every row, while 401 with any body other than "[]" changes
                    // nothing.
                    if ("[]" == response.body().toString()) {
                        orderBeanList?.clear()
                        adapter.notifyDataSetChanged()
                    } else if (401 != response.code()) {
                        orderBeanList?.clear()
                        orderBeanList?.apply {
                            // Parses the JSON array into OrderDTO items before adding them to the
                            // shared list.
                            val listType= Utils.jsonToArrayList(response.body().toString(), OrderDTO::class.java)
                             addAll(listType)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

                // Maps the failure code to a toast: NO_NET (-1) means no network, 404 maintenance,
                // 500 server fault, and any other code a generic message.
                override fun onError(response: Response<String>) {
                    when (response.code()) {
                        NO_NET -> Utils.showToast("似乎网络开小差～", activity)
                        404 -> Utils.showToast("系统维护，请稍后再试", activity)
                        500 -> Utils.showToast("系统故障，请稍后再试", activity)
                        else -> Utils.showToast("程序出现未知异常～", activity)
                    }
                }
            })

}


    /**
     * Button clicks inside a row arrive here, with the clicked view and the row position; ids not
     * listed are ignored. The position indexes orderBeanList directly.
     */
    override fun onItemClick(view: View?, position: Int) {
        when (view!!.id) {
            R.id.btn_logistics ->//查看物流
                activity.startActivity<ActivityLogisticsDetails>(
                        "orderNum" to orderBeanList!![position].ID
                )
            R.id.btn_reorder ->//再来一单
                againOrder(orderBeanList!![position].ID)
            R.id.btn_cancel_order -> {//取消订单
                cancelOrder(orderBeanList!![position].ID, position)
            }
        }
    }


    /**
     * Asks the server to repeat the order. A body of exactly "true" opens the shopping cart; any
     * other body shows a failure toast, unless the code is 401.
     */
    private fun againOrder(orderId: Int) {


        OkGo.post<String>("https://shop-api.example:1443/api/Order/OneMore").tag(this)
                .params("", orderId)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {

                    LogUtils().v("OrderFragment",response.body().toString()+",code="+response.code())
                        if ("true" == response.body().toString()) {
                            startActivity(Intent(activity, ActivityShopCar::class.java))
                        }
                        else   if (401 != response.code()) {
                            Utils.toastCenter(activity,"失败!")
                        }
                    }

                    override fun onError(response: Response<String>) {
                        when (response.code()) {
                            NO_NET -> Utils.showToast("似乎网络开小差～", activity)
                            404 -> Utils.showToast("系统维护，请稍后再试", activity)
                            500 -> Utils.showToast("系统故障，请稍后再试", activity)
                            else -> Utils.showToast("程序出现未知异常～", activity)
                        }
                    }
                })
    }

    /**
     * Nothing is sent until the confirm action is pressed; the delete request is made only inside
     * that action's listener.
     */
    private fun cancelOrder(orderId: Int, position: Int) {
            // The position is captured when the dialog opens; the row is found again by order id before removal.
            CocoaDialog.Builder(activity!!, CocoaDialogStyle.alert)
                    .setTitle("温馨提示,您确定要取消此订单吗?")
                    .setMessage(null)
                    .addAction(CocoaDialogAction("取消", CocoaDialogActionStyle.cancel, null))
                    .addAction(CocoaDialogAction("确定", CocoaDialogActionStyle.normal, object : CocoaDialogAction.OnClickListener {
                        override fun onClick(cocoaDialog: CocoaDialog) {
                            OkGo.post<String>("https://shop-api.example:1443/api/Order/Delete1").tag(this)
                                    .params("", orderId)
                                    .execute(object : StringCallback() {
                                        override fun onSuccess(response: Response<String>) {
                                            LogUtils().v("OrderFragment",response.body().toString()+",code="+response.code())
                                            // Only a body of exactly "true" counts as success. Any
                                            // other body with a code other than 401 shows the
                                            // retry toast.
                                            if ("true" == response.body().toString()) {
                                                Utils.toastCenter(activity,"订单取消成功!")
                                                // indexOfFirst gives -1 when no row has this ID, and
                                                // the elvis gives -1 when the list is null. In both
                                                // cases no row is removed. For example, if a refresh
                                                // has already dropped the order, nothing is removed.
                                                val index = orderBeanList?.indexOfFirst { it.ID == orderId } ?: -1
                                                if (index >= 0) {
                                                    adapter.removeData(index)
                                                }
                                                if (orderBeanList?.size==0){
                                                    orderBeanList?.clear()
                                                }
                                            }
                                            else   if (401 != response.code()) {
                                                Utils.toastCenter(activity,"取消失败，请重试!")
                                            }
                                        }

                                        // Uses the same code-to-toast mapping as the fetch.
                                        override fun onError(response: Response<String>) {
                                            when (response.code()) {
                                                NO_NET -> Utils.showToast("似乎网络开小差～", activity)
                                                404 -> Utils.showToast("系统维护，请稍后再试", activity)
                                                500 -> Utils.showToast("系统故障，请稍后再试", activity)
                                                else -> Utils.showToast("程序出现未知异常～", activity)
                                            }
                                        }
                                    })
                        }
                    }
                    ))

                    .build()
                    .show()


    }

    /**
     * A tap on the row itself opens the details screen with the whole OrderDTO. It is stored as a
     * Serializable under "itemOrder", which putSerializable only accepts because OrderDTO
     * implements Serializable.
     */
    override fun onItemClick(position: Int) {
        Log.v("OnGoingOrderFragment",  "onItemClick  1 args"+orderBeanList!![position].ID)

        val intent = Intent()
        intent.setClass(activity, OrderDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("itemOrder", orderBeanList?.get(position) )
        intent.putExtras(bundle)
        startActivity(intent)

    }

}
