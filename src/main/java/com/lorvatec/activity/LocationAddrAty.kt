/*
 * Lets the user pick a delivery address on an AMap map and returns the choice to the calling
 * activity through setResult. Map setup only starts once the permission request in onCreate is
 * granted: views are bound, the map is styled, service nodes are fetched and drawn as markers, and
 * listeners are wired; if permission is denied none of this happens. Panning the map bounces a
 * fixed centre marker and refreshes the nearby POI list, while typing in the search box fetches
 * input tips limited to the city found by the first location reverse-geocode. Tapping a POI or a
 * tip asks the server whether the point can be served. Only an in-range answer leads to a
 * reverse-geocode whose result is packed into the result Intent before finish; the back arrow and
 * back key return flag 0 instead.
 */
package com.lorvatec.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.google.gson.Gson
import com.lorvatec.R
import com.lorvatec.adapter.LocationAddrAdapter
import com.lorvatec.adapter.SearchAddressAdapter
import com.lorvatec.base.TopMenuHeader
import com.lorvatec.entity.AddressEntity
import com.lorvatec.entity.BeanHomeAllData
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.AppManager
import com.lorvatec.utils.KeyboardktUtils
import com.lorvatec.utils.MySharedPreferences
import com.lorvatec.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions

class LocationAddrAty : AppCompatActivity() {
    companion object {
        /**
         * Every setResult call in this activity uses this one code, whether the user picked an
         * address (flag 1 or -1) or backed out (flag 0), so callers tell outcomes apart by the
         * "flag" extra; the private setter keeps writes inside this class.
         */
        var RESULT_CODE = 4660
            private set
    }

    private lateinit var topMenu: TopMenuHeader
    private var rv_address_list: RecyclerView? = null
    /**
     * Backing list handed to locationAddrAdapter in setMapsArgs; searchNearby clears and refills
     * this same instance, so it stays null until permissions are granted and must never be
     * reassigned once the adapter holds it.
     */
    private var pois: MutableList<PoiItem>? = null

    private var mapView: MapView? = null
    private var aMap: AMap? = null
    private var mUiSettings: UiSettings? = null//定义一个UiSettings对象
    private var locationAddrAdapter: LocationAddrAdapter? = null//地址列表Adapter

    /**
     * Filled by getHomeAllData with addAll and never cleared in this class, so its contents
     * accumulate across calls.
     */
    val NodesBeans = ArrayList<BeanHomeAllData.ChangeNodeDataBean.ChangeNodesBean>()
    val otherNodes = ArrayList<BeanHomeAllData.ChangeNodeDataBean.OtherNodesBean>()

    private var tv_location_addr: TextView? = null
    /**
     * Holds the tips from the last successful input-tip lookup, index-aligned with the ListView
     * rows, which is why onItemClick can read position i directly from it.
     */
    private var searchDatas: MutableList<Tip>? = null
    private lateinit var appManager: AppManager

    private var auto_et_search: AutoCompleteTextView? = null

    private var search_iv_delete: ImageView? = null//X号
    private var search_cancel: TextView? = null//取消
    private var ll_click_change_bg: LinearLayout? = null

    private var adapter: SearchAddressAdapter? = null
    private var lv_search_addr_results: ListView? = null

    /**
     * Stays empty until the first location reverse-geocode sets it; SearchTipsWatcher passes it as
     * the city for every tip query, with cityLimit on.
     */
    private var city: String = ""
    var latLng: LatLng? = null
    /**
     * Created by addMarkerInScreenCenter once the map has loaded, so it is null before that, and
     * startJumpAnimation checks for that case.
     */
    private var screenMarker: Marker? = null
    private var geocoderSearch: GeocodeSearch? = null
    private var myLocationStyle: MyLocationStyle? = null

    private var searchs: List<PoiItem>? = null

    /**
     * Needs setContentView to have run first, because TopMenuHeader reads its views from the
     * window's decor view; the back arrow returns flag 0 under RESULT_CODE and closes the
     * activity.
     */
    private fun init() {
        topMenu = TopMenuHeader(this.getWindow().getDecorView())
        topMenu.tv_title.setVisibility(View.VISIBLE)
        topMenu.tv_title.setText("选择地址")
        appManager = AppManager.getAppManager()
        appManager.addActivity(this)
        topMenu.rl_back.setOnClickListener({
            val intent = Intent()
            intent.putExtra("flag", 0)
            setResult(RESULT_CODE, intent)
            finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addr_location)
        // View binding and map setup run inside onGranted, so on denial every view field stays
        // null; the lifecycle overrides below guard mapView for that reason.
        init()
        //检查并申请6.0动态权限
        Acp.getInstance(this).request(AcpOptions.Builder().setPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).build(), object : AcpListener {
            override fun onGranted() {//已授权
                /**绑定控件**/
                rv_address_list = findViewById<View>(R.id.rv_address_list) as RecyclerView
                mapView = findViewById<View>(R.id.map_view) as MapView
                tv_location_addr = findViewById<View>(R.id.tv_location_addr) as TextView
                search_iv_delete = findViewById<View>(R.id.search_iv_delete) as ImageView
                search_cancel = findViewById<View>(R.id.search_cancel) as TextView
                lv_search_addr_results = findViewById<View>(R.id.lv_search_addr_results) as ListView
                ll_click_change_bg = findViewById<View>(R.id.ll_click_change_bg) as LinearLayout
                auto_et_search = findViewById(R.id.auto_et_search)
                // MapView must receive onCreate with the saved state before its map is used; here
                // that happens inside the permission callback rather than directly in onCreate.
                mapView!!.onCreate(savedInstanceState)// 此方法必须重写
                if (aMap == null)
                    aMap = mapView!!.map
                // The order matters: setMapsArgs creates locationAddrAdapter and the lists, and
                // initLocationListener dereferences the adapter with !!, so swapping these calls
                // would throw.
                setMapsArgs()
                initLocationListener()
            }

            override fun onDenied(permissions: List<String>?) {
                Utils.showToast("权限不足、定位失败！", this@LocationAddrAty)
            }
        })
    }

    /**
     * 设置amap属性
     */
    private fun setMapsArgs() {
        // 自定义系统定位蓝点
        myLocationStyle = MyLocationStyle()
        myLocationStyle!!.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        //定位一次，且将视角移动到地图中心点
        myLocationStyle!!.myLocationType(1)
        // 自定义精度范围的圆形边框颜色
        myLocationStyle!!.strokeColor(Color.argb(100, 153, 153, 153));
        // 设置圆形的填充颜色
        myLocationStyle!!.radiusFillColor(Color.argb(100, 153, 153, 153));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle!!.strokeWidth(2f)
        // 自定义定位蓝点图标
        myLocationStyle!!.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_location))
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap!!.setMyLocationStyle(myLocationStyle)

        val uiSettings = aMap!!.getUiSettings()
        //显示定位按钮，并且可以点击，点击后会移动到地图中心
        uiSettings.setMyLocationButtonEnabled(true)
        // Turning on my-location starts the location updates that reach the
        // OnMyLocationChangeListener registered later in initLocationListener; the style above
        // sets how the blue dot and its accuracy circle look.
        aMap!!.setMyLocationEnabled(true)

        mUiSettings = aMap!!.getUiSettings()
        //隐藏缩放按钮
        mUiSettings!!.setZoomControlsEnabled(false)
        mUiSettings!!.setLogoPosition(2)
        // The camera is zoomed to 16.5 before any location fix arrives, so the first view uses
        // this zoom.
        val CameraUpdate = CameraUpdateFactory.zoomTo(16.5f)
        mapView!!.map.moveCamera(CameraUpdate)//设置地图缩放大小
        pois = ArrayList()
        searchDatas = ArrayList()
        /************************地址列表控件**********************************/
        val manager = LinearLayoutManager(this)
        /****************************滑动方向*******************************/
        manager.orientation = LinearLayoutManager.VERTICAL
        //给RecyclerView设置布局管理器
        rv_address_list!!.layoutManager = manager
        //给RecyclerView设置Adapter
        locationAddrAdapter = LocationAddrAdapter(R.layout.item_location_address_layout, pois!!)
        // The adapter keeps the pois reference, so searchNearby only needs to mutate the list and
        // call notifyDataSetChanged.
        rv_address_list!!.adapter = locationAddrAdapter
        // Node markers are requested as soon as the map is styled, independent of the user's
        // current location fix.
        getHomeAllData(aMap!!)
    }

    /**
     * Posts the stored coordinates read from MySharedPreferences under "jingdu" and "weidu",
     * parses the reply with Gson into BeanHomeAllData, and adds one marker per coordinate of every
     * change node and other node, titled with the node name and snippeted with its address. For
     * example, two change nodes with 3 and 2 coordinates plus one other node with 4 give 9
     * markers.
     */
    fun getHomeAllData(aMap: AMap) {
        // One MarkerOptions instance is shared by both loops; position, title, snippet and icon
        // are overwritten before each addMarker call.
        var makerOptions = MarkerOptions()
        OkGo.post<String>("https://api.example:1443/api/Commodity/MainPage2")
                .tag(this)
                .params("longitude", MySharedPreferences(this).getString("jingdu", ""))
                .params("latitude", MySharedPreferences(this).getString("weidu", ""))
                .execute(object : OkGoListener(this) {
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        Log.e("首页_Home接口数据", response.body() + response.code())
                        // The body is parsed only when it is non-null and is neither the literal
                        // text "null" nor "[]"; anything else is logged.
                        if ("null" != response.body() && response.body() != null && "[]" != response.body()) {
                            var beanHomeAllData = Gson().fromJson(response.body(), BeanHomeAllData::class.java)
                            // Both node lists are drawn only when changeNodeData is present;
                            // otherwise the reply adds no markers.
                            if (beanHomeAllData.changeNodeData != null) {
                                NodesBeans.addAll(beanHomeAllData.changeNodeData.changeNodes)//可变节点数据
                                otherNodes.addAll(beanHomeAllData.changeNodeData.otherNodes)
                                Log.e("数据", Gson().toJson(NodesBeans))
                                if (NodesBeans.size != 0) {
                                    for (changeNode in NodesBeans.indices) {
                                        val coordinate = NodesBeans[changeNode].coordinates
                                        for (i in coordinate.indices) {
                                            Log.e("执行了多少次", coordinate[i].latitude.toString() + "---------" + coordinate[i].longitude)
                                            var markerLatLng = LatLng(coordinate[i].latitude, coordinate[i].longitude)
                                            makerOptions.position(markerLatLng)//位置
                                            makerOptions.title(NodesBeans[changeNode].nodeName)
                                            makerOptions.snippet(NodesBeans[changeNode].address)
                                            makerOptions.perspective(true)//设置Marker是否开启3D模式
                                            makerOptions.draggable(true)//设置marker是否可拖动
                                            makerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_lon))//marker图标
                                            aMap.addMarker(makerOptions)
                                        }
                                    }
                                }
                                // Same marker settings as the change nodes above, only the node
                                // list differs.
                                if (otherNodes.size != 0) {
                                    for (changeNode in otherNodes.indices) {
                                        val coordinate = otherNodes[changeNode].coordinates
                                        for (i in coordinate.indices) {
                                            Log.e("执行了多少次", coordinate[i].latitude.toString() + "---------" + coordinate[i].longitude)
                                            var markerLatLng = LatLng(coordinate[i].latitude, coordinate[i].longitude)
                                            makerOptions.position(markerLatLng)//位置
                                            makerOptions.title(otherNodes[changeNode].nodeName)
                                            makerOptions.snippet(otherNodes[changeNode].address)
                                            makerOptions.perspective(true)//设置Marker是否开启3D模式
                                            makerOptions.draggable(true)//设置marker是否可拖动
                                            makerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_lon))//marker图标
                                            aMap.addMarker(makerOptions)

                                        }
                                    }
                                }
                            }

                        } else {
                            Log.e("", "error请求失败")
                        }
                    }
                })
    }

    private fun initLocationListener() {
        /**搜索文本框监听*/
        auto_et_search!!.setOnFocusChangeListener { view, b ->
            if (b) {
                // The cancel button is shown only while the search box holds focus.
                search_cancel!!.visibility = View.VISIBLE
            } else {
                search_cancel!!.visibility = View.GONE
            }
        }
        // Clearing the text also fires SearchTipsWatcher.onTextChanged, which sends a tip query
        // with an empty keyword.
        search_iv_delete!!.setOnClickListener(View.OnClickListener {
            auto_et_search!!.setText("")
            search_iv_delete!!.visibility = View.GONE
        })
        // Cancel turns focusability off, so a tap must re-enable it through isFocus(true) before
        // the keyboard can be shown.
        auto_et_search!!.setOnClickListener(View.OnClickListener {
            isFocus(true)
            KeyboardktUtils.showKeyboard(auto_et_search!!)
        })
        // Hides the result list, clears the text and drops focusability, which also hides the
        // cancel button through the focus listener.
        search_cancel!!.setOnClickListener(View.OnClickListener {
            lv_search_addr_results!!.visibility = View.GONE
            auto_et_search!!.setText("")
            isFocus(false)
            KeyboardktUtils.hideKeyboard(auto_et_search!!)
        })
        auto_et_search!!.addTextChangedListener(SearchTipsWatcher())
        aMap!!.setOnMyLocationChangeListener(object : AMap.OnMyLocationChangeListener {
            override fun onMyLocationChange(it: Location?) {
                // Each fix stores latLng and reverse-geocodes with flag false, so only the city
                // label and the city field change; addMode 1001 and the two nulls are not read on
                // that path.
                latLng = LatLng(it!!.latitude, it.longitude)//定位的经纬度
                setCurrentLocationDetails(it.latitude, it.longitude, false, 1001, null, null)
            }

        })
        aMap!!.setOnMapLoadedListener(object : AMap.OnMapLoadedListener {
            override fun onMapLoaded() {
                // The centre marker is added only after the map has loaded, because its pixel
                // position comes from the map projection.
                addMarkerInScreenCenter()//设置中心点
            }
        })
        /**地图的监听**/
        aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {
            }

            //拖动结束后，marker所在的位置
            override fun onCameraChangeFinish(p0: CameraPosition?) {
                // After every camera move ends, the centre marker bounces and the POI list is
                // reloaded around the new camera target; the empty keyword sends results to the
                // list rather than to autocomplete.
                startJumpAnimation()
                val target = p0!!.target
                searchNearby(target, "")
            }

        })
        lv_search_addr_results!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                val tip = if (searchDatas != null) searchDatas!![i] else null
                // Tips without a point, or taps before any tips exist, are ignored; a valid tip
                // sends its coordinates and name to the range check.
                if (tip == null || tip.point == null) return
                val address = tip!!.address
                inTheDistance(tip.point.longitude, tip.point.latitude, tip.name)
            }
        })
        locationAddrAdapter!!.setOnItemClickListener { adapter, view, position ->
            Log.v("LocationAddrAty", "你点击了第 $position 个 , " + pois!![position])
            // A POI tap sends the POI coordinates and its toString text as the chosen address
            // label to the range check.
            inTheDistance(pois!![position].latLonPoint.longitude, pois!![position].latLonPoint.latitude, pois!![position].toString())
        }
    }

    /**
     * Back key acts like the back arrow, returning flag 0 and finishing, and reports false; every
     * other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var b = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            val intent = Intent()
            intent.putExtra("flag", 0)
            setResult(RESULT_CODE, intent)
            finish()
        } else {
            b = super.onKeyDown(keyCode, event)
        }
        return b
    }

    /**
     * 判断用户是否在配送范围内
     * **/
    private fun inTheDistance(longitude: Double, latitude: Double, itemAddress: String?) {
        // The server answers with an AddressEntity: nodeId 0 means out of range and only shows a
        // toast; otherwise mode 1 selects addMode 1 and any other mode selects -1. For example
        // nodeId 7 with mode 2 leads to the flag -1 result. itemAddress is asserted non-null with
        // !! before it is passed on.
        OkGo.post<String>("https://api.example:1443/api/Shopper/InTheDistance")
                .tag(this)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        Log.v("LocationAddrAty", response!!.body().toString())
                        var gson = Gson()
                        var addressEntity = gson.fromJson(response.body().toString(), AddressEntity::class.java)
                        if (addressEntity.nodeId == 0) {
                            Utils.toastCenter(this@LocationAddrAty, "不在配送范围内!")
                        } else {
                            if (1 == addressEntity.mode) {
                                setCurrentLocationDetails(latitude, longitude, true, 1, addressEntity, itemAddress!!)
                            } else {
                                setCurrentLocationDetails(latitude, longitude, true, -1, addressEntity, itemAddress!!)
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        // Codes 404, 500 and -1 each get their own message; a null response or any
                        // other code shows the generic one.
                        val errCode = response?.code()
                        if (errCode != null && errCode == 404) {
                            Utils.showToast("系统维护，请稍后再试", this@LocationAddrAty)
                        } else if (errCode != null && errCode == 500) {
                            Utils.showToast("系统故障，请稍后再试", this@LocationAddrAty)
                        } else if (errCode != null && errCode == -1) {
                            Utils.showToast("似乎网络开小差～", this@LocationAddrAty)
                        } else {
                            Utils.showToast("出现了未知异常～", this@LocationAddrAty)
                        }
                    }
                })
    }

    /**
     * 控制焦点获取和失效
     * **/
    private fun isFocus(isF: Boolean) {
        // With false the box loses focusability, which clears its focus and hides the cancel
        // button through the focus listener; the next tap on the box calls this with true again.
        auto_et_search!!.setFocusable(isF)
        auto_et_search!!.setFocusableInTouchMode(isF)
        auto_et_search!!.requestFocus()
        auto_et_search!!.findFocus()
    }

    /*绘制到地图中心座标点的marker*/
    private fun addMarkerInScreenCenter() {
        // Converts the camera target to screen pixels and pins the marker to those pixels with
        // setPositionByPixels, so it stays at the screen centre while the map pans under it;
        // anchor 0.4, 0.8 sets which point of the icon sits on that spot.
        val latLng = aMap!!.cameraPosition.target
        val screenPosition = aMap!!.projection.toScreenLocation(latLng)
        screenMarker = aMap!!.addMarker(MarkerOptions()
                .anchor(0.4f, 0.8f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_location)))
        screenMarker!!.setPositionByPixels(screenPosition.x, screenPosition.y)
    }

    /*开始跳动*/
    fun startJumpAnimation() {

        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            val latLng = screenMarker!!.getPosition()
            // The lift is computed in screen space, 125 dp above the marker, then converted back
            // to a map coordinate, since TranslateAnimation needs a LatLng target.
            val point = aMap!!.projection.toScreenLocation(latLng)
            point.y -= dip2px(this, 125f)//移动的高度，根据需要调整
            val target = aMap!!.projection.fromScreenLocation(point)
            //使用TranslateAnimation,填写一个需要移动的目标点
            val animation = TranslateAnimation(target)
            // The curve rises to half the distance and falls back: input 0 gives 0, input 0.5
            // gives 0.5, input 0.75 gives 0.5 minus sqrt(0.1875), about 0.067, and input 1 gives
            // 0, so the marker jumps about 62 dp and lands where it started.
            animation.setInterpolator(object : Interpolator {
                override fun getInterpolation(input: Float): Float {
                    return if (input <= 0.5) {
                        (0.5f - 2.0 * (0.5 - input) * (0.5 - input)).toFloat()
                    } else {
                        (0.5f - Math.sqrt(((input - 0.5f) * (1.5f - input)).toDouble())).toFloat()
                    }
                }

            })
            //整个移动所需要的时间
            animation.setDuration(600)
            //设置动画
            screenMarker!!.setAnimation(animation)
            //开始动画
            screenMarker!!.startAnimation()
        } else {
            Log.e("amap", "screenMarker is null")
        }
    }

    private fun dip2px(context: Context, dpValue: Float): Int {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 125 dp at density 2.75
        // gives 343.75 plus 0.5, so 344.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 从地图移动到其他点获取详细地址
     * flag判断商家是否在配送范围内
     */
    private fun setCurrentLocationDetails(latitude: Double, longitude: Double, flag: Boolean, addMode: Int, addressEntity: AddressEntity?, itemAddress: String?) {
        // Builds a new GeocodeSearch for each call with the application context and
        // reverse-geocodes the point asynchronously. With flag false the city label and field are
        // updated; with flag true the result Intent is filled and the activity finishes. addMode 1
        // sends latLonPoint, regeocodeAddress, chooseAddr, addrMode and flag 1, while any other
        // addMode sends flag -1 with the entity under defaultMode.
        val latLonPoint = LatLonPoint(latitude, longitude)
        geocoderSearch = GeocodeSearch(this.applicationContext)
        geocoderSearch!!.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(p0: RegeocodeResult?, rCode: Int) {
                // Only code 1000 with a non-null result is handled; a failed lookup returns
                // silently, so an in-range pick then leaves the activity open.
                if (rCode != 1000 || p0 == null) return
                Log.v("LocationAddrAty", p0!!.regeocodeAddress.toString())
                if (!flag) {
                    tv_location_addr!!.setText(p0.regeocodeAddress.city)
                    city = p0.regeocodeAddress.city
                } else {
                    when (addMode) {
                        1 -> {
                            val intent = Intent()
                            intent.putExtra("latLonPoint", p0.regeocodeQuery.point)
                            intent.putExtra("regeocodeAddress", p0.regeocodeAddress)
                            intent.putExtra("chooseAddr", itemAddress)
                            intent.putExtra("addrMode", addressEntity)
                            intent.putExtra("flag", 1)
                            setResult(RESULT_CODE, intent)
                            finish()
                        }
                        else -> {
                            val intent = Intent()
                            intent.putExtra("flag", -1)
                            intent.putExtra("defaultMode", addressEntity)
                            intent.putExtra("latLonPoint", p0.regeocodeQuery.point)
                            intent.putExtra("regeocodeAddress", p0.regeocodeAddress)
                            intent.putExtra("chooseAddr", itemAddress)
                            setResult(RESULT_CODE, intent)
                            finish()
                        }
                    }
                }

            }

            override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

            }

        })
        // Queries addresses within 25 metres of the point, with the coordinate given in the AMap
        // system.
        val query = RegeocodeQuery(latLonPoint, 25f, GeocodeSearch.AMAP)
        geocoderSearch!!.getFromLocationAsyn(query)// 设置异步逆地理编码请求，一次逆编码最多只能传一个点坐标
    }

    /*
       搜索某一经纬度附近的poi
        */
    private fun searchNearby(latLng: LatLng, keyWords: String) {
        // Returns up to 50 POIs per page inside a 40000 metre circle around the point. Within this
        // class it is only called with an empty keyword, from onCameraChangeFinish, so results
        // take the list branch.
        val query = PoiSearch.Query(keyWords, "", "")// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.pageSize = 50// 设置每页最多返回多少条poi项
        val poiSearch = PoiSearch(this, query)
        // LatLonPoint takes latitude first, matching the LatLng fields passed in.
        val lonpoint = LatLonPoint(latLng.latitude, latLng.longitude)
        //设置搜索区域为以lonpoint点为圆心，其周围40000米范围
        poiSearch.bound = PoiSearch.SearchBound(lonpoint, 40000)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

            }

            override fun onPoiSearched(result: PoiResult?, code: Int) {
                //1000代表搜索成功
                if (code == 1000) {
                    if (keyWords != "") {
                        getAutoCompleteData(result?.pois)
                        val poiItems = result!!.searchSuggestionCitys
                        for (poiItem in poiItems) {
                            println(poiItem)
                        }
                    } else {
                        // The list is cleared and refilled in place rather than replaced, so
                        // locationAddrAdapter keeps showing the same instance after the refresh.
                        pois!!.clear()
                        result?.pois!!.forEach { pois!!.add(it) }
                        locationAddrAdapter!!.notifyDataSetChanged()
                    }

                } else {
                    Log.e("LocationAddrAty", "搜索错误!!!")
                }
            }

        })

        poiSearch.searchPOIAsyn()
    }

    private fun getAutoCompleteData(searchStr: List<PoiItem>?) {
    }

    /*搜索文本框监听*/
    internal inner class SearchTipsWatcher : TextWatcher, Inputtips.InputtipsListener {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Each text change sends a new asynchronous tip request with the trimmed text and the
         * current city, with cityLimit on; this watcher is also its listener, so results come back
         * in onGetInputtips.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val keyWords = s.toString().trim()
            //第一个参数表示提示关键字，第二个参数表示城市
            val inputquery = InputtipsQuery(keyWords, city)
            inputquery.cityLimit = true
            val inputTips = Inputtips(this@LocationAddrAty, inputquery)
            inputTips.setInputtipsListener(this)
            inputTips.requestInputtipsAsyn()
        }

        /**
         * 输入提示结果的回调
         * @param tipList
         * @param rCode
         */
        override fun onGetInputtips(tipList: List<Tip>?, rCode: Int) {
            if (rCode == 1000) {//1000代表获取成功
                // Tips replace searchDatas and show the list; an empty result hides the list but
                // leaves the previous tips in searchDatas. Either way the adapter is rebuilt from
                // searchDatas.
                if (tipList!!.size > 0) {
                    lv_search_addr_results!!.visibility = View.VISIBLE
                    searchDatas!!.clear()
                    searchDatas!!.addAll(tipList)
                } else {
                    lv_search_addr_results!!.visibility = View.GONE
                }
                adapter = SearchAddressAdapter(searchDatas!!, this@LocationAddrAty)
                lv_search_addr_results!!.adapter = adapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // mapView is null until permissions are granted, so each lifecycle call to it is guarded.
        if (null != mapView)
            mapView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (null != mapView)
            mapView!!.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Both network calls are tagged with this activity, so this cancels any that are still
        // pending.
        OkGo.getInstance().cancelTag(this)
        mapView?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // Passes the map state into the same bundle so the map can be restored when the activity
        // is recreated.
        super.onSaveInstanceState(outState)
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，保存地图当前的状态
        mapView?.onSaveInstanceState(outState)
    }
}
