/*
 * Shows special-offer goods grouped under selectable tabs. On first lazy load it registers with
 * EventBus, binds AdapterQiangTab over datas to the tab RecyclerView and fetches the offer list
 * over HTTP with OkGo. A successful response is parsed into QiangEntity groups. The first group is
 * marked selected and its commodities are copied into goodsDatas. Tapping a tab moves the
 * selection and refills goodsDatas, and a refreshQiang event fetches again.
 */
package com.lorvatec.fragment

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.lorvatec.R
import com.lorvatec.adapter.AdapterQiangTab
import com.lorvatec.adapter.QiangAdapter
import com.lorvatec.entity.EventBusRefreshQiang
import com.lorvatec.entity.QiangEntity
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("已经重新用java编写")
class QiangFragment : BaseFragement1(), AdapterQiangTab.OnItemClickListener, QiangAdapter.JumpGoodsDetailsClick {

    private var flag = false
    private lateinit var rv_qiang_tab: RecyclerView
    private lateinit var rv_qiang_sort_list: RecyclerView
    private lateinit var adapterQiangTab: AdapterQiangTab
    private val datas = ArrayList<QiangEntity>()
    private val goodsDatas = ArrayList<QiangEntity.CommodityListBean>()

    override fun setContentView(): Int {
        return R.layout.item_tab_qiang_fragment
    }

    override fun lazyLoad() {
        EventBus.getDefault().register(this)
        initUI()
    }

    private fun initUI() {
        rv_qiang_tab = findViewById(R.id.rv_qiang_tab)
        rv_qiang_sort_list = findViewById(R.id.rv_qiang_sort_list)
        adapterQiangTab = AdapterQiangTab(datas, context)
        adapterQiangTab.setOnItemClickListener(this)
        rv_qiang_tab.adapter = adapterQiangTab
        getData()

    }

    private fun getData() {
        OkGo.get<String>("https://api.shop.example:1443/api/Commodity/SpecialOffer")
                .tag(activity)
                .execute(object : OkGoListener(activity) {
                    override fun onSuccess(response: Response<String>?) {
                        super.onSuccess(response)
                        LogUtils().v("QiangFragmentForJava", response!!.body().toString())
                        // A body of exactly "[]" means an empty list, so the current tabs stay as
                        // they are instead of being cleared.
                        if (!TextUtils.equals("[]", response.body().toString())) {
                            // A 401 status also leaves the existing data untouched; only other
                            // statuses replace it.
                            if (401 == response.code()) {
                            } else {
                                datas.clear()
                                goodsDatas.clear()
                                datas.addAll(Utils.jsonToArrayList(response.body().toString(), QiangEntity::class.java))
                                // This resets every flag and then selects group 0. For example,
                                // three parsed groups end with flags true, false, false, and
                                // goodsDatas holds group 0's commodities.
                                for (data in datas) {
                                    data.isSelect = false
                                }
                                if (datas.isNotEmpty()) {
                                    datas[0].isSelect = true
                                    goodsDatas.addAll(datas[0].commodityList)
                                }
                                Log.e("是否有数据", Gson().toJson(goodsDatas))

                                adapterQiangTab.notifyDataSetChanged()
                            }
                        }
                    }

                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeEventBus(refresh: EventBusRefreshQiang) {
        Log.v("QiangFragment", "O0O0O0O0O0O0O0O0")
        if (refresh.eventType == "refreshQiang") {
            // The fetch runs only while an activity is attached, because the request is tagged
            // with it and the listener is built from it.
            if (activity != null) {
                getData()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OkGo.getInstance().cancelTag(activity)
        EventBus.getDefault().unregister(this)

    }

    override fun onItemClick(view: View?, position: Int) {
        // Selection is single. Every flag is cleared before the tapped group is marked, and
        // goodsDatas is rebuilt from that group. position must be a valid index into datas.
        for (data in datas) data.isSelect = false
        datas[position].isSelect = true
        adapterQiangTab.notifyDataSetChanged()
        goodsDatas.clear()
        goodsDatas.addAll(datas[position].commodityList)
        adapterQiangTab.notifyDataSetChanged()
        LogUtils().v("当前点击", datas[position].title)
    }

    override fun onJumpGoodsDetails(view: View?, position: Int) {
    }
}
