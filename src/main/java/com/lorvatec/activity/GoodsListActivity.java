/*
 * Shows a two-pane shopping screen: a left list of sub-categories under the category passed in the
 * intent, a right list of goods, a row of brand tags that filters the goods, and a cart bar with a
 * pop-up cart list. onCreate runs initView, initData and initClick in that order. initData
 * requests the categories and the first cart state, and each category choice then triggers both a
 * goods request and a brand-tag request. The category, goods and cart lists are single ArrayList
 * instances handed to the adapters, so every response clears and refills them in place before
 * notifying. Cart responses flow through showSeleted, which redraws the badge, total, discount
 * text and checkout button; cart changes made on the details screen come back through
 * onActivityResult and mHandler.
 */
package com.lorvatec.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.adapter.CartAdapter;
import com.lorvatec.adapter.GvFenLeiAdapter;
import com.lorvatec.adapter.good.LeftAdapter;
import com.lorvatec.adapter.RightAdapter;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BrandBean;
import com.lorvatec.entity.BuyCartBean;
import com.lorvatec.entity.BuyCartBean2;
import com.lorvatec.entity.GoodsTwoGrade;
import com.lorvatec.entity.GoodsTwoGradeForList;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.MyEditText;
import com.lorvatec.views.WrapContentLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线购物界面
 */
@Deprecated
public class GoodsListActivity extends AppCompatActivity implements View.OnClickListener, RightAdapter.OnItemClickListener, PopupWindow.OnDismissListener {

    private static final String TAG = "GoodsListActivity";
    private static final float ALPHA_START = 0.0f;
    private static final float ALPHA_END = 1.0f;
    private static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192;
    /**
     * Every brand name from the latest brand response; shown in full after the "更多" tag is tapped.
     */
    private List<String> list = new ArrayList<>();
    /**
     * The first six entries of list, filled only when there are more than seven brands; shown
     * while the tag row is collapsed.
     */
    private List<String> list1 = new ArrayList<>();

    private MyEditText et_good_detail_search;      //编辑框
    private ImageView iv_icon_back;             //返回按钮
    private RecyclerView rightLv;        //右侧产品列表
    /**
     * Static, so it is shared by every instance and every caller of dailogShow; each dailogShow
     * call replaces it, and hideProgressDialog only closes the one stored last.
     */
    public static Dialog progressDialog;             //加载框
    private TextView buyNumView;               //数量
    private View contentView;                   //购物车弹窗布局
    private View cartFrame;
    /**
     * Screen height in pixels; the cart pop-up is built at half of it, e.g. a height of 1920 gives
     * a 960-pixel-tall window.
     */
    private int height;
    public PopupWindow popupWindow;
    private TextView tv_activity_offer1;        //优惠
    private RecyclerView leftListView;                 //左侧大类列表
    private ListView popuListView;                //购物车弹窗列表
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the activity, the main thread. Only what == 100 is acted on, by re-reading the cart;
     * any other value, including a "clear" extra other than 100 from the details screen, is
     * ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 100:
                    updateUI();  //更新购物车数据
                    break;
                default:
                    break;
            }

        }
    };


    public LeftAdapter leftAdapter;                       //左侧分类
    private RightAdapter rightAdapter;                   //右侧商品
    /**
     * Backs leftAdapter; it stays the same object for the life of the activity, so clear/addAll on
     * it reaches the adapter.
     */
    private List<GoodsTwoGrade> goodsTwoGrades;                //二级分类
    /**
     * Backs rightAdapter the same way; onItemClick also reads it by the tapped position.
     */
    private List<GoodsTwoGradeForList> goodsTwoGradeForLists;      //商品列表
    private GvFenLeiAdapter gvadapter;
    /**
     * Used both as the request code for the details screen and as the result code that
     * onActivityResult expects back.
     */
    private static final int FA_REQUEST_CODE = 10000;
    private ImageView shopCart;         //购物车
    private TextView mPriceSumView;       //合计
    private List<BuyCartBean> buyCartBeanList;      //购物车列表
    /**
     * Passed to both rightAdapter and cartAdapter, so the product rows and the pop-up list show
     * the same cart; it must only be cleared and refilled, never reassigned, or the adapters would
     * keep the old list.
     */
    private List<BeanCar.CartListBean> buyCartBeanList2;      //购物车列表
    /**
     * Last parsed cart response; it stays null until a cart request has succeeded.
     */
    private BeanCar buyCartBean2;
    private CartAdapter cartAdapter;
    private boolean updataUI = false;

    private boolean is_login = false;


    private boolean isShowing = false;
    private TextView tv_activity_offer_main;
    private TextView tv_save_money_view;
    /**
     * ID of the sub-category picked in the left menu; after the category response it defaults to
     * the first row's ID.
     */
    int index_id;
    /**
     * Passed unchanged to the details screen under the "flag" key.
     */
    private int flag = 2;
    /**
     * Parent category ID from the intent extra "id"; sent as "id" when requesting the left-menu
     * categories.
     */
    private int oneGrade;
    private MySharedPreferences sharedPreferences;
    private AppManager appManager;

    private LayoutInflater mInflater;
    private Animation mShowAnimation;
    private Animation mHideAnimation;
    private TagContainerLayout tag_view_brand;
    private TextView selectedView;
    private static final int REQUEST_CODE = 291;
    /**
     * Last brand response; only its name list is read.
     */
    private BrandBean brandBean;
    /**
     * Sub-category preselected by the caller through the extra "id2"; 0 means none. While it is
     * non-zero, brand filtering and the "全部" tag use it instead of index_id; a left-menu tap
     * resets it to 0.
     */
    private int cart_ID2;
    private View view_temp_line;


    /**
     * Re-reads the cart each time the screen returns, e.g. after the order or search screens. It
     * also runs right after onCreate, so on first open the cart is requested both here and from
     * initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * initView must come first because initData reads sharedPreferences and the views. initClick
     * must come last because it attaches listeners to rightAdapter and leftAdapter, which initData
     * creates; called earlier it would throw a NullPointerException.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);

        initView();
        initData();
        initClick();
    }


    /**
     * Registers the activity with the shared AppManager, which onDestroy pairs with
     * finishActivity, binds the views and builds the cart PopupWindow once; initPopWindow reuses
     * this window and contentView on every opening.
     */
    private void initView() {
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        sharedPreferences = new MySharedPreferences(this);
        et_good_detail_search = (MyEditText) findViewById(R.id.et_good_detail_search);
        iv_icon_back = (ImageView) findViewById(R.id.iv_icon_back);
        rightLv = (RecyclerView) findViewById(R.id.rightLv);
        shopCart = (ImageView) findViewById(R.id.iv_add_cart);
        cartFrame = findViewById(R.id.cart_frame);
        buyNumView = (TextView) findViewById(R.id.tv_count_price);
        mPriceSumView = (TextView) findViewById(R.id.price_sum_view);
        selectedView = (TextView) findViewById(R.id.selected_view);
        leftListView = (RecyclerView) findViewById(R.id.side_menu_lv);
        view_temp_line = findViewById(R.id.view_temp_line);

        tv_activity_offer_main = (TextView) findViewById(R.id.tv_activity_offer_main);
        tv_save_money_view = (TextView) findViewById(R.id.tv_save_money_view);

        tag_view_brand = (TagContainerLayout) findViewById(R.id.tag_view_brand);

        // Starts the offer banner fully transparent so setShowAnimation has something to fade in
        // from.
        tv_activity_offer_main.setAlpha(0f);

        contentView = LayoutInflater.from(GoodsListActivity.this).inflate(R.layout.popu_cart, null);
        height = Utils.getScreenHeight(GoodsListActivity.this);
        // Full screen width by half the screen height.
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(GoodsListActivity.this), height / 2);
        popupWindow.setContentView(contentView);

        // This discount label belongs to the pop-up layout, not the activity layout, so it is
        // looked up on contentView.
        tv_activity_offer1 = (TextView) contentView.findViewById(R.id.tv_activity_offer);

    }

    /**
     * Fetches brand names for category id and rebuilds the tag row. The saved location strings are
     * sent as longitude and latitude, with fixed defaults when none is stored. In both branches
     * "全部" is inserted at position 0.
     */
    private void getTagsData(int id) {

        PostRequest request = OkGo.<String>post("https://shop.example:1443/api/Commodity/BrandList1")
                .tag(this)
                .params("id", id)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"));
        request.execute(new OkGoListener(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Both lists are emptied before parsing so the 更多/收起 toggles never mix in brands
                // of the previously chosen category.
                list.clear();
                list1.clear();
                Gson gson = new Gson();
                brandBean = gson.fromJson(response.body().toString(), BrandBean.class);
                list.addAll(brandBean.getList());
                // The threshold is strictly above seven: seven brands show in full, while eight or
                // more are cut to six plus "更多", e.g. ten brands give 全部, b1…b6, 更多.
                if (list.size() > 7) {
                    for (int i = 0; i < 6; i++) {
                        list1.add(list.get(i));
                    }
                    tag_view_brand.setTags(list1);
                    tag_view_brand.addTag("更多");
                    tag_view_brand.addTag("全部", 0);
                } else {
                    tag_view_brand.setTags(list);
                    tag_view_brand.addTag("全部", 0);
                }

            }
        });
    }

    /**
     * 根据品牌进行列表筛选
     * @param id
     * @param brand
     */
    private void getBrandGoodsList(int id, String brand) {
        PostRequest request = OkGo.<String>post("https://shop.example:1443/api/Commodity/GetCommoditiesByCatBrand")
                .tag(this)
                .params("catId", id)
                .params("brand", brand);
        request.execute(new OkGoListener(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Cleared and refilled in place because rightAdapter holds this same list object;
                // both adapters are then told to redraw.
                goodsTwoGradeForLists.clear();
                goodsTwoGradeForLists.addAll(Utils.jsonToArrayList(response.body()
                        .toString(), GoodsTwoGradeForList.class));
                rightAdapter.notifyDataSetChanged();
                cartAdapter.notifyDataSetChanged();

            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the details screen started in onItemClick counts, and only when it
        // also returns FA_REQUEST_CODE as its result code. Its "clear" int becomes the handler's
        // message code, so a value of 100 triggers updateUI. In this case data must carry extras,
        // since getExtras is used unchecked.
        if (requestCode == FA_REQUEST_CODE && resultCode == FA_REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            int clear = bundle.getInt("clear");
            Message message = new Message();
            message.what = clear;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 刷新购物车数据
     */
    private void updateUI() {
        // Re-reads the whole cart with the saved location. A body that is literally the text null
        // means an empty cart and resets the bar; a 401 response changes nothing; any other body
        // is parsed as a BeanCar and pushed into the shared cart list, the bar and the main offer
        // label.
        GetRequest request = OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"));
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.i("buyCart", response.body().toString());


                // Compares the response text with the string null, not with a Java null reference.
                if ("null".equals(response.body().toString())) {
                    buyCartBeanList2.clear();
                    showSeleted(null, false);
                    cartAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                } else if (401 != response.code()) {
                    updataUI = true;
                    buyCartBeanList2.clear();
                    Gson gson = new Gson();
                    buyCartBean2 = gson.fromJson(response.body(), BeanCar.class);
                    buyCartBeanList2.addAll(buyCartBean2.getCartList());
                    showSeleted(buyCartBean2, true);
                    // Changes the main offer text only when the cart carries a discount.
                    updataUI(buyCartBean2);
                    cartAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Response<String> response) {
                // Maps the OkGo error code to a toast: -1 for no network, 404 and 500 to their own
                // messages, anything else to a generic one. Every request callback in this
                // activity repeats the same mapping.
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", GoodsListActivity.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", GoodsListActivity.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", GoodsListActivity.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", GoodsListActivity.this);
                        break;

                }
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish()");
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }
        });

    }


    private void initClick() {
        // All four views share this activity's onClick, which switches on the view ID.
        iv_icon_back.setOnClickListener(this);
        selectedView.setOnClickListener(this);
        et_good_detail_search.setOnClickListener(this);
        shopCart.setOnClickListener(this);

        rightAdapter.setmOnItemClickListener(this);

        /**
         * 左侧菜单点击监听
         */
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Empties the goods list immediately so the old category's goods disappear while
                // the new ones load.
                goodsTwoGradeForLists.clear();
                rightAdapter.notifyDataSetChanged();
                leftAdapter.setDefSelect(position);
                // position indexes goodsTwoGrades, the list the left adapter displays.
                index_id = goodsTwoGrades.get(position).getID();
                // Cleared so later brand taps filter within this newly chosen row rather than the
                // preselected one.
                cart_ID2 = 0;
                getTagsData(index_id);
                PostRequest request = OkGo.<String>post("https://shop.example:1443/api/Commodity/GetCommoditiesByCategory")
                        .tag(this)
                        .params("", index_id);
                // The progress dialog opens in onStart and closes in onFinish, which OkGo calls
                // after either success or error.
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        goodsTwoGradeForLists.clear();
                        goodsTwoGradeForLists.addAll(Utils.jsonToArrayList(response.body()
                                .toString(), GoodsTwoGradeForList.class));
                        rightAdapter.notifyDataSetChanged();
                        cartAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodsListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodsListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodsListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodsListActivity.this);
                                break;

                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "onFinish()");
                        hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        dailogShow(GoodsListActivity.this, "正在获取数据");


                    }
                });





            }
        });


        // An ordinary brand tag filters the goods, "全部" reloads the whole category, and "更多"/"收起"
        // only toggle the tag row between list and list1. The target category is cart_ID2 when it
        // is non-zero, otherwise index_id.
        tag_view_brand.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Reads the text back from the layout by position instead of using the text
                // argument.
                String str = tag_view_brand.getTagText(position);
                if (!str.equals("更多") && !str.equals("收起")) {

                    if (str.equals("全部")) {
                        if (cart_ID2 == 0) {
                            test(index_id);
                        } else {
                            test(cart_ID2);
                        }
                    } else {
                        if (cart_ID2 == 0) {
                            getBrandGoodsList(index_id, str);
                        } else {
                            getBrandGoodsList(cart_ID2, str);
                        }
                    }
                }
                // Expanding shows every brand, appends "收起" at the end and puts "全部" back at
                // position 0; "收起" reverses this with list1 and "更多".
                if (str.contains("更多")) {
                    tag_view_brand.removeAllTags();
                    tag_view_brand.setTags(list);

                    tag_view_brand.addTag("收起");

                    tag_view_brand.addTag("全部", 0);

                } else if (str.contains("收起")) {
                    tag_view_brand.removeAllTags();
                    tag_view_brand.setTags(list1);
                    tag_view_brand.addTag("更多");

                    tag_view_brand.addTag("全部", 0);
                }


            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });


    }


    /**
     * Builds a new dialog on every call and stores it in the static field, so an earlier dialog
     * still on screen can no longer be reached by hideProgressDialog. It can be cancelled by back
     * or by a tap outside, and the message is shown in the layout's loading text view.
     */
    public static void dailogShow(Context context, String message) {

        progressDialog = new Dialog(context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.common_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("" + message);
        progressDialog.show();
    }

    /**
     * Checks both for null and for showing, so calling it when no dialog was opened, or calling it
     * twice, does nothing.
     */
    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Fades the offer banner over 500 ms from the view's alpha property, which initView sets to 0
     * and which an AlphaAnimation does not change, up to ALPHA_END. Nothing happens when flag is
     * false or the banner is missing. A previous show animation is cancelled first so two fades do
     * not overlap.
     */
    public void setShowAnimation(final boolean flag) {
        if (flag && (tv_activity_offer_main != null)) {
            if (mShowAnimation != null) {
                //如果正在执行显示动画则停止
                mShowAnimation.cancel();
            }
            mShowAnimation = new AlphaAnimation(tv_activity_offer_main.getAlpha(), ALPHA_END);
            mShowAnimation.setDuration(500);
            mShowAnimation.setFillAfter(true);//设置此属性后动画结束后会保持动画的最后状态
            mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });
            tv_activity_offer_main.startAnimation(mShowAnimation);
        }
    }

    /**
     * Mirror of setShowAnimation: fades toward ALPHA_START over 500 ms, only when flag is true,
     * and fill-after keeps the transparent end state.
     */
    public void setHideAnimation(final boolean flag) {
        if (flag && (tv_activity_offer_main != null)) {
            if (mHideAnimation != null) {
                //如果正在执行隐藏动画则停止
                mHideAnimation.cancel();
            }
            mHideAnimation = new AlphaAnimation(tv_activity_offer_main.getAlpha(), ALPHA_START);
            mHideAnimation.setDuration(500);
            mHideAnimation.setFillAfter(true);
            mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });
            tv_activity_offer_main.startAnimation(mHideAnimation);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The launching intent must carry extras, since getInt is called on this bundle unchecked.
        // A missing "id2" reads as 0, which means no preselected sub-category.
        Bundle bundle = getIntent().getExtras();

        mInflater = LayoutInflater.from(GoodsListActivity.this);

        oneGrade = bundle.getInt("id");
        cart_ID2 = bundle.getInt("id2");

        // These list objects are created once and handed to the adapters; later responses only
        // clear and refill them.
        goodsTwoGrades = new ArrayList<>();
        goodsTwoGradeForLists = new ArrayList<>();
        buyCartBeanList = new ArrayList<>();
        buyCartBeanList2 = new ArrayList<>();
        leftAdapter = new LeftAdapter(R.layout.product_menu_item, goodsTwoGrades);
        rightAdapter = new RightAdapter(this, goodsTwoGradeForLists, buyCartBeanList2);
        cartAdapter = new CartAdapter(GoodsListActivity.this, buyCartBeanList2, 1);
        leftListView.setLayoutManager(new LinearLayoutManager(this));
        leftListView.setAdapter(leftAdapter);

        final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(GoodsListActivity.this, LinearLayoutManager.VERTICAL, false);
        rightLv.setLayoutManager(linearLayoutManager);
        rightLv.setAdapter(rightAdapter);
        //加载列表数据

        PostRequest request = OkGo.<String>post("https://shop.example:1443/api/Commodity/GetCategories3")
                .tag(this)
                .params("id", oneGrade)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"));
        // Loads the sub-categories of oneGrade for the left menu, sending the saved location as
        // well.
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                new LogUtils().v(TAG, response.body().toString() + "code=" + response.code());
                goodsTwoGrades.clear();
                goodsTwoGrades.addAll(Utils.jsonToArrayList(response.body().toString(), GoodsTwoGrade.class));

                // With an empty response neither goods nor tags are requested. Otherwise index_id
                // defaults to the first row. If a sub-category was preselected, its goods and tags
                // load instead and the row with the matching ID is highlighted; e.g. IDs 5, 8, 12
                // with id2 = 8 load 8 and highlight row 1, while index_id stays 5.
                if (goodsTwoGrades.size() != 0) {
                    leftAdapter.notifyDataSetChanged();
                    index_id = goodsTwoGrades.get(0).getID();
                    if (cart_ID2 == 0) {
                        loadTwoGoods(index_id);
                        getTagsData(index_id);
                    } else {
                        loadTwoGoods(cart_ID2);
                        getTagsData(cart_ID2);
                        //确定第二级进行高亮
                        for (int i = 0; i < goodsTwoGrades.size(); i++) {
                            int chooseId = goodsTwoGrades.get(i).getID();

                            if (cart_ID2 == chooseId) {
                                leftAdapter.setDefSelect(i);
                            }
                        }
                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", GoodsListActivity.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", GoodsListActivity.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", GoodsListActivity.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", GoodsListActivity.this);
                        break;

                }
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish()");
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }
        });


        GetRequest request2 = OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"));
        // First cart read for this screen; unlike updateUI it refreshes only the bar and the
        // product rows, not the pop-up list or the main offer text.
        request2.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {


                if ("null".equals(response.body().toString())) {
                    buyCartBeanList.clear();
                } else if (401 != response.code()) {
                    buyCartBeanList2.clear();
                    Gson gson = new Gson();
                    buyCartBean2 = gson.fromJson(response.body(), BeanCar.class);


                    buyCartBeanList2.addAll(buyCartBean2.getCartList());
                    showSeleted(buyCartBean2, true);

                    rightAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Response<String> response) {
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", GoodsListActivity.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", GoodsListActivity.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", GoodsListActivity.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", GoodsListActivity.this);
                        break;

                }
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish()");
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }
        });

    }

    /**
     * 加载分类下的全部商品
     *
     * @param index
     */
    private void test(int index) {
        // Used by the "全部" tag to reload every good of the category; the adapter is notified only
        // when the response holds at least one item.
        PostRequest request = OkGo.<String>post("https://shop.example:1443/api/Commodity/GetCommoditiesByCategory")
                .tag(this)
                .params("", index);
        request.execute(new OkGoListener(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                goodsTwoGradeForLists.clear();
                goodsTwoGradeForLists.addAll(Utils.jsonToArrayList(response.body()
                        .toString(), GoodsTwoGradeForList.class));
                if (goodsTwoGradeForLists.size() != 0) {
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 加载二级分类商品列表
     *
     * @param index
     */
    private void loadTwoGoods(int index) {

        // The same category request as test, used for the initial load from initData, with no
        // progress dialog.
        PostRequest request = OkGo.<String>post("https://shop.example:1443/api/Commodity/GetCommoditiesByCategory")
                .tag(this)
                .params("", index);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                goodsTwoGradeForLists.clear();
                goodsTwoGradeForLists.addAll(Utils.jsonToArrayList(response.body().toString(), GoodsTwoGradeForList.class));
                if (goodsTwoGradeForLists.size() != 0) {
                    rightAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(Response<String> response) {
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", GoodsListActivity.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", GoodsListActivity.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", GoodsListActivity.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", GoodsListActivity.this);
                        break;

                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }
        });
    }

    /**
     * The null checks let other code call this before initData has created the adapters; it
     * redraws all three lists from their current data.
     */
    public void updataAdapter() {
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示价格在购物车
     *
     * @param list
     */
    public void showSeleted(BeanCar list, boolean inForUI) {
        // A null cart means empty: hide the badge, show the grey cart icon disabled, show the
        // placeholder total and disable checkout.
        if (list == null) {
            buyNumView.setVisibility(View.GONE);
            shopCart.setImageResource(R.mipmap.cart);
            shopCart.setEnabled(false);
            mPriceSumView.setText("购物车空空如也～");
            mPriceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            selectedView.setText("选好了");
            selectedView.setBackgroundResource(R.drawable.bg_choice_round);
            selectedView.setEnabled(false);
        } else {
            // Starts from the same disabled state, then sums every line's count; e.g. lines with
            // counts 2 and 3 give a badge of 5.
            int count = 0;
            double price = 0.00;
            buyNumView.setVisibility(View.GONE);
            shopCart.setImageResource(R.mipmap.cart);
            shopCart.setEnabled(false);
            selectedView.setText("选好了");
            selectedView.setBackgroundResource(R.drawable.bg_choice_round);
            selectedView.setEnabled(false);
            mPriceSumView.setText("共¥:" + convert(price));
            mPriceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            for (int i = 0; i < list.getCartList().size(); i++) {
                count = count + list.getCartList().get(i).getCount();
            }

            // A positive total discount fades the banner in and shows the saving next to the
            // total, rounded by convert.
            if (list.getTotalDiscount() > 0.0) {
                setShowAnimation(true);
                tv_save_money_view.setVisibility(View.VISIBLE);
                tv_save_money_view.setText(" | " + "已优惠" + " ¥ " + convert(list.getTotalDiscount()));
            } else {
                tv_save_money_view.setVisibility(View.GONE);
                setHideAnimation(false);
            }


            // Only a positive count enables the cart icon and checkout and shows the server's sum
            // in red. A zero count falls back to the empty layout and closes the pop-up.
            if (count > 0) {
                buyNumView.setVisibility(View.VISIBLE);
                buyNumView.setText("" + count);
                mPriceSumView.setText("共¥:" + convert(list.getSum()));
                mPriceSumView.setTextColor(getResources().getColor(R.color.big_red));
                selectedView.setEnabled(true);
                selectedView.setBackgroundResource(R.drawable.bg_choice_press_round);
                shopCart.setImageResource(R.mipmap.cart_1);
                shopCart.setEnabled(true);
            } else if (count == 0) {
                cartRemoveAll(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        }

    }

    /**
     * Overload for BuyCartBean2 data with the same badge, total and checkout logic as the BeanCar
     * version; str must be non-null, since equals is called on it.
     */
    public void showSeleted(BuyCartBean2 list, boolean flag, String str) {
        if (list == null) {
            buyNumView.setVisibility(View.GONE);
            shopCart.setImageResource(R.mipmap.cart);
            shopCart.setEnabled(false);
            mPriceSumView.setText("购物车空空如也～");
            mPriceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            selectedView.setText("选好了");
            selectedView.setBackgroundResource(R.drawable.bg_choice_round);
            selectedView.setEnabled(false);
            setHideAnimation(false);

        } else {
            int count = 0;
            double price = 0.00;
            buyNumView.setVisibility(View.GONE);
            shopCart.setImageResource(R.mipmap.cart);
            shopCart.setEnabled(false);
            selectedView.setText("选好了");
            selectedView.setBackgroundResource(R.drawable.bg_choice_round);
            selectedView.setEnabled(false);
            mPriceSumView.setText("共¥:" + convert(price));
            mPriceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            for (int i = 0; i < list.getCartList().size(); i++) {
                count = count + list.getCartList().get(i).getCount();
            }

            if (list.getTotalDiscount() > 0.0) {
                setShowAnimation(false);
                // Writes the discount into the main banner text rather than the save-money label.
                tv_activity_offer_main.setText("已优惠" + " ¥ " + convert(list.getTotalDiscount()));
            } else {
                setHideAnimation(false);
            }

            if (str.equals("cartAdd")) {
                setHideAnimation(false);
            }

            if (count > 0) {
                buyNumView.setVisibility(View.VISIBLE);
                buyNumView.setText("" + count);
                mPriceSumView.setText("共¥:" + convert(list.getSum()));
                mPriceSumView.setTextColor(getResources().getColor(R.color.big_red));
                selectedView.setEnabled(true);
                selectedView.setBackgroundResource(R.drawable.bg_choice_press_round);
                shopCart.setImageResource(R.mipmap.cart_1);
                shopCart.setEnabled(true);
            } else if (count == 0) {
                cartRemoveAll(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }

    }

    /**
     * Changes the banner text only for a positive discount; otherwise the previous text stays.
     */
    private void updataUI(BeanCar list) {
        if (list.getTotalDiscount() > 0.0) {
            tv_activity_offer_main.setText("已优惠" + " ¥ " + convert(list.getTotalDiscount()));
        }

    }

    /**
     * 购物车清空后的显示
     */
    public void cartRemoveAll(boolean inForUI) {
        buyNumView.setVisibility(View.GONE);
        shopCart.setImageResource(R.mipmap.cart);
        shopCart.setEnabled(false);
        mPriceSumView.setText("购物车空空如也～");
        mPriceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
        selectedView.setText("选好了");
        selectedView.setBackgroundResource(R.drawable.bg_choice_round);
        selectedView.setEnabled(false);
        if (inForUI) {
            popupWindow.dismiss();
        }


    }

    @Override
    public void onDismiss() {
        if (buyCartBean2.getTotalDiscount() != 0.0) {
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.iv_add_cart:
                //弹出购物车
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    initPopWindow();
                }

                break;

            case R.id.iv_icon_back:
                finish();
                break;
            // Checkout requires the login flag and a positive total count in the shared cart list
            // before SubmitOrderActivity opens.
            case R.id.selected_view:
                int count = 0;
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    selectedView.setEnabled(true);
                    for (int i = 0; i < buyCartBeanList2.size(); i++) {
                        count = count + buyCartBeanList2.get(i).getCount();
                    }
                    if (count > 0) {
                        Intent in = new Intent();
                        in.setClass(GoodsListActivity.this, SubmitOrderActivity.class);
                        startActivity(in);
                    }
                }
                break;
            case R.id.et_good_detail_search:
                startActivity(new Intent(GoodsListActivity.this, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Updates the discount label inside the pop-up; when the given cart has no lines it also
     * closes the pop-up and resets the bar to empty.
     */
    public void setActivityOfferTxt(BeanCar buyCartBean2) {
        //显示相应的优惠程度
        if (tv_activity_offer1 != null) {
            tv_activity_offer1.setText("已优惠" + " ¥ " + convert(buyCartBean2.getTotalDiscount()));

        }
        if (buyCartBean2.getCartList().size() == 0) {
            popupWindow.dismiss();
            cartRemoveAll(true);
        }
    }


    public void test(BuyCartBean2 buyCartBean2) {
        if (buyCartBean2.getTotalDiscount() > 0.0) {
        }


    }

    private void method(BuyCartBean2 buyCartBean2) {
        if (buyCartBean2.getTotalDiscount() > 0.0) {
        }

    }

    private void show(BuyCartBean2 buyCartBean2) {
    }

    /**
     * Runs on every cart tap: wires the clear button and the empty area, starts a cart refresh
     * into the list through getCart, then shows the window below cartFrame. The listeners are set
     * again on each opening, replacing the previous ones.
     */
    public void initPopWindow() {
        View clearView = contentView.findViewById(R.id.cart_clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the whole cart on the server. Only a body of exactly true counts as
                // success: the shared list is cleared, the bar reset, the pop-up closed and
                // RefreshHomeCartEntity(0) posted on the default EventBus so its subscribers can
                // update their cart counts. A 401 response shows nothing.
                PostRequest request = OkGo.<String>post("https://shop.example:1443/api/Cart/RemoveAll")
                        .tag(this);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if ("true".equals(response.body().toString())) {
                            buyCartBeanList2.clear();
                            rightAdapter.notifyDataSetChanged();
                            cartAdapter.notifyDataSetChanged();
                            showSeleted(null, false);
                            tv_save_money_view.setVisibility(View.GONE);
                            isShowing = true;
                            popupWindow.dismiss();
                            EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                        } else if (401 != response.code()) {
                            Utils.showToast("清空失败", GoodsListActivity.this);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodsListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodsListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodsListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodsListActivity.this);
                                break;

                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "onFinish()");
                        hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        dailogShow(GoodsListActivity.this, "清空中");

                    }
                });
            }
        });
        popuListView = (ListView) contentView.findViewById(R.id.cart_list);
        // The refresh starts before the adapter is attached; its response fills the shared list
        // and notifies cartAdapter afterwards.
        getCart(tv_activity_offer1);
        popuListView.setAdapter(cartAdapter);

        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch reach the pop-up's own views.
                return false;
            }
        });
        // Tapping the area around the list closes the pop-up.
        View empView = contentView.findViewById(R.id.content_view);
        empView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.ban_tou));
        popupWindow.setBackgroundDrawable(dw);

        // The background drawable stays set but is made fully transparent right after.
        popupWindow.getBackground().setAlpha(0);

        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAsDropDown(cartFrame);

        // Points dismissal at this activity's onDismiss each time the window opens.
        popupWindow.setOnDismissListener(this);
    }

    private void getCart(final TextView tv_activity_offer) {
        // Same cart request as updateUI, but feeding the pop-up: a body of [] empties the list, a
        // 401 changes nothing, otherwise the list is refilled and the given label shows the
        // discount. The progress dialog covers the request.
        GetRequest request2 = OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"));
        request2.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.equals("[]", response.body().toString())) {
                    buyCartBeanList2.clear();
                } else if (401 != response.code()) {

                    buyCartBeanList2.clear();
                    buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);
                    buyCartBeanList2.addAll(buyCartBean2.getCartList());
                    cartAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                    tv_activity_offer.setText("已优惠" + " ¥ " + convert(buyCartBean2.getTotalDiscount()));
                }
            }

            @Override
            public void onError(Response<String> response) {
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", GoodsListActivity.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", GoodsListActivity.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", GoodsListActivity.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", GoodsListActivity.this);
                        break;

                }
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish()");
                hideProgressDialog();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                dailogShow(GoodsListActivity.this, "正在获取数据");


            }
        });
    }


    /**
     * 保留两位小数（四舍五入）
     *
     * @param value
     * @return
     */
    static double convert(double value) {
        // Rounds to two decimals by scaling by 100, rounding to the nearest long and scaling back;
        // e.g. 3.14159 becomes 314.159, then 314, then 3.14, and 0.126 becomes 12.6, then 13, then
        // 0.13. Math.round rounds halves upward.
        long l1 = Math.round(value * 100); // 四舍五入
        // Dividing the long by an integer 100 would drop the decimals, e.g. 314 / 100 gives 3.
        double ret = l1 / 100.0; // 注意：使用 100.0 而不是 100
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in initView.
        appManager.finishActivity(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the details screen for the tapped good, passing its display fields and ID in a
        // bundle. It is started for a result so that a cart change made there comes back through
        // onActivityResult; position indexes the current goods list.
        String icon_url = goodsTwoGradeForLists.get(position).getMainDiagram();
        String name = goodsTwoGradeForLists.get(position).getName();
        int sale = goodsTwoGradeForLists.get(position).getSales();
        double price = goodsTwoGradeForLists.get(position).getPrice();
        String perUnit = goodsTwoGradeForLists.get(position).getPerUnit();
        String goodsComment = goodsTwoGradeForLists.get(position).getComment();
        Bundle bundle = new Bundle();
        bundle.putString("icon_url", icon_url);
        bundle.putString("goodsname", name);
        bundle.putInt("sale", sale);
        bundle.putInt("flag", flag);
        bundle.putDouble("price", price);
        bundle.putString("perunit", perUnit);
        bundle.putString("goodsComment", goodsComment);
        bundle.putInt("goodId", goodsTwoGradeForLists.get(position).getID());
        startActivityForResult(new Intent(GoodsListActivity.this, ActivityGoodsDetails.class).putExtras(bundle), FA_REQUEST_CODE);
    }

}
