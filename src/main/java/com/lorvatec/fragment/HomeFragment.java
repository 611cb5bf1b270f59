/*
 * Runs a shopping app's home screen. initUI inflates the layout and creates the shared lists the
 * adapters hold. netIsTrue then either shows an offline panel or fires seven independent HTTP
 * requests: carousel, feature sections, categories, recommended goods, cart, discounted goods and
 * navigation entries. Each request's callback refills one shared list and refreshes one section,
 * so sections can appear in any order. Click handlers copy fields from the tapped entry into an
 * Intent Bundle and start a list or detail activity. Cart rows live in buyCartBeanList and the
 * static cartList1, and an EventBus subscription resets the floating cart badge.
 */
package com.lorvatec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hankkin.gradationscroll.GradationScrollView;
import com.igexin.sdk.PushManager;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.activity.BannerDetailActivity;
import com.lorvatec.activity.CartListActivity;
import com.lorvatec.activity.FeatureDetailActivity;
import com.lorvatec.activity.GoodListActivity;
import com.lorvatec.activity.GoodsListActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.SearchActivity;
import com.lorvatec.adapter.ADMyCardAdapter;
import com.lorvatec.adapter.HomeFeatureAdapter;
import com.lorvatec.adapter.MyGridViewAdpter;
import com.lorvatec.adapter.MyViewPagerAdapter;
import com.lorvatec.adapter.RecommendGoodsAdapter;
import com.lorvatec.adapter.RecyclerViewSortAdapter;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.BannerBean;
import com.lorvatec.entity.BannerDefaultBean;
import com.lorvatec.entity.BuyCartBean;
import com.lorvatec.entity.BuyCartBean2;
import com.lorvatec.entity.FeatureBean;
import com.lorvatec.entity.GoodsOneGrade;
import com.lorvatec.entity.GoodsTwoGradeForList;
import com.lorvatec.entity.LookBean;
import com.lorvatec.entity.SpecialBean;
import com.lorvatec.entity.VoucherEntity;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.push.LrwIntentService;
import com.lorvatec.push.LrwPushService;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.GlideImageLoader;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.CartView;
import com.lorvatec.views.PageGridView;
import com.lorvatec.views.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.uuch.adlibrary.transformer.DepthPageTransformer;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页时序界面
 */

@Deprecated
public class HomeFragment extends BaseFragement1 implements RecyclerViewSortAdapter.OnItemClickListener, RecommendGoodsAdapter
        .OnItemClickListener, GradationScrollView.ScrollViewListener, View
        .OnClickListener, CartView.click {

    /**
     * Five-column grid of first-level categories. Its adapter holds goodsOneList itself, so
     * refills of that list show after notifyDataSetChanged.
     */
    private RecyclerView rv_home_sort_one;

    /**
     * Two-column grid of recommended goods, backed by the same goodsTwoGradeForLists object that
     * getSuggestGoods clears and refills.
     */
    private RecyclerView rcv_recommend_goods;

    /**
     * Pager for discounted goods. Each page is its own GridView built in getSpecialGoods, holding
     * up to mPageSize entries.
     */
    private ViewPager vp_special_goods;
    /**
     * Holds one dot ImageView per pager page. getSpecialGoods empties and rebuilds it on every
     * discount response, so dots never pile up across reloads.
     */
    private LinearLayout points; //控制页码的layout,

    private RecyclerViewSortAdapter sortAdapter;
    private RecommendGoodsAdapter recommendGoodsAdapter;
    /**
     * Auto-playing carousel. It is fed promotion images when the promotion request returns
     * entries, and default carousel images otherwise.
     */
    private Banner banner;
    /**
     * Id of the goods entry last tapped or added to the cart. Several click paths overwrite it
     * just before using it, so it carries no state between clicks.
     */
    private int goodId;
    /**
     * Main scrolling content. netIsTrue and autoLogin hide it while the network check reports no
     * connection.
     */
    private GradationScrollView scrollView;
    private RelativeLayout rl_title;
    private ImageView tv_title;
    /**
     * Promotion entries, in the same order as the URLs in images, so a carousel click position
     * indexes straight into this list.
     */
    private List<BannerBean> bannerList;
    /**
     * Fallback carousel entries, loaded by getDefaultBannerList when there are no promotions or
     * the promotion request returns 401.
     */
    private List<BannerDefaultBean> bannerDefaultList;
    /**
     * Vouchers for a logged-in user. getPreferentialData replaces this list before each request,
     * and dialogShow2 and showPopupWindow hand it to their card adapters.
     */
    private List<VoucherEntity> voucherList;
    /**
     * Categories from the server plus placeholder entries. getCategories1 pads the list so its
     * size is a multiple of five, which fills every row of the five-column grid.
     */
    private List<GoodsOneGrade> goodsOneList;
    /**
     * Recommended goods. initUI creates this list once, and recommendGoodsAdapter reads it by
     * reference.
     */
    private List<GoodsTwoGradeForList> goodsTwoGradeForLists;
    private List<SpecialBean> specialList;
    /**
     * test fills this list with goodsList1 followed by goodsList2.
     */
    private List<GoodsOneGrade> goodsList;//要拼接的集合
    private List<GoodsOneGrade> goodsList1;//要拼接的集合1
    private List<GoodsOneGrade> goodsList2;//要拼接的集合2
    /**
     * Cart rows whose counts are summed for the cart badge. getCartList and click both refill it.
     */
    private List<BuyCartBean> buyCartBeanList;
    /**
     * Cart rows parsed from the same response as buyCartBeanList. Being static, it is shared by
     * every instance of this fragment, and it is passed to FeatureDetailActivity.
     */
    private static List<BuyCartBean2.CartListBean> cartList1;
    /**
     * Full image URLs for the carousel. Each banner response clears and rebuilds it before handing
     * it to banner.setImages.
     */
    private List<String> images;
    /**
     * intent and bundle are reused by the category, carousel and navigation clicks. intents and
     * bundles are reused by the goods-detail clicks. Each click assigns fresh objects before
     * filling them.
     */
    private Intent intent, intents;
    private Bundle bundle, bundles;
    private AppManager appManager;
    /**
     * Status bar height plus 265. For a 72 px status bar this is 337.
     */
    private int imageHeight;
    /**
     * Floating cart badge placed halfway down the screen. Its click is routed to click().
     */
    private CartView cartView;
    private ViewGroup anim_mask_layout;
    /**
     * Both lists are parsed from one response. featureList feeds the adapter, and featureList1 is
     * passed to FeatureDetailActivity as separate objects.
     */
    private List<FeatureBean> featureList, featureList1;
    private RecyclerView rv_home_feature_mode;

    private RecyclerView rv_ad_card_list;
    /**
     * Created the first time showPopupWindow runs and reused on every later call, together with
     * its content view.
     */
    private PopupWindow popupWindow;
    /**
     * Value that Utils.getNetype returns for a missing connection. A match switches the page into
     * its offline layout.
     */
    private static final int NO_NET = -1;
    /**
     * Offline panel. btn_load_data inside it calls netIsTrue again through onClick.
     */
    private RelativeLayout rl_not_net;
    private Button btn_load_data;
    /**
     * These fields hold values copied from the tapped goods entry just before they are put into
     * the Bundle for ActivityGoodsDetails.
     */
    private String icon_url;
    private String name, perUnit, goodsComment;
    private int sale;
    private double price;
    /**
     * Created with the Looper of the thread that constructs the fragment. getPreferentialData
     * posts to it.
     */
    Handler handler = new Handler();
    //动态测量屏幕宽度值
    int screenWidth;
    /**
     * Close button of whichever voucher view was built last. dialogShow2 and showPopupWindow each
     * reassign it.
     */
    private ImageView closeIcon;
    private List<AdInfo> advList;
    /**
     * One inflated GridView per discount page, in page order, given to MyViewPagerAdapter.
     */
    private List<View> viewPagerList;
    /**
     * Holds the login flag and the saved phone number and password that autoLogin and login read.
     */
    private MySharedPreferences sharedPreferences;
    /**
     * Read from the stored login flag in lazyLoad. It decides whether vouchers are requested.
     */
    private boolean is_login = false;
    //设置分页page

    private int mPageSize = 3;//每页显示数据
    /**
     * Page count: size divided by mPageSize, rounded up.
     */
    private int totalPage;  //总页数
    /**
     * Dot images, one per page. Entry 0 starts selected, and onPageSelected re-marks them as the
     * pager moves.
     */
    private ImageView[] ivPoints;//小圆点图片
    /**
     * Navigation entries from the server. bindLookData shows one slot per entry, and the
     * rl_*_click handlers read them by slot index.
     */
    private List<LookBean> lookList;
    /*第一部分的相关组件*/
    private RelativeLayout rl_one_click, rl_two_click, rl_three_click, rl_four_click,
            rl_five_click, rl_six_click,tv_temp2;
    /**
     * Name and comment texts for the six navigation slots, filled in by bindLookData.
     */
    private TextView tv_one_name, tv_two_name, tv_three_name, tv_four_name, tv_five_name,
            tv_six_name, tv_one_content, tv_two_content, tv_three_content, tv_four_content,
            tv_five_content, tv_six_content, tv_look_and_look;
    private LinearLayout tv_temp3,tv_temp4;
    /**
     * Icons for the six navigation slots. bindLookIcon loads each one.
     */
    private ImageView iv_one_icon, iv_two_icon, iv_three_icon, iv_four_icon, iv_five_icon, iv_six_icon,
            iv_look_and_look;
    /**
     * One third of the screen width, set in initUI. It sizes MyAdapter cells, so initUI must run
     * before that adapter creates views.
     */
    int width;


    /**
     * Binds the navigation slot views from homeLayout. It must run after initUI assigns
     * homeLayout, and initUI calls it right after doing so.
     */
    private void initLookUI() {
        rl_one_click = ((RelativeLayout) homeLayout.findViewById(R.id.rl_one_click));
        rl_two_click = ((RelativeLayout) homeLayout.findViewById(R.id.rl_two_click));
        rl_three_click = ((RelativeLayout) homeLayout.findViewById(R.id.rl_three_click));
        rl_four_click = ((RelativeLayout) homeLayout.findViewById(R.id.rl_four_click));
        rl_five_click = ((RelativeLayout) homeLayout.findViewById(R.id.rl_five_click));
        rl_six_click = ((RelativeLayout) homeLayout.findViewById(R.id.rl_six_click));
        tv_temp2 = ((RelativeLayout) homeLayout.findViewById(R.id.tv_temp2));
        tv_temp3 = ((LinearLayout)homeLayout.findViewById(R.id.tv_temp3));
        tv_temp4 = ((LinearLayout)homeLayout.findViewById(R.id.tv_temp4));

        tv_one_name = ((TextView) homeLayout.findViewById(R.id.tv_one_name));
        tv_two_name = ((TextView) homeLayout.findViewById(R.id.tv_two_name));
        tv_three_name = ((TextView) homeLayout.findViewById(R.id.tv_three_name));
        tv_four_name = ((TextView) homeLayout.findViewById(R.id.tv_four_name));
        tv_five_name = ((TextView) homeLayout.findViewById(R.id.tv_five_name));
        tv_six_name = ((TextView) homeLayout.findViewById(R.id.tv_six_name));
        tv_one_content = ((TextView) homeLayout.findViewById(R.id.tv_one_content));
        tv_two_content = ((TextView) homeLayout.findViewById(R.id.tv_two_content));
        tv_three_content = ((TextView) homeLayout.findViewById(R.id.tv_three_content));
        tv_four_content = ((TextView) homeLayout.findViewById(R.id.tv_four_content));
        tv_five_content = ((TextView) homeLayout.findViewById(R.id.tv_five_content));
        tv_six_content = ((TextView) homeLayout.findViewById(R.id.tv_six_content));

        iv_one_icon = ((ImageView) homeLayout.findViewById(R.id.iv_one_icon));
        iv_two_icon = ((ImageView) homeLayout.findViewById(R.id.iv_two_icon));
        iv_three_icon = ((ImageView) homeLayout.findViewById(R.id.iv_three_icon));
        iv_four_icon = ((ImageView) homeLayout.findViewById(R.id.iv_four_icon));
        iv_five_icon = ((ImageView) homeLayout.findViewById(R.id.iv_five_icon));
        iv_six_icon = ((ImageView) homeLayout.findViewById(R.id.iv_six_icon));

        tv_look_and_look = ((TextView) homeLayout.findViewById(R.id.tv_look_and_look));
        iv_look_and_look = ((ImageView) homeLayout.findViewById(R.id.iv_look_and_look));
    }

    /**
     * Requests the navigation entries. A fresh empty lookList is assigned before the request, so
     * the slot click handlers find an empty list until the response arrives.
     */
    private void getLookData() {
        lookList = new ArrayList<>();
        OkGo.<String>get("https://www.shop.example/api/Commodity/NavigationList").tag(this)//
                .execute(new OkGoListener(getActivity()) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // Clearing before adding keeps entries from doubling if a response arrives
                        // for a list that already holds data.
                        lookList.clear();
                        lookList.addAll(Utils.jsonToArrayList(response.body().toString(), LookBean.class));
                        bindLookData(lookList);
                    }
                });
    }

    /**
     * Shows the first N slots, where N is the entry count from 1 to 6, and hides the rest. With 4
     * entries, slots one to four are visible and five and six are GONE. A count of 0 or more than
     * 6 matches no case, so the slots keep their previous visibility and text.
     */
    private void bindLookData(List<LookBean> lookList) {
        //注意这里是需要动态判断传过来的数据个数，然后设置数据源
        switch (lookList.size()) {
            case 1:
                rl_one_click.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns a null name into the text "null"
                // instead of throwing.
                tv_one_name.setText("" + lookList.get(0).getName());
                tv_one_content.setText("" + lookList.get(0).getComment());
                // bindLookIcon falls back to the launcher icon when the entry has no icon URL.
                bindLookIcon(lookList.get(0).getIconUrl(), iv_one_icon);
                rl_two_click.setVisibility(View.GONE);
                rl_three_click.setVisibility(View.GONE);
                rl_four_click.setVisibility(View.GONE);
                rl_five_click.setVisibility(View.GONE);
                rl_six_click.setVisibility(View.GONE);
                break;
            case 2:
                rl_one_click.setVisibility(View.VISIBLE);
                rl_two_click.setVisibility(View.VISIBLE);
                tv_one_name.setText("" + lookList.get(0).getName());
                tv_one_content.setText("" + lookList.get(0).getComment());
                bindLookIcon(lookList.get(0).getIconUrl(), iv_one_icon);
                tv_two_name.setText("" + lookList.get(1).getName());
                tv_two_content.setText("" + lookList.get(1).getComment());
                bindLookIcon(lookList.get(1).getIconUrl(), iv_two_icon);
                rl_three_click.setVisibility(View.GONE);
                rl_four_click.setVisibility(View.GONE);
                rl_five_click.setVisibility(View.GONE);
                rl_six_click.setVisibility(View.GONE);
                break;
            case 3:
                rl_one_click.setVisibility(View.VISIBLE);
                rl_two_click.setVisibility(View.VISIBLE);
                rl_three_click.setVisibility(View.VISIBLE);
                tv_one_name.setText("" + lookList.get(0).getName());
                tv_one_content.setText("" + lookList.get(0).getComment());
                bindLookIcon(lookList.get(0).getIconUrl(), iv_one_icon);
                tv_two_name.setText("" + lookList.get(1).getName());
                tv_two_content.setText("" + lookList.get(1).getComment());
                bindLookIcon(lookList.get(1).getIconUrl(), iv_two_icon);
                tv_three_name.setText("" + lookList.get(2).getName());
                tv_three_content.setText("" + lookList.get(2).getComment());
                bindLookIcon(lookList.get(2).getIconUrl(), iv_three_icon);
                rl_four_click.setVisibility(View.GONE);
                rl_five_click.setVisibility(View.GONE);
                rl_six_click.setVisibility(View.GONE);
                break;
            case 4:
                rl_one_click.setVisibility(View.VISIBLE);
                rl_two_click.setVisibility(View.VISIBLE);
                rl_three_click.setVisibility(View.VISIBLE);
                rl_four_click.setVisibility(View.VISIBLE);
                tv_one_name.setText("" + lookList.get(0).getName());
                tv_one_content.setText("" + lookList.get(0).getComment());
                bindLookIcon(lookList.get(0).getIconUrl(), iv_one_icon);
                tv_two_name.setText("" + lookList.get(1).getName());
                tv_two_content.setText("" + lookList.get(1).getComment());
                bindLookIcon(lookList.get(1).getIconUrl(), iv_two_icon);
                tv_three_name.setText("" + lookList.get(2).getName());
                tv_three_content.setText("" + lookList.get(2).getComment());
                bindLookIcon(lookList.get(2).getIconUrl(), iv_three_icon);
                tv_four_name.setText("" + lookList.get(3).getName());
                tv_four_content.setText("" + lookList.get(3).getComment());
                bindLookIcon(lookList.get(3).getIconUrl(), iv_four_icon);
                rl_five_click.setVisibility(View.GONE);
                rl_six_click.setVisibility(View.GONE);
                break;
            case 5:
                rl_one_click.setVisibility(View.VISIBLE);
                rl_two_click.setVisibility(View.VISIBLE);
                rl_three_click.setVisibility(View.VISIBLE);
                rl_four_click.setVisibility(View.VISIBLE);
                rl_five_click.setVisibility(View.VISIBLE);

                tv_one_name.setText("" + lookList.get(0).getName());
                tv_one_content.setText("" + lookList.get(0).getComment());
                bindLookIcon(lookList.get(0).getIconUrl(), iv_one_icon);
                tv_two_name.setText("" + lookList.get(1).getName());
                tv_two_content.setText("" + lookList.get(1).getComment());
                bindLookIcon(lookList.get(1).getIconUrl(), iv_two_icon);
                tv_three_name.setText("" + lookList.get(2).getName());
                tv_three_content.setText("" + lookList.get(2).getComment());
                bindLookIcon(lookList.get(2).getIconUrl(), iv_three_icon);
                tv_four_name.setText("" + lookList.get(3).getName());
                tv_four_content.setText("" + lookList.get(3).getComment());
                bindLookIcon(lookList.get(3).getIconUrl(), iv_four_icon);
                tv_four_name.setText("" + lookList.get(3).getName());
                tv_five_name.setText("" + lookList.get(4).getName());
                tv_five_content.setText("" + lookList.get(4).getComment());
                bindLookIcon(lookList.get(4).getIconUrl(), iv_five_icon);
                rl_six_click.setVisibility(View.GONE);
                break;
            case 6:
                rl_one_click.setVisibility(View.VISIBLE);
                rl_two_click.setVisibility(View.VISIBLE);
                rl_three_click.setVisibility(View.VISIBLE);
                rl_four_click.setVisibility(View.VISIBLE);
                rl_five_click.setVisibility(View.VISIBLE);
                rl_six_click.setVisibility(View.VISIBLE);
                tv_one_name.setText("" + lookList.get(0).getName());
                tv_one_content.setText("" + lookList.get(0).getComment());
                bindLookIcon(lookList.get(0).getIconUrl(), iv_one_icon);
                tv_two_name.setText("" + lookList.get(1).getName());
                tv_two_content.setText("" + lookList.get(1).getComment());
                bindLookIcon(lookList.get(1).getIconUrl(), iv_two_icon);
                tv_three_name.setText("" + lookList.get(2).getName());
                tv_three_content.setText("" + lookList.get(2).getComment());
                bindLookIcon(lookList.get(2).getIconUrl(), iv_three_icon);
                tv_four_name.setText("" + lookList.get(3).getName());
                tv_four_content.setText("" + lookList.get(3).getComment());
                bindLookIcon(lookList.get(3).getIconUrl(), iv_four_icon);
                tv_four_name.setText("" + lookList.get(3).getName());
                tv_five_name.setText("" + lookList.get(4).getName());
                tv_five_content.setText("" + lookList.get(4).getComment());
                bindLookIcon(lookList.get(4).getIconUrl(), iv_five_icon);
                tv_six_name.setText("" + lookList.get(5).getName());
                tv_six_content.setText("" + lookList.get(5).getComment());
                bindLookIcon(lookList.get(5).getIconUrl(), iv_six_icon);
                break;
        }
    }

    /**
     * Builds the image address by appending the server-relative file name to the commodity image
     * path, then loads it with Glide. A null name sets the launcher icon as the view background
     * instead.
     */
    private void bindLookIcon(String url_icon, ImageView iv_icon) {
        if (url_icon != null) {
            Glide.with(getActivity()).load("https://www.shop.example/CommodityImage/" +
                    url_icon).into(iv_icon);
        } else {
            iv_icon.setBackgroundResource(R.mipmap.ic_launcher);
        }

    }

    /**
     * All six slots share this fragment's onClick, which tells them apart by view id.
     */
    private void initLookListener() {
        rl_one_click.setOnClickListener(this);
        rl_two_click.setOnClickListener(this);
        rl_three_click.setOnClickListener(this);
        rl_four_click.setOnClickListener(this);
        rl_five_click.setOnClickListener(this);
        rl_six_click.setOnClickListener(this);
    }


    /**
     * Layout id that the base fragment inflates. getContentView later returns the inflated root as
     * homeLayout.
     */
    @Override
    protected int setContentView() {
        return R.layout.item_fragment_home;
    }

    /**
     * Order matters here. initUI creates the views, lists and sharedPreferences that autoLogin and
     * initListener use. Vouchers are requested only when the stored login flag is true.
     */
    @Override
    protected void lazyLoad() {
        initUI();
        autoLogin();
        initListener();
        is_login = sharedPreferences.getBoolean("login_flag", false);
        if (is_login) {
            getPreferentialData();
        }
    }

    /**
     * Shows a one-item advertising dialog through the AdManager library, using a depth page
     * transformer.
     */
    private void initData() {
        // 创建广告图片地址数组
        advList = new ArrayList<>();
        AdInfo adInfo = new AdInfo();
        adInfo.setActivityImg("https://raw.githubusercontent.com/yipianfengye/android-adDialog/master/images/testImage1.png");
        advList.add(adInfo);

        // 创建显示广告图片实体对象
        AdManager adManager = new AdManager(getActivity(), advList);
        adManager.setOverScreen(true)
                .setPageTransformer(new DepthPageTransformer());
        adManager.showAdDialog(-14);


    }

    /**
     * Shows the voucher list in a centered dialog that does not close on outside touches, so only
     * the close icon or back dismisses it.
     */
    private void dialogShow2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popad_layout, null);
        closeIcon = contentView.findViewById(R.id.closeIcon);
        rv_ad_card_list = contentView.findViewById(R.id.rv_ad_card_list);
        // Vertical list of voucher cards backed by voucherList.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_ad_card_list.setLayoutManager(manager);
        ADMyCardAdapter adMyCardAdapter = new ADMyCardAdapter(R.layout.item_ad_for_image,
                voucherList, getActivity());
        rv_ad_card_list.addItemDecoration(new SpacesItemDecoration(0));
        rv_ad_card_list.setAdapter(adMyCardAdapter);
        // The dialog is created without content. Its window's content and size are set after
        // show(), because AlertDialog installs its own layout while showing and would replace
        // anything set earlier.
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimationPreview);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Sizes the dialog from the default display. A 1080 x 1920 screen gives a dialog 972 wide
        // and 1344 tall.
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p);     //设置生效

        // Replaces the window content with the inflated voucher layout, which holds closeIcon and
        // rv_ad_card_list.
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The anonymous listener captures the final dialog so the close icon dismisses this
        // particular dialog.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Alternative voucher view using a PopupWindow. The window and its content view are built only
     * once. Its width is the screen width minus 100 and its height is twice the screen width, so a
     * 1080-wide screen gives 980 x 2160.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popad_layout, null);
            popupWindow = new PopupWindow(view, Utils.getScreenWidth(getActivity()) - 100, Utils.getScreenWidth(getActivity()) * 2);
        }
        // The list, layout manager and adapter are set up again on every call, so the popup always
        // shows the current voucherList.
        closeIcon = view.findViewById(R.id.closeIcon);
        rv_ad_card_list = view.findViewById(R.id.rv_ad_card_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_ad_card_list.setLayoutManager(manager);
        ADMyCardAdapter adMyCardAdapter = new ADMyCardAdapter(R.layout.item_ad_for_image,
                voucherList, getActivity());
        rv_ad_card_list.addItemDecoration(new SpacesItemDecoration(0));
        rv_ad_card_list.setAdapter(adMyCardAdapter);

        // Focusable with outside touches enabled, so tapping outside or pressing back closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager systemService = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        // Centered on the screen with no offset.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Requests the vouchers that can be claimed. Bodies of "null" or "[]", or a 401 code, are
     * ignored. Otherwise the list is parsed, and the dialog opens only if at least one voucher
     * came back.
     */
    private void getPreferentialData() {
        voucherList = new ArrayList<>();
        OkGo.<String>post("https://www.shop.example/api/Voucher/ReceiveVoucher").tag(this)//
                .execute(new OkGoListener(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        super.onSuccess(responses);
                        Log.d("HomeFragment", responses.body().toString() + responses.code());
                        // Any one of these conditions skips the update, leaving voucherList as the
                        // empty list created above.
                        if ("null".equals(responses.body().toString()) || responses.body().toString() == null
                                || "[]".equals(responses.body().toString()) || 401 == responses.code()) {
                        } else {
                            voucherList.clear();
                            voucherList.addAll(Utils.jsonToArrayList(responses.body().toString(), VoucherEntity.class));
                            if (voucherList != null && voucherList.size() > 0) {
                                dialogShow2();
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 800);
                        }

                    }
                });

    }

    /**
     * Runs the network check. Offline, it shows the retry panel and hides the title, content and
     * cart badge. Online, it fires all seven section requests, whose callbacks run independently.
     * onResume, the retry button and a successful auto-login all call it.
     */
    private void netIsTrue() {
        //判断网络是否能用
        if (NO_NET == Utils.getNetype(getActivity())) {
            rl_not_net.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            cartView.setVisibility(View.GONE);
        } else {
            rl_not_net.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            cartView.setVisibility(View.VISIBLE);
            getBannerData();
            getFeatureData();
            getCategories1();
            getSuggestGoods();
            getCartList();
            getSpecialGoods();
            getLookData();
        }
    }

    /**
     * Repeats the offline and online visibility switch, then logs in again with the stored phone
     * number and password if both are non-empty. If either is empty, no request is made.
     */
    private void autoLogin() {
        if (NO_NET == Utils.getNetype(getActivity())) {
            rl_not_net.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            cartView.setVisibility(View.GONE);
        } else {
            rl_not_net.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            cartView.setVisibility(View.VISIBLE);
            String user_num = sharedPreferences.getString("user_number", "");
            sharedPreferences.getString("username", "");
            String user_psw = sharedPreferences.getString("user_psw", "");
            // Both saved values must be non-empty. TextUtils.equals treats a null stored value as
            // different from the empty string.
            if (!TextUtils.equals("", user_num) && !TextUtils.equals("", user_psw)) {
                OkGo.<String>post("https://www.shop.example/api/Base/Login").tag(this)//
                        .params("phone", user_num)//
                        .params("psw", user_psw) //
                        .params("userType", 1)//
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> responses) {
                                // The server answers a failed login with the literal body "null".
                                // Anything else counts as success.
                                if (!TextUtils.equals("null", responses.body().toString())) {

                                    // Starts push on the application context, then registers the
                                    // intent service that receives push messages. Only after that
                                    // are all sections reloaded.
                                    PushManager.getInstance().initialize(getActivity()
                                            .getApplicationContext(), LrwPushService.class);
                                    PushManager.getInstance().registerPushIntentService(getActivity()
                                            .getApplicationContext(), LrwIntentService.class);

                                    netIsTrue();
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Maps the failure code to a toast. OkGo reports -1 when no HTTP
                                // response was received. 500 and 404 get their own messages, and
                                // anything else a generic one.
                                switch (response.code()) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", getActivity());
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", getActivity());
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", getActivity());
                                        break;
                                    default:
                                        Utils.showToast("程序出现未知异常～", getActivity());
                                        break;
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        }
    }

    /**
     * Root view inflated by the base class. initUI assigns it, and every view lookup in this class
     * except three goes through it.
     */
    private View homeLayout;
    /**
     * Content view of the voucher popup. It is inflated once and reused by showPopupWindow.
     */
    private View view;

    /**
     * Every time the fragment resumes, any leftover progress dialog is dismissed and every section
     * reloads, or the offline panel is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideProgressDialog();
        netIsTrue();

    }

    /**
     * Balances the EventBus registration in initUI. Without it, the bus would keep delivering
     * events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the whole screen. The lists are created before their adapters because the adapters
     * hold these exact list objects. Later callbacks clear and refill them in place, then call
     * notifyDataSetChanged.
     */
    private void initUI() {
        homeLayout = getContentView();
        initLookUI();
        // For a 1080 px wide screen, width is 360 and screenWidth is 1080.
        width = getResources().getDisplayMetrics().widthPixels / 3;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        rl_not_net = homeLayout.findViewById(R.id.rl_not_net);
        btn_load_data = homeLayout.findViewById(R.id.btn_load_data);
        cartView = (CartView) homeLayout.findViewById(R.id.cart_view);
        tv_temp1 = (RelativeLayout) homeLayout.findViewById(R.id.tv_temp1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Puts the cart badge's top edge at half the screen height. A 1920 px tall screen gives a
        // top margin of 960.
        layoutParams.topMargin = Utils.getScreenHeight(getActivity()) / 2;
        cartView.setLayoutParams(layoutParams);
        buyCartBeanList = new ArrayList<>();
        // cartList1 is static, so every new fragment replaces the list that other instances may
        // still reference.
        cartList1 = new ArrayList<>();
        specialList = new ArrayList<>();
        imageHeight = getStatusBarHeight(getActivity()) + 265;
        sharedPreferences = new MySharedPreferences(getActivity());
        appManager = AppManager.getAppManager();
        //首页广告位
        banner = (Banner) homeLayout.findViewById(R.id.banner);
        scrollView = (GradationScrollView) findViewById(R.id.scrollview);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_title = (ImageView) findViewById(R.id.tv_title);
        // The title bar is pushed down by the status bar height so it sits below the status bar.
        // The cast requires its parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rl_title.getLayoutParams();//需要用到父容器的类型，这里父容器为framelayout
        lp.setMargins(0, getStatusBarHeight(getActivity()), 0, 0);//4个参数按顺序分别是左上右下
        rl_title.setLayoutParams(lp);
        //首页时序化导航
        rv_home_sort_one = (RecyclerView) homeLayout.findViewById(R.id.rv_home_sort_one);
        rcv_recommend_goods = (RecyclerView) homeLayout.findViewById(R.id.rcv_recommend_goods);
        vp_special_goods = (ViewPager) homeLayout.findViewById(R.id.vp_special_goods);
        points = (LinearLayout) homeLayout.findViewById(R.id.points);
        //创建了商品集合和导航栏集合
        goodsTwoGradeForLists = new ArrayList<>();
        goodsOneList = new ArrayList<>();
        // Shares goodsOneList with getCategories1, which pads it to fill the five columns set just
        // below.
        sortAdapter = new RecyclerViewSortAdapter(getActivity(), goodsOneList);
        //推荐商品
        recommendGoodsAdapter = new RecommendGoodsAdapter(goodsTwoGradeForLists, getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rcv_recommend_goods.setLayoutManager(layoutManager);
        rcv_recommend_goods.setAdapter(recommendGoodsAdapter);
        // With nested scrolling off, the outer scroll view handles all scrolling, and the grid
        // lays out every row.
        rcv_recommend_goods.setNestedScrollingEnabled(false);
        //时序化导航
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Five columns. The placeholder padding in getCategories1 is based on this count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rv_home_sort_one.setLayoutManager(gridLayoutManager);
        rv_home_sort_one.setAdapter(sortAdapter);
        rv_home_sort_one.setNestedScrollingEnabled(false);
        //获取广告位轮播数据
        bannerList = new ArrayList<>();
        bannerDefaultList = new ArrayList<>();
        // The carousel and discounted goods are requested here as well as in netIsTrue, so both
        // can be fetched more than once while the page first appears.
        getBannerData();
        // Registers refreshHomeCartEntityEventBus. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        //获取特价商品数据
        getSpecialGoods();
        //添加特色模块
        rv_home_feature_mode = (RecyclerView) homeLayout.findViewById(R.id.rv_home_feature_mode);
        // With vertical scrolling turned off, the feature list leaves scrolling to the outer
        // scroll view and lays out all its rows.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_home_feature_mode.setLayoutManager(layoutManager2);
        rv_home_feature_mode.setHasFixedSize(true);
        rv_home_feature_mode.setNestedScrollingEnabled(false);

    }

    /**
     * Fetches the feature sections. A new HomeFeatureAdapter is built on every response. A tap
     * opens FeatureDetailActivity with the whole section list, the shared cart rows and the tapped
     * position.
     */
    private void getFeatureData() {
        featureList = new ArrayList<>();
        featureList1 = new ArrayList<>();
        OkGo.<String>get("https://www.shop.example/api/Section/GetSpecialSections").tag(this)//
                .execute(new OkGoListener(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        super.onSuccess(responses);
                        featureList.clear();
                        featureList1.clear();
                        // Parsing the body twice gives featureList1 its own objects, separate from
                        // those the adapter displays.
                        featureList1.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                FeatureBean.class));
                        featureList.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                FeatureBean.class));
                        Log.i("BaseFragement", "特色:" + responses.body().toString());
                        final HomeFeatureAdapter featureAdapter = new HomeFeatureAdapter(getActivity(), featureList);
                        rv_home_feature_mode.setAdapter(featureAdapter);
                        featureAdapter.setmOnItemClickListener(new HomeFeatureAdapter
                                .OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Taps are ignored until the sections have loaded.
                                if (featureList1.size() > 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), FeatureDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Both lists are ArrayLists, so the cast to Serializable
                                    // holds. The static cartList1 is sent as it stands when the
                                    // tap happens.
                                    bundle.putSerializable("featureList", (Serializable) featureList1);
                                    bundle.putSerializable("cartList", (Serializable) cartList1);
                                    bundle.putInt("position", position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onItemClick(int position) {

                            }

                            @Override
                            public void onItemClick(View view, int position, int index) {

                            }
                        });
                    }
                });
    }

    /**
     * Loads promotion images. A 401 code, a "[]" body or a parsed list with no entries switches to
     * getDefaultBannerList. Otherwise each picture name becomes a full promotion image URL, and
     * the carousel starts with a 3000 ms interval. Three promotions give three URLs in the same
     * order as bannerList.
     */
    private void getBannerData() {
        images = new ArrayList<>();
        OkGo.<String>get("https://www.shop.example/api/Promotion/GetList").tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        bannerList.clear();
                        images.clear();
                        // On 401, the click listener below is not attached.
                        if (401 == responses.code()) {
                            getDefaultBannerList();
                        } else {
                            if ("[]".equals(responses.body().toString())) {
                                getDefaultBannerList();
                            } else {
                                bannerList.addAll(Utils.jsonToArrayList(responses.body().toString(), BannerBean
                                        .class));
                                if (bannerList.size() == 0) {
                                    getDefaultBannerList();
                                } else {
                                    for (int i = 0; i < bannerList.size(); i++) {
                                        images.add("https://www.shop" +
                                                ".example/PromotionImage/" + bannerList.get(i).getPicUrl());
                                    }
                                    banner.setImageLoader(new GlideImageLoader());
                                    banner.setImages(images);
                                    banner.start();
                                    banner.setDelayTime(3000);
                                }
                                //监听图片轮播
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        if (bannerList.size() > 0) {
                                            intent = new Intent(getActivity(), BannerDetailActivity.class);
                                            bundle = new Bundle();
                                            // The carousel position indexes bannerList directly,
                                            // because images was built from it in the same order.
                                            bundle.putInt("id", bannerList.get(position).getID());
                                            intent.putExtras(bundle);
                                            appManager.addActivity(getActivity());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                        // The carousel's width and height are logged after each successful
                        // response.
                        Log.i("BaseFragement", "---width:" + banner.getWidth()
                                + ",height:" + banner.getHeight() + ",ScreenHeight:");

                    }

                    @Override
                    public void onError(Response<String> response) {

                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现未知异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Fallback carousel. It takes each entry's file name into the default picture path and starts
     * the carousel only when at least one entry came back. bannerList stays empty, so carousel
     * taps open nothing while defaults are shown.
     */
    private void getDefaultBannerList() {
        OkGo.<String>get("https://www.shop.example/api/Pic/GetCarouselUrl").tag(this)//
                .execute(new OkGoListener(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        bannerDefaultList.clear();
                        images.clear();
                        bannerDefaultList.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                BannerDefaultBean.class));
                        if (bannerDefaultList.size() > 0) {
                            for (BannerDefaultBean Default : bannerDefaultList) {
                                images.add("https://www.shop" +
                                        ".example/PicUrl/" + Default.getUrl());
                            }
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(images);
                            banner.start();
                            banner.setDelayTime(3000);

                        }

                    }
                });
    }

    //特价商品获取
    private void getSpecialGoods() {
        // Fetches discounted goods and splits them into pages of mPageSize. Each page is a
        // GridView whose taps open the goods detail screen. A row of dots tracks the current page.
        // When there are no discounted goods, the section header is hidden.
        viewPagerList = new ArrayList<>();
        OkGo.<String>get("https://www.shop.example/api/Commodity/Discount").tag(this)//
                .execute(new OkGoListener(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        super.onSuccess(responses);
                        specialList.clear();
                        viewPagerList.clear();
                        specialList.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                SpecialBean.class));
                        if (specialList.size() > 0) {
                            tv_temp2.setVisibility(View.VISIBLE);
                            // Seven goods with mPageSize 3 give ceil(7 / 3) = 3 pages. An exact
                            // multiple, such as 6, gives 2 pages.
                            totalPage = (int) Math.ceil(specialList.size() * 1.0 / mPageSize);

                            for (int pageIndex = 0; pageIndex < totalPage; pageIndex++) {
                                final GridView gridView = (GridView) View.inflate(getActivity(), R.layout.item_vp_gridview, null);
                                // Each page adapter receives the whole list together with its page
                                // index and the page size.
                                MyGridViewAdpter adapter = new MyGridViewAdpter(getActivity(), specialList, pageIndex, mPageSize);
                                gridView.setAdapter(adapter);
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The item comes from the page's own adapter. The
                                        // instanceof check means only a SpecialBean entry opens
                                        // the detail screen.
                                        Object object = gridView.getItemAtPosition(i);
                                        if (object != null && object instanceof SpecialBean) {
                                            icon_url = ((SpecialBean) object).getMainDiagram();
                                            name = ((SpecialBean) object).getName();
                                            sale = ((SpecialBean) object).getSales();
                                            price = ((SpecialBean) object).getPrice();
                                            perUnit = ((SpecialBean) object).getPerUnit();
                                            goodsComment = ((SpecialBean) object).getComment();
                                            goodId = ((SpecialBean) object).getID();
                                            intents = new Intent();
                                            bundles = new Bundle();
                                            intents.setClass(getActivity(), ActivityGoodsDetails.class);
                                            // These Bundle keys are the same on every path that
                                            // opens ActivityGoodsDetails in this class.
                                            bundles.putString("icon_url", icon_url);
                                            bundles.putString("goodsname", name);
                                            bundles.putInt("sale", sale);
                                            bundles.putDouble("price", price);
                                            bundles.putString("perunit", perUnit);
                                            bundles.putString("goodsComment", goodsComment);
                                            bundles.putInt("goodId", goodId);
                                            intents.putExtras(bundles);
                                            startActivity(intents);
                                        }
                                    }
                                });
                                viewPagerList.add(gridView);
                            }
                            // A new pager adapter replaces the old one on every response, so pages
                            // built for a previous response are dropped.
                            vp_special_goods.setAdapter(new MyViewPagerAdapter(viewPagerList));
                            ivPoints = new ImageView[totalPage];
                            points.removeAllViews();
                            for (int i = 0; i < totalPage; i++) {
                                ivPoints[i] = new ImageView(getActivity());
                                // Page 0 is shown first, so its dot starts selected.
                                if (i == 0) {
                                    ivPoints[i].setImageResource(R.drawable.dot_selected);//默认显示选中状态
                                } else {
                                    ivPoints[i].setImageResource(R.drawable.dot_unselected);
                                }
                                // 8 px of padding on every side spaces the dots apart.
                                ivPoints[i].setPadding(8, 8, 8, 8);
                                points.addView(ivPoints[i]);
                            }
                            // Marks the dot at the selected position and clears the rest. It loops
                            // over the totalPage field that was current when the page changed.
                            vp_special_goods.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                @Override
                                public void onPageSelected(int position) {
                                    for (int i = 0; i < totalPage; i++) {
                                        if (i == position) {
                                            ivPoints[i].setImageResource(R.drawable.dot_selected);
                                        } else {
                                            ivPoints[i].setImageResource(R.drawable.dot_unselected);
                                        }
                                    }
                                }
                            });
                        } else {
                            tv_temp2.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Header of the recommended-goods section. getSuggestGoods shows it only when recommendations
     * exist.
     */
    private RelativeLayout tv_temp1;

    //创建dialog弹框
    @SuppressLint("StaticFieldLeak")
    public static Dialog progressDialog;

    /**
     * Builds and shows a new cancelable loading dialog with a transparent background and the given
     * message. addGoods shows one while its request runs.
     */
    public static void dailogShow(Context context, String message) {
        progressDialog = new Dialog(context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.common_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) progressDialog
                .findViewById(R.id.id_tv_loadingmsg);
        // A null message shows as the text "null".
        msg.setText("" + message);
        progressDialog.show();
    }


    /**
     * Does nothing when no dialog has been built or the last one is no longer showing.
     */
    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the loading dialog so it does not stay up while another screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideProgressDialog();
    }

    /**
     * Loads the cart. A "null" body empties both cart lists but leaves the badge as it was. A 401
     * code starts autoLogin. Otherwise the body is parsed twice, once per cart type, and the badge
     * is updated.
     */
    private void getCartList() {
        OkGo.<String>get("https://www.shop.example/api/Cart/GetList").tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        Log.i("getCartList", responses.body().toString());
                        if ("null".equals(responses.body().toString())) {
                            buyCartBeanList.clear();
                            cartList1.clear();
                        } else {
                            if (401 == responses.code()) {
                                autoLogin();
                            } else {
                                buyCartBeanList.clear();
                                cartList1.clear();
                                buyCartBeanList.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                        BuyCartBean.class));
                                // The same JSON is parsed into the second cart type and kept in
                                // the static list passed on to feature details.
                                cartList1.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                        BuyCartBean2.CartListBean.class));
                                showCartTxt(buyCartBeanList);
                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现未知异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Runs on the main thread for every RefreshHomeCartEntity posted on the default bus, and sets
     * the badge to zero. The null check covers events that arrive before initUI has bound the
     * badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeCartEntityEventBus(RefreshHomeCartEntity refreshHomeCartEntity) {
        if (cartView != null) {
            cartView.setCartNumber(0);
        }
    }

    /**
     * Loads first-level categories, then pads the list to a multiple of five with placeholder
     * entries numbered downward. With 7 categories the remainder is 2, so three placeholders
     * numbered 2, 1 and 0 are added, giving 10 cells in two full rows. A remainder of 0 adds
     * nothing.
     */
    private void getCategories1() {
        OkGo.<String>get("https://www.shop.example/api/Commodity/GetCategories1").tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        goodsOneList.clear();
                        goodsOneList.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                GoodsOneGrade.class));
                        // test runs before padding, so it sees only the server's categories.
                        test(goodsOneList);
                        //根据goodsOneList集合的个数，判断是否需要补充占位数据
                        switch (goodsOneList.size() % 5) {
                            case 1:
                                goodsOneList.add(new GoodsOneGrade(3, "敬请期待"));
                                goodsOneList.add(new GoodsOneGrade(2, "敬请期待"));
                                goodsOneList.add(new GoodsOneGrade(1, "敬请期待"));
                                goodsOneList.add(new GoodsOneGrade(0, "敬请期待"));
                                break;
                            case 2:
                                goodsOneList.add(new GoodsOneGrade(2, "敬请期待"));
                                goodsOneList.add(new GoodsOneGrade(1, "敬请期待"));
                                goodsOneList.add(new GoodsOneGrade(0, "敬请期待"));

                                break;
                            case 3:
                                goodsOneList.add(new GoodsOneGrade(1, "敬请期待"));
                                goodsOneList.add(new GoodsOneGrade(0, "敬请期待"));

                                break;
                            case 4:
                                goodsOneList.add(new GoodsOneGrade(0, "敬请期待"));

                                break;
                        }
                        sortAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现未知异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Builds goodsList from two slices. goodsList1 holds the first ten entries at most. goodsList2
     * holds, in reverse order, the entries from the last index down to index size minus 10 (or 0),
     * but only when size is below 20. With 12 entries, goodsList1 holds indices 0 to 9 and
     * goodsList2 holds 11 down to 2, so goodsList has 20 entries. With 25 entries it has just 10.
     */
    private void test(List<GoodsOneGrade> goodsOneList) {
        goodsList1 = new ArrayList<>();
        goodsList2 = new ArrayList<>();
        goodsList = new ArrayList<>();
        goodsList1.clear();
        goodsList2.clear();
        goodsList.clear();

        //存放前十个（判断和10个进行比较）
        int size = goodsOneList.size();
        // Copies indices 0 to 9, or fewer when the list is shorter.
        for (int i = 0; i < size; i++) {
            if (i < 10) {
                goodsList1.add(goodsOneList.get(i));
            }
        }
        int j;
        //如果是20，则不循环，也不执行下面的添加
        if (size - 10 < 10) {
            // With 4 entries, j runs 3, 2, 1, 0, because the j >= 0 bound stops it before size
            // minus 10, which is -6.
            for (j = size - 1; j >= size - 10 && j >= 0; j--) {
                Log.i("HomeFragmentForKotlin", "j:" + j);
                goodsList2.add(goodsOneList.get(j));
            }
        }

        Log.i("HomeFragmentForKotlin", "数据的大小1:" + goodsList1.size() + ",数据1:" + goodsList1);
        Log.i("HomeFragmentForKotlin", "数据的大小2:" + goodsList2.size() + ",数据2:" + goodsList2);
        // The result is the first slice followed by the reversed tail. All three lists are only
        // written to the log afterward.
        goodsList.addAll(goodsList1);
        goodsList.addAll(goodsList2);

        Log.i("HomeFragmentForKotlin", "数据的大小:" + goodsList.size() + ",数据:" + goodsList);
    }

    /**
     * Loads recommended goods into the list the adapter already holds and refreshes the grid. The
     * section header is shown only when there is at least one item, but the adapter is notified in
     * both cases so stale items are cleared.
     */
    private void getSuggestGoods() {
        OkGo.<String>get("https://www.shop.example/api/Commodity/Suggest2").tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        goodsTwoGradeForLists.clear();
                        goodsTwoGradeForLists.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                GoodsTwoGradeForList.class));
                        if (null != goodsTwoGradeForLists && goodsTwoGradeForLists.size() > 0) {
                            tv_temp1.setVisibility(View.VISIBLE);
                            recommendGoodsAdapter.notifyDataSetChanged();
                        } else {
                            tv_temp1.setVisibility(View.GONE);
                            recommendGoodsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现未知异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    /**
     * Routes adapter, scroll, title, retry, cart badge and navigation slot events to this
     * fragment. It needs the views and adapters that initUI creates.
     */
    private void initListener() {
        sortAdapter.setmOnItemClickListener(this);
        recommendGoodsAdapter.setOnItemClickListener(this);
        scrollView.setScrollViewListener(this);
        tv_title.setOnClickListener(this);
        btn_load_data.setOnClickListener(this);
        cartView.setClick(this);
        initLookListener();
    }

    /**
     * Category tap. It sends the category id at the tapped position, and a padding placeholder
     * sends its own small id. The current activity is registered with AppManager before
     * GoodListActivity starts.
     */
    @Override
    public void onItemClick(View view, int position) {
        intent = new Intent(getActivity(), GoodListActivity.class);
        bundle = new Bundle();
        bundle.putInt("id", goodsOneList.get(position).getID());
        intent.putExtras(bundle);
        appManager.addActivity(getActivity());
        startActivity(intent);
    }

    /**
     * Looks up the platform's status bar height by resource name. It returns 0 when no such
     * resource exists.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Logs in again with the stored credentials after a 401 from the cart badge. It acts only when
     * the login fails, which the server signals with a "null" body, by opening the login screen.
     * It makes no request when either stored value is empty.
     */
    private void login() {
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (!TextUtils.equals("", user_num) && !TextUtils.equals("", user_psw)) {
            OkGo.<String>post("https://www.shop.example/api/Base/Login").tag(this)//
                    .params("phone", user_num)//
                    .params("psw", user_psw) //
                    .params("userType", 1)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> responses) {
                            if (TextUtils.equals("null", responses.body().toString())) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                default:
                                    Utils.showToast("程序出现未知异常～", getActivity());
                                    break;
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * Adds one unit of a goods entry to the cart, with the loading dialog shown from onStart to
     * onFinish. A successful response that is neither 401 nor "[]" triggers getCartList, which
     * updates the badge.
     */
    private void addGoods(int id) {
        OkGo.<String>post("https://www.shop.example/api/Cart/AddOne").tag(this)//
                .params("", id)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> responses) {
                        if (401 == responses.code()) {
                        } else {
                            if (TextUtils.equals("[]", responses.body().toString())) {
                            } else {
                                getCartList();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现未知异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        dailogShow(getActivity(), "");
                    }

                    @Override
                    public void onFinish() {
                        hideProgressDialog();
                    }
                });

    }

    /**
     * Recommended-goods tap, dispatched by the id of the tapped child view. The image opens the
     * detail screen with the entry's fields. The cart button adds the item when logged in and
     * opens the login screen otherwise.
     */
    @Override
    public void onItemRecommendClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_recommend_one:
                icon_url = goodsTwoGradeForLists.get(position).getMainDiagram();
                name = goodsTwoGradeForLists.get(position).getName();
                sale = goodsTwoGradeForLists.get(position).getSales();
                price = goodsTwoGradeForLists.get(position).getPrice();
                perUnit = goodsTwoGradeForLists.get(position).getPerUnit();
                goodsComment = goodsTwoGradeForLists.get(position).getComment();
                goodId = goodsTwoGradeForLists.get(position).getID();
                intents = new Intent();
                bundles = new Bundle();
                intents.setClass(getActivity(), ActivityGoodsDetails.class);
                bundles.putString("icon_url", icon_url);
                bundles.putString("goodsname", name);
                bundles.putInt("sale", sale);
                bundles.putDouble("price", price);
                bundles.putString("perunit", perUnit);
                bundles.putString("goodsComment", goodsComment);
                bundles.putInt("goodId", goodId);
                intents.putExtras(bundles);
                startActivity(intents);
                break;
            // The size check ignores cart taps made before any recommendations have loaded.
            case R.id.iv_cart_add_recommend_one:
                if (goodsTwoGradeForLists.size() > 0) {
                    goodId = goodsTwoGradeForLists.get(position).getID();
                    // This local read takes the login flag at tap time instead of using the value
                    // cached in lazyLoad.
                    boolean is_login = sharedPreferences.getBoolean("login_flag", false);
                    if (is_login) {
                        addGoods(goodId);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int
            oldy) {


    }

    /**
     * Click dispatch by view id. Slot one to six reads lookList at index 0 to 5. The guard only
     * checks that the list is non-empty, which is enough because bindLookData hides the slots
     * beyond the entry count, and GONE views cannot be tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.tv_title:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            //重新加载页面
            case R.id.btn_load_data:
                // Retry from the offline panel runs the network check again and, if online,
                // reloads every section.
                netIsTrue();
                break;
            case R.id.rl_one_click:
                if (lookList.size() > 0) {
                    intent = new Intent(getActivity(), GoodsListActivity.class);
                    bundle = new Bundle();
                    // Entries send their second category id under "id" and their first under
                    // "id2".
                    bundle.putInt("id", lookList.get(0).getCat_ID2());
                    bundle.putInt("id2", lookList.get(0).getCat_ID1());
                    intent.putExtras(bundle);
                    appManager.addActivity(getActivity());
                    startActivity(intent);
                }
                break;
            case R.id.rl_two_click:
                if (lookList.size() > 0) {
                    intent = new Intent(getActivity(), GoodsListActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("id", lookList.get(1).getCat_ID2());
                    bundle.putInt("id2", lookList.get(1).getCat_ID1());
                    intent.putExtras(bundle);
                    appManager.addActivity(getActivity());
                    startActivity(intent);
                }
                break;
            case R.id.rl_three_click:
                if (lookList.size() > 0) {
                    intent = new Intent(getActivity(), GoodsListActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("id", lookList.get(2).getCat_ID2());
                    bundle.putInt("id2", lookList.get(2).getCat_ID1());
                    intent.putExtras(bundle);
                    appManager.addActivity(getActivity());
                    startActivity(intent);
                }
                break;
            case R.id.rl_four_click:
                if (lookList.size() > 0) {
                    intent = new Intent(getActivity(), GoodsListActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("id", lookList.get(3).getCat_ID2());
                    bundle.putInt("id2", lookList.get(3).getCat_ID1());
                    intent.putExtras(bundle);
                    appManager.addActivity(getActivity());
                    startActivity(intent);
                }
                break;
            case R.id.rl_five_click:
                if (lookList.size() > 0) {
                    intent = new Intent(getActivity(), GoodsListActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("id", lookList.get(4).getCat_ID2());
                    bundle.putInt("id2", lookList.get(4).getCat_ID1());
                    intent.putExtras(bundle);
                    appManager.addActivity(getActivity());
                    startActivity(intent);
                }
                break;
            case R.id.rl_six_click:
                if (lookList.size() > 0) {
                    intent = new Intent(getActivity(), GoodsListActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("id", lookList.get(5).getCat_ID2());
                    bundle.putInt("id2", lookList.get(5).getCat_ID1());
                    intent.putExtras(bundle);
                    appManager.addActivity(getActivity());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sums the counts of all cart rows for the badge and opens the cart screen once when the total
     * is positive. The badge is updated inside the loop, so it ends on the full total. Counts 2
     * and 3 show 2, then 5, then the cart opens. An empty list sets the badge to 0 without
     * navigating.
     */
    private void showCartTxt() {
        int sum = 0;
        if (null != buyCartBeanList && buyCartBeanList.size() > 0) {
            for (int i = 0; i < buyCartBeanList.size(); i++) {
                sum += buyCartBeanList.get(i).getCount();
                cartView.setCartNumber(sum);
            }
            //购物车有商品时只打开一次购物车页面
            if (sum > 0) {
                startActivity(new Intent(getActivity(), CartListActivity.class));
            }
        } else if (null != buyCartBeanList) {
            cartView.setCartNumber(sum);
        }

    }

    /**
     * Same sum and badge update as the method above, without opening the cart screen. getCartList
     * uses this one.
     */
    private void showCartTxt(List<BuyCartBean> buyCartBeanList) {
        int sum = 0;
        if (null != buyCartBeanList && buyCartBeanList.size() > 0) {
            for (int i = 0; i < buyCartBeanList.size(); i++) {
                sum += buyCartBeanList.get(i).getCount();
                cartView.setCartNumber(sum);
            }
        } else if (null != buyCartBeanList) {
            cartView.setCartNumber(sum);
        }
    }

    /**
     * Tap on the cart badge. When logged in, it refetches the cart, and the version of showCartTxt
     * that opens the cart screen runs only if the rows hold a positive count. A 401 leads to
     * login(), and a "null" body changes nothing. When not logged in, the login screen opens.
     */
    @Override
    public void click() {
        boolean is_login = sharedPreferences.getBoolean("login_flag", false);
        if (is_login) {
            // Clearing before the request keeps rows from an earlier fetch out of the new sum.
            buyCartBeanList.clear();
            OkGo.<String>get("https://www.shop.example/api/Cart/GetList").tag(this)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> responses) {
                            if (!"null".equals(responses.body().toString())) {
                                if (401 == responses.code()) {
                                    login();
                                } else {
                                    buyCartBeanList.addAll(Utils.jsonToArrayList(responses.body().toString(),
                                            BuyCartBean.class));
                                    showCartTxt();
                                }
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                        }

                        @Override
                        public void onError(Response<String> response) {
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                default:
                                    Utils.showToast("程序出现未知异常～", getActivity());
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Holds the name, two price fields and image of one discounted-goods cell laid out from
     * item_rcv_special.
     */
    public static class MyVH extends RecyclerView.ViewHolder {

        public TextView tv_special_goods_name;
        public TextView tv_original_price;
        public TextView tv_now_price;
        public ImageView iv_special_icon;

        public MyVH(View itemView) {
            super(itemView);
            tv_special_goods_name = (TextView) itemView.findViewById(R.id
                    .tv_special_goods_name);
            tv_original_price = (TextView) itemView.findViewById(R.id
                    .tv_original_price);
            tv_now_price = (TextView) itemView.findViewById(R.id.tv_now_price);
            iv_special_icon = (ImageView) itemView.findViewById(R.id.iv_special_icon);
        }
    }

    /**
     * Paging adapter for a PageGridView that shows discounted goods and handles its own taps. It
     * keeps its own copy of the list passed in, so later changes to the source list do not reach
     * it.
     */
    public class MyAdapter extends PageGridView.PagingAdapter<MyVH> implements PageGridView
            .OnItemClickListener {
        //数据源
        List<SpecialBean> mData = new ArrayList<>();

        /**
         * Copies the element references into this adapter's own list.
         */
        public MyAdapter(List<SpecialBean> data) {
            this.mData.addAll(data);
        }

        @NonNull
        @Override
        public MyVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Sizes each cell to a third of the screen wide and 90 px taller than that. A
            // 1080-wide screen gives 360 x 450 cells, so the width field must already be set by
            // initUI.
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_rcv_special, parent, false);
//设置这个view的 layoutParams 使得他达到均分GridView的目的
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = width + 90;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
            return new MyVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyVH holder, int position) {
            holder.tv_special_goods_name.setText("" + mData.get(position).getName());
            // The current-price text comes from getSumPrice and the original-price text from
            // getPrice.
            holder.tv_now_price.setText("¥ " + mData.get(position).getSumPrice());
            holder.tv_original_price.setText("¥ " + mData.get(position).getPrice());
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // struck line is drawn on tv_now_price.
            holder.tv_now_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                    .ANTI_ALIAS_FLAG);
            Glide.with(getActivity()).load("https://www.shop.example/CommodityImage/" +
                    mData.get(position).getMainDiagram()).into(holder.iv_special_icon);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Returns the adapter's own list, so the paging grid reads the same entries that
         * getItemCount counts.
         */
        @Override// 返回数据源
        public List getData() {
            return mData;
        }

        /**
         * Gives the paging grid the object it treats as an empty slot.
         */
        @Override//返回占位view
        public Object getEmpty() {
            return "";
        }

        /**
         * Copies the tapped entry's fields into the shared scratch fields and opens
         * ActivityGoodsDetails with the same Bundle keys as the other goods-detail paths.
         */
        @Override//实现点击事件
        public void onItemClick(PageGridView pageGridView, int position) {
            icon_url = mData.get(position).getMainDiagram();
            name = mData.get(position).getName();
            sale = mData.get(position).getSales();
            price = mData.get(position).getPrice();
            perUnit = mData.get(position).getPerUnit();
            goodsComment = mData.get(position).getComment();
            goodId = mData.get(position).getID();
            intents = new Intent();
            bundles = new Bundle();
            intents.setClass(getActivity(), ActivityGoodsDetails.class);
            bundles.putString("icon_url", icon_url);
            bundles.putString("goodsname", name);
            bundles.putInt("sale", sale);
            bundles.putDouble("price", price);
            bundles.putString("perunit", perUnit);
            bundles.putString("goodsComment", goodsComment);
            bundles.putInt("goodId", goodId);
            intents.putExtras(bundles);
            startActivity(intents);
        }
    }

}
