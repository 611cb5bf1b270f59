/*
 * Builds the first-level category menu from the category reply. Parsed entries go into the
 * fragment's goodsOneList, padded with placeholder entries so the grid fills one row of five, two
 * rows of five, or two equal rows. A grid layout and a LevelOneMenuAdapter are bound to
 * rv_first_level_menu, and one page dot per page of items is drawn. On API 23 and up, horizontal
 * scrolling switches the highlighted dot. Item clicks open the goods list for the tapped id. An
 * empty reply only clears the list.
 */
package com.lorvatec.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.lorvatec.R
import com.lorvatec.activity.GoodListActivity
import com.lorvatec.adapter.LevelOneMenuAdapter
import com.lorvatec.entity.GoodsOneGrade
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.model.Response

internal class LevelOneCallback(private val fragment: HomeFragmentForKotlin, context: Context) : OkGoListener(context) {
    override fun onSuccess(response: Response<String>?) {
        super.onSuccess(response)
        LogUtils().v("HomeFragmentForKotlin", response!!.body().toString())
        // 解析数据
        if ("[]" != response?.body().toString() && response?.body()?.toString() != null && "null" != response?.body().toString()) {
            fragment.goodsOneList.clear()
            fragment.goodsOneList.addAll(Utils.jsonToArrayList<GoodsOneGrade>(response?.body().toString(), GoodsOneGrade::class.java!!) as ArrayList<GoodsOneGrade>)
            //超过十个数据
            if (fragment.goodsOneList.size > 10) {
                //数据补为双数
                if (fragment.goodsOneList.size % 2 != 0) {
                    // An odd count above ten gets one placeholder with id 0, so it splits into two
                    // equal rows; for example, 11 becomes 12.
                    fragment.goodsOneList.add(GoodsOneGrade(0, "敬请期待"))
                }
            } else if (6 <= fragment.goodsOneList.size && 10 >= fragment.goodsOneList.size) {
                //数据两行时补充数据
                for (i in 0 until (10 - fragment.goodsOneList.size))
                    // Six to ten items are padded to exactly ten. For example, 7 items gain three
                    // placeholders with ids 0, 1 and 2.
                    fragment.goodsOneList.add(GoodsOneGrade(i, "敬请期待"))
            } else if (fragment.goodsOneList.size > 0) {
                //数据小于5时补充数据
                for (i in 0 until (5 - fragment.goodsOneList.size))
                    // One to five items are padded to five; for example, 3 items gain placeholders
                    // with ids 0 and 1. A count of zero skips every padding branch.
                    fragment.goodsOneList.add(GoodsOneGrade(i, "敬请期待"))
            }

            // After padding, the size can only be 0, 5, 10 or an even number above ten. A size of
            // 0 occurs only when the parse produced nothing.
            if (fragment.goodsOneList == null || fragment.goodsOneList.size == 0) {
                LogUtils().v("HomeFragmentForKotlin", "goodsOneList is null Or goodsOneList.size == 0")
            } else if (1 <= fragment.goodsOneList.size && 5 >= fragment.goodsOneList.size) {
                // One to five items use one column per item, giving a single row.
                fragment.rv_first_level_menu.layoutManager = GridLayoutManager(fragment.activity, fragment.goodsOneList.size)
            } else {
                // Larger lists use half the size as the column count, giving two rows; for
                // example, 10 items give 5 columns and 12 items give 6.
                fragment.rv_first_level_menu.layoutManager = GridLayoutManager(fragment.activity, fragment.goodsOneList.size / 2)
            }

            //初始化菜单适配器
            fragment.levelOneMenuAdapter = LevelOneMenuAdapter(fragment.goodsOneList, fragment.activity)
            fragment.rv_first_level_menu.adapter = fragment.levelOneMenuAdapter

            //总页数
            val totalPage: Int = when {
                // Sizes 1 to 10 give one page, 11 to 20 give two, and anything larger gives three;
                // for example, 12 items produce two dots.
                fragment.goodsOneList.size == 0 -> 0
                1 <= fragment.goodsOneList.size && 10 >= fragment.goodsOneList.size -> 1
                11 <= fragment.goodsOneList.size && 20 >= fragment.goodsOneList.size -> 2
                else -> 3
            }

            //存放小圆点的集合
            val ivPoints = arrayOfNulls<ImageView>(totalPage)
            //添加小圆点
            fragment.ll_first_level_dot.removeAllViews()
            // Dots are removed before this loop, so a repeated reply does not stack new dots onto
            // old ones.
            for (i in 0 until totalPage) {
                val imageView = ImageView(fragment.activity)
                ivPoints[i] = imageView
                //默认第一个原点选中
                if (i == 0)
                    ivPoints[i]?.setImageResource(R.mipmap.icon_home_level_one_cheked)
                else
                    ivPoints[i]?.setImageResource(R.mipmap.icon_home_level_one_uncheked)
                ivPoints[i]?.setPadding(8, 8, 8, 8)
                //添加到布局中
                fragment.ll_first_level_dot.addView(imageView)
            }
            // line holds the column count, 5 for up to ten items and otherwise size / 2; it feeds
            // the scroll threshold below.
            var line = if (1 <= fragment.goodsOneList.size && 10 >= fragment.goodsOneList.size) 5 else fragment.goodsOneList.size / 2
            //让水平方向的滚动视图滚动到最左边
            fragment.hsv_first_level.fullScroll(View.FOCUS_LEFT)
            // getOrNull covers totalPage 0, where the dot array is empty.
            ivPoints.getOrNull(0)?.setImageResource(R.mipmap.icon_home_level_one_cheked)
            // Example: 12 items log line=6.
            Log.v("HomeFragmentForKotlin", "line=$line")
            //监听滑动事件
            if (totalPage > 1) {
                fragment.ll_first_level_dot.visibility = View.VISIBLE
                //SDK 要求在 23 才能使用的方法
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    fragment.hsv_first_level.setOnScrollChangeListener { view, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                        LogUtils().v("HomeFragmentForKotlin", "scrollX=${scrollX},oldScrollX=${oldScrollX}")
                        val distance: Int = (fragment.width / 5) * (line - 5) - 50
                        for (i in 0 until totalPage) {
                            // Only the first two dots are toggled, which is why this runs only
                            // when totalPage is above one.
                            if (scrollX > distance) {
                                ivPoints[1]?.setImageResource(R.mipmap.icon_home_level_one_cheked)
                                ivPoints[0]?.setImageResource(R.mipmap.icon_home_level_one_uncheked)
                            } else {
                                ivPoints[0]?.setImageResource(R.mipmap.icon_home_level_one_cheked)
                                ivPoints[1]?.setImageResource(R.mipmap.icon_home_level_one_uncheked)

                            }
                        }
                    }
            } else
                fragment.ll_first_level_dot.visibility = View.GONE
            //一级分类相应点击进入详情页面
            fragment.levelOneMenuAdapter.setOnItemClickListener(object : LevelOneMenuAdapter.OnItemClickListener {
                override fun onItemRecommendClick(view: View, position: Int) {
                    val intent = Intent(fragment.activity, GoodListActivity::class.java)
                    val bundle = Bundle()
                    // position indexes the padded goodsOneList, so a tapped placeholder passes its
                    // own small id.
                    bundle.putInt("id", fragment.goodsOneList[position].id)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                }
            })

        } else {
            LogUtils().v("HomeFragmentForKotlin", "一级分类空空如也! ${response?.body()}")
            // The list is cleared, but the adapter and dots from an earlier reply remain on
            // screen.
            fragment.goodsOneList.clear()
        }
    }
}
