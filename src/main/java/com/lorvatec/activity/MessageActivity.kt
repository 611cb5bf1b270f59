/*
 * Shows the message list as a paged, pull-to-refresh list fed by a server endpoint. onCreate
 * builds the views, binds an empty mutable list to the adapter, then registers the refresh and
 * load-more listeners and starts an automatic refresh. A refresh sets PAGE to 1 and, after a
 * one-second delay, getData replaces the list contents; a load-more raises PAGE and loadMore
 * appends the next page. The destroyed flag and the tag-based cancel in onDestroy keep delayed
 * work and pending requests from touching a finished activity.
 */
package com.lorvatec.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ListView
import com.google.gson.Gson
import com.lorvatec.R
import com.lorvatec.adapter.MessageListAdapter
import com.lorvatec.base.TopMenuHeader
import com.lorvatec.constant.RefreshMsgEntity
import com.lorvatec.entity.MessageBean
import com.lorvatec.utils.AppManager
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

class MessageActivity : AppCompatActivity() {
    private lateinit var appManager: AppManager
    private lateinit var topMenu: TopMenuHeader
    private lateinit var msgAdapter: MessageListAdapter
    private lateinit var lv_message_list: ListView
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var messages: MessageBean
    /**
     * The adapter holds this same list instance; getData and loadMore change it in place and then
     * notify, so it must not be reassigned after setAdapter.
     */
    private lateinit var messageList: MutableList<MessageBean.ListBean>

    /**
     * Current 1-based page: a refresh sets it to 1, load-more increments it before requesting, and
     * a failed load-more decrements it again.
     */
    var PAGE = 1
    private val PAGE_SIZE = 10
    /**
     * Set in onDestroy and checked by the delayed runnables, which still run after OkGo requests
     * have been cancelled.
     */
    private var destroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_activity)
        // initView must come first because setAdapter and initFresh use the list view and refresh
        // layout it looks up.
        initView()
        setAdapter()
    }



    private fun initView() {
        topMenu = TopMenuHeader(window.decorView)
        topMenu.tv_title.visibility=View.VISIBLE
        topMenu.tv_title.text = "消息"
        appManager = AppManager.getAppManager()
        appManager.addActivity(this)

        refreshLayout=findViewById<View>(R.id.fv_message) as RefreshLayout
        lv_message_list=findViewById<View>(R.id.lv_message_list) as ListView
    }

    private fun setAdapter() {
        messageList= ArrayList()
        msgAdapter= MessageListAdapter(this,messageList,R.layout.item_message_list)
        lv_message_list.adapter=msgAdapter
        // Runs last because autoRefresh fires onRefresh, which calls getData and needs msgAdapter
        // and messageList to exist.
        initFresh()
    }

    private fun initFresh() {
        refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                PAGE=1
                // Tells EventBus subscribers to refresh before the list reloads.
                EventBus.getDefault().post(RefreshMsgEntity(0))
                refreshlayout.layout.postDelayed({
                    if (destroyed) return@postDelayed
                    getData(PAGE)
                    // The refresh indicator is closed as soon as the request is sent, not when the
                    // response arrives; resetNoMoreData re-enables load-more after an earlier
                    // empty page ended it.
                    refreshlayout.finishRefresh()
                    refreshlayout.resetNoMoreData()
                } , 1000)
            }
        })
        refreshLayout.setOnLoadmoreListener(object:OnLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // With page 1 shown, the first load-more asks for page 2; if that fails, onError
                // sets PAGE back to 1.
                PAGE++
                EventBus.getDefault().post(RefreshMsgEntity(0))
                refreshlayout.layout.postDelayed({
                    if (destroyed) return@postDelayed
                    loadMore(PAGE,refreshlayout)
                } , 1000)
            }
        })
        // Triggers the refresh listener, so the first page loads without user action.
        refreshLayout.autoRefresh()
    }


    fun getData(page: Int) {
        // The request is tagged with this activity so onDestroy can cancel it, and sends page and
        // pageSize (10) as form parameters.
        OkGo.post<String>("https://messages.example:1443/api/Message/GetList").tag(this).params("page", page).params("pageSize", PAGE_SIZE).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // A 401 response empties the list instead of parsing the body.
                if (401 == response.code()) {

                    messageList.clear()
                    msgAdapter.notifyDataSetChanged()
                } else {

                    // Clearing before adding makes a refresh show only the requested page, never
                    // rows from earlier pages.
                    messageList.clear()
                    val gson = Gson()
                    messages = gson.fromJson(response.body().toString(), MessageBean::class.java)
                    messageList.addAll(messages.list)
                    msgAdapter.notifyDataSetChanged()
                }

            }
            override fun onError(response: Response<String>) {

                // The status code picks the toast; any code other than -1, 404 and 500 gets the
                // generic message.
                when (response.code()) {
                    -1 -> {
                        Utils.showToast("似乎网络开小差～", this@MessageActivity)
                    }
                    404 -> {
                        Utils.showToast("系统维护，请稍后再试", this@MessageActivity)
                    }
                    500 -> {
                        Utils.showToast("系统故障，请稍后再试", this@MessageActivity)
                    }
                    else -> {
                        Utils.showToast("出现了未知异常～", this@MessageActivity)
                    }
                }
            }

            override fun onStart(request: Request<String, out Request<*, *>>?) {
                // The progress dialog opened here is closed in onFinish, bracketing each refresh
                // request.
                Utils.dailogShow(this@MessageActivity, "")
            }

            override fun onFinish() {
                Utils.hideProgressDialog()
            }
        })
    }


    /**
     * Appends one page and ends the layout's load-more state on every path.
     */
    fun loadMore(page: Int, refreshLayout: RefreshLayout) {
        OkGo.post<String>("https://messages.example:1443/api/Message/GetList")
                .tag(this)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .execute( object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {

                        if (401 != response.code()) {

                            val gson = Gson()
                            messages = gson.fromJson(response.body().toString(), MessageBean::class.java)

                            // An empty page marks the end, and load-more stays off until a refresh
                            // calls resetNoMoreData.
                            if (messages.list.size == 0) {
                                refreshLayout.finishLoadmoreWithNoMoreData()
                            } else {
                                messageList.addAll(messages.list)
                                msgAdapter.notifyDataSetChanged()
                                refreshLayout.finishLoadmore()
                            }
                        } else {
                            // On 401 only the load-more indicator is closed; nothing is added.
                            refreshLayout.finishLoadmore()
                        }
                    }

                    // Unlike getData, no progress dialog is shown for load-more.
                    override fun onStart(request: Request<String, out Request<*, *>>?) {

                    }

                    override fun onFinish() {
                    }


                    override fun onError(response: Response<String>) {
                        // Undoes the increment from onLoadmore so the next attempt asks for the
                        // same page again.
                        PAGE--
                        refreshLayout.finishLoadmore()
                        when (response.code()) {
                            -1 -> Utils.showToast("似乎网络开小差～", this@MessageActivity)
                            404 -> Utils.showToast("系统维护，请稍后再试", this@MessageActivity)
                            500 -> Utils.showToast("系统故障，请稍后再试", this@MessageActivity)
                            else -> Utils.showToast("出现了未知异常～", this@MessageActivity)
                        }
                    }
                })
    }


    override fun onResume() {
        super.onResume()
        // Analytics session calls are paired: resume here, pause in onPause.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true

        // Cancels every request still pending under this activity's tag from getData and loadMore.
        OkGo.getInstance().cancelTag(this)
    }
}
