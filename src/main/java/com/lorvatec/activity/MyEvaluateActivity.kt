/*
 * Shows a paged list of Discuss records fetched from the server, with pull-to-refresh, load-more
 * and deletion of single items. onCreate runs initView, which builds the header, binds
 * EvaluateAdapter to discussList and calls refreshData, and then initListener, which needs the
 * header and adapter to exist already. refreshData installs the refresh and load-more listeners
 * and starts a refresh, so the first page loads when the screen opens. The network callbacks and
 * deleteEvaluate all change discussList in place and notify the adapter, and the two paging
 * listeners share page.
 */
package com.lorvatec.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.branodex.cocoadialog.CocoaDialog
import com.branodex.cocoadialog.CocoaDialogAction
import com.branodex.cocoadialog.CocoaDialogActionStyle
import com.branodex.cocoadialog.CocoaDialogStyle
import com.google.gson.Gson
import com.lorvatec.R
import com.lorvatec.adapter.EvaluateAdapter
import com.lorvatec.base.TopMenuHeader
import com.lorvatec.entity.Discuss
import com.lorvatec.entity.DiscussDTO
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.AppManager
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

class MyEvaluateActivity : AppCompatActivity() {

    private lateinit var topMenuHeader: TopMenuHeader
    private lateinit var appManager: AppManager
    /**
     * The adapter holds this same list instance, so callbacks must change it in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private lateinit var discussList:MutableList<Discuss>
    private lateinit var adapter:EvaluateAdapter
    private lateinit var discussDTO:DiscussDTO
    private val rv_evaluate_list by lazy { findViewById<RecyclerView>(R.id.rv_evaluate_list) }
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    /**
     * One-based page number: refresh sets it to 1 and load-more adds 1 before asking, so after a
     * refresh and two load-mores the request carries page=3&pageSize=10.
     */
    var page = 1
    val pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_evaluate)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 初始化一些控件
     */
    private fun initView() {
        topMenuHeader = TopMenuHeader(window.decorView)
        topMenuHeader.tv_title.visibility = View.VISIBLE
        topMenuHeader.tv_title.text = "我的评价"
        appManager = AppManager.getAppManager()
        appManager.addActivity(this)
        discussList = ArrayList()
        adapter = EvaluateAdapter(R.layout.item_my_evaluate, discussList)
        rv_evaluate_list.layoutManager = LinearLayoutManager(this)
        rv_evaluate_list.adapter = adapter
        // Called after the adapter is attached because the first refresh starts at once and its
        // callback notifies the adapter.
        refreshData()
    }

    private fun initListener() {
        topMenuHeader.rl_back.setOnClickListener {
            finish()
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Position indexes discussList directly because the adapter renders that same
                // list.
                R.id.tv_delete_item -> deleteEvaluate(discussList[position].get_id(), position)

            }
        }
    }

    private fun refreshData() {
        refreshLayout.setEnableAutoLoadmore(true)//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener {
            // Resetting first means a refresh always fetches the first page, whatever load-more
            // reached.
            page = 1
            // The request starts 800 ms after the gesture, posted to the refresh layout's view.
            it.layout.postDelayed({
                OkGo.get<String>("https://shop.example:1443/api/Discuss/GetDiscussList?page="+page+"&pageSize="+pageSize)
                    .execute(object : OkGoListener(this) {
                        override fun onSuccess(response: Response<String>?) {
                            super.onSuccess(response)
                            LogUtils().v("MyEvaluateActivity", response!!.body().toString())
                            // On 401 the spinner stops and the current list is left as it is.
                            if (401 == response.code()) {
                                it.finishRefresh()
                            } else {
                                // An empty body or the literal text "null" also leaves the list
                                // unchanged, but clears any no-more-data state so load-more works
                                // again.
                                if (response.body().toString() == "null" || response.body().toString() == "") {
                                    it.finishRefresh()
                                    it.resetNoMoreData()
                                } else {
                                    it.finishRefresh()
                                    it.resetNoMoreData()
                                    discussDTO = Gson().fromJson<DiscussDTO>(
                                        response.body().toString(),
                                        DiscussDTO::class.java
                                    )
                                    // Clearing before adding replaces the list with the first page
                                    // instead of appending to it.
                                    discussList.clear()
                                    discussList.addAll(discussDTO.details)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    })
            }, 800)
        }
        refreshLayout.setOnLoadmoreListener {
                // Incremented before the request, so this call asks for the page after the last
                // one loaded.
                page += 1
            it.layout.postDelayed({
                OkGo.get<String>("https://shop.example:1443/api/Discuss/GetDiscussList?page="+page+"&pageSize="+pageSize)
                    .execute(object : OkGoListener(this) {
                        override fun onSuccess(response: Response<String>?) {
                            super.onSuccess(response)
                            LogUtils().v("MyEvaluateActivity", response!!.body().toString())
                            if (response.body().toString() == "null" || response.body().toString() == "") {
                                it.finishLoadmore()
                                return
                            }
                            discussDTO = Gson().fromJson<DiscussDTO>(
                                response.body().toString(),
                                DiscussDTO::class.java
                            )
                            // An empty page marks the end; load-more stays off until the next
                            // refresh calls resetNoMoreData.
                            if (discussDTO.details.size == 0) {
                                Utils.toastCenter(this@MyEvaluateActivity, "数据已经加载完毕!")
                                it.finishLoadmoreWithNoMoreData()
                            } else {
                                if (401 == response.code()) {
                                    it.finishLoadmore()
                                } else {
                                    // New items are appended after those already shown, so the
                                    // list grows page by page.
                                    discussList.addAll(discussDTO.details)
                                    adapter.notifyDataSetChanged()
                                    it.finishLoadmore()
                                }
                            }
                        }
                    })
            }, 800)
        }
        // Triggers the refresh listener set above, which loads page 1.
        refreshLayout.autoRefresh()
    }

    /**
     * Asks for confirmation in a dialog; the cancel action has no handler, and only the confirm
     * action sends the delete request with this id.
     */
    private fun deleteEvaluate(id : String,position: Int) {
        val builder = CocoaDialog.Builder(this, CocoaDialogStyle.alert)
        builder.setTitle("温馨提示,您确定要删除吗?")
        builder.setMessage("一旦删除，无法恢复!!!")
        builder.addAction(CocoaDialogAction("取消", CocoaDialogActionStyle.cancel, null))
        builder.addAction(CocoaDialogAction("确定", CocoaDialogActionStyle.normal) {
            OkGo.post<String>("https://shop.example:1443/api/Discuss/DeleteDiscuss")
                .params("",id)
                .execute(object : OkGoListener(this) {
                    override fun onSuccess(response: Response<String>?) {
                        super.onSuccess(response)
                        LogUtils().v("MyEvaluateActivity",response!!.body().toString())
                        // Only a body of exactly "true" counts as success; then the row at the
                        // position captured when the dialog opened is removed.
                        if (response.body().toString() == "true") {
                            discussList.removeAt(position)
                            adapter.notifyDataSetChanged()
                        } else {
                            // A 401 reply shows nothing, while any other failure shows a centred
                            // toast.
                            if (401 == response.code()) {

                            } else {
                                Utils.toastCenter(this@MyEvaluateActivity,"删除失败!")
                            }
                        }
                    }
                })
        })
        builder.build().show()
    }
}
