/*
 * Drives a shopping home tab. It fetches one combined home payload and spreads it over a banner,
 * six hot blocks, a recommendation list, a seckill list with a midnight countdown, special
 * sections and a category grid. lazyLoad wires the listeners and adapters, starts the countdown
 * thread, and calls autoLogin. The autoLogin callback, on success or on error, runs
 * getInternetRequest, which loads the home data, the unread count and, when logged in, vouchers.
 * The adapters hold the fragment's list fields by reference, so each response clears and refills
 * those lists and then notifies. Coordinates, login flag and store id live in MySharedPreferences;
 * EventBus registration starts in lazyLoad and ends in onDestroy.
 */
package com.lorvatec.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mivatec.mivatecUtil.text.TextUtil;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityCharacteristicDetails;
import com.lorvatec.activity.ActivityCharacteristicDetailsOld;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.activity.ActivityHotGoodsDetails;
import com.lorvatec.activity.ActivityMessage;
import com.lorvatec.activity.ActivityPunchClock;
import com.lorvatec.activity.ActivitySeckill;
import com.lorvatec.activity.ActivityStore;
import com.lorvatec.activity.BannerDetailActivity;
import com.lorvatec.activity.CommonScanActivity;
import com.lorvatec.activity.GoodListActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.SearchActivity;
import com.lorvatec.activity.SearchResultActivity;
import com.lorvatec.adapter.ADMyCardAdapter;
import com.lorvatec.adapter.AdapterHomeSeckill;
import com.lorvatec.adapter.home_new.AdapterCharacteristic;
import com.lorvatec.adapter.home_new.AdapterFirstMenu;
import com.lorvatec.adapter.home_new.AdapterRecommend;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.entity.BeanPunchClock;
import com.lorvatec.entity.BeanShowHint;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusUpdateStore;
import com.lorvatec.entity.VoucherEntity;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.DateUtils;
import com.lorvatec.utils.GlideImageLoader;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lorvatec.views.HolidayTipsDialog;
import com.lorvatec.views.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHome extends BaseFragement1 implements View.OnClickListener, AdapterRecommend.RecommendItemClickListener, AdapterFirstMenu.FirstMenuItemClickListener, AdapterCharacteristic.CharacteristicClickListener, OnRefreshListener {

    /**
     * Request code for the scanner screen; onActivityResult only handles results that carry this
     * value.
     */
    private static final int SCAN_QR = 200;
    /**
     * Assigned in lazyLoad. The requests and click handlers that read it assume lazyLoad has
     * already run.
     */
    private MySharedPreferences sp;
    @Bind(R.id.rl_not_net)
    LinearLayout rl_not_net;
    @Bind(R.id.btn_load_data)
    Button btn_load_data;
    @Bind(R.id.home_banner)
    Banner home_banner;
    @Bind(R.id.home_recommendRecycle)
    RecyclerView home_recommendRecycle;
    @Bind(R.id.home_layoutMsg)
    LinearLayout home_layoutMsg;
    @Bind(R.id.home_layoutScan)
    LinearLayout home_layoutScan;
    @Bind(R.id.home_layoutSearch)
    ConnerLayout home_layoutSearch;
    @Bind(R.id.home_smart)
    SmartRefreshLayout home_smart;
    @Bind(R.id.home_recyclerFirstMenu)
    RecyclerView home_recyclerFirstMenu;
    @Bind(R.id.rv_home_feature_mode)
    RecyclerView rv_home_feature_mode;
    @Bind(R.id.hsv_first_level)
    HorizontalScrollView hsv_first_level;
    @Bind(R.id.home_layoutFirstDot)
    LinearLayout home_layoutFirstDot;
    @Bind(R.id.img_message_count)
    ImageView img_message_count;
    @Bind(R.id.home_store)
    LinearLayout home_store;
    @Bind(R.id.home_storeName)
    TextView home_storeName;
    /**
     * The six hot-block containers; a tap on block N opens the details screen with index N-1.
     */
    @Bind(R.id.hot_block1_layout)
    ConstraintLayout hot_block1_layout;
    @Bind(R.id.hot_block2_layout)
    ConstraintLayout hot_block2_layout;
    @Bind(R.id.hot_block3_layout)
    ConstraintLayout hot_block3_layout;
    @Bind(R.id.hot_block4_layout)
    ConstraintLayout hot_block4_layout;
    @Bind(R.id.hot_block5_layout)
    ConstraintLayout hot_block5_layout;
    @Bind(R.id.hot_block6_layout)
    ConstraintLayout hot_block6_layout;
    @Bind(R.id.hot_block1_tvTitle)
    TextView hot_block1_tvTitle;
    @Bind(R.id.hot_block1_tvContent)
    TextView hot_block1_tvContent;
    @Bind(R.id.hot_block1_imgGoods)
    ImageView hot_block1_imgGoods;
    @Bind(R.id.hot_block2_tvTitle)
    TextView hot_block2_tvTitle;
    @Bind(R.id.hot_block2_tvContent)
    TextView hot_block2_tvContent;
    @Bind(R.id.hot_block2_imgGoods)
    ImageView hot_block2_imgGoods;
    @Bind(R.id.hot_block3_tvTitle)
    TextView hot_block3_tvTitle;
    @Bind(R.id.hot_block3_tvContent)
    TextView hot_block3_tvContent;
    @Bind(R.id.hot_block3_imgGoods)
    ImageView hot_block3_imgGoods;
    @Bind(R.id.hot_block4_tvTitle)
    TextView hot_block4_tvTitle;
    @Bind(R.id.hot_block4_tvContent)
    TextView hot_block4_tvContent;
    @Bind(R.id.hot_block4_imgGoods)
    ImageView hot_block4_imgGoods;
    @Bind(R.id.hot_block5_tvTitle)
    TextView hot_block5_tvTitle;
    @Bind(R.id.hot_block5_tvContent)
    TextView hot_block5_tvContent;
    @Bind(R.id.hot_block5_imgGoods)
    ImageView hot_block5_imgGoods;
    @Bind(R.id.hot_block6_tvTitle)
    TextView hot_block6_tvTitle;
    @Bind(R.id.hot_block6_tvContent)
    TextView hot_block6_tvContent;
    @Bind(R.id.hot_block6_imgGoods)
    ImageView hot_block6_imgGoods;
    /**
     * The seckill section, hidden whenever the latest home response has no seckill rows.
     */
    @Bind(R.id.layoutSeckill)
    RelativeLayout layoutSeckill;
    @Bind(R.id.homt_seckillRecycler)
    RecyclerView homt_seckillRecycler;
    @Bind(R.id.home_tvSeckillHour)
    TextView home_tvSeckillHour;
    @Bind(R.id.home_tvSeckillMinute)
    TextView home_tvSeckillMinute;
    @Bind(R.id.home_tvSeckillsecond)
    TextView home_tvSeckillsecond;
    @Bind(R.id.home_tvSeckillMore)
    TextView home_tvSeckillMore;
    /**
     * Both labels are made visible on each usable home response.
     */
    @Bind(R.id.home_tvTS)
    TextView home_tvTS;
    @Bind(R.id.home_tvFX)
    TextView home_tvFX;
    /**
     * Hidden when the navigation list is null or empty, shown otherwise.
     */
    @Bind(R.id.home_layoutHot)
    RelativeLayout home_layoutHot;

    /**
     * Created once in lazyLoad; each response calls notifyDataSetChanged on them after refilling
     * their lists.
     */
    private AdapterRecommend adapterRecommend;
    private AdapterCharacteristic adapterCharacteristic;
    private AdapterFirstMenu adapterFirstMenu;

    /**
     * Image URLs given to the banner, rebuilt by initBanner from the promotion list or, when that
     * list is empty, from the carousel list.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * These lists are the same objects passed to the adapters in lazyLoad. They are cleared and
     * refilled in place; assigning a new list would leave an adapter showing the old one.
     */
    private List<BeanHomeAllData.Suggest2Bean> suggestList = new ArrayList<>();
    private List<BeanHomeAllData.GetCategories1Bean> categoriesList = new ArrayList<>();
    private List<BeanHomeAllData.GetSpecialSectionsBean> specialSectionsList = new ArrayList<>();
    /**
     * Gets the same items as specialSectionsList. The click handlers read from this copy, so
     * positions from the adapter index into it directly.
     */
    private List<BeanHomeAllData.GetSpecialSectionsBean> specialSectionsList1 = new ArrayList<>();
    /**
     * Carousel entries that initBanner falls back to when the promotion list is empty.
     */
    private List<BeanHomeAllData.GetCarouselUrlBean> carouselUrlBeanList = new ArrayList<>();
    /**
     * Seckill rows shown by adapterHomeSeckill.
     */
    private List<BeanHomeAllData.GetSpecialOfferBean.RowsBean> rowsBeanList = new ArrayList<>();
    /**
     * Promotion entries; the banner click handler reads their ID by position.
     */
    private List<BeanHomeAllData.GetListBean> listBeans = new ArrayList<>();

    /**
     * Layout that the base fragment inflates for this page.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    /**
     * Refreshes the cart count each time the fragment resumes, not only on first load.
     */
    @Override
    public void onResume() {
        super.onResume();

        getCarData();
    }

    /**
     * Posted after each successful add to cart; lazyLoad sets its event type once and the same
     * instance is reused.
     */
    private EventBusRefreshKotlin eventBusRefreshKotlin;
    /**
     * The last parsed home payload. It is null until the first usable response, and the store and
     * hot-block taps do nothing while it is null.
     */
    private BeanHomeAllData beanHomeAllData;
    /**
     * Together with line (columns per grid row), this gives the scroll threshold that moves the
     * category page dots.
     */
    private int width = 0;
    private int line = 0;
    private int mPageSize = 3;
    /**
     * Number of category page dots, from 0 to 3, set by initCategories.
     */
    private int totalPage;
    /**
     * Longitude and latitude strings sent with the home, cart and add-to-cart requests. lazyLoad
     * replaces these defaults with saved values when they exist.
     */
    private String jingdu = "104.7496530";
    private String weidu = "31.4684780";

    /**
     * The base fragment calls this to set up the page. It registers this fragment on EventBus,
     * which must be balanced by the unregister in onDestroy; EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    protected void lazyLoad() {
        // Must be set before anything below, because the requests started at the end of this
        // method and every click handler read it.
        sp = new MySharedPreferences(getContext());

        // Saved coordinates take priority; the defaults only apply when nothing has been stored
        // under these keys.
        jingdu = sp.getString("jingdu", "104.7496530");
        weidu = sp.getString("weidu", "31.4684780");

        EventBus.getDefault().register(this);

        eventBusRefreshKotlin = new EventBusRefreshKotlin();
        eventBusRefreshKotlin.setEventType("smartShopCar");

        btn_load_data.setOnClickListener(this);
        home_store.setOnClickListener(this);
        home_layoutMsg.setOnClickListener(this);
        home_layoutScan.setOnClickListener(this);
        home_layoutSearch.setOnClickListener(this);
        home_tvSeckillMore.setOnClickListener(this);
        hot_block1_layout.setOnClickListener(this);
        hot_block2_layout.setOnClickListener(this);
        hot_block3_layout.setOnClickListener(this);
        hot_block4_layout.setOnClickListener(this);
        hot_block5_layout.setOnClickListener(this);
        hot_block6_layout.setOnClickListener(this);

        // Pull-down refresh only. Load-more is switched off, so the classic footer is attached but
        // not used for paging.
        home_smart.setOnRefreshListener(this);
        home_smart.setEnableLoadmore(false);
        home_smart.setRefreshHeader(new ClassicsHeader(getContext()));
        home_smart.setRefreshFooter(new ClassicsFooter(getContext()));

        // Each adapter receives the fragment's list object. Later responses mutate that list and
        // then notify the adapter.
        adapterRecommend = new AdapterRecommend(suggestList, getContext());
        adapterRecommend.setRecommendItemClickListener(this);
        home_recommendRecycle.setAdapter(adapterRecommend);

        adapterFirstMenu = new AdapterFirstMenu(categoriesList, getContext());
        adapterFirstMenu.setFirstMenuItemClickListener(this);
        home_recyclerFirstMenu.setAdapter(adapterFirstMenu);

        adapterCharacteristic = new AdapterCharacteristic(specialSectionsList, getContext());
        adapterCharacteristic.setCharacteristicClickListener(this);
        rv_home_feature_mode.setAdapter(adapterCharacteristic);

        adapterHomeSeckill = new AdapterHomeSeckill(rowsBeanList, getContext());
        homt_seckillRecycler.setAdapter(adapterHomeSeckill);

        // The countdown starts immediately. autoLogin starts the data requests from its callback.
        // The punch-clock query runs at the same time and reads whatever login state is already
        // saved.
        startSeckillTimer();
        autoLogin();//自动登录
        getPuchClockData();
    }

    //发请求
    public void getInternetRequest() {
        getHomeAllData();
        getMessageCount();

        if (sp.getBoolean("login_flag", false)) {
            getReceiveVoucherData();
        }
    }

    //获取首页所有数据
    public void getHomeAllData() {
        Log.e("BaseFragement", "getHomeAllData: " + jingdu + "---" + weidu);
        OkGo.<String>post("https://api.store.example:1443/api/Commodity/MainPage2Plus")
                .tag(this)
                .params("longitude", jingdu)//提交参数
                .params("latitude", weidu)
                .execute(new OkGoListener(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // The refresh header is finished first, whatever the body turns out to
                        // hold.
                        home_smart.finishRefresh();

                        // A body of "null", "[]" or no body counts as failure: a toast appears and
                        // the no-network panel with its reload button is shown.
                        if (!"null".equals(response.body()) && response.body() != null && !"[]".equals(response.body())) {//网络请求ok,隐藏立刻再试布局
                            rl_not_net.setVisibility(View.GONE);

                            home_tvTS.setVisibility(View.VISIBLE);
                            home_tvFX.setVisibility(View.VISIBLE);

                            beanHomeAllData = new Gson().fromJson(response.body(), BeanHomeAllData.class);
                            // The hot section only appears when the navigation list has entries.
                            home_layoutHot.setVisibility(beanHomeAllData.getNavigationList() == null || beanHomeAllData.getNavigationList().size() == 0 ? View.GONE : View.VISIBLE);
                            initBanner(beanHomeAllData);

                            // Indexes 0 to 5 are read directly, so a non-empty navigation list
                            // must hold at least six entries. A null entry shows the placeholder
                            // text in its block.
                            if (beanHomeAllData.getNavigationList() != null && beanHomeAllData.getNavigationList().size() != 0) {
                                //首页精品
                                BeanHomeAllData.NavigationListBean bean1 = beanHomeAllData.getNavigationList().get(0);
                                BeanHomeAllData.NavigationListBean bean2 = beanHomeAllData.getNavigationList().get(1);
                                BeanHomeAllData.NavigationListBean bean3 = beanHomeAllData.getNavigationList().get(2);
                                BeanHomeAllData.NavigationListBean bean4 = beanHomeAllData.getNavigationList().get(3);
                                BeanHomeAllData.NavigationListBean bean5 = beanHomeAllData.getNavigationList().get(4);
                                BeanHomeAllData.NavigationListBean bean6 = beanHomeAllData.getNavigationList().get(5);
                                //1
                                hot_block1_tvTitle.setText(bean1 == null ? "无" : bean1.getName());
                                hot_block1_tvContent.setText(bean1 == null ? "无" : bean1.getComment());
                                // The image URL is a fixed image path followed by the entry's icon
                                // name, loaded as a bitmap into the block's image view.
                                Glide.with(getContext()).load("https://api.store.example:1443/CommodityImage/" + (bean1 == null ? "无" : bean1.getIconUrl())).asBitmap().into(hot_block1_imgGoods);
                                //2
                                hot_block2_tvTitle.setText(bean2 == null ? "无" : bean2.getName());
                                hot_block2_tvContent.setText(bean2 == null ? "无" : bean2.getComment());
                                Glide.with(getContext()).load("https://api.store.example:1443/CommodityImage/" + (bean2 == null ? "无" : bean2.getIconUrl())).asBitmap().into(hot_block2_imgGoods);
                                //3
                                hot_block3_tvTitle.setText(bean3 == null ? "无" : bean3.getName());
                                hot_block3_tvContent.setText(bean3 == null ? "无" : bean3.getComment());
                                Glide.with(getContext()).load("https://api.store.example:1443/CommodityImage/" + (bean3 == null ? "无" : bean3.getIconUrl())).asBitmap().into(hot_block3_imgGoods);
                                //4
                                hot_block4_tvTitle.setText(bean4 == null ? "无" : bean4.getName());
                                hot_block4_tvContent.setText(bean4 == null ? "无" : bean4.getComment());
                                Glide.with(getContext()).load("https://api.store.example:1443/CommodityImage/" + (bean4 == null ? "无" : bean4.getIconUrl())).asBitmap().into(hot_block4_imgGoods);
                                //5
                                hot_block5_tvTitle.setText(bean5 == null ? "无" : bean5.getName());
                                hot_block5_tvContent.setText(bean5 == null ? "无" : bean5.getComment());
                                Glide.with(getContext()).load("https://api.store.example:1443/CommodityImage/" + (bean5 == null ? "无" : bean5.getIconUrl())).asBitmap().into(hot_block5_imgGoods);
                                //6
                                hot_block6_tvTitle.setText(bean6 == null ? "无" : bean6.getName());
                                hot_block6_tvContent.setText(bean6 == null ? "无" : bean6.getComment());
                                Glide.with(getContext()).load("https://api.store.example:1443/CommodityImage/" + (bean6 == null ? "无" : bean6.getIconUrl())).asBitmap().into(hot_block6_imgGoods);

                            }

                            // When the suggestion field is missing, the recommendation list keeps
                            // its previous contents.
                            if (beanHomeAllData.getSuggest2() != null) {
                                suggestList.clear();
                                suggestList.addAll(beanHomeAllData.getSuggest2());
                                adapterRecommend.notifyDataSetChanged();
                            }

                            //秒杀
                            rowsBeanList.clear();
                            rowsBeanList.addAll(beanHomeAllData.getGetSpecialOffer().getRows());


                            // The seckill block is hidden when the refreshed row list is empty and
                            // shown otherwise.
                            if (rowsBeanList.size() == 0) {
                                layoutSeckill.setVisibility(View.GONE);
                            } else {
                                layoutSeckill.setVisibility(View.VISIBLE);
                            }

                            adapterHomeSeckill.notifyDataSetChanged();
                            // Both section lists are refilled with the same items. The adapter
                            // displays the first list and click handlers index the second, so
                            // their positions line up.
                            specialSectionsList.clear();
                            specialSectionsList1.clear();
                            specialSectionsList.addAll(beanHomeAllData.getGetSpecialSections());
                            specialSectionsList1.addAll(beanHomeAllData.getGetSpecialSections());

                            adapterCharacteristic.notifyDataSetChanged();

                            //切换门店，监听接口
                            if (beanHomeAllData.getChangeNodeData() != null) {
                                List<BeanHomeAllData.ChangeNodeDataBean.ChangeNodesBean> bean = beanHomeAllData.getChangeNodeData().getChangeNodes();
                                if (bean != null && bean.size() != 0) {
                                    for (BeanHomeAllData.ChangeNodeDataBean.ChangeNodesBean changeNodesBean : bean) {
                                        if (changeNodesBean.isIsCheck()) {
                                            home_storeName.setText(changeNodesBean.getNodeName());
                                            getHolidayTips(String.valueOf(changeNodesBean.getNodeId()));

                                            sp.putInt("nodeId", changeNodesBean.getNodeId());//首页切换门店的id，保存起来
                                            Log.e("BaseFragement", "nodeId: " + changeNodesBean.getNodeId());
                                        }
                                    }
                                }
                            }

                            // Posted on every usable response, carrying whatever change-node data
                            // arrived, which may be null.
                            EventBusUpdateStore eventBusUpdateStore = new EventBusUpdateStore();
                            eventBusUpdateStore.setEventType("updateStore");
                            eventBusUpdateStore.setChangeNodeDataBean(beanHomeAllData.getChangeNodeData());
                            EventBus.getDefault().post(eventBusUpdateStore);

                            //一级分类模块
                            categoriesList.clear();
                            categoriesList.addAll(beanHomeAllData.getGetCategories1());
                            initCategories(categoriesList);

                            adapterFirstMenu.notifyDataSetChanged();
                        } else {
                            showToast("网络请求出错");
                            rl_not_net.setVisibility(View.VISIBLE);
                        }
                    }

                    // An error only finishes the refresh header; the no-network panel keeps its
                    // current visibility.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        home_smart.finishRefresh();
                    }
                });
    }

    //优惠券
    private List<VoucherEntity> voucherList = new ArrayList<>();

    /**
     * A body other than "null" or "[]", with a code other than 401, is parsed into vouchers. A
     * non-empty result opens the dialog 800 ms later through a Handler on the callback's thread.
     */
    private void getReceiveVoucherData() {
        // A fresh list on each call means a dialog already showing keeps the list it was built
        // with, even when a new request clears this one.
        voucherList = new ArrayList<>();
        OkGo.<String>post("https://api.store.example:1443/api/Voucher/ReceiveVoucher")
                .tag(this)
                .execute(new OkGoListener(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (!"null".equals(response.body()) && response.body() != null && !"[]".equals(response.body()) && 401 != response.code()) {
                            voucherList.clear();
                            voucherList.addAll(Utils.jsonToArrayList(response.body(), VoucherEntity.class));
                            if (voucherList != null && voucherList.size() > 0) {//显示
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogVoucher();
                                    }
                                }, 800);
                            }
                        }
                    }
                });
    }

    /**
     * Countdown state. isRun is volatile because the background loop reads it while onDestroy sets
     * it on the main thread. The hour, minute and second fields are only changed inside
     * timeHandler.
     */
    private AdapterHomeSeckill adapterHomeSeckill;
    private Handler timeHandler;
    private volatile boolean isRun = true;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;//秒

    /**
     * Counts down to midnight. A background thread sends message 1 every second, and the handler
     * decrements the three fields and writes them with zero padding. The loop only ends when isRun
     * becomes false.
     */
    public void startSeckillTimer() {//倒计时
        timeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after isRun turns false are ignored, so no text changes
                // after onDestroy.
                if (msg.what == 1 && isRun) {
                    // Borrowing: a second below 0 becomes 59 and takes one minute, a minute below
                    // 0 becomes 59 and takes one hour, and an hour below 0 wraps to 23. From
                    // 00:00:00 the next tick shows 23:59:59.
                    mSecond--;
                    if (mSecond < 0) {
                        mMin--;
                        mSecond = 59;
                        if (mMin < 0) {
                            mMin = 59;
                            mHour--;
                            if (mHour < 0) {
                                mHour = 23;
                            }
                        }
                    }
                    // Single-digit values get a leading zero, so 7 shows as 07 and 12 stays 12.
                    home_tvSeckillHour.setText(String.valueOf(mHour).length() == 1 ? "0" + mHour : String.valueOf(mHour));
                    home_tvSeckillMinute.setText(String.valueOf(mMin).length() == 1 ? "0" + mMin : String.valueOf(mMin));
                    home_tvSeckillsecond.setText(String.valueOf(mSecond).length() == 1 ? "0" + mSecond : String.valueOf(mSecond));
                }
            }
        };

        // Starting values: the time left till midnight. At 14:30:15 this gives hour 9, minute 29
        // and second 45, and the first tick shows 09:29:44.
        Calendar calendar = Calendar.getInstance();
        mHour = 23 - calendar.get(Calendar.HOUR_OF_DAY);
        mMin = 59 - calendar.get(Calendar.MINUTE);
        mSecond = 60 - calendar.get(Calendar.SECOND);

        // The thread only sends signals; all view updates happen in the handler. It sleeps before
        // each send, so the first update comes about one second after start. An exception is
        // printed and the loop continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }

    /**
     * Pads the category list in place, then sets up the grid, the page dots and the dot scroll
     * listener. Over 10 entries, an odd count gets one placeholder (13 becomes 14). From 6 to 10,
     * it is filled up to 10 (7 becomes 10). From 1 to 5, it is filled up to 5 with ids 0, 1 and so
     * on (3 becomes 5). An empty list stays empty.
     */
    public void initCategories(List<BeanHomeAllData.GetCategories1Bean> categoriesList) {//处理一级分类
        if (categoriesList.size() > 10) {//两行
            if (categoriesList.size() % 2 != 0) {//补成偶数
                categoriesList.add(new BeanHomeAllData.GetCategories1Bean(0, "敬请期待"));
            }
        } else if (categoriesList.size() >= 6 && categoriesList.size() <= 10) {//一行
            for (int i = 0, count = 10 - categoriesList.size(); i < count; i++) {
                categoriesList.add(new BeanHomeAllData.GetCategories1Bean(0, "敬请期待"));
            }
        } else if (categoriesList.size() > 0) {
            for (int i = 0, count = 5 - categoriesList.size(); i < count; i++) {
                categoriesList.add(new BeanHomeAllData.GetCategories1Bean(i, "敬请期待"));
            }
        }

        // Grid columns: a padded list of 5 gets 5 columns. Larger lists get half their size, so 10
        // entries give 5 columns in 2 rows and 14 entries give 7 columns.
        if (categoriesList != null && categoriesList.size() != 0) {
            if (categoriesList.size() >= 1 && categoriesList.size() <= 5) {
                home_recyclerFirstMenu.setLayoutManager(new GridLayoutManager(getContext(), categoriesList.size()));
            } else {
                home_recyclerFirstMenu.setLayoutManager(new GridLayoutManager(getContext(), categoriesList.size() / 2));
            }
        }
        // Page count from the padded size: 0 gives 0, up to 10 gives 1, up to 20 gives 2, and
        // anything above 20 gives 3.
        if (categoriesList.size() == 0) {
            totalPage = 0;
        } else if (categoriesList.size() <= 10) {//一行10个，两行20
            totalPage = 1;
        } else if (categoriesList.size() <= 20) {
            totalPage = 2;
        } else {
            totalPage = 3;
        }

        // The listener below keeps this array, so it must stay the same object for as long as the
        // listener is attached.
        ImageView[] ivPoints = new ImageView[totalPage];
        //移除所有点
        home_layoutFirstDot.removeAllViews();

        // The first dot starts checked; each dot gets 8 px of padding on every side.
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(getContext());
            if (i == 0) {
                ivPoints[i].setImageResource(R.mipmap.icon_home_level_one_cheked);
            } else {
                ivPoints[i].setImageResource(R.mipmap.icon_home_level_one_uncheked);
            }
            //左右上下
            ivPoints[i].setPadding(8, 8, 8, 8);
            home_layoutFirstDot.addView(ivPoints[i]);
        }

        // Columns per row: 5 for 1 to 10 entries, otherwise half the size; an empty list gives 0.
        if (categoriesList.size() > 0 && categoriesList.size() <= 10) {
            line = 5;
        } else {
            line = categoriesList.size() / 2;
        }

        // Scrolls back to the start on each refresh so the view matches the first dot, which is
        // set as checked.
        hsv_first_level.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        if (ivPoints.length != 0) {
            ivPoints[0].setImageResource(R.mipmap.icon_home_level_one_cheked);
        }
        // Dots are only shown for more than one page. Below API 23 they are shown but do not
        // follow scrolling, because the scroll-change listener needs that level.
        if (totalPage > 1) {
            home_layoutFirstDot.setVisibility(View.VISIBLE);
            //滑动监听需要6.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hsv_first_level.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The threshold is one fifth of width per column beyond the fifth, minus
                        // 50. Scrolling past it marks dot 1, otherwise dot 0; only the first two
                        // dots are ever switched.
                        int distance = (width / 5) * (line - 5) - 50;
                        for (int i = 0; i < totalPage; i++) {
                            if (scrollX > distance) {
                                ivPoints[1].setImageResource(R.mipmap.icon_home_level_one_cheked);
                                ivPoints[0].setImageResource(R.mipmap.icon_home_level_one_uncheked);
                            } else {
                                ivPoints[0].setImageResource(R.mipmap.icon_home_level_one_cheked);
                                ivPoints[1].setImageResource(R.mipmap.icon_home_level_one_uncheked);
                            }
                        }
                    }
                });
            }

        } else {
            home_layoutFirstDot.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the voucher list in a centred dialog with a transparent background. A tap outside does
     * not close it; the close icon dismisses it.
     */
    private void dialogVoucher() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popad_layout, null);
        ImageView closeIcon = view.findViewById(R.id.closeIcon);

        RecyclerView rv_ad_card_list = view.findViewById(R.id.rv_ad_card_list);
        ADMyCardAdapter adMyCardAdapter = new ADMyCardAdapter(R.layout.item_ad_for_image1, voucherList, getActivity());
        rv_ad_card_list.addItemDecoration(new SpacesItemDecoration(0));
        rv_ad_card_list.setAdapter(adMyCardAdapter);


        // The builder has no view of its own; the inflated layout is placed on the window after
        // show().
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        //获取Window
        android.view.Window window = dialog.getWindow();
        //设置Gravity
        window.setGravity(Gravity.CENTER);
        //设置WindowAmination
        window.setWindowAnimations(R.style.AnimationPreview);
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        // 为获取屏幕宽、高
        android.view.WindowManager m = getActivity().getWindowManager();
        // Size is a share of the display: on a 1080×1920 display the dialog is 972 wide and 1344
        // high.
        android.view.Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER); //设置居中


        ///取消
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //打卡
    private void signDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sign, null);

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        //获取Window
        android.view.Window window = dialog.getWindow();
        //设置Gravity
        window.setGravity(Gravity.CENTER);
        //设置WindowAmination
        window.setWindowAnimations(R.style.AnimationPreview);
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        // 为获取屏幕宽、高
        android.view.WindowManager m = getActivity().getWindowManager();
        android.view.Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Same sizing as the voucher dialog: 70% of display height and 90% of its width.
        p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER); //设置居中

        view.findViewById(R.id.dialog_sign_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.dialog_sign_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action button opens the punch-clock screen when logged in and the login
                // screen otherwise; both paths then close the dialog.
                if (sp.getBoolean("login_flag", false)) {
                    startActivity(new Intent(getContext(), ActivityPunchClock.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing when the payload or its getGetList is null, even if carousel data exists. The
     * promotion list wins when it has entries; otherwise carousel URLs are used. When both are
     * empty, bannerList keeps its previous images.
     */
    public void initBanner(BeanHomeAllData beanHomeAllData) {
        if (beanHomeAllData != null && beanHomeAllData.getGetList() != null) {
            listBeans.clear();
            listBeans.addAll(beanHomeAllData.getGetList());

            carouselUrlBeanList.clear();
            carouselUrlBeanList.addAll(beanHomeAllData.getGetCarouselUrl());
            //轮播图
            if (listBeans != null && listBeans.size() != 0) {//优先使用活动接口
                bannerList.clear();
                for (BeanHomeAllData.GetListBean bean : listBeans) {
                    bannerList.add("https://api.store.example:1443/PromotionImage/" + bean.getPicUrl());
                }
                // Clicks open the banner detail screen for the promotion at that position. The
                // listener stays attached after a later fallback, but then its size check makes it
                // do nothing.
                home_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (listBeans != null && listBeans.size() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeans.get(position).getID());
                            startActivity(new Intent(getContext(), BannerDetailActivity.class).putExtras(bundle));
                        }
                    }
                });
            } else {
                // The carousel fallback sets no click listener of its own.
                if (carouselUrlBeanList != null && carouselUrlBeanList.size() != 0) {//老的接口
                    bannerList.clear();
                    for (BeanHomeAllData.GetCarouselUrlBean bean : carouselUrlBeanList) {
                        bannerList.add("https://api.store.example:1443/PicUrl/" + bean.getUrl());
                    }
                }
            }

            home_banner.setImageLoader(new GlideImageLoader());

            // Corner radius in pixels. Rounding by clipping the outline needs API 21, so older
            // devices show square corners.
            int Mradius = 20;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                home_banner.setOutlineProvider(new ViewOutlineProvider() {
                    //重写轮廓
                    @Override
                    public void getOutline(View view, Outline outline) {
                        //去角
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Mradius);
                    }
                });
                //圆角
                home_banner.setClipToOutline(true);
            }

            // A new image loader and the image list are set on each call, and start() redraws the
            // banner with them; images change every 3000 ms.
            home_banner.setImages(bannerList);//Activity加载图片集合
            //设置图片轮播间隔时间
            home_banner.setDelayTime(3000);
            //开始进行banner渲染
            home_banner.start();
        }
    }

    /**
     * Logs in again with the saved phone and password. A body of exactly "null" clears every saved
     * preference, including the login flag, coordinates and nodeId. Success or error, it then runs
     * getInternetRequest, so the page loads whatever the login outcome.
     */
    private void autoLogin() {
        String user_num = sp.getString("user_number", "");
        String user_psw = sp.getString("user_psw", "");
        OkGo.<String>post("https://api.store.example:1443/api/Base/Login")
                .tag(this)
                .params("phone", user_num)
                .params("psw", user_psw)
                .params("userType", 1)
                .execute(new OkGoListener(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (TextUtils.equals("null", response.body())) {
                            sp.clear();
                        }
                        getInternetRequest();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getInternetRequest();
                    }
                });
    }

    /**
     * Routes taps by view id. Store switching needs both login and a loaded payload; without a
     * payload the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load_data://重新加载数据
                getHomeAllData();
                break;
            case R.id.home_store://切换门店
                if (sp.getBoolean("login_flag", false)) {
                    if (beanHomeAllData != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("storeData", beanHomeAllData.getChangeNodeData());
                        startActivity(new Intent(getContext(), ActivityStore.class).putExtras(bundle));
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;

            case R.id.home_layoutScan://扫一扫
                // Acp asks for camera and storage permission first. Once both are granted, the
                // scanner still needs login and reports back with SCAN_QR.
                Acp.getInstance(getContext()).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (sp.getBoolean("login_flag", false)) {
                            startActivityForResult(new Intent(getContext(), CommonScanActivity.class), SCAN_QR);
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {//拒绝授予权限
                        ToastUtils.showToast(getActivity(), "权限不足、打开相机失败！");
                    }
                });
                break;
            case R.id.home_layoutMsg://消息
                if (sp.getBoolean("login_flag", false)) {
                    // The unread badge is hidden before the message screen opens; the next
                    // getMessageCount result decides whether it comes back.
                    img_message_count.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), ActivityMessage.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.home_layoutSearch://搜索
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            // Each hot block passes the whole navigation list and its own index, 0 to 5, to the
            // details screen.
            case R.id.hot_block1_layout:
                if (beanHomeAllData == null) break;
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("NavigationList", (Serializable) beanHomeAllData.getNavigationList());
                bundle1.putInt("index", 0);
                startActivity(new Intent(getContext(), ActivityHotGoodsDetails.class).putExtras(bundle1));
                break;
            case R.id.hot_block2_layout:
                if (beanHomeAllData == null) break;
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("NavigationList", (Serializable) beanHomeAllData.getNavigationList());
                bundle2.putInt("index", 1);
                startActivity(new Intent(getContext(), ActivityHotGoodsDetails.class).putExtras(bundle2));
                break;
            case R.id.hot_block3_layout:
                if (beanHomeAllData == null) break;
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("NavigationList", (Serializable) beanHomeAllData.getNavigationList());
                bundle3.putInt("index", 2);
                startActivity(new Intent(getContext(), ActivityHotGoodsDetails.class).putExtras(bundle3));
                break;
            case R.id.hot_block4_layout:
                if (beanHomeAllData == null) break;
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("NavigationList", (Serializable) beanHomeAllData.getNavigationList());
                bundle4.putInt("index", 3);
                startActivity(new Intent(getContext(), ActivityHotGoodsDetails.class).putExtras(bundle4));
                break;
            case R.id.hot_block5_layout:
                if (beanHomeAllData == null) break;
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("NavigationList", (Serializable) beanHomeAllData.getNavigationList());
                bundle5.putInt("index", 4);
                startActivity(new Intent(getContext(), ActivityHotGoodsDetails.class).putExtras(bundle5));
                break;
            case R.id.hot_block6_layout:
                if (beanHomeAllData == null) break;
                Bundle bundle6 = new Bundle();
                bundle6.putSerializable("NavigationList", (Serializable) beanHomeAllData.getNavigationList());
                bundle6.putInt("index", 5);
                startActivity(new Intent(getContext(), ActivityHotGoodsDetails.class).putExtras(bundle6));
                break;
            case R.id.home_tvSeckillMore:
                startActivity(new Intent(getContext(), ActivitySeckill.class));//秒杀
                break;
        }
    }

    /**
     * Uses a local preferences object rather than the field, so it does not depend on lazyLoad
     * having set sp. When logged out it sends TransmitValue with null instead of a count.
     */
    public void getCarData() {
        MySharedPreferences sp = new MySharedPreferences(getContext());
        if (sp.getBoolean("login_flag", false)) {
            OkGo.<String>get("https://api.store.example:1443/api/Cart/GetList5")
                    .tag(this)
                    .params("longitude", jingdu)
                    .params("latitude", weidu)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A 401 response or a "null" body sends nothing; otherwise the parsed
                            // count goes out under TransmitValue.
                            if (!"null".equals(response.body()) && 401 != response.code()) {
                                BeanCar beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The error toast is chosen by response code: -1, 404, 500, and any
                            // other code.
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", getContext());
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getContext());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getContext());
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", getContext());
                                    break;
                            }
                        }
                    });
        } else {
            sendDataToBus("TransmitValue", null);
        }
    }

    /**
     * The badge is hidden only when the body is exactly "0"; any other body shows it, and a 401
     * leaves it unchanged.
     */
    public void getMessageCount() {
        OkGo.<String>get("https://api.store.example:1443/api/Message/UnreadCount")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 != response.code()) {
                            if (TextUtils.equals("0", response.body())) {
                                img_message_count.setVisibility(View.GONE);
                            } else {
                                img_message_count.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getContext());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getContext());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getContext());
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", getContext());
                                break;
                        }
                    }
                });
    }

    /**
     * The item is read before the switch, so position must be valid for suggestList whichever
     * child view was tapped.
     */
    @Override
    public void onRecommendItemClickListener(View view, int position) {
        BeanHomeAllData.Suggest2Bean bean = suggestList.get(position);
        switch (view.getId()) {
            case R.id.iv_recommend_one_layout://详情
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", bean.getID());
                startActivity(new Intent(getContext(), ActivityGoodsDetails.class).putExtras(bundle));
                break;
            case R.id.iv_cart_add_recommend_one://加入购物车
                if (suggestList.size() > 0) {
                    if (sp.getBoolean("login_flag", false)) {
                        addBuyCart(bean.getID());
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Adds one item at the saved coordinates. A progress dialog shows from onStart until onFinish.
     * A 401 runs autoLogin, which also reloads the page, but the add is not repeated. A
     * messageStatus of 0 means success and posts the smartShopCar event; any other status shows
     * the server's message.
     */
    public void addBuyCart(int goodsId) {
        OkGo.<String>post("https://api.store.example:1443/api/Cart/AddOne4")
                .tag(this)
                .params("id", goodsId)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(getContext(), "");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            autoLogin();
                        } else {
                            BeanCar beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            if (beanCar != null) {
                                if (beanCar.getMessageStatus() == 0) {
                                    ToastUtils.showToast(getActivity(), "已添加至购物车");
                                    EventBus.getDefault().post(eventBusRefreshKotlin);
                                } else {
                                    ToastUtils.showToast(getActivity(), beanCar.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getContext());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getContext());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getContext());
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", getContext());
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });

    }

    /**
     * A pull-down reruns the same requests as the initial load, except autoLogin.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getInternetRequest();

    }

    /**
     * Placeholder categories carry id 0, or their padding index, so tapping one opens the goods
     * list with that id.
     */
    @Override
    public void onFirstMenuItemClickListener(View view, int position) {//一级分类
        switch (view.getId()) {
            case R.id.ll_sort:
                Bundle bundle = new Bundle();
                bundle.putInt("id", categoriesList.get(position).getID());
                startActivity(new Intent(getContext(), GoodListActivity.class).putExtras(bundle));
                break;
        }
    }

    /**
     * Picks the section from specialSectionsList1; a specialAreaModel of 0 opens the older details
     * screen, and any other value opens the newer one.
     */
    @Override
    public void onCharacteristicClickListener(View view, int position) {//整个专区详情
        switch (view.getId()) {
            case R.id.iv_feature_show:
                if (specialSectionsList1.size() > 0) {
                    BeanHomeAllData.GetSpecialSectionsBean bean = specialSectionsList1.get(position);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("featureList", bean);
                    if (bean.getSpecialAreaModel() == 0) {
                        startActivity(new Intent(getContext(), ActivityCharacteristicDetailsOld.class).putExtras(bundle1));
                    } else {
                        startActivity(new Intent(getContext(), ActivityCharacteristicDetails.class).putExtras(bundle1));
                    }
                }
                break;
        }
    }

    /**
     * position selects the section and index selects the item in that section's getComList; both
     * must be in range.
     */
    @Override
    public void onCharacteristicClickListener(View view, int position, int index) {
        switch (view.getId()) {
            case R.id.iv_add_cart://加入购物车
                if (sp.getBoolean("login_flag", false)) {
                    int id = specialSectionsList1.get(position).getComList().get(index).getID();
                    addBuyCart(id);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Sends start and end times from DateUtils in yyyy-MM-dd HH:mm:ss form, plus the saved shopper
     * id, coordinates and nodeId. Any status other than 200 shows the server's message. The sign
     * dialog appears only when check-in is open and the user is logged in.
     */
    private void getPuchClockData() {
        OkGo.<String>post("https://api.store.example:1443/api/CheckIn/queryMyCheckInInfo")
                .tag(this)
                .params("StartTime", DateUtils.getTimesMonthmorning("yyyy-MM-dd HH:mm:ss"))
                .params("EndTime", DateUtils.getTimesMonthnight("yyyy-MM-dd HH:mm:ss"))
                .params("ShopperId", sp.getInt("shopperId", 0))
                .params("Longitude", sp.getString("jingdu", "104.7496530"))
                .params("Latitude", sp.getString("weidu", "31.4684780"))
                .params("NodeId", sp.getInt("nodeId", 0))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("签到data", "onSuccess: " + response.body());
                        BeanPunchClock beanPunchClock = new Gson().fromJson(response.body(), BeanPunchClock.class);

                        if (beanPunchClock.getStatus() != 200) {
                            ToastUtils.showToast(getActivity(), beanPunchClock.getMsg());
                        } else {
                            if (beanPunchClock.getData().isOpenCheckIn() && sp.getBoolean("login_flag", false)) {
                                signDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getContext());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getContext());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getContext());
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", getContext());
                                break;
                        }
                    }
                });
    }

    /**
     * Runs on the main thread. It reacts only to refreshNetData events while the fragment is
     * attached, rerunning autoLogin (and so the page requests) and sending SmartCategory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeEventBus(EventBusRefreshKotlin refresh) {
        if ("refreshNetData".equals(refresh.getEventType()) && getActivity() != null) {
            Log.e("BaseFragement", "refreshHomeEventBus: *************1");
            autoLogin();//自动登录
            sendDataToBus("SmartCategory", null);
        }
    }

    /**
     * Unregisters from EventBus and stops the countdown loop. The thread exits after its current
     * sleep, and any message still queued is ignored by the handler's isRun check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        isRun = false;
    }

    //---------------------------扫描二维码操作---------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for SCAN_QR that end with RESULT_OK are handled; an empty code is ignored.
        if (requestCode == SCAN_QR) {
            if (resultCode == getActivity().RESULT_OK) {
                // 处理扫描结果
                String code = data.getStringExtra("code");
                Log.e("BaseFragement", "扫到的码: " + code);
                if (!TextUtil.isEmpty(code)) {
                    // Codes containing the binding host string go to the binding request; any
                    // other code opens search results with flag 1 and the raw code.
                    if (code.contains("www.binding.example")) {//绑定关系
                        bindingRelationship(code);
                    } else {
                        Bundle b = new Bundle();
                        b.putInt("flag", 1);
                        b.putString("scanCode", code);
                        startActivity(new Intent(getContext(), SearchResultActivity.class).putExtras(b));
                    }
                }

            }
        }
    }

    //绑定关系
    private void bindingRelationship(String key) {
        // The scanned key is URL-encoded so characters such as & or spaces cannot break the query
        // string. On success, the body is shown as both the title and the message of the alert.
        OkGo.<String>post("https://api.store.example:1443/api/Shopper/BindingRelationship?key=" + Uri.encode(key))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new AlertView(response.body(), response.body(), null
                                , new String[]{"确定"}, null, getContext(), AlertView.Style.Alert, null).show();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getContext());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getContext());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getContext());
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", getContext());
                                break;
                        }
                    }
                });
    }

    //节假日提示
    private void getHolidayTips(String nodeId) {
        OkGo.<String>get("https://api.store.example:1443/api/Initialize/ShowHint" + "?model.nodeId=" + nodeId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BeanShowHint beanShowHint = new Gson().fromJson(response.body(), BeanShowHint.class);
                        if (beanShowHint.getStatus() == 100) {//弹出对话框
                            HolidayTipsDialog dialog = new HolidayTipsDialog(getContext(), R.style.custom_dialog2);
                            dialog.setMessageStr(beanShowHint.getMsg());
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getContext());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getContext());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getContext());
                                break;
                            default:
                                Utils.showToast("程序出现位置异常～", getContext());
                                break;
                        }
                    }
                });
    }
}
