/*
 * Runs a home screen fragment that binds its views on first lazy load, wires the click handlers
 * and then logs in with stored credentials. A successful login starts a batch of asynchronous
 * requests for the banner, first-level categories, recommended, hot, feature and re-look sections
 * and the unread message count, plus vouchers when the stored login flag is set. The backing lists
 * are created once, handed to the adapters, and then cleared and refilled in place by the response
 * callbacks. onResume re-checks connectivity and the cart badge, and pull-to-refresh reruns the
 * batch. Every request is tagged with the fragment so onDestroy can cancel them together before it
 * unregisters from EventBus.
 */
package com.lorvatec.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lorvatec.R
import com.lorvatec.activity.ActivityMessage
import com.lorvatec.activity.address.AddressActivity
import com.lorvatec.activity.CaptureActivity
import com.lorvatec.activity.CartListActivity
import com.lorvatec.activity.LoginActivity
import com.lorvatec.activity.SearchActivity
import com.lorvatec.adapter.ADMyCardAdapter
import com.lorvatec.adapter.AdapterHot
import com.lorvatec.adapter.LevelOneMenuAdapter
import com.lorvatec.adapter.LookAndAgianAdapter
import com.lorvatec.adapter.RecommendGoodsAdapter
import com.lorvatec.constant.RefreshMsgEntity
import com.lorvatec.entity.BannerBean
import com.lorvatec.entity.BannerDefaultBean
import com.lorvatec.entity.BeanHot
import com.lorvatec.entity.BuyCartBean
import com.lorvatec.entity.BuyCartBean2
import com.lorvatec.entity.EventBusRefreshKotlin
import com.lorvatec.entity.FeatureBean
import com.lorvatec.entity.GoodsOneGrade
import com.lorvatec.entity.GoodsTwoGradeForList
import com.lorvatec.entity.LookBean
import com.lorvatec.entity.SpecialBean
import com.lorvatec.entity.VoucherEntity
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.GlideImageLoader
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.MySharedPreferences
import com.lorvatec.utils.Utils
import com.lorvatec.views.CartView
import com.lorvatec.views.SpacesItemDecoration
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.youth.banner.Banner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

/**
 * Home fragment built on BaseFragement1's lazy loading; it also acts as the SmartRefreshLayout
 * refresh listener, so pulling down calls onRefresh here.
 */
@Deprecated("当前呗java代替")
class HomeFragmentForKotlin: BaseFragement1(),OnRefreshListener {
    /**
     * Layout resource id handed to the base fragment for this screen.
     */
    override fun setContentView(): Int {
        return R.layout.item_home_for_kotlin
    }

    /**
     * initView must run before autoLogin, because the login success path fires requests whose
     * callbacks use the views and lists that initView sets up.
     */
    override fun lazyLoad() {
        initView()
        autoLogin()
    }



    /**
     * The lateinit lists below are only assigned in recycleviewSettings, so touching any of them
     * before lazyLoad runs throws UninitializedPropertyAccessException.
     */
    lateinit var recommendGoodsData: MutableList<GoodsTwoGradeForList>
    lateinit var goodsOneList: MutableList<GoodsOneGrade>
    lateinit var specialList: MutableList<SpecialBean>
    lateinit var recommendGoodsAdapter: RecommendGoodsAdapter
    lateinit var levelOneMenuAdapter: LevelOneMenuAdapter
    lateinit var featureList: MutableList<FeatureBean>
    lateinit var featureList1: MutableList<FeatureBean>
    lateinit var lookList: MutableList<LookBean>
    lateinit var  cartList1: MutableList<BuyCartBean2.CartListBean>
    lateinit var  viewPagerList: MutableList<View>
    private lateinit var beanHoot: MutableList<BeanHot>
    private lateinit var adapterHot: AdapterHot
    lateinit var lookAdapter: LookAndAgianAdapter
    private lateinit var inflater: LayoutInflater
    lateinit var  bannerEntity: MutableList<BannerBean>
    lateinit var  bannerListData: MutableList<String>
    private lateinit var bannerDefaultEntity: MutableList<BannerDefaultBean>
    private var buyCartBeanList: MutableList<BuyCartBean>? = null
    lateinit var vp_special_offer_list: ViewPager
    lateinit var rv_first_level_menu: RecyclerView
    lateinit var ll_first_level_dot : LinearLayout
    lateinit var hsv_first_level : HorizontalScrollView
    lateinit var ll_special_offer_points : LinearLayout
    lateinit var rv_home_feature_mode:RecyclerView
    private var closeIcon: ImageView? = null
    private var rv_ad_card_list: RecyclerView? = null
    private var voucherList: MutableList<VoucherEntity>? = null
    private lateinit var home_recommendRecycle: RecyclerView
    private lateinit var home_hotRecycle: RecyclerView
    lateinit  var sharedPreferences: MySharedPreferences
    private var decoration: SpacesItemDecoration? = null
    lateinit var banner : Banner
    lateinit var rl_special_offer_container : RelativeLayout
    lateinit var smartRefreshLayout:SmartRefreshLayout
    private lateinit var cv_float_bug_cart:CartView
    private lateinit var rl_title:LinearLayout
    private lateinit var rl_not_net:RelativeLayout
    private lateinit var btn_load_data:Button
    private lateinit var tv_message_count: TextView
    private lateinit var nsv_scrollview:NestedScrollView
    private lateinit var et_home_title_search:LinearLayout
    private lateinit var iv_msg_click:ImageView
    private lateinit var iv_address:ImageView
    private lateinit var iv_scan_click:ImageView
    private var mPagerList: MutableList<View>? = null
    /**
     * Screen width in pixels, read in initView.
     */
    var width = 0
    var totalPage = 0//总的页数
    //无网络时的网络类型值
    private val NO_NET = -1

    val mPageSize = 3//每页显示的最大个数



    /**
     * getCartList also switches between the no-network layout and the content, so each return to
     * this fragment re-checks connectivity as well as the cart badge.
     */
    override fun onResume() {
        super.onResume()
        getCartList()
        banner.startAutoPlay()
    }

    /**
     * Stops the banner cycling while the fragment is not visible; onResume starts it again.
     */
    override fun onStop() {
        super.onStop()
        banner.stopAutoPlay()
    }
    /**
     * Registers with EventBus here and unregisters only in onDestroy; EventBus throws if the same
     * subscriber registers twice, so this path relies on running once per instance.
     */
    private fun initView() {
        width = Utils.getScreenWidth(activity)
        sharedPreferences = MySharedPreferences(activity)
        inflater = LayoutInflater.from(activity)
        EventBus.getDefault().register(this)
        decoration = SpacesItemDecoration(1)
        banner = findViewById(R.id.banner)
        iv_msg_click = findViewById(R.id.iv_msg_click)
        tv_message_count = findViewById(R.id.tv_message_count)
        smartRefreshLayout = findViewById(R.id.home_smart)
        home_recommendRecycle = findViewById(R.id.home_recommendRecycle)
        home_hotRecycle = findViewById(R.id.home_hotRecycle)
        cv_float_bug_cart = findViewById(R.id.cv_float_bug_cart)
        rv_home_feature_mode = findViewById(R.id.rv_home_feature_mode)
        rv_first_level_menu = findViewById(R.id.rv_first_level_menu)
        ll_first_level_dot = findViewById(R.id.ll_first_level_dot)
        hsv_first_level = findViewById(R.id.hsv_first_level)
        rl_title = findViewById(R.id.rl_title)
        rl_not_net = findViewById(R.id.rl_not_net)
        btn_load_data = findViewById(R.id.btn_load_data)
        nsv_scrollview = findViewById(R.id.nsv_scrollview)
        iv_address = findViewById(R.id.iv_address)
        et_home_title_search = findViewById(R.id.et_home_title_search)
        iv_scan_click = findViewById(R.id.iv_scan_click)
        // Load-more is switched off, so the only gesture handled is pull-down refresh, which goes
        // to onRefresh.
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(context))
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        smartRefreshLayout.setEnableLoadmore(false)
        smartRefreshLayout.setOnRefreshListener(this)
        // Must come after the findViewById calls, because it attaches listeners and adapters to
        // those views.
        recycleviewSettings()
    }

    /**
     * Pull-down refresh reruns the same request batch that a successful login starts.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        getInternetRequest()
    }

    /**
     * The requests are fired one after another without waiting, so their responses can arrive in
     * any order and each callback fills only its own list.
     */
    private fun getInternetRequest() {
        getBannerData()
        getLevelOne()
        getRecommendGoods()
        getHotGoods()
        getFeatureMode()
        getReLook()
        getMessageCount()
        val flag:Boolean = sharedPreferences.getBoolean("login_flag", false)
        if (flag) {
            getVoucherData()
        }
    }

    /**
     * 获取消息数量
     */
    private fun getMessageCount() {
        // A 401 status hides the badge. A body of exactly "0" also hides it. Any other body is
        // shown as the count text as it is, so a body of "5" shows "5".
        OkGo.get<String>("https://www.shop.example/api/Message/UnreadCount")
            .tag(this)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    if (401 == response.code()) {
                        tv_message_count!!.visibility = View.GONE
                    } else {
                        if (TextUtils.equals("0", response.body().toString())) {
                            tv_message_count!!.visibility = View.GONE
                        } else {
                            tv_message_count!!.visibility = View.VISIBLE
                            tv_message_count!!.text = response.body().toString()
                        }
                    }

                }
            })
    }
    //自动登录
    private fun autoLogin(){
        // Credentials are read from the stored preferences and sent with the login request below.
        val user_num = sharedPreferences.getString("user_number", "")
        val user_psw = sharedPreferences.getString("user_psw", "")
            // On success the body is logged and the full data batch is started, whatever the body
            // holds; the home data loads only once this request reaches onSuccess.
            OkGo.post<String>("https://www.shop.example/api/Base/Login")
                .tag(this)
                .params("phone", user_num)
                .params("psw", user_psw)
                .params("userType", 1)
                .execute(object : OkGoListener(activity){
                    override fun onSuccess(response: Response<String>?) {
                        super.onSuccess(response)
                        LogUtils().v("HomeFragmentForKotlin",response!!.body().toString())
                        getInternetRequest()
                    }
                })
    }
    /**
     * 获取一级分类目录数据
     */
    private fun getLevelOne() {
        // The response is handled by LevelOneCallback, which is given both the fragment and its
        // activity.
        OkGo.get<String>("https://www.shop.example/api/Commodity/GetCategories1")
            .tag(this)
            .execute(LevelOneCallback(this,activity))
    }
    /**
     * Creates every backing list before any adapter is built. The adapters keep these references,
     * so later callbacks must clear and refill the lists instead of replacing them.
     */
    private fun recycleviewSettings() {
        bannerListData = ArrayList()
        bannerDefaultEntity = ArrayList()
        bannerEntity = ArrayList()
        goodsOneList = ArrayList()
        viewPagerList = ArrayList()
        mPagerList = ArrayList<View>()
        specialList = ArrayList()
        recommendGoodsData = ArrayList()
        beanHoot = ArrayList()
        buyCartBeanList = ArrayList<BuyCartBean>()
        cartList1 = ArrayList()
        featureList = ArrayList()
        featureList1 = ArrayList<FeatureBean>()
        val b = featureList == featureList1
        println(b)
        println(featureList === featureList1)
        lookList = ArrayList()
        et_home_title_search.setOnClickListener {
            startActivity<SearchActivity>()
        }
        iv_msg_click.setOnClickListener {
            startActivity<ActivityMessage>()
        }
        btn_load_data.setOnClickListener {
            autoLogin()
            getCartList()
        }
        // The first-level dot indicator is hidden on API 19 and below.
        if (Build.VERSION.SDK_INT <= 19) {
            ll_first_level_dot.visibility = View.GONE
        } else {
            ll_first_level_dot.visibility = View.VISIBLE
        }
        // Places the floating cart halfway down the screen; on a 1920 px tall screen, topMargin
        // becomes 960.
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = Utils.getScreenHeight(activity!!) / 2
        cv_float_bug_cart.setLayoutParams(layoutParams)
        /**
         * 加载热点数据
         */
        adapterHot = AdapterHot(beanHoot, activity)
        home_hotRecycle.setAdapter(adapterHot)
        /**
         * 推荐商品
         */
        recommendGoodsAdapter = RecommendGoodsAdapter(recommendGoodsData, activity)
        home_recommendRecycle.setAdapter(recommendGoodsAdapter)
         object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_home_feature_mode.setHasFixedSize(true)
        // lookAdapter wraps lookList, which is created above.
        lookAdapter = LookAndAgianAdapter(lookList, activity)
        // The stored login_flag decides where a tap on the floating cart goes: the cart list when
        // logged in, otherwise the login screen.
        cv_float_bug_cart.setClick(object : CartView.click {
            override fun click() {
                val is_login = sharedPreferences.getBoolean("login_flag", false)
                if (is_login) {
                    startActivity<CartListActivity>()
                } else {
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
        })

        // The address icon follows the same login_flag rule, sending the user to the address
        // screen or to login.
        iv_address.setOnClickListener {
            val is_login = sharedPreferences.getBoolean("login_flag", false)
            if (is_login) {
                startActivity<AddressActivity>()
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        }

        // Scanning first asks for camera permission through ScanClickListener.
        iv_scan_click.setOnClickListener(ScanClickListener(this))
    }

    /**
     * 获取banner数据
     */
    private fun getBannerData(){
        // The promotion banner response is handled by BannerDataCallback.
        OkGo.get<String>("https://www.shop.example/api/Promotion/GetList")
            .tag(this)
            .execute(BannerDataCallback(this, activity))
    }
    /**
     * Each parsed entry's url is appended to a fixed image base path, so two entries give two
     * banner images, and the banner starts with a 3000 ms delay between pages.
     */
    fun getDefaultBannerList() {
        OkGo.get<String>("https://www.shop.example/api/Pic/GetCarouselUrl")
                .tag(this)
                .execute(object : OkGoListener(activity){
                    override fun onSuccess(response: Response<String>?) {
                        super.onSuccess(response)
                        LogUtils().v("HomeFragmentForKotlin 默认:", response!!.body().toString())
                        // Both lists are cleared and refilled before the status check runs, so
                        // whatever the banner held earlier is discarded even when the status is
                        // 401.
                        bannerListData.clear()
                        bannerDefaultEntity.clear()
                        bannerDefaultEntity
                                .addAll(Utils.jsonToArrayList(response.body().toString(), BannerDefaultBean::class.java))
                        if (401 == response.code()) {

                        } else {
                            if ("[]" == response.body().toString()) {

                            } else {
                                // The banner is started only when at least one entry was parsed.
                                if (bannerDefaultEntity.size > 0) {
                                    bannerDefaultEntity
                                            .forEach {
                                                bannerListData.add("https://www.shop.example/PicUrl/" + it.url)
                                            }
                                    banner.setImageLoader(GlideImageLoader())
                                    banner.setImages(bannerListData)
                                    banner.start()
                                    banner.setDelayTime(3000)
                                }
                            }
                        }
                    }
                })
    }
    /**
     * 打开一级目录，获取在打的特惠商品数据
     */
    private fun getSpecialOffer() {
        // The response is handled by SpecialOfferResponseListener, which is given the fragment and
        // its activity.
        OkGo.get<String>("https://www.shop.example/api/Commodity/Discount")
                .tag(this)
                .execute(SpecialOfferResponseListener(this,activity))

    }

    /**
     * 推荐商品
     */
    private fun getRecommendGoods() {
        // RecommendGoodsResponseListener fills the recommended section from this response.
        OkGo.get<String>("https://www.shop.example/api/Commodity/Suggest2")
                .tag(this)
                .execute(RecommendGoodsResponseListener(this,activity))
    }

    /**
     * 获取热点数据
     */
    private fun getHotGoods() {
        // Hot items are parsed into beanHoot in place, and the divider flags are adjusted before
        // adapterHot redraws.
        OkGo.get<String>("https://www.shop.example/api/Commodity/NavigationList")
                .tag(this)
                .execute(object : OkGoListener(activity){
                    override fun onSuccess(response: Response<String>?) {
                        super.onSuccess(response)
                        LogUtils().v("HomeFragmentForKotlin",response!!.body().toString())
                        beanHoot.clear()
                        beanHoot.addAll(Utils.jsonToArrayList(response.body().toString(), BeanHot::class.java))

                        //设置最后一个item不显示分割线
                        if (beanHoot.size > 2) {
                            beanHoot.forEach {
                                it.isShowView = true
                                it.isShowRightView = false
                                beanHoot.get(beanHoot.size - 1).isShowView = false
                                if (beanHoot.size % 2 == 0) {
                                    beanHoot.get(beanHoot.size - 2).isShowView = false
                                    it.isShowRightView = true
                                }
                            }

                        }
                        adapterHot.notifyDataSetChanged()
                    }
                })

    }

    /**
     * 获取主页功能模块
     */
    private fun getFeatureMode() {
        // The feature section response is handled by FeatureModeCallback.
        OkGo.get<String>("https://www.shop.example/api/Section/GetSpecialSections")
                .tag(this)
                .execute(FeatureModeCallback(this,activity))
    }

    /**
     * 获取再来一次数据
     */
    private fun getReLook() {
        // Calls the same endpoint as getHotGoods, but ReLookResponseListener handles the response.
        OkGo.get<String>("https://www.shop.example/api/Commodity/NavigationList")
                .tag(this)
                .execute(ReLookResponseListener(this,activity))
    }

    /**
     *
     * @param id 添加商品的ID
     */
    fun addBuyCart(id: Int) {
        // Posts the product id, then refreshes the cart badge unless the status is 401 or the body
        // is "[]".
        OkGo.post<String>("https://www.shop.example/api/Cart/AddOne")
                .tag(this)
               .params("", id)
                .execute(object : OkGoListener(activity){
                    override fun onSuccess(response: Response<String>?) {
                        super.onSuccess(response)
                        LogUtils().v("HomeFragmentForKotlin", response!!.body().toString())
                        if (401 != response.code()) {
                            if (TextUtils.equals("[]", response.body().toString())) {

                            } else {
                                getCartList()
                            }
                        }
                    }
                })
    }

    /**
     * Sets the no-network versus content visibility first. The cart request below is sent in
     * either case.
     */
    private fun getCartList() {
        if (NO_NET == Utils.getNetype(activity)) {
            //无网络状态
            rl_not_net.setVisibility(View.VISIBLE)
            rl_title.setVisibility(View.GONE)
            nsv_scrollview.setVisibility(View.GONE)
            cv_float_bug_cart.setVisibility(View.GONE)
        } else {
            //有网络状态
            rl_not_net.setVisibility(View.GONE)
            rl_title.setVisibility(View.VISIBLE)
            nsv_scrollview.setVisibility(View.VISIBLE)
            cv_float_bug_cart.setVisibility(View.VISIBLE)
        }
        // Longitude and latitude params come from preferences, with fixed fallback values when
        // nothing is saved.
        OkGo.get<String>("https://www.shop.example/api/Cart/GetList5")
                .tag(this)
                .params("longitude",sharedPreferences.getString("jingdu","104.061996"))
                .params("latitude",sharedPreferences.getString("weidu","30.605312"))
                .execute(object : OkGoListener(activity){
                    override fun onSuccess(response: Response<String>?) {
                        super.onSuccess(response)
                        LogUtils().v("HomeFragmentForKotlin", "cart->" + response!!.body().toString())
                        // The "[]" check comes before the 401 check. An empty body clears
                        // cartList1 and zeroes the badge, while a 401 zeroes the badge but leaves
                        // cartList1 as it was.
                        if (TextUtils.equals("[]", response.body().toString())) {
                            cartList1.clear()
                            showCartCount(null)
                        } else {
                            if (401 == response.code()) {
                                showCartCount(null)
                            } else {
                                cartList1.clear()
                                val gson = Gson()
                                // Gson maps the whole body to BuyCartBean2, and its cartList
                                // replaces the contents of cartList1.
                                val buyCartBean2: BuyCartBean2 = gson.fromJson<BuyCartBean2>(response.body().toString(), BuyCartBean2::class.java)
                                cartList1.addAll(buyCartBean2.cartList)
                                showCartCount(buyCartBean2)
                            }
                        }
                    }
                })
    }


    /**
     * Sums the count field of every cart entry into the badge. Entries with counts 2 and 3 end at
     * 5; the badge is set after each entry, so the last value wins. A null cart or an empty cart
     * shows 0.
     */
    private fun showCartCount(cart2: BuyCartBean2?) {
        var number = 0
        if (cart2 != null) {
            if (cart2.cartList.size > 0) {
                cart2.cartList
                        .forEach {
                            number += it.count
                            cv_float_bug_cart.setCartNumber(number)
                        }
            } else {
                cv_float_bug_cart.setCartNumber(0)
            }
        } else {
            cv_float_bug_cart.setCartNumber(0)
        }
    }


    /**
     * 领取优惠卷
     */
    private fun getVoucherData() {
        // Each call starts with a fresh list, which vouchersDialog later reads.
        voucherList = ArrayList<VoucherEntity>()
        OkGo.post<String>("https://www.shop.example/api/Voucher/ReceiveVoucher")
                .tag(this)
                .execute(object : OkGoListener(activity){
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        // The body must not be "null" or "[]" and the status must not be 401
                        // before it is parsed.
                        if ("null" != response.body()
                                        .toString() && response.body().toString() != null && "[]" != response.body()
                                        .toString() && 401 != response.code()
                        ) {
                            voucherList!!.clear()
                            voucherList!!.addAll(Utils.jsonToArrayList(response.body().toString(), VoucherEntity::class.java))

                            // The dialog opens only when at least one voucher was parsed.
                            if (voucherList != null && voucherList!!.size > 0) {
                                vouchersDialog()
                            }

                            handler.postDelayed(VoucherDelayedRunnable, 800)

                        }
                    }
                })
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    internal var handler = Handler()
    /**
     * Builds the voucher dialog from popad_layout, lists voucherList through ADMyCardAdapter, and
     * sizes the window after it is shown.
     */
    private fun vouchersDialog() {
        val builder = AlertDialog.Builder(activity!!)
        val layout = LayoutInflater.from(activity).inflate(R.layout.popad_layout, null)
        closeIcon = layout.findViewById(R.id.closeIcon)
        rv_ad_card_list = layout.findViewById(R.id.rv_ad_card_list)

        val adCard = LinearLayoutManager(activity)
        adCard.orientation = LinearLayoutManager.VERTICAL
        rv_ad_card_list!!.layoutManager = adCard
        val adAdapter = ADMyCardAdapter(R.layout.item_ad_for_image, voucherList, activity)

        rv_ad_card_list!!.addItemDecoration(SpacesItemDecoration(0))
        rv_ad_card_list!!.adapter = adAdapter
        val dialog = builder.create()
        // Touching outside the dialog does not close it; the close icon below dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        //设置窗口进入和退出动画效果
        window.setWindowAnimations(R.style.AnimationPreview)
        // A transparent background leaves only the custom layout visible around the window.
        window.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()

        val m = activity!!.windowManager
        val d = m.defaultDisplay  //为获取屏幕宽、高
        val p = dialog.window!!.attributes  //获取对话框当前的参数值
        // The window becomes 90% of the display width and 70% of its height; a 1080x1920 display
        // gives 972x1344.
        p.height = (d.height * 0.7).toInt()   //高度设置为屏幕的0.7
        p.width = (d.width * 0.9).toInt()    //宽度设置为屏幕的0.9
        dialog.window!!.attributes = p     //设置生效

        // The custom layout replaces the dialog content after show(), so the sizing above applies
        // to this view.
        dialog.window!!.setContentView(layout)
        dialog.window!!.setGravity(Gravity.CENTER)           //窗体整体相对屏幕居中显示
        closeIcon!!.setOnClickListener {
            dialog.dismiss()
        }
    }
    private object VoucherDelayedRunnable : Runnable {
        override fun run() {

        }
    }
    /**
     * Looks up the system status_bar_height dimension by name and returns its pixel size, or 0 if
     * the resource is not found.
     */
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Delivered on the main thread. A "refreshNetData" event re-runs login, and so the whole
     * batch, but only while the fragment is attached to an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeEventBus(refresh:EventBusRefreshKotlin){
        if(refresh.eventType == "refreshNetData" && activity != null){
            autoLogin()
        }
    }

    /****
     *
     * 消息数量更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeCartEntityEventBus(refreshMsgEntity: RefreshMsgEntity){
            // Any RefreshMsgEntity event re-fetches the unread message count.
            getMessageCount()
    }


    /**
     * Cancels every request tagged with this fragment so no callback touches the views after
     * destruction, then ends the EventBus registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkGo.getInstance().cancelTag(this)
        EventBus.getDefault().unregister(this)
    }
}

/**
 * Highlights the dot for the current special-offer page. Taking the position modulo positionSize
 * keeps the dot in range when the pager reports more pages than there are dots: with positionSize
 * 3, page 7 lights dot 1. A positionSize of 0 makes the modulo throw ArithmeticException.
 */
class SpecialOfferPagerChangeListener(private var mContext: Context, internal var ll_special_offer_points: LinearLayout, internal var positionSize: Int) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(arg0: Int) {

    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

    }

    override fun onPageSelected(arg0: Int) {
        val position = arg0 % positionSize
        // Every child of the dot container is restyled, so exactly one dot carries the selected
        // drawable as long as position is below the child count.
        for (i in 0 until ll_special_offer_points.getChildCount()) {
            val off = ll_special_offer_points.getChildAt(i)
            if (i == position) {
                off.setBackgroundResource(R.drawable.navi_selected)
            } else {
                off.setBackgroundResource(R.drawable.navi_nomal)
            }
        }
    }

}
/**
 * Requests the camera permission at runtime through AndPermission when the scan icon is tapped.
 * Granting it opens CaptureActivity from the fragment, and denying it shows a long toast.
 */
class ScanClickListener(private var homeFragmentForKotlin: HomeFragmentForKotlin): View.OnClickListener {
    override fun onClick(view: View?) {
        AndPermission.with(homeFragmentForKotlin.activity)
                .runtime()
                .permission(Permission.CAMERA)
                .onGranted {
                    homeFragmentForKotlin.startActivity<CaptureActivity>()
                }
                .onDenied {
                    Toast.makeText(homeFragmentForKotlin.activity, "获取相机权限失败", Toast.LENGTH_LONG).show()
                }
                .start()
    }
}
