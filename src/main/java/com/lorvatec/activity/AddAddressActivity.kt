/*
 * Collects a consignee's name, sex, phone and address, checks them, and posts a new delivery
 * address to the server in one of two modes. addrMode starts at 1, the map mode: LocationAddrAty
 * returns a location through onActivityResult with coordinates and a reverse-geocoded address, and
 * the user types a door number. A result of -1 switches to the building mode, where BottomDialog
 * picks a room and reports it through onAddressSelected. The save button runs the checks for the
 * current mode and calls saveTWLModeAddress or saveDefaultModeAddress. Both share one success
 * path: post EventBus events, set a result code for the caller and finish. Both requests are
 * tagged with the activity, so onDestroy can cancel them.
 */
package com.lorvatec.activity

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

import chihane.jdaddressselector.OnAddressSelectedListener
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.RegeocodeAddress
import com.lorvatec.R
import com.lorvatec.base.TopMenuHeader
import com.lorvatec.constant.AdddressMessageEvent
import com.lorvatec.entity.AddressEntity
import com.lorvatec.entity.EventBusRefreshKotlin
import com.lorvatec.entity.EventBusRefreshQiang
import com.lorvatec.lib.address.BottomDialog
import com.lorvatec.utils.AppManager
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.greenrobot.eventbus.EventBus

/**
 * 新增收货地址界面
 */
class AddAddressActivity : AppCompatActivity(), OnAddressSelectedListener {
    /**
     * Request code used to open LocationAddrAty, and the two result codes returned to the caller
     * after a successful save; the flag extra picks which result code is used.
     */
    companion object {
        val REQUEST_CODE = 0x1234
        val RESULT_CODE = 0x1111
        val RESULT_SOA_CODE = 0x4b0
    }

    private var addrMode: Int = 1//楼栋方式1，默认楼栋方式-1
    /**
     * Node id copied from the AddressEntity that LocationAddrAty returns; it is passed to
     * BottomDialog when the room picker opens and stays 0 until a location result arrives.
     */
    private var nodeId: Int = 0
    /**
     * Set from the picked Street in onAddressSelected and sent as RoomId by
     * saveDefaultModeAddress; it is -1 until a room is picked.
     */
    private var roomId = -1;
    private lateinit var tv_click_choose_default_mode: TextView
    private lateinit var tv_click_choose_map: TextView
    private lateinit var et_detail_address: EditText
    /**
     * Set from chooseAddr on every accepted location result and shown in tv_click_choose_map,
     * whose text the map-mode save sends as the start of ExactAddress.
     */
    private var mapAddr = "";//楼栋地址
    private var chooseAddr = "";//地址弹窗选择有的地址
    private lateinit var topMenu: TopMenuHeader
    private var dialog: BottomDialog? = null
    private lateinit var cb_default_address: CheckBox
    private var isDefaultAddr: Boolean = false
    private lateinit var rl_click_location: LinearLayout
    private var flag: Int = 0
    private lateinit var rl_click_default_addr_mode: LinearLayout
    private lateinit var rl_input_address: LinearLayout
    /**
     * Entity returned by LocationAddrAty; the map-mode save reads its nodeId with !!, so it must
     * be set before saving in that mode.
     */
    private var addrEntity: AddressEntity? = null
    private lateinit var rg_sex: RadioGroup
    /**
     * Mirrors rg_sex: true when cb_sex_boy is checked, false for cb_sex_girl; it starts as true
     * without reading the radio group's initial state.
     */
    private var sex: Boolean = true
    private lateinit var cb_sex_boy: RadioButton
    private lateinit var cb_sex_girl: RadioButton
    private lateinit var et_user_name: EditText
    private lateinit var et_user_phone: EditText
    private lateinit var appManager: AppManager
    /**
     * This and regeocodeAddress come from LocationAddrAty; saveTWLModeAddress sends nothing unless
     * both are non-null.
     */
    private var latLonPoint: LatLonPoint? = null
    private var regeocodeAddress: RegeocodeAddress? = null

    /**
     * The layout must be set before initUI looks up views, and initUI must run before addClick
     * because the listeners attach to the views that initUI assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        initUI()
        addClick()
    }

    private fun initUI() {
        val window = window
        val decorView = window.decorView
        topMenu = TopMenuHeader(decorView)
        topMenu.tv_title.visibility = View.VISIBLE
        topMenu.tv_title.text = "新增收货地址"
        // 将当前Activity放入栈方便统一管理
        appManager = AppManager.getAppManager()
        // Registers this activity with AppManager; onDestroy passes the same instance to
        // finishActivity.
        appManager.addActivity(this)

        topMenu.tv_save.visibility = View.VISIBLE
        flag = intent.getIntExtra("flag", 0)//为99时保存后返回RESULT_SOA_CODE
        et_user_name = findViewById(R.id.et_user_name) as EditText
        rg_sex = findViewById(R.id.rg_sex) as RadioGroup
        cb_sex_boy = findViewById(R.id.cb_sex_boy) as RadioButton
        cb_sex_girl = findViewById(R.id.cb_sex_girl) as RadioButton
        et_user_phone = findViewById(R.id.et_user_phone) as EditText
        tv_click_choose_default_mode = findViewById(R.id.tv_click_choose_default_mode) as TextView
        tv_click_choose_map = findViewById(R.id.tv_click_choose_map) as TextView
        et_detail_address = findViewById(R.id.et_detail_address) as EditText
        cb_default_address = findViewById(R.id.cb_default_address) as CheckBox
        rl_click_location = findViewById(R.id.rl_click_location) as LinearLayout
        rl_click_default_addr_mode = findViewById(R.id.rl_click_default_addr_mode) as LinearLayout
        rl_input_address = findViewById(R.id.rl_input_address) as LinearLayout
        // addrMode still holds its default of 1 here, so the door-number input shows and the room
        // picker row is hidden; onActivityResult repeats this toggle when the mode changes.
        if (1 == addrMode) {
            rl_click_default_addr_mode.visibility = View.GONE
            rl_input_address.visibility = View.VISIBLE
        } else {
            rl_click_default_addr_mode.visibility = View.VISIBLE
            rl_input_address.visibility = View.GONE
        }
    }

    private fun addClick() {
        // Checks the fields in a fixed order and shows a toast only for the first failure, so one
        // tap gives at most one message. Each text is compared with its placeholder string as well
        // as with empty, so a hint left in the field counts as empty.
        topMenu.tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Log.v("AddAddressActivity", "addrMode: " + addrMode)
                // Map mode: besides name and phone, it needs a location label other than the two
                // placeholder labels and a door number other than the example text.
                if (1 == addrMode) {
                    if ("" != et_user_name.text.toString() && "请填写收货人姓名" != et_user_name.text.toString()) {
                        // length counts UTF-16 chars, so a name of 20 Chinese characters passes
                        // and one of 21 fails.
                        if (et_user_name.text.toString().length > 20) {
                            Utils.toastCenter(this@AddAddressActivity, "姓名长度不能超过20位")
                        } else if ("" != et_user_phone.text.toString() && "请填写收货人手机号码" != et_user_phone.text.toString()) {
                            if (!isMobile(et_user_phone.text.toString())) {
                                Utils.toastCenter(this@AddAddressActivity, "手机格式不正确")
                            } else if ("点击地图选择" == tv_click_choose_map.text.toString() || "点击选择" == tv_click_choose_map.text.toString()) {
                                Utils.toastCenter(this@AddAddressActivity, "请选择收货地址")
                            } else if ("" != et_detail_address.text.toString() && "例:2-1-1202" != et_detail_address.text.toString()) {
                                saveTWLModeAddress()
                            } else {
                                Utils.toastCenter(this@AddAddressActivity, "请输入您的门牌号信息")
                            }
                        } else {
                            Utils.toastCenter(this@AddAddressActivity, "电话不能为空")
                        }
                    } else {
                        Utils.toastCenter(this@AddAddressActivity, "姓名不能为空")
                    }
                } else {
                    // Any other addrMode, which onActivityResult sets to -1, needs only a room
                    // picked in the dialog; the check relies on onAddressSelected having replaced
                    // the default label.
                    if ("" != et_user_name.text.toString() && "请填写收货人姓名" != et_user_name.text.toString()) {
                        if (et_user_name.text.toString().length > 20) {
                            Utils.toastCenter(this@AddAddressActivity, "姓名长度不能超过20位")
                        } else if ("" != et_user_phone.text.toString() && "请填写收货人手机号码" != et_user_phone.text.toString()) {
                            if (!isMobile(et_user_phone.text.toString())) {
                                Utils.toastCenter(this@AddAddressActivity, "手机格式不正确")
                            } else if ("点我选择" == tv_click_choose_default_mode.text.toString()) {
                                Utils.toastCenter(this@AddAddressActivity, "请选择详细地址")
                            } else {
                                saveDefaultModeAddress()
                            }
                        } else {
                            Utils.toastCenter(this@AddAddressActivity, "电话不能为空")
                        }
                    } else {
                        Utils.toastCenter(this@AddAddressActivity, "姓名不能为空")
                    }
                }
            }
        })
        // Only the two known ids change sex; any other id leaves it as it was.
        rg_sex.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.cb_sex_boy -> sex = true
                R.id.cb_sex_girl -> sex = false
            }
        }
        // Both save methods read this value, as the IsDefault parameter and to decide whether
        // refresh events are posted.
        cb_default_address.setOnCheckedChangeListener { buttonView, isChecked ->
            isDefaultAddr = isChecked
        }
        rl_click_default_addr_mode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap builds a new dialog and stores it so that onAddressSelected can dismiss
                // it; 3 and nodeId are passed to BottomDialog unchanged.
                dialog = BottomDialog(this@AddAddressActivity, null, null, null, null, 3, nodeId)
                dialog!!.setOnAddressSelectedListener(this@AddAddressActivity)
                dialog!!.show()
            }
        })
        rl_click_location.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The answer arrives in onActivityResult, which accepts it only with this request
                // code.
                startActivityForResult(Intent(this@AddAddressActivity, LocationAddrAty::class.java), REQUEST_CODE)
            }
        })
        topMenu.rl_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    private fun saveDefaultModeAddress() {
        // Building-mode save: posts the chosen room id with the contact fields and IsDefault.
        OkGo.post<String>("https://www.shop.example/api/Shopper/AddAddress2")
                .tag(this)
                .params("RoomId", roomId)//收货地址Id
                .params("ContactName", et_user_name.text.toString())//联系人名称
                .params("ContactSex", sex)//T：男，F：女
                .params("ContactPhone", et_user_phone.text.toString())//联系人电话
                .params("IsDefault", isDefaultAddr)//是否是默认收货地址
                .execute(object : StringCallback() {
                    // Success needs a completed call whose body is exactly the text true. Any
                    // other body, or a null response (its body prints as null), shows the retry
                    // toast and keeps the screen open.
                    override fun onSuccess(response: Response<String>?) {
                        LogUtils().v("AddAddressActivity", response?.body().toString())
                        if (("true" == response?.body().toString())) {
                            // Refresh events go out only for a default address: one with eventType
                            // refreshNetData and one with refreshQiang.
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
                            // A caller that passes flag 99 receives RESULT_SOA_CODE. Any other
                            // flag, including the default of 0 when the extra is absent, gets
                            // RESULT_CODE. setResult must run before finish for the caller to
                            // receive it.
                            if (99 == flag) {
                                setResult(RESULT_SOA_CODE, intent)
                            } else {
                                setResult(RESULT_CODE, intent)
                            }
                            // Posted on every success, default or not, so EventBus subscribers
                            // learn of the new address.
                            EventBus.getDefault().post(AdddressMessageEvent("ok"))
                            finish()
                        } else {
                            Utils.showToast("添加失败，请重试!", this@AddAddressActivity)
                        }
                    }

                    // Maps the status code to a toast: 404 and 500 each get their own text, -1
                    // gets the network text, and anything else, including a null response, gets
                    // the generic text. The screen stays open, so the user can tap save again.
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        when (response?.code()) {
                            404 -> {
                                Utils.showToast("系统维护，请稍后再试", this@AddAddressActivity)
                            }
                            500 -> {
                                Utils.showToast("系统故障，请稍后再试", this@AddAddressActivity)
                            }
                            -1 -> {
                                Utils.showToast("似乎网络开小差～", this@AddAddressActivity)
                            }
                            else -> {
                                Utils.showToast("出现了未知异常～", this@AddAddressActivity)
                            }
                        }
                    }
                })
    }

    /**
     * Map-mode save: sends the contact fields, the location label joined with the door number, the
     * coordinates and the parts of the geocoded address. Without both latLonPoint and
     * regeocodeAddress it returns with no request and no toast.
     */
    private fun saveTWLModeAddress() {
        if (null!=latLonPoint&&null!=regeocodeAddress){
        // ExactAddress joins the two texts with no separator, so label X Road and door 2-1-1202
        // become X Road2-1-1202. addrEntity.nodeId and regeocodeAddress.streetNumber are read with
        // !!, so a missing value throws here. road and poiName are always empty, and MapType is
        // always 1.
        OkGo.post<String>("https://www.shop.example/api/Shopper/AddAddress3")
                .tag(this)
                .params("Name", et_user_name.text.toString())//收货人姓名
                .params("Sex", sex)//收货人性别
                .params("Phone", et_user_phone.text.toString())//收货人手机（座机）
                .params("ExactAddress", tv_click_choose_map.text.toString() + et_detail_address.text.toString())//详细地址
                .params("IsDefault", isDefaultAddr)//T:默认地址，F:非默认地址
                .params("NodeId", addrEntity?.nodeId!!)//节点ID
                .params("MapType", 1)//地图类型
                .params("longitude", latLonPoint!!.longitude)//经度
                .params("latitude", latLonPoint!!.latitude)//纬度
                //详细地址
                .params("country", regeocodeAddress?.country)//国家
                .params("province", regeocodeAddress?.province)//省份
                .params("city", regeocodeAddress?.city)//城市
                .params("district", regeocodeAddress?.district)//区县
                .params("street", regeocodeAddress?.streetNumber!!.street)//街道
                .params("streetNum", regeocodeAddress?.streetNumber!!.number)//街道编号
                .params("road", "")//道路
                .params("address", regeocodeAddress?.formatAddress)//格式化地址
                .params("cityCode", regeocodeAddress?.cityCode)//城市编码
                .params("adCode", regeocodeAddress?.adCode)//区域编码
                .params("poiName", "")//兴趣点
                .params("aoiName", regeocodeAddress?.neighborhood)//所属的区域信息
                .execute(object : StringCallback() {
                    // Same success path as in saveDefaultModeAddress: the body must be exactly
                    // true, then optional refresh events, a result code chosen by flag, the
                    // EventBus notice and finish.
                    override fun onSuccess(response: Response<String>?) {
                        LogUtils().v("AddAddressActivity", response?.body().toString())
                        if (("true" == response?.body().toString())) {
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

                    // Same mapping from status code to toast as in the other save method.
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        when (response?.code()) {
                            404 -> {
                                Utils.showToast("系统维护，请稍后再试", this@AddAddressActivity)
                            }
                            500 -> {
                                Utils.showToast("系统故障，请稍后再试", this@AddAddressActivity)
                            }
                            -1 -> {
                                Utils.showToast("似乎网络开小差～", this@AddAddressActivity)
                            }
                            else -> {
                                Utils.showToast("出现了未知异常～", this@AddAddressActivity)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Needs exactly 11 digits: a 1, then one digit from 3 to 9, then nine more digits. matches
     * tests the whole string, so 13812345678 passes. 12812345678 fails on its second digit,
     * 138123456789 fails with 12 digits, and spaces or a +86 prefix also fail.
     */
    private fun isMobile(number: String): Boolean {
        // "[1]"代表第1位为数字1，"[3456789]"代表第二位为3到9中的一个，"\\d{9}"代表后面是0～9的数字，有9位。
        val num = "[1][3456789]\\d{9}"
        // matches():字符串是否在给定的正则表达式匹配
        return if (TextUtils.isEmpty(number)) false else Regex(num).matches(number)
    }

    /**
     * Builds the label by joining the four names with the building, unit and room suffixes, e.g.
     * names A, 3, 2 and 1202 give A3栋2单元1202室. A null level appears as the text null. street must
     * be non-null, or !! throws.
     */
    override fun onAddressSelected(province: Province?, city: City?, county: County?, street: Street?) {
        val homeAddres = province?.name + "" + city?.name + "栋" + county?.name + "单元" + street?.name + "室"
        roomId = street!!.id.toInt()//获取到收货地址RoomId
        tv_click_choose_default_mode.text = homeAddres
        //名称不为空时关闭弹窗
        if ("" != street!!.name && null != dialog) {
            dialog!!.dismiss()
        }
    }

    /**
     * Handles only a non-null result that has REQUEST_CODE and LocationAddrAty.RESULT_CODE; any
     * other result, such as backing out, leaves the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == REQUEST_CODE && resultCode == LocationAddrAty.RESULT_CODE) {
            Log.v("AddAddressActivity", "onActivityResult")
            // This local flag shadows the field read from the launching intent, so the caller's
            // choice of result code is untouched.
            val flag = data.getIntExtra("flag", 0)//记录新增操作是地图方式创建1，还是默认楼栋方式创建-1
            when (flag) {
                // Map result: stores the entity, the geocoded address and the coordinates for
                // saveTWLModeAddress. addrMode comes from the entity's mode, so the save handler's
                // mode check follows the entity rather than this flag.
                1 -> {
                    rl_click_default_addr_mode.visibility = View.GONE
                    rl_input_address.visibility = View.VISIBLE
                    chooseAddr = data.getStringExtra("chooseAddr")//获取地址
                    addrEntity = data.getParcelableExtra("addrMode")//获取地址实体类
                    regeocodeAddress = data.getParcelableExtra("regeocodeAddress")//获取到RegeocodeAddress（详细地址使用）
                    latLonPoint = data.getParcelableExtra("latLonPoint")//获取到LatLonPoint（经纬度使用）

                    // mode and nodeId are read with !!, so a result without the addrMode extra
                    // throws.
                    addrMode = addrEntity?.mode!!
                    nodeId = addrEntity?.nodeId!!//节点ID
                    Log.v("AddAddressActivity", "addrMode: " + addrMode)
                }
                -1 -> {
                    // Building result: shows the room picker row, keeps nodeId for BottomDialog
                    // and sets addrMode to -1; latLonPoint and regeocodeAddress keep any earlier
                    // values.
                    rl_click_default_addr_mode.visibility = View.VISIBLE
                    rl_input_address.visibility = View.GONE
                    addrEntity = data.getParcelableExtra("defaultMode")//获取地址实体类
                    chooseAddr = data.getStringExtra("chooseAddr")//获取地址
                    nodeId = addrEntity?.nodeId!!//节点ID
                    addrMode = flag
                    Log.v("AddAddressActivity", "addrMode: " + addrMode)
                }
                else -> {
                    // Any other flag resets the label to a placeholder that the map-mode check
                    // rejects, and addrMode stays unchanged.
                    chooseAddr = "点击选择"
                }
            }
            // Runs after all three branches, so tv_click_choose_map always shows the latest
            // choice.
            mapAddr = chooseAddr//获取详细地址

            tv_click_choose_map.text = mapAddr
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any save still in flight, matched by tag(this) on both requests, so their
        // callbacks don't show a toast or finish a destroyed activity.
        OkGo.getInstance().cancelTag(this)
        // Pairs with the addActivity call in initUI.
        appManager.finishActivity(this)
    }
}
