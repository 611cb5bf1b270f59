/*
 * Shows the user's points records in a list and lets them filter it by record kind and by time
 * span through two drop-down popups. initView builds the header and list, starts the first load
 * through getData and prepares the popups, while initListener wires the back arrow and the two
 * filter bars. Picking a filter item stores its number in recordType or monthType and calls
 * getData again, which posts both numbers with pageSize and replaces the contents of the shared
 * datas list that the adapter shows. Opening a popup and closing it each call toggleBright, so the
 * window dims while a popup is up and brightens again afterwards.
 */
package com.lorvatec.activity

import android.animation.Animator
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.lorvatec.R
import com.lorvatec.adapter.IntegralHeaderAdapter
import com.lorvatec.base.TopMenuHeader
import com.lorvatec.entity.IntegralDTO
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.AnimUtil
import com.lorvatec.utils.AppManager
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.umeng.analytics.MobclickAgent

/**
 * State shared across callbacks: monthType and recordType hold the current filter sent with every
 * request, bright records which way the next toggleBright animation runs, and backFlag decides
 * whether leaving opens FragmentActivity or only finishes this screen.
 */
class MyIntegralActivity : AppCompatActivity() {
    //顶部菜单栏
    private lateinit var topMenuHeader: TopMenuHeader
    //Activity管理类
    private lateinit var appManager: AppManager
    //标记：是否返回到个人界面
    private var backFlag: Boolean = false
    //积分适配器
    private lateinit var integralAdapter: IntegralHeaderAdapter
    //数据集合
    private lateinit var datas: MutableList<IntegralDTO>
    //创建一个PopupWindow
    private lateinit var popupWindow: PopupWindow
    //创建一个PopupWindow
    private lateinit var popupWindow1: PopupWindow
    //动效类
    private lateinit var animUtil: AnimUtil
    //布尔值，值为true时动画由暗变亮，值为false时动画由亮变暗
    private var bright:Boolean = false
    //动画时长
    private val DURATION = 500L
    //起始背景透明度
    private val START_ALPHA = 0.7f
    //结束背景透明度
    private val END_ALPHA = 1.0f
    //背景透明度
    private var bgAlpha = 1.0f
    //每页加载的条数
    val pageSize = 5
    //设置默认的月份
    var monthType = 1
    //设置默认的记录
    var recordType = 1
    //月份标记
    private lateinit var tv_one_month: TextView
    //月份标记
    private lateinit var tv_three_month: TextView
    //月份标记
    private lateinit var tv_six_month: TextView
    //交易记录
    private lateinit var tv_all_record: TextView
    //交易记录
    private lateinit var tv_consumption_record: TextView
    //交易记录
    private lateinit var tv_get_record: TextView
    /**
     * initView must run before initListener, because the listeners read topMenuHeader, which
     * initView assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_integral)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen to the Umeng analytics agent; the onResume call here is paired with
        // the onPause call below.
        MobclickAgent.onResume(this)
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    //得到控件ID
    private fun initView() {
        //设置顶部菜单栏
        topMenuHeader = TopMenuHeader(window.decorView)
        //显示标题
        topMenuHeader.tv_title.visibility = View.VISIBLE
        topMenuHeader.tv_title.text = "我的积分"
        //实例化Activity管理对象
        appManager = AppManager.getAppManager()
        //添加当前界面到Activity管理器
        appManager.addActivity(this)
        //接收是否返回个人界面的标记
        backFlag = intent.getBooleanExtra("backFlag",false)

        // The adapter built below keeps this same list, so getData changes it in place and only
        // needs notifyDataSetChanged to refresh the screen.
        datas = mutableListOf<IntegralDTO>()
        //为得到的数据赋值
        getData()

        //实例化PopupWindow对象
        popupWindow = PopupWindow(this)
        //实例化PopupWindow对象
        popupWindow1 = PopupWindow(this)
        //实例化动效
        animUtil = AnimUtil()
        var rv_cart_list = findViewById<RecyclerView>(R.id.rv_intel_list)
        //设置布局管理器
        rv_cart_list.setLayoutManager(LinearLayoutManager(this))
        // datas is still empty at this point; it is filled when the request started above returns.
        integralAdapter = IntegralHeaderAdapter(R.layout.item_integral_header_view,datas,this)
        var rv_intel_list = findViewById<RecyclerView>(R.id.rv_intel_list)
        //适配器
        rv_intel_list.setAdapter(integralAdapter)
    }
    //设置监听事件
    private fun initListener() {
        //返回事件
        topMenuHeader.rl_back.setOnClickListener{
            // onKeyDown makes the same choice, so the header back arrow and the hardware back key
            // leave the screen the same way.
            if (backFlag) {
                //回到个人界面
                var intent: Intent = Intent(this,FragmentActivity::class.java)
                intent.putExtra("fragment_index",3)
                startActivity(intent)
                finish()
            } else {
                //当前界面退出
                finish()
            }
        }
        //点击交易记录
        val ll_record_click = findViewById<LinearLayout>(R.id.ll_record_click)
        // The popup is shown first and the background then dimmed; closing the popup runs
        // toggleBright again to undo the dimming.
        ll_record_click.setOnClickListener{
            //弹窗
            showRecordPopu()
            toggleBright()
        }
        //点击选择月份
        val ll_month_click = findViewById<LinearLayout>(R.id.ll_month_click)
        ll_month_click.setOnClickListener{
            showMonthPopu()
            //切换背景亮度
            toggleBright()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a held key is handled, so holding back does not start
        // FragmentActivity several times.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (backFlag) {
                //回到个人界面
                var intent: Intent = Intent(this,FragmentActivity::class.java)
                intent.putExtra("fragment_index",3)
                startActivity(intent)
                finish()
            } else {
                //当前界面退出
                finish()
            }
            // Returning true consumes the key, so the default back handling does not also act on
            // it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * 得到数据
     */
    private fun getData() {
        //请求地址
        val url =  "https://points.example:1443/api/Score/GetScoreList"
        // Sends the current recordType and monthType with pageSize 5 and no page index, so each
        // reply replaces the whole list instead of being appended to it.
        OkGo.post<String>(url)
                .params("RecordType",recordType)
                .params("MonthType",monthType)
                .params("pageSize",pageSize)
        .execute(object : OkGoListener(this){
            // onStart shows a loading dialog and onFinish hides it, so the dialog stays up for the
            // length of the request.
            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                super.onStart(request)
                //开始加载
                Utils.dailogShow(this@MyIntegralActivity,"加载中...")
            }

            override fun onSuccess(response: Response<String>?) {
                super.onSuccess(response)
                LogUtils().v("MyIntegralActivity", response!!.body().toString())
                // A body of the literal text null counts as no records: the list is emptied and
                // redrawn.
                if (TextUtils.equals("null",response!!.body().toString())) {
                    datas.clear()
                    integralAdapter.notifyDataSetChanged()
                } else {
                    // A 401 reply leaves datas and the screen unchanged.
                    if (401 == response!!.code()) {
                        //资源没有访问权限
                    } else {
                        // Any other body is parsed as a JSON array of IntegralDTO and replaces the
                        // list's contents; for example three returned items leave datas with size
                        // 3, whatever it held before.
                        val integralDTO = Utils.jsonToArrayList(response!!.body().toString(), IntegralDTO::class.java)
                        datas.clear()
                        datas.addAll(integralDTO)
                        integralAdapter.notifyDataSetChanged()
                    }
                }

            }
            override fun onFinish() {
                super.onFinish()
                //加载完成隐藏进度条
                Utils.hideProgressDialog()
            }
        })
    }

    /**
     * 按月份弹窗
     */
    private fun showMonthPopu() {
        //设置contentView
        popupWindow1.contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_month_item,null)
        //设置宽度
        popupWindow1.width = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置高度
        popupWindow1.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置背景
        popupWindow1.setBackgroundDrawable(ColorDrawable(0x00000000))
        //设置动画
        popupWindow1.animationStyle = R.style.pop_anim
        //设置焦点
        popupWindow1.isFocusable = true
        popupWindow.isTouchable = true
        //设置popupwindow外部可点击
        popupWindow1.isOutsideTouchable = true

        //设置好参数之后再show
        popupWindow1.showAsDropDown(findViewById<TextView>(R.id.tv_month_list),-50,0)
        //弹窗关闭时切换背景亮度
        popupWindow1.setOnDismissListener(object : PopupWindow.OnDismissListener {
            // Item clicks call dismiss and outside taps also close the popup, so this listener
            // brightens the background however the popup closes.
            override fun onDismiss() {
                toggleBright()
            }
        })

        // The content view is inflated again on each call, so the three option views are looked up
        // and their listeners set again every time the popup opens.
        tv_one_month = popupWindow1.contentView.findViewById(R.id.tv_one_month)
        tv_three_month = popupWindow1.contentView.findViewById(R.id.tv_three_month)
        tv_six_month = popupWindow1.contentView.findViewById(R.id.tv_six_month)

        //一个月内
        tv_one_month.setOnClickListener {
            // Each option copies its own label into the month bar, closes the popup, stores its
            // span number and reloads: one month is 1, three months 2, six months 3.
            findViewById<TextView>(R.id.tv_month_list).setText(tv_one_month.text.toString()+"")
            popupWindow1.dismiss()
            monthType = 1
            getData()
        }
        //三个月内
        tv_three_month.setOnClickListener {
            findViewById<TextView>(R.id.tv_month_list).setText(tv_three_month.text.toString()+"")
            popupWindow1.dismiss()
            monthType = 2
            getData()
        }
        //六个月内
        tv_six_month.setOnClickListener {
            findViewById<TextView>(R.id.tv_month_list).setText(tv_six_month.text.toString()+"")
            popupWindow1.dismiss()
            monthType = 3
            getData()
        }
    }

    /**
     * 交易记录弹窗
     */
    private fun showRecordPopu() {
        //设置contentView
        popupWindow.contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_record_item,null)
        //设置宽度
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置高度
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置背景
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        //设置动画
        popupWindow.animationStyle = R.style.pop_anim
        //设置焦点
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        //设置popupwindow外部可点击
        popupWindow.isOutsideTouchable = true

        //设置好参数之后再show
        popupWindow.showAsDropDown(findViewById<TextView>(R.id.tv_record_list),-50,0)
        //弹窗关闭时切换背景亮度
        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                toggleBright()
            }
        })

        // As with the month popup, these views belong to the freshly inflated content and are
        // bound again on every opening.
        tv_all_record = popupWindow.contentView.findViewById(R.id.tv_all_record)
        tv_consumption_record = popupWindow.contentView.findViewById(R.id.tv_consumption_record)
        tv_get_record = popupWindow.contentView.findViewById(R.id.tv_get_record)

        //全部交易记录
        tv_all_record.setOnClickListener {
            findViewById<TextView>(R.id.tv_record_list).setText(tv_all_record.text.toString()+"")
            popupWindow.dismiss()
            recordType = 1
            getData()
        }
        //消费记录
        tv_consumption_record.setOnClickListener {
            findViewById<TextView>(R.id.tv_record_list).setText(tv_consumption_record.text.toString()+"")
            popupWindow.dismiss()
            // The consumption option sends 3 and the get option sends 2, so the numbers do not
            // follow the order in which the options are looked up.
            recordType = 3
            getData()
        }
        //获取记录
        tv_get_record.setOnClickListener {
            findViewById<TextView>(R.id.tv_record_list).setText(tv_get_record.text.toString()+"")
            popupWindow.dismiss()
            recordType = 2
            getData()
        }
    }

    /**
     * 将屏幕背景由亮变暗，或由暗变亮
     */
    private fun toggleBright() {
        //三个参数分别为：起始值、结束值、时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION)
        animUtil.addUpdateListener(object : AnimUtil.UpdateListener {
            override fun progress(progress: Float) {
                // The animator always runs from 0.7 to 1.0. While bright is false the value is
                // mirrored as 1.7 minus progress, so 0.7, 0.85 and 1.0 become 1.0, 0.85 and 0.7
                // and the window dims; while bright is true the value is used as it comes and the
                // window returns from 0.7 to 1.0.
                bgAlpha = (if (bright) progress else START_ALPHA+END_ALPHA - progress)
                backgroundAlpha(bgAlpha)
            }
        })
        // bright flips only when the animation ends, so the next call runs the opposite way; the
        // first call, with bright false, dims.
        animUtil.addEndListner(object : AnimUtil.EndListener {
            override fun endUpdate(it: Animator?) {
                //切换亮度标记
                bright = !bright
            }
        })
        //开始动画
        animUtil.startAnimator()
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        var lp: WindowManager.LayoutParams = window.attributes
        /** 0.0-1.0 */
        lp.alpha = bgAlpha
        // Assigning the attributes back is what makes the window apply the new alpha; this runs on
        // every animation frame.
        window.attributes = lp
        // The flag is added on every frame and is not cleared anywhere in this class.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
