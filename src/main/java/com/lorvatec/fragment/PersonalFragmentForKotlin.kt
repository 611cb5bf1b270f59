/*
 * Builds the personal account page: lazyLoad binds the view fields and attaches click handlers,
 * and doLogin, run on every resume, refreshes the page from stored credentials. Each gated handler
 * reads the login_flag preference at click time and opens either the feature screen or
 * LoginActivity. A successful login fills in the name, level and avatar, then starts separate
 * requests for the voucher dot, integral and wallet balance; missing credentials reset everything
 * to logged-out placeholders. The check-in entry's visibility comes from getPuchClockData, which
 * runs in lazyLoad and again after login returns. The network callbacks and doLogin write to
 * lateinit fields assigned in lazyLoad, so they depend on lazyLoad having run first.
 */
package com.lorvatec.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lorvatec.R
import com.lorvatec.activity.ActivityIntegral
import com.lorvatec.activity.ActivityPunchClock
import com.lorvatec.activity.ActivityRecommendCode
import com.lorvatec.activity.ActivityWallet
import com.lorvatec.activity.FAQActivity
import com.lorvatec.activity.LoginActivity
import com.lorvatec.activity.MyAccountActivity
import com.lorvatec.activity.OpinionAndFeedBackActivity
import com.lorvatec.activity.PreOrderActivity
import com.lorvatec.activity.PreferentialActivity
import com.lorvatec.activity.address.AddressActivity
import com.lorvatec.activity.mine.ActivityContactService
import com.lorvatec.activity.mine.ActivitySetting
import com.lorvatec.entity.BeanIntegralData
import com.lorvatec.entity.BeanPunchClock
import com.lorvatec.entity.BeanRequestSuccess
import com.lorvatec.entity.BeanWalletPrice
import com.lorvatec.entity.PersonalDTO
import com.lorvatec.entity.UserEntity
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.DateUtils
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.MySharedPreferences
import com.lorvatec.utils.ToastUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.jetbrains.anko.support.v4.startActivity

/**
 * The layout comes from setContentView; the view fields below stay unassigned until lazyLoad runs.
 */
class PersonalFragmentForKotlin : BaseFragement1() {

    //用户对象
    private lateinit var userEntity: UserEntity
    /**
     * Shows the user's name after login, or the login/register prompt when no credentials are
     * stored.
     */
    private lateinit var tv_user_name: TextView
    /**
     * Shows currentIntegral from getIntegralData, or 0.0 when logged out.
     */
    private lateinit var mine_tvIntegral: TextView
    /**
     * Shows the wallet balance with a ￥ prefix, or ￥0.0 when logged out.
     */
    private lateinit var mine_tvWallet: TextView
    /**
     * Level label; made visible only after a successful login and hidden otherwise.
     */
    private lateinit var tv_user_vip_lever: TextView
    /**
     * Made visible only after a successful login and hidden when no credentials are stored.
     */
    private lateinit var iv_is_show_edit: ImageView
    private lateinit var img_login: ImageView
    private lateinit var ll_sign: LinearLayout //签到模块控件
    /**
     * Source of login_flag, the stored credentials, shopperId, nodeId and the jingdu/weidu
     * coordinates used by the requests.
     */
    private lateinit var sp: MySharedPreferences

    override fun setContentView(): Int {
        return R.layout.home_for_item_personal_fragment
    }

    /**
     * 获取网络数据 是否有优惠券 控制小红点
     */
    private fun getNetData() {
        // Only voucherCount is read: 0 hides the view_vouchers dot, and any other value shows it.
        // doLogin's success branch is the only caller.
        OkGo.get<String>("https://api.shop.example:1443/api/Score/GetScoreAndVoucherCount")
            .execute(object : OkGoListener(activity) {
                override fun onSuccess(response: Response<String>?) {
                    super.onSuccess(response)
                    LogUtils().v("PersonalFragment", response!!.body().toString())
                    val personalDTO =
                        Gson().fromJson<PersonalDTO>(response.body().toString(), PersonalDTO::class.java)
                    val voucherCount = personalDTO.voucherCount
                    val view_vouchers = findViewById<View>(R.id.view_vouchers)
                    view_vouchers.visibility =
                        if (voucherCount == 0) View.GONE else View.VISIBLE
                }

            })
    }

    /**
     * Assigns sp and every view field before anything else, because the check-in request and all
     * the click handlers read them.
     */
    override fun lazyLoad() {
        sp = MySharedPreferences(activity)
        tv_user_name = findViewById<TextView>(R.id.tv_user_name)
        mine_tvIntegral = findViewById<TextView>(R.id.mine_tvIntegral)
        mine_tvWallet = findViewById<TextView>(R.id.mine_tvWallet)
        tv_user_vip_lever = findViewById<TextView>(R.id.tv_user_vip_lever)
        iv_is_show_edit = findViewById<ImageView>(R.id.iv_is_show_edit)
        img_login = findViewById<ImageView>(R.id.img_login)
        ll_sign = findViewById<LinearLayout>(R.id.ll_sign)
        // Placed after sp is created because the request reads shopperId, nodeId and the
        // coordinates from preferences.
        getPuchClockData()

        //点击优惠专区
        val ll_my_vouchers = findViewById<RelativeLayout>(R.id.ll_my_vouchers)
        ll_my_vouchers.setOnClickListener {
            // login_flag is reread on every tap rather than cached, so a login or logout done
            // elsewhere applies on the next click.
            if (sp.getBoolean("login_flag", false)) {
                // Passes the extra "index" with value 1 to PreferentialActivity.
                startActivity<PreferentialActivity>("index" to 1)
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击益米积分
        val ll_integral = findViewById<LinearLayout>(R.id.ll_integral)
        ll_integral.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<ActivityIntegral>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击地址管理
        val address_manager = findViewById<LinearLayout>(R.id.ll_address_manager)
        address_manager.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<AddressActivity>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击推荐码
        val ll_my_recommend_code = findViewById<LinearLayout>(R.id.ll_my_recommend_code)
        ll_my_recommend_code.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<ActivityRecommendCode>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击签到
        ll_sign.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<ActivityPunchClock>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击意见反馈
        val ll_opinion_and_feedback = findViewById<LinearLayout>(R.id.ll_opinion_and_feedback)
        ll_opinion_and_feedback.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<OpinionAndFeedBackActivity>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击期望商品
        val ll_expect_goods = findViewById<LinearLayout>(R.id.ll_expect_goods)
        ll_expect_goods.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<PreOrderActivity>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击常见问题
        val ll_common_question = findViewById<LinearLayout>(R.id.ll_common_question)
        ll_common_question.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<FAQActivity>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击填写推荐码
        val ll_RecommendCode = findViewById<LinearLayout>(R.id.ll_RecommendCode)
        ll_RecommendCode.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                // When logged in, this entry opens the referral-code dialog instead of a new
                // screen.
                referralCodeDialog()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击我的钱包
        val ll_wallet = findViewById<LinearLayout>(R.id.ll_wallet)
        ll_wallet.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<ActivityWallet>()
            } else {
                startActivity<LoginActivity>()
            }
        }
        //点击联系客服
        val ll_ContactService = findViewById<LinearLayout>(R.id.ll_ContactService)
        // The contact entry is the only one here that skips the login_flag check.
        ll_ContactService.setOnClickListener {
            startActivity<ActivityContactService>()
        }
        //点击设置
        val ll_setting = findViewById<ImageView>(R.id.ll_setting)
        ll_setting.setOnClickListener {
            if (sp.getBoolean("login_flag", false)) {
                startActivity<ActivitySetting>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        //点击更多
        val iv_icon_notice = findViewById<LinearLayout>(R.id.ll_more)
        iv_icon_notice.setOnClickListener({
            // This entry only shows a centred toast and does not navigate anywhere.
            Utils.toastCenter(activity, "敬请期待～")
        })
        //点击个人中心
        val rl_login = findViewById<RelativeLayout>(R.id.rl_login)
        rl_login.setOnClickListener({
            if (sp.getBoolean("login_flag", false)) {
                startActivity<MyAccountActivity>()
            } else {
                // Uses request code 4368; onActivityResult reacts only when the request code and
                // the result code both equal 4368.
                startActivityForResult(Intent(activity, LoginActivity::class.java), 4368)
            }
        })
    }

    /**
     * Sends the entered code together with nodeId, shopperId and coordinates from preferences.
     * Missing values fall back to 0 or the fixed coordinate strings. On a non-200 status, the
     * server's msg is shown and the dialog stays open so the code can be corrected.
     */
    private fun getReferralcode(referral_code: String) {
        OkGo.post<String>("https://api.shop.example:1443/api/Shopper/SetReferralCode")
            .params("Code", referral_code)
            .params("NodeId", sp.getInt("nodeId", 0))
            .params("Longitude", sp.getString("jingdu", "104.7496530"))
            .params("Latitude", sp.getString("weidu", "31.4684780"))
            .params("ShopperId", sp.getInt("shopperId", 0))
            .execute(object : OkGoListener(activity) {
                override fun onSuccess(response: Response<String>?) {
                    super.onSuccess(response)
                    LogUtils().v("请求成功", response!!.body().toString())
                    val beanRequestSuccess =
                        Gson().fromJson(response.body(), BeanRequestSuccess::class.java)
                    // Success depends on the status field inside the JSON, not on the HTTP code.
                    if (beanRequestSuccess.status != 200) {
                        ToastUtils.showToast(
                            context as Activity?,
                            beanRequestSuccess.msg
                        )
                    } else {
                        ToastUtils.thisToast(
                            context as Activity?,
                            "推荐码输入成功"
                        )
                        // Closes whichever dialog the field holds when the response arrives,
                        // normally the one the code was submitted from.
                        dialog?.dismiss()
                    }
                }
            })
    }

    //推荐码输入框
    private var dialog: Dialog? = null

    /**
     * 在个人展示界面弹出推荐码输入框
     */
    private fun referralCodeDialog() {
        // Dismisses any earlier dialog before building a new one, so repeated taps leave only one
        // on screen.
        dialog?.dismiss()
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_mine_referral_code, null
        )
        builder.setView(view)
        val dialog_etCode = view.findViewById<EditText>(R.id.dialog_etCode)
        val dialog_tvCommit = view.findViewById<TextView>(R.id.dialog_tvCommit)
        val dialog_tvClean = view.findViewById<TextView>(R.id.dialog_tvClean)

        dialog_tvCommit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // isEmpty checks only for length 0, so an input of " " passes and is sent as the
                // code.
                if (TextUtils.isEmpty(dialog_etCode.text.toString())) {
                    ToastUtils.thisToast(
                        context as Activity?,
                        "推荐码不能为空"
                    )
                } else {
                    // The dialog stays open while the request runs; getReferralcode closes it only
                    // on status 200.
                    getReferralcode(dialog_etCode.text.toString())
                }
            }
        })

        dialog_tvClean.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
            }
        })
        // Assigned after the listeners are set, which is fine because the listeners read the
        // dialog field at click time and so close this new instance.
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * 用保存的账号密码登录并刷新个人信息
     */
    private fun doLogin() {
        // Both values default to an empty string when the key is absent, which the check below
        // treats as logged out.
        val userName = sp.getString("user_number", "")  //登录用户名
        val userPsw = sp.getString("user_psw", "")    //登录密码
        // Both credentials must be non-empty. If either is "", for example after a logout clears
        // the password, the else branch resets the page.
        if (!TextUtils.equals("", userName) && !TextUtils.equals("", userPsw)) {
            OkGo.post<String>("https://api.shop.example:1443/api/Base/Login")
                .params("phone", userName)
                .params("psw", userPsw)
                .params("userType", 1)
                .execute(object : OkGoListener(activity) {
                    override fun onSuccess(response: Response<String>?) {
                        super.onSuccess(response)
                        // A body that is the literal text "null" counts as a failed login: the
                        // default avatar is restored and the voucher dot is hidden.
                        if (TextUtils.equals("null", response!!.body().toString()as CharSequence?)) {
                            Log.i(TAG, "登录失败")
                            img_login.setImageResource(R.mipmap.icon_user_photo)
                            val view_vouchers = findViewById<View>(R.id.view_vouchers)
                            view_vouchers.visibility = View.GONE
                        } else {
                            LogUtils().v(TAG, "data:" + response.body().toString())
                            //获取是否有优惠券的小红点显示的数据
                            getNetData()
                            // 将用户信息解析成对象
                            userEntity = Gson().fromJson(response.body().toString(), UserEntity::class.java)
                            tv_user_name.text = "" + userEntity.name  //用户名
                            tv_user_vip_lever.text =
                                    "会员等级：" + userEntity.levelName  //会员等级
                            // A null or empty levelName is shown as level 0, for example levelName
                            // "" gives 会员等级：0. Otherwise the server's name is appended.
                            tv_user_vip_lever.text =
                                    if (TextUtils.isEmpty(userEntity.levelName)) "会员等级：0"
                                    else "会员等级：" + userEntity.levelName

                            tv_user_vip_lever.visibility = View.VISIBLE
                            iv_is_show_edit.visibility = View.VISIBLE   //编辑框显示出来
                            //判断是否存在头像
                            if (userEntity.photoUrl == null) {
                                //设置未登录时的头像
                                img_login.setImageResource(R.mipmap.icon_user_photo)  //头像
                            } else {
                                //加载头像
                                Glide.with(activity!!)
                                    .load("https://api.shop.example:1443/UserPhoto/" + userEntity.photoUrl)
                                    .into(img_login)

                            }
                            // Integral and wallet are fetched only on this success path, so a
                            // failed or skipped login leaves their previous text in place.
                            getIntegralData()
                            getWalletData()
                        }
                    }
                })
        } else {
            // Logged-out state: resets every user-specific view to a placeholder so that nothing
            // from an earlier session remains visible.
            Log.e(TAG, "首次下载APP或者您已退出登录")
            tv_user_name.text = "登录/注册"
            tv_user_vip_lever.visibility = View.GONE
            iv_is_show_edit.visibility = View.GONE   //编辑框消失
            img_login.setImageResource(R.mipmap.icon_user_photo)  //头像
            mine_tvIntegral.text = "0.0"
            mine_tvWallet.text = "￥0.0"

            //优惠券小红点
            val view_vouchers = findViewById<View>(R.id.view_vouchers)
            view_vouchers.visibility = View.GONE
        }
    }


    /**
     * 页面跳转数据回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4368 must match the request code used in the rl_login handler.
        if (requestCode == 4368) {

            if (resultCode == 4368) {  //登录成功后的回调
                // After a login, the profile is reloaded and the check-in query is repeated so it
                // uses the new shopperId and nodeId.
                doLogin()
                getPuchClockData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the page current after returning from account, settings
        // or login screens.
        doLogin()
    }

    /**
     * 获取益米积分
     */
    fun getIntegralData() {
        // Asks for the first page of 10 records with the given integralType, but only
        // currentIntegral from the response is displayed. Failed requests are ignored and the
        // previous text stays.
        OkGo.get<String>("https://api.shop.example:1443/api/JFChangeRecord/PageUserIntegralRecord")
            .tag(this)
            .params("pageNo", 1)
            .params("pageSize", 10)
            .params("integralType", 10010001)
            .execute(object : StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    // Non-200 HTTP codes are skipped silently and leave mine_tvIntegral unchanged.
                    if (response.code() == 200) {
                        Log.e("是否请求", "onSuccess: " + response.body())
                        var beanIntegralDatal =
                            Gson().fromJson(response.body().toString(), BeanIntegralData::class.java)
                        mine_tvIntegral.text="${beanIntegralDatal!!.currentIntegral}"

                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>) {
                }
            })
    }

    /**
     * 获取钱包
     */
    private fun getWalletData() {
        // Only balanceAmount from the recharge-parameter response is used; the balance is shown
        // with a ￥ prefix.
        OkGo.get<String>("https://api.shop.example:1443/api/Wallet/GetRechargeParameter")  //获取充值参数
            .tag(this)
            .execute(object : StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    var beanWalletPrice =
                        Gson().fromJson(response.body(), BeanWalletPrice::class.java)
                    // Gson returns null for an empty body, and in that case the previous wallet
                    // text stays.
                    if (beanWalletPrice != null) {
                        mine_tvWallet.text = "￥" + beanWalletPrice!!.balanceAmount.toString()
                    }
                    Log.e("钱包", "onSuccess: " + response.body())
                }

                // Errors are ignored, so the wallet keeps its earlier text.
                override fun onError(response: com.lzy.okgo.model.Response<String>) {

                }
            })
    }

    private fun getPuchClockData() {
        // Both bounds come from DateUtils, formatted as yyyy-MM-dd HH:mm:ss, and are sent as
        // StartTime and EndTime.
        var Timemorning =
            DateUtils.getTimesMonthmorning("yyyy-MM-dd HH:mm:ss")
        var Timenight = DateUtils.getTimesMonthnight("yyyy-MM-dd HH:mm:ss")
        OkGo.post<String>("https://api.shop.example:1443/api/CheckIn/queryMyCheckInInfo")
            .tag(this)
            .params("StartTime", Timemorning)
            .params("EndTime", Timenight)
            .params("ShopperId", sp.getInt("shopperId", 0))
            .params("Longitude", sp.getString("jingdu", "104.7496530"))
            .params("Latitude", sp.getString("weidu", "31.4684780"))
            .params("NodeId", sp.getInt("nodeId", 0))
            .execute(object : StringCallback() {
                // Used only to decide whether the check-in entry is shown; the check-in records
                // themselves are not displayed here.
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    Log.e("签到data", "onSuccess: " + response.body())
                    val beanPunchClock =
                        Gson().fromJson(response.body(), BeanPunchClock::class.java)
                    // A non-200 status shows the server's msg and leaves ll_sign's visibility
                    // unchanged. On 200, isOpenCheckIn switches the entry between VISIBLE and
                    // GONE.
                    if (beanPunchClock!!.status != 200) {
                        ToastUtils.showToast(
                            context as Activity?,
                            beanPunchClock!!.msg
                        )
                    } else {
                        //签到数据
                        val data = beanPunchClock!!.data
                        //如果为true显示签到模块 否则不显示
                        ll_sign.visibility = if (data.isOpenCheckIn()) View.VISIBLE else View.GONE
                    }

                }

                // A failed request leaves ll_sign at whatever visibility it already had.
                override fun onError(response: com.lzy.okgo.model.Response<String>) {
                }
            })
    }
}
