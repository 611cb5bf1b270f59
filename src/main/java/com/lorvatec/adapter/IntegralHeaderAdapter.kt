/*
 * Shows one header row per month of score entries, each with its own nested list and a
 * tap-to-load-more control. On bind, convert sets the month title, builds an inner IntegralAdapter
 * over that month's scoreList, and shows the load-more text only when at least one full page is
 * present. A tap posts a request for the next page with OkGo and shows a progress dialog while it
 * runs. It then parses the body into MoreScoreDTO with Gson and either reports that no more
 * entries are left or appends them and refreshes the inner adapter.
 */
package com.lorvatec.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lorvatec.R
import com.lorvatec.entity.IntegralDTO
import com.lorvatec.entity.MoreScoreDTO
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

class IntegralHeaderAdapter(layoutResId: Int, lists: List<IntegralDTO>, context: Context) : BaseQuickAdapter<IntegralDTO,BaseViewHolder>(layoutResId,lists) {
    var lists: List<IntegralDTO> = lists
    var position:Int=0
    /**
     * Sent as the page size with each request, and also the threshold for showing the load-more
     * text.
     */
    val pageSize=5 //每次加载更多数据量
    var context : Context=context


    override fun convert(helper: BaseViewHolder?, item: IntegralDTO?) {

        // The page to request is worked out from how many entries this month already holds, with
        // page 1 being the batch already shown, so it carries over when the row is rebound.
         val rv_integral_item_detail:RecyclerView= helper!!.getView(R.id.rv_integral_item_detail)
        val tv_click_load_more:TextView=helper.getView(R.id.tv_click_load_more)
        // With 3 entries the text is hidden; with 5, 7 or 10 it shows, and it keeps showing after
        // later loads because the list only grows.
        if(item!!.scoreList.size<pageSize){
            tv_click_load_more.visibility=View.GONE
        }else{
            tv_click_load_more.visibility=View.VISIBLE
        }

        helper.setText(R.id.tv_header_title,""+item.month)


        // A new layout manager and inner adapter are made on every bind, so a recycled row is
        // rebuilt from the current month's entries.
        rv_integral_item_detail.layoutManager= LinearLayoutManager(context)
       val adapter= IntegralAdapter(R.layout.item_my_integral_for_adapter,item.scoreList)
        rv_integral_item_detail.adapter=adapter


        tv_click_load_more.setOnClickListener(object:View.OnClickListener{
            override fun onClick(it: View?) {


                // The next page follows the entries already loaded, so the first tap asks for
                // page 2.
                val page = (item.scoreList.size + pageSize - 1) / pageSize + 1

                Log.v("IntegralHeaderAdapter", "+> $page" )

                OkGo.post<String>("https://lrw.example:1443/api/Score/ScoreListByMonth")
                    .params("page", page)
                    .params("pageSize", pageSize)
                    .params("Month", item.month)
                    .execute(object : OkGoListener(context) {
                        // The dialog shown here is closed again in onFinish.
                        override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                            super.onStart(request)
                            Utils.dailogShow(context, "加载中...")
                        }

                        override fun onFinish() {
                            super.onFinish()
                            Utils.hideProgressDialog()
                        }

                        override fun onSuccess(response: Response<String>?) {
                            super.onSuccess(response)
                            var logUtils = LogUtils()
                            logUtils.v(
                                "IntegralHeaderAdapter",
                                response!!.body().toString()
                            )
                            // A body equal to the text null is skipped and a 401 code leaves the
                            // list as it is, so only other replies are parsed.
                            if (!TextUtils.equals("null", response.body().toString())) {
                                if (401 == response.code()) {

                                } else {

                                    var scordto: MoreScoreDTO? =
                                        Gson().fromJson(
                                            response.body().toString(),
                                            MoreScoreDTO::class.java!!
                                        )

                                    // An empty page is treated as the end of the data: a centred
                                    // toast is shown and the list is not touched.
                                    if (scordto!!.list.size == 0) {

                                        Utils.toastCenter(context, "数据已经加载完毕！")

                                    } else {
                                        // Appending to the month's own scoreList means the next
                                        // tap's page number and any later rebind both count these
                                        // entries.
                                        item.scoreList.addAll(scordto!!.list)
                                        adapter.notifyDataSetChanged()
                                    }



                                }
                            }
                        }

                    })

            }

        })
    }


}
