/*
 * Collects a delivery contact's name, sex, phone and default flag, lets the user pick a location
 * in LocationAddrAty, and posts the new address to one of two server endpoints. The pick comes
 * back through onActivityResult, which stores the AddressEntity, the geocoded address and the
 * coordinates and sets addrMode. The save button validates the form and branches on addrMode to
 * saveTWLModeAddress (map pick, needs a house number) or saveDefaultModeAddress. On a body of
 * "true" either save posts EventBus events, sets a result for the caller and finishes. Requests
 * are tagged with the activity so onDestroy can cancel them.
 */
package com.lorvatec.activity.address

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.RegeocodeAddress
import com.lorvatec.R
import com.lorvatec.activity.LocationAddrAty
import com.lorvatec.base.TopMenuHeader
import com.lorvatec.constant.AdddressMessageEvent
import com.lorvatec.entity.AddressEntity
import com.lorvatec.entity.EventBusRefreshKotlin
import com.lorvatec.entity.EventBusRefreshQiang
import com.lorvatec.utils.AppManager
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus

class AddAddressActivity : AppCompatActivity() {


    private lateinit var topMenu: TopMenuHeader//header
    /**
     * Registered in initUI and removed in onDestroy, so those two calls stay paired.
     */
    private lateinit var appManager: AppManager

    /**
     * Read from the launching intent; 99 makes a successful save return RESULT_SOA_CODE instead of
     * RESULT_CODE.
     */
    private var flag = 0

    private lateinit var et_user_name: EditText//联系人姓名
    private lateinit var rg_sex: RadioGroup//input_sex
    private lateinit var cb_sex_boy: RadioButton//cb_sex_boy
    private lateinit var cb_sex_girl: RadioButton//cb_sex_girl
    private lateinit var et_user_phone: EditText//用户电话
    private lateinit var tv_click_choose_map: TextView//地图
    private lateinit var et_detail_address: EditText//详细地址
    private lateinit var cb_default_address: CheckBox//默认地址


    /**
     * Stays true unless the girl radio button is checked, and is sent to the server as a boolean.
     */
    private var sex = true//是否是男士

    /**
     * Mirrors the checkbox; when true, a successful save also posts the two refresh events.
     */
    private var isDefaultAddr = false

    /**
     * Nothing in this class assigns roomId, so saveDefaultModeAddress always sends RoomId -1.
     */
    private var roomId = -1

    /**
     * Starts at 1, so the save button takes the map-pick branch until onActivityResult sets
     * another value; a flag -1 result sets it to -1 and routes saves to saveDefaultModeAddress.
     */
    private var addrMode = 1//选址方式

    /**
     * Set only by a flag 1 result; while it or regeocodeAddress is null, saveTWLModeAddress sends
     * no request.
     */
    private var latLonPoint: LatLonPoint? = null

    private var regeocodeAddress: RegeocodeAddress? = null

    private var nodeId = 0//选址的nodeId

    private var mapAddr = ""

    private var chooseAddr = ""

    /**
     * Filled by either result branch; saveTWLModeAddress reads its nodeId for the NodeId
     * parameter.
     */
    private var addrEntity: AddressEntity? = null

    private lateinit var rl_click_location: LinearLayout//圈定定位

    /**
     * Shown after a map pick and hidden after a default-mode pick, matching whether a house number
     * is checked on save.
     */
    private lateinit var rl_input_address: LinearLayout//门牌号输入


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        // initUI must run first because addClick attaches listeners to the views and header it
        // binds.
        initUI()
        addClick()
    }

    private fun initUI() {
        topMenu = TopMenuHeader(window.decorView)
        topMenu.tv_title.visibility = View.VISIBLE
        topMenu.tv_title.text = "新增收货地址"
        appManager = AppManager.getAppManager()
        appManager.addActivity(this)
        topMenu.tv_save.visibility = View.VISIBLE

        // Defaults to 0 when the caller passes no flag, which gives RESULT_CODE on success.
        flag = intent.getIntExtra("flag", 0)

        et_user_name = this.findViewById(R.id.et_user_name) as EditText
        rg_sex = this.findViewById(R.id.rg_sex) as RadioGroup
        cb_sex_boy = this.findViewById(R.id.cb_sex_boy) as RadioButton
        cb_sex_girl = this.findViewById(R.id.cb_sex_girl) as RadioButton
        et_user_phone = this.findViewById(R.id.et_user_phone) as EditText
        tv_click_choose_map = this.findViewById(R.id.tv_click_choose_map) as TextView
        et_detail_address = this.findViewById(R.id.et_detail_address) as EditText
        cb_default_address = this.findViewById(R.id.cb_default_address) as CheckBox
        rl_click_location = this.findViewById(R.id.rl_click_location) as LinearLayout
        rl_input_address = this.findViewById(R.id.rl_input_address) as LinearLayout
    }

    private fun addClick() {
        //保存
        topMenu.tv_save.setOnClickListener {
            Log.v("AddAddressActivity", "addrMode: " + addrMode)
            // Both branches check the same fields in order (name, then phone), stopping at the
            // first failure with one toast; only the map branch also requires a house number.
            if (1 == addrMode) {//地图选址
                // The comparisons also reject text equal to the placeholder prompt, so a field
                // holding that prompt counts as empty.
                if ("" != et_user_name.text.toString() && "请填写收货人姓名" != et_user_name.text.toString()) {//联系人姓名
                    // Length counts UTF-16 chars, so a 21-character name is rejected and a
                    // 20-character one passes.
                    if (et_user_name.text.toString().length > 20) {
                        Utils.toastCenter(this@AddAddressActivity, "姓名长度不能超过20位")
                    } else {
                        if ("" != et_user_phone.text.toString() && "请填写收货人手机号码" != et_user_phone.text.toString()) {//收货人手机号
                            if (!isMobile(et_user_phone.text.toString())) {
                                Utils.toastCenter(this@AddAddressActivity, "手机格式不正确")
                            } else {//手机号正确
                                // The example text "例:2-1-1202" is treated as no input, like an
                                // empty field.
                                if ("" != et_detail_address.text.toString() && "例:2-1-1202" != et_detail_address.text.toString()) {
                                    saveTWLModeAddress()
                                } else {
                                    Utils.toastCenter(this@AddAddressActivity, "请输入您的门牌号信息")
                                }
                            }
                        } else {
                            Utils.toastCenter(this@AddAddressActivity, "电话不能为空")
                        }
                    }
                } else {
                    Utils.toastCenter(this@AddAddressActivity, "姓名不能为空")
                }

            } else {
                // Same name and phone checks as the map branch, but with no house-number check,
                // since that input row is hidden in this mode.
                if ("" != et_user_name.text.toString() && "请填写收货人姓名" != et_user_name.text.toString()) {//联系人姓名
                    if (et_user_name.text.toString().length > 20) {
                        Utils.toastCenter(this@AddAddressActivity, "姓名长度不能超过20位")
                    } else {
                        if ("" != et_user_phone.text.toString() && "请填写收货人手机号码" != et_user_phone.text.toString()) {//收货人手机号
                            if (!isMobile(et_user_phone.text.toString())) {
                                Utils.toastCenter(this@AddAddressActivity, "手机格式不正确")
                            } else {//手机号正确
                                saveDefaultModeAddress()
                            }
                        } else {
                            Utils.toastCenter(this@AddAddressActivity, "电话不能为空")
                        }
                    }
                } else {
                    Utils.toastCenter(this@AddAddressActivity, "姓名不能为空")
                }
            }


        }
        //选择性别
        rg_sex.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.cb_sex_boy -> sex = true
                R.id.cb_sex_girl -> sex = false
                else -> {
                }
            }

        }
        //默认地址
        cb_default_address.setOnCheckedChangeListener { buttonView, isChecked ->
            isDefaultAddr = isChecked
        }
        //圈定定位
        rl_click_location.setOnClickListener {
            // REQUEST_CODE here must match the check in onActivityResult, or the picked location
            // is ignored.
            val intent = Intent(this@AddAddressActivity, LocationAddrAty::class.java)
            startActivityForResult(intent, REQUEST_CODE)
        }
        //返回
        topMenu.rl_back.setOnClickListener { finish() }
    }

    //添加收货地址 RoomId
    private fun saveDefaultModeAddress() {
        // Sends the form fields with the fixed roomId; tagging with this activity lets onDestroy
        // cancel the request.
        OkGo.post<String>("https://shop.example:1443/api/Shopper/AddAddress2")
                .tag(this)
                .params("RoomId", roomId)
                .params("ContactName", et_user_name.text.toString())
                .params("ContactSex", sex)
                .params("ContactPhone", et_user_phone.text.toString())
                .params("IsDefault", isDefaultAddr)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        LogUtils().v("AddAddressActivity", response?.body().toString())
                        // Success means the body is exactly "true"; any other body, such as
                        // "false" or JSON, shows the failure toast and leaves the form open for
                        // retry.
                        if ("true" == response?.body().toString()) {
                            // The refresh events go out only when the new address was marked
                            // default.
                            if (isDefaultAddr) {
                                val events = EventBusRefreshKotlin()
                                val events1 = EventBusRefreshQiang()
                                events.eventType = "refreshNetData"
                                events1.eventType = "refreshQiang"
                                EventBus.getDefault().post(events)
                                EventBus.getDefault().post(events1)
                            }

                            Utils.showToast("添加成功", this@AddAddressActivity)
                            val intent = Intent()
                            // Only a caller that passed flag 99 gets RESULT_SOA_CODE; all others
                            // get RESULT_CODE, both with an empty intent.
                            if (99 == flag) {
                                setResult(RESULT_SOA_CODE, intent)
                            } else {
                                setResult(RESULT_CODE, intent)
                            }

                            // Posted on every success regardless of flag, before the activity
                            // finishes.
                            EventBus.getDefault().post(AdddressMessageEvent("ok"))

                            finish()
                        } else {
                            Utils.showToast("添加失败，请重试!", this@AddAddressActivity)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        // 404 and 500 get maintenance and fault messages, -1 gets the network
                        // message, and any other code or a null response gets the unknown-error
                        // message.
                        when (response?.code()) {
                            404 -> Utils.showToast("系统维护，请稍后再试", this@AddAddressActivity)
                            500 -> Utils.showToast("系统故障，请稍后再试", this@AddAddressActivity)
                            -1 -> Utils.showToast("似乎网络开小差～", this@AddAddressActivity)
                            else -> Utils.showToast("出现了未知异常～", this@AddAddressActivity)
                        }
                    }
                })

    }

    //地图选中地址
    private fun saveTWLModeAddress() {
        // Both the point and the geocoded address come from the same flag 1 result, so the request
        // is built only after a map pick.
        if (null != latLonPoint) {
            if (null != regeocodeAddress) {
                OkGo.post<String>("https://shop.example:1443/api/Shopper/AddAddress3")
                        .tag(this)
                        .params("Name", et_user_name.text.toString())
                        .params("Sex", sex)
                        .params("Phone", et_user_phone.text.toString())
                        .params("ExactAddress", tv_click_choose_map.text.toString() + et_detail_address.text.toString())
                        .params("IsDefault", isDefaultAddr)
                        .params("NodeId", addrEntity?.nodeId!!)
                        .params("MapType", 1)//位置地图类型  1-高德
                        .params("longitude", latLonPoint?.longitude!!)
                        .params("latitude", latLonPoint?.latitude!!)
                        .params("country", regeocodeAddress?.country)
                        .params("province", regeocodeAddress?.province)
                        .params("city", regeocodeAddress?.city)
                        .params("district", regeocodeAddress?.district)
                        .params("street", regeocodeAddress?.streetNumber!!.street)
                        .params("streetNum", regeocodeAddress?.streetNumber!!.number)
                        .params("road", "")
                        .params("address", regeocodeAddress?.formatAddress)
                        .params("cityCode", regeocodeAddress?.cityCode)
                        .params("adCode", regeocodeAddress?.adCode)
                        .params("poiName", "")
                        .params("aoiName", regeocodeAddress?.neighborhood?:null)
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                LogUtils().v("AddAddressActivity", response?.body().toString())

                                // Same success rule and follow-up as saveDefaultModeAddress: exact
                                // "true", optional refresh events, result code by flag, message
                                // event, finish.
                                if ("true" == response?.body().toString()) {

                                    if (isDefaultAddr) {
                                        val events = EventBusRefreshKotlin()
                                        val events1 = EventBusRefreshQiang()
                                        events.eventType = "refreshNetData"
                                        events1.eventType = "refreshQiang"
                                        EventBus.getDefault().post(events)
                                        EventBus.getDefault().post(events1)
                                    }

                                    Utils.showToast("添加成功", this@AddAddressActivity)
                                    val intent = Intent()
                                    // Same result-code choice as the default-mode save.
                                    if (99 == flag) {
                                        setResult(RESULT_SOA_CODE, intent)
                                    } else {
                                        setResult(RESULT_CODE, intent)
                                    }

                                    EventBus.getDefault().post(AdddressMessageEvent("ok"))

                                    finish()

                                } else {
                                    Utils.showToast("添加失败，请重试!", this@AddAddressActivity)
                                }
                            }

                            override fun onError(response: Response<String>?) {
                                super.onError(response)
                                when (response?.code()) {
                                    404 -> Utils.showToast("系统维护，请稍后再试", this@AddAddressActivity)
                                    500 -> Utils.showToast("系统故障，请稍后再试", this@AddAddressActivity)
                                    -1 -> Utils.showToast("似乎网络开小差～", this@AddAddressActivity)
                                    else -> Utils.showToast("出现了未知异常～", this@AddAddressActivity)
                                }
                            }
                        })
            }

        }


    }

    //电话校验
    private fun isMobile(number: String): Boolean {
        var isNumber = false
        // Example: "13812345678" matches; "12812345678" fails on the second digit, and a 10- or
        // 12-digit string fails the length.
        val num = "[1][3456789]\\d{9}"//"[1]"代表第一位为1，"[3456789]"代表第二位可以为3.4.5.6.7.8.9，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(number)) {
            isNumber = false
        } else {
            // matches needs the whole string to fit, so spaces or a leading +86 fail.
            isNumber = number.matches(num.toRegex())
        }
        return isNumber
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold; a pick that is cancelled or returns another code leaves
        // the form unchanged.
        if (requestCode == REQUEST_CODE && resultCode == LocationAddrAty.RESULT_CODE && data != null) {
            Log.v("AddAddressActivity", "onActivityResult")

            // The returned flag picks the mode: 1 for a map pick with geocode data, -1 for a
            // default-mode pick, anything else only resets the label.
            when (data.getIntExtra("flag", 0)) {
                1 -> {//地图选址结果
                    rl_input_address.visibility = View.VISIBLE
                    chooseAddr = data.getStringExtra("chooseAddr")
                    addrEntity = data.getParcelableExtra("addrMode")
                    regeocodeAddress = data.getParcelableExtra("regeocodeAddress")
                    latLonPoint = data.getParcelableExtra("latLonPoint")
                    // addrMode comes from the entity's mode, so a map pick whose entity mode is
                    // not 1 still saves through saveDefaultModeAddress.
                    addrMode = addrEntity?.mode!!
                    nodeId = addrEntity?.nodeId!!

                    Log.v("AddAddressActivity", "addrMode: " + addrMode)
                }
                -1 -> {
                    rl_input_address.visibility = View.GONE
                    addrEntity = data.getParcelableExtra("defaultMode")
                    chooseAddr = data.getStringExtra("chooseAddr")
                    nodeId = addrEntity?.nodeId!!
                    // Reads the same flag again, so addrMode becomes -1 here.
                    addrMode = data.getIntExtra("flag", 0)
                    Log.v("AddAddressActivity", "addrMode: " + addrMode)
                }
                else -> chooseAddr = "点击选择"
            }
            // Runs for every branch, so the label always shows the last result, including the
            // "点击选择" prompt.
            mapAddr = chooseAddr
            tv_click_choose_map.text = mapAddr
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any save still running, so its callbacks cannot toast, set a result or finish
        // this destroyed activity.
        OkGo.getInstance().cancelTag(this)
        appManager.finishActivity(this)
    }


    companion object {
        /**
         * Returned on success when the launching flag is not 99.
         */
        val RESULT_CODE = 0x1111// result_code
        /**
         * Used to launch LocationAddrAty and to recognise its result.
         */
        val REQUEST_CODE = 0x1234// request_code

        /**
         * Returned on success when the launching flag is 99.
         */
        val RESULT_SOA_CODE = 1200
    }
}
