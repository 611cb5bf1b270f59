/*
 * Shows one product's details and lets the user change cart quantities without leaving the screen.
 * initView reads the product id from the intent and saved coordinates, wires the adapters, and
 * calls getDetailsNetData. That response fills the related-goods and combo lists and the banner,
 * then calls getCartData. The cart list, add and minus responses each replace cartList and beanCar
 * and redraw the bottom bar through showSeleted. Related-goods quantities are then brought in line
 * with the cart. Cart changes made here are posted over EventBus, and returning from the cart
 * screen under request 1001 reloads the cart.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.AdapterGoodsDetailsCombination;
import com.lorvatec.adapter.AdapterGoodsDetailsMore;
import com.lorvatec.adapter.AdapterGoodsDetailsPopwindow;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.GoodsDetailsBean;
import com.lorvatec.utils.ActivityTaskManeger;
import com.lorvatec.utils.GlideImageLoader;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapters call back into this class with the tapped view and its row position: the
 * related-goods list through onAddAndMinusCarItemColic and the cart popup list through
 * onAdapterGoodsItemClick.
 */
public class ActivityGoodsDetails extends BaseActivity implements View.OnClickListener, AdapterGoodsDetailsMore.AddAndMinusCarItemColic, AdapterGoodsDetailsPopwindow.AdapterGoodsItemClick {

    /**
     * Stays 0 when the intent carries no "goodId" extra, and initView treats both 0 and -1 as no
     * product.
     */
    private int goodId = 0;
    @Bind(R.id.banner_goods_details)
    Banner banner_goods_details;
    /**
     * Full image URLs for the banner, built in bindData by prefixing each picture name.
     */
    private List<String> images = new ArrayList<>();
    @Bind(R.id.tv_goods_introduction)
    TextView tv_goods_introduction;//商品介绍

    @Bind(R.id.recycler_moreGoods)
    RecyclerView recycler_moreGoods;
    /**
     * Given to AdapterGoodsDetailsMore at construction and never reassigned. It is refilled in
     * place with clear and addAll, followed by notifyDataSetChanged.
     */
    private List<GoodsDetailsBean.ConnComsBean> connComsList = new ArrayList<>();
    private AdapterGoodsDetailsMore adapterGoodsDetailsMore;

    private GoodsDetailsBean goodsDetails;
    private List<GoodsDetailsBean.ComboDetailsBean> comboDetailsList = new ArrayList<>();
    private AdapterGoodsDetailsCombination adapterGoodsDetailsCombination;
    @Bind(R.id.ll_details_layout)
    LinearLayout ll_details_layout;
    @Bind(R.id.details_combination)
    RecyclerView details_combination;
    @Bind(R.id.iv_back)//返回键
            ImageView iv_back;
    @Bind(R.id.img_addCart)//购物车
            ImageView img_addCart;
    @Bind(R.id.tv_selected_view)
    TextView tv_selected_view;
    @Bind(R.id.tv_countPrice)
    TextView tv_countPrice;
    @Bind(R.id.price_sum_view)
    TextView price_sum_view;
    @Bind(R.id.tv_save_money_view)
    TextView tv_save_money_view;
    private AdapterGoodsDetailsPopwindow adapterGoodsDetailsPopwindow;
    /**
     * Rows for the cart popup. Each cart response refills this list in place, and
     * syncConnComsCounts reads it to copy quantities onto the related goods.
     */
    private List<BeanCar.CartListBean> cartList = new ArrayList<>();
    /**
     * Coordinates sent as strings with the detail and cart requests. initView overwrites both from
     * preferences, using the same values as fallbacks.
     */
    private String jingdu = "104.7496530";
    private String weidu = "31.4684780";
    /**
     * Stays null until the cart icon is first tapped. initPopWindow builds a new window on each
     * tap, so this holds the latest one.
     */
    public PopupWindow popupWindow;
    /**
     * Last parsed cart response. initPopWindow reads its discount.
     */
    private BeanCar beanCar;
    private MySharedPreferences sharedPreferences;
    /**
     * These two events differ only in the type string set in initView. The first is posted after
     * each cart change made on this screen. The second is posted only by the related-goods +/-
     * handlers.
     */
    private EventBusRefreshKotlin eventBusRefreshKotlin; //EventBus发送
    private EventBusRefreshKotlin eventBusRefreshActivityShopCar; //EventBus发送

    @Override
    protected int getLayout() {
        return R.layout.activity_good_details;
    }


    /**
     * Same value as View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, added in API 23. It draws dark status
     * bar icons so they stay visible on the white bar set in initView.
     */
    private static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192;


    /**
     * Order matters here. The coordinates must be read before getDetailsNetData sends them. The
     * adapters must exist before the request, because its callbacks call notifyDataSetChanged on
     * them.
     */
    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Intent intent = getIntent();
        sharedPreferences = new MySharedPreferences(this);
        eventBusRefreshKotlin = new EventBusRefreshKotlin();
        eventBusRefreshActivityShopCar = new EventBusRefreshKotlin();
        eventBusRefreshKotlin.setEventType("smartShopCar");
        eventBusRefreshActivityShopCar.setEventType("smartActivityShopCar");
        jingdu = sharedPreferences.getString("jingdu", "104.7496530");
        weidu = sharedPreferences.getString("weidu", "31.4684780");
        goodId = intent.getIntExtra("goodId", 0);
        // getIntExtra returns the default 0 when the extra is missing, and -1 is handled the same
        // way. In both cases the user sees a toast that no details exist and the activity is
        // finished.
        if (goodId == 0 || goodId == -1) {
            ToastUtils.showToast(this, "无当前商品详情");
            finish();
        }

        iv_back.setOnClickListener(this);
        tv_selected_view.setOnClickListener(this);
        img_addCart.setOnClickListener(this);
        adapterGoodsDetailsMore = new AdapterGoodsDetailsMore(connComsList, this);
        adapterGoodsDetailsMore.setAddAndMinusCarItemColic(this);
        recycler_moreGoods.setAdapter(adapterGoodsDetailsMore);
        //商品套餐
        adapterGoodsDetailsCombination = new AdapterGoodsDetailsCombination(comboDetailsList, this);
        details_combination.setAdapter(adapterGoodsDetailsCombination);
        // The popup adapter is created here so cart responses can notify it, but it is attached to
        // a RecyclerView only in initPopWindow.
        adapterGoodsDetailsPopwindow = new AdapterGoodsDetailsPopwindow(cartList, this);
        adapterGoodsDetailsPopwindow.setAdapterGoodsItemClick(this);

        Log.e("商品详情ID", "initView: " + goodId);
        getDetailsNetData(goodId);
    }

    /*
    *请求详情数据
    * */
    private void getDetailsNetData(int id) {
        // Posts the product id and the current coordinates. The casts keep the builder typed as
        // PostRequest across the chained params calls, and the empty boolean arrays leave the
        // replace flag of each param at its default. tag(this) lets requests from this activity be
        // cancelled by tag.
        PostRequest<String> post = (PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post("https://shop.example:1443/api/Commodity/Detail6")
                .tag(this))
                .params("id", id, new boolean[0])
                .params("longitude", jingdu, new boolean[0]))
                .params("latitude", weidu, new boolean[0]);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The cart is loaded only after the details response arrives, even when the body
                // is "null". Its response comes in a later main-thread callback, so connComsList
                // is already filled by the time syncConnComsCounts runs.
                getCartData();
                Log.e("请求商品详情", "onSuccess: " + response.body());
                // The server answers with the literal text "null" when the product has no details.
                // In that case only a toast is shown and the views stay empty.
                if (TextUtils.equals("null", response.body())) {
                    ToastUtils.showToast(ActivityGoodsDetails.this, "当前无商品详情");
                } else {
                    goodsDetails = new Gson().fromJson(response.body(), GoodsDetailsBean.class);
                    connComsList.clear();
                    connComsList.addAll(goodsDetails.getConnComs());
                    adapterGoodsDetailsMore.notifyDataSetChanged();
                    //商品套餐
                    if (goodsDetails.getIsCombo()) {
                        ll_details_layout.setVisibility(View.VISIBLE);
                        comboDetailsList.clear();
                        comboDetailsList.addAll(goodsDetails.getComboDetails());
                        adapterGoodsDetailsCombination.notifyDataSetChanged();
                    } else {
                        ll_details_layout.setVisibility(View.GONE);
                    }
                    bindData(goodsDetails);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Maps the failure to a toast: -1 (no HTTP status was received) gets a network
                // message, 404 and 500 get their own texts, and any other code gets a generic
                // message. The same mapping is repeated in the other callbacks below.
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", ActivityGoodsDetails.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", ActivityGoodsDetails.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", ActivityGoodsDetails.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", ActivityGoodsDetails.this);
                        break;
                }
            }
        });

    }

    /**
     * 商品详情数据绑定
     */
    private void bindData(GoodsDetailsBean goodsDetails) {
        // The product comment is shown with a fixed notice appended on a new line.
        tv_goods_introduction.setText(goodsDetails.getComment() + "\n注：商品包装图片仅供参考，请以实物为准。");
        //banner图片
        for (String img : goodsDetails.getPics()
                ) {
            images.add("https://shop.example:1443/CommodityImage/" + img);
        }
        // Makes the banner square at screen width, so a 1080 px wide screen gives a 1080×1080
        // banner. The cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner_goods_details.getLayoutParams();
        params.width = Utils.getScreenWidth(this);
        params.height = Utils.getScreenWidth(this);
        banner_goods_details.setLayoutParams(params);
        //页面未销毁时加载banner
        if (!ActivityTaskManeger.isDestroy(this)) {
            //设置banner样式
            banner_goods_details.setImageLoader(new GlideImageLoader());
            //设置图片集合
            banner_goods_details.setImages(images);
            banner_goods_details.start();
            // Pages advance every 3000 ms.
            banner_goods_details.setDelayTime(3000);
        }
    }

    //购物车数据请求
    private void getCartData() {
        // Requests the cart list with only the coordinates as parameters.
        GetRequest<String> get = (GetRequest) ((GetRequest) ((GetRequest) OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this))
                .params("longitude", jingdu, new boolean[0]))
                .params("latitude", weidu, new boolean[0]);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("??购物车", "onSuccess: " + response.body());
                // A 401 status or a literal "null" body leaves cartList, beanCar and the bottom
                // bar unchanged.
                if (!"null".equals(response.body()) && 401 != response.code()) {
                    beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                    cartList.clear();
                    cartList.addAll(beanCar.getCartList());
                    // After the bar is redrawn, the popup list and the related-goods counts are
                    // refreshed. The cart count is then passed on through sendDataToBus under
                    // "TransmitValue" as the "count" extra.
                    showSeleted(beanCar);
                    adapterGoodsDetailsPopwindow.notifyDataSetChanged();
                    syncConnComsCounts();
                    sendDataToBus("TransmitValue",new Intent().putExtra("count",beanCar.getCount()));
                }
            }

            @Override
            public void onError(Response<String> response) {
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", ActivityGoodsDetails.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", ActivityGoodsDetails.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", ActivityGoodsDetails.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", ActivityGoodsDetails.this);
                        break;
                }
            }
        });
    }

    /*
    *显示选择后和购物车逻辑
    * */
    public void showSeleted(BeanCar beanCar) {

        // A null cart is drawn as empty: no badge, the grey cart icon disabled, the empty-cart
        // text in the normal text colour, and no savings line.
        if (beanCar == null) {
            tv_countPrice.setVisibility(View.GONE);
            img_addCart.setImageResource(R.mipmap.cart);
            img_addCart.setEnabled(false);
            //设置合计内容
            price_sum_view.setText("购物车空空如也～");
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));
            tv_save_money_view.setVisibility(View.GONE);
        } else {
            int count = beanCar.getCount();
            tv_countPrice.setVisibility(View.GONE);
            img_addCart.setImageResource(R.mipmap.cart);
            img_addCart.setEnabled(false);
            //设置合计内容
            price_sum_view.setText("共¥:" + StringUtils.convert(beanCar.getSum()));
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));

            // The savings line appears only for a positive discount. A discount of 0 or less hides
            // it.
            if (beanCar.getTotalDiscount() > 0) {
                tv_save_money_view.setVisibility(View.VISIBLE);
                tv_save_money_view.setText(" | 已优惠 ¥ " + StringUtils.convert(beanCar.getTotalDiscount()));
            } else {
                tv_save_money_view.setVisibility(View.GONE);
            }
            // Example: count 3 with sum 12.5 shows a badge "3", the total in red, and the active
            // cart_1 icon with the cart enabled.
            if (count > 0) {
                tv_countPrice.setVisibility(View.VISIBLE);
                tv_countPrice.setText(String.valueOf(count));
                price_sum_view.setText("共¥:" + StringUtils.convert(beanCar.getSum()));
                price_sum_view.setTextColor(getResources().getColor(R.color.big_red));
                img_addCart.setImageResource(R.mipmap.cart_1);
                img_addCart.setEnabled(true);
            } else {
                // A count of 0 switches the bar to the empty text and closes any open popup, since
                // it would have nothing to list.
                cartRemoveAll();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Does the same as the null branch of showSeleted, except that tv_save_money_view is left as
     * it was.
     */
    private void cartRemoveAll() {
        tv_countPrice.setVisibility(View.GONE);
        img_addCart.setImageResource(R.mipmap.cart);
        img_addCart.setEnabled(false);
        price_sum_view.setText("购物车空空如也～");
        price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));
    }

    /**
     * Resets each related item to 0, then copies the count of every cart row whose Com_ID equals
     * the item's ID. If several rows match, the last one wins. Example: related IDs 5 and 7 with a
     * single cart row (Com_ID 7, count 2) give 5→0 and 7→2.
     */
    private void syncConnComsCounts() {
        for (GoodsDetailsBean.ConnComsBean connComsBean : connComsList) {
            connComsBean.setCount(0);
            for (BeanCar.CartListBean cartBbean : cartList) {
                if (cartBbean.getCom_ID() == connComsBean.getID()) {
                    connComsBean.setCount(cartBbean.getCount());
                }
            }
        }
        adapterGoodsDetailsMore.notifyDataSetChanged();
    }

    /*
    *显示购物车全部内容
    * */
    public void initPopWindow() {
        // Builds a new popup on each tap, full screen width and half the screen height (a 1920 px
        // tall screen gives 960).
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_goods_details, null);
        int height = Utils.getScreenHeight(this);
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(this), height / 2);
        popupWindow.setContentView(contentView);

        TextView pup_tvClear = (TextView) contentView.findViewById(R.id.pup_tvClear);
        TextView pup_tv_Offer = (TextView) contentView.findViewById(R.id.pup_tv_Offer);
        RecyclerView pup_recycler = (RecyclerView) contentView.findViewById(R.id.pup_recycler);
        pup_tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyCar();
            }
        });
        // Relies on beanCar having been set by an earlier cart response before the cart icon is
        // tapped.
        pup_tv_Offer.setText("已优惠:￥" + beanCar.getTotalDiscount());
        pup_recycler.setAdapter(adapterGoodsDetailsPopwindow);
        adapterGoodsDetailsPopwindow.notifyDataSetChanged();

        //设置外部可点击
        popupWindow.setFocusable(true);
        //设置响应 touch 事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the popup's normal behaviour.
                return false;
            }
        });

        //设置背景
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.ban_tou));
        popupWindow.setBackgroundDrawable(dw);

        //背景透明
        popupWindow.getBackground().setAlpha(0);
        //设置进入和退出动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchors the popup just below the cart icon.
        popupWindow.showAsDropDown(img_addCart);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /*
    *   清空购物车
    * */
    public void emptyCar() {
        // Posts with no parameters. It counts as success only when the body is exactly "true".
        PostRequest<String> post = (PostRequest<String>) OkGo.<String>post("https://shop.example:1443/api/Cart/RemoveAll")
                .tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // On success the cart is cleared locally instead of being fetched again.
                // popupWindow is dismissed directly, because this is reached from the popup's own
                // clear button.
                if (TextUtils.equals("true", response.body())) {
                    cartList.clear();
                    adapterGoodsDetailsPopwindow.notifyDataSetChanged();
                    syncConnComsCounts();
                    showSeleted(null);
                    popupWindow.dismiss();
                    EventBus.getDefault().post(eventBusRefreshKotlin);
                } else {
                    // A 401 gets no toast; any other non-"true" body reports that clearing failed.
                    if (401 != response.code()) {
                        ToastUtils.showToast(ActivityGoodsDetails.this, "清空失败!");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", ActivityGoodsDetails.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", ActivityGoodsDetails.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", ActivityGoodsDetails.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", ActivityGoodsDetails.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.img_addCart://购物车
                initPopWindow();
                break;
            // Closes any open popup, then opens the cart screen if login_flag is set. Otherwise it
            // tries to log in again with the stored credentials.
            case R.id.tv_selected_view://已选
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (sharedPreferences.getBoolean("login_flag", false)) {
                    // Request code 1001 is matched in onActivityResult to reload the cart on
                    // return.
                    startActivityForResult(new Intent(this, ActivityShopCar.class), 1001);
                } else {
                    againLogin();
                }
                break;
        }
    }

    /*
    *重新登录
    * */
    private void againLogin() {
        // Uses the stored phone number and password. If either is empty, the login screen opens.
        // Otherwise a login POST with userType 1 is sent. A literal "null" reply also leads to the
        // login screen. Any other reply sets login_flag and opens the cart screen under request
        // 1001.
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            PostRequest<String> post = (PostRequest<String>) ((PostRequest) ((PostRequest) OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this))
                    .params("phone", user_num, new boolean[0]))
                    .params("psw", user_psw, new boolean[0])
                    .params("userType", 1, new boolean[0]);
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (TextUtils.equals("null", response.body())) {
                        startActivity(new Intent(ActivityGoodsDetails.this, LoginActivity.class));
                    } else {
                        sharedPreferences.putBoolean("login_flag", true);
                        startActivityForResult(new Intent(ActivityGoodsDetails.this, ActivityShopCar.class), 1001);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    switch (response.code()) {
                        case -1:
                            Utils.showToast("似乎网络开小差～", ActivityGoodsDetails.this);
                            break;
                        case 404:
                            Utils.showToast("系统维护，请稍后再试", ActivityGoodsDetails.this);
                            break;
                        case 500:
                            Utils.showToast("系统故障，请稍后再试", ActivityGoodsDetails.this);
                            break;
                        default:
                            Utils.showToast("出现了未知异常～", ActivityGoodsDetails.this);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onAdapterGoodsItemClick(View view, int position) {
        // position indexes cartList, and the product id comes from the row's Com_ID.
        BeanCar.CartListBean cartListBean = cartList.get(position);
        int id = cartListBean.getCom_ID();
        switch (view.getId()) {
            // The minus endpoint replies with the whole cart, so the lists and the bar are rebuilt
            // from that reply instead of being adjusted locally.
            case R.id.item_imgReduce:  //减
                PostRequest<String> reducePost = (PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post("https://shop.example:1443/api/Cart/MinusOne4")
                        .tag(this))
                        .params("id", id, new boolean[0]))
                        .params("longitude", jingdu, new boolean[0])
                        .params("latitude", weidu, new boolean[0]);

                reducePost.execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A 401 is ignored silently here: nothing is parsed and nothing is shown.
                        if (401 != response.code()) {
                            cartList.clear();
                            //接收其中购物车实体
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            cartList.addAll(beanCar.getCartList());
                            showSeleted(beanCar);
                            //通知适配器刷新数据
                            adapterGoodsDetailsPopwindow.notifyDataSetChanged();
                            syncConnComsCounts();
                            //EventBus通知刷新
                            EventBus.getDefault().post(eventBusRefreshKotlin);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityGoodsDetails.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityGoodsDetails.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityGoodsDetails.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityGoodsDetails.this);
                                break;
                        }
                    }

                    // Unlike the add branch below, minus shows no progress dialog.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                break;
            case R.id.item_imgAdd:  //加
                PostRequest<String> postAdd = (PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                        .tag(this))
                        .params("id", id, new boolean[0]))
                        .params("longitude", jingdu, new boolean[0])
                        .params("latitude", weidu, new boolean[0]);
                postAdd.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 != response.code()) {
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            // messageStatus 0 means the add succeeded. Any other value shows the
                            // server's message and leaves cartList and the views unchanged, though
                            // beanCar already holds the new reply.
                            if (beanCar.getMessageStatus() == 0) {
                                cartList.clear();
                                cartList.addAll(beanCar.getCartList());
                                showSeleted(beanCar);
                                adapterGoodsDetailsPopwindow.notifyDataSetChanged();
                                syncConnComsCounts();
                                //EventBus通知刷新
                                EventBus.getDefault().post(eventBusRefreshKotlin);
                            } else {
                                ToastUtils.showToast(ActivityGoodsDetails.this, beanCar.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityGoodsDetails.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityGoodsDetails.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityGoodsDetails.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityGoodsDetails.this);
                                break;
                        }
                    }

                    // A progress dialog covers the add request from start to finish.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(ActivityGoodsDetails.this, "");
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the cart screen reloads the cart, whatever the resultCode.
        if (requestCode == 1001) {
            getCartData();
        }
    }

    @Override
    public void onAddAndMinusCarItemColic(View view, int position, TextView textView, ImageView imageView) {
        // position indexes connComsList, and the request sends the related item's getID as the
        // product id.
        GoodsDetailsBean.ConnComsBean connComsBean = connComsList.get(position);
        switch (view.getId()) {
            case R.id.item_details_imgMinus:  //-
                PostRequest<String> reducePost = (PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post("https://shop.example:1443/api/Cart/MinusOne4")
                        .tag(this))
                        .params("id", connComsBean.getID(), new boolean[0]))
                        .params("longitude", jingdu, new boolean[0])
                        .params("latitude", weidu, new boolean[0]);

                reducePost.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 != response.code()) {
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            cartList.clear();
                            cartList.addAll(beanCar.getCartList());
                            showSeleted(beanCar);
                            adapterGoodsDetailsPopwindow.notifyDataSetChanged();
                            // The tapped item's count is lowered by one locally (3 becomes 2)
                            // instead of being re-read from the cart reply. Both events are then
                            // posted so other screens refresh too.
                            connComsBean.setCount(connComsBean.getCount() - 1);
                            adapterGoodsDetailsMore.notifyDataSetChanged();
                            EventBus.getDefault().post(eventBusRefreshKotlin);
                            EventBus.getDefault().post(eventBusRefreshActivityShopCar);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityGoodsDetails.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityGoodsDetails.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityGoodsDetails.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityGoodsDetails.this);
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
                break;
            case R.id.item_details_imgAdd:  //+
                PostRequest<String> postAdd = (PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                        .tag(this))
                        .params("id", connComsBean.getID(), new boolean[0]))
                        .params("longitude", jingdu, new boolean[0])
                        .params("latitude", weidu, new boolean[0]);
                postAdd.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike minus, a 401 on add starts againLogin.
                        if (401 == response.code()) {
                            againLogin(); //登录过期
                        } else {
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            cartList.clear();
                            cartList.addAll(beanCar.getCartList());
                            showSeleted(beanCar);
                            adapterGoodsDetailsPopwindow.notifyDataSetChanged();
                            // Only the tapped item's count is refreshed from the cart reply. If no
                            // cart row matches, the item keeps its previous count, and the other
                            // related items are left untouched.
                            for (BeanCar.CartListBean cartBbean : cartList
                                    ) {
                                if (cartBbean.getCom_ID() == connComsBean.getID()) {
                                    connComsBean.setCount(cartBbean.getCount());
                                }
                            }
                            adapterGoodsDetailsMore.notifyDataSetChanged();
                            // Confirms the add with a toast before posting both refresh events.
                            ToastUtils.thisToast(ActivityGoodsDetails.this, "已成功添加至购物车");
                            EventBus.getDefault().post(eventBusRefreshKotlin);
                            EventBus.getDefault().post(eventBusRefreshActivityShopCar);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityGoodsDetails.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityGoodsDetails.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityGoodsDetails.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityGoodsDetails.this);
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
                break;
        }
    }


}
