/*
 * Shows goods found by a keyword search, by a scanned code or from a recommendation list, next to
 * a cart bar and a pop-up cart list. initView builds the pop-up and then runs initData, which
 * reads the launch Intent, picks one of three goods requests and starts a cart request. Each
 * request callback clears and refills a shared list and notifies the adapters. The cart list
 * buyCartBeanList2 is shared by both adapters, and the last parsed cart is kept in buyCartBean2,
 * which showSeleted turns into the count badge, the total and the enabled state of the cart
 * buttons. Returning from the cart screen, or from goods details with a matching result, leads to
 * a fresh cart fetch, and dismissing the pop-up can fade the discount text in.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.CartAdapter;
import com.lorvatec.adapter.SearchAdapter;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BuyCartBean2;
import com.lorvatec.entity.GoodsSearchBean;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.RvItemGoodsDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for clicks on the cart, checkout and back views, for taps on result
 * items and for the pop-up's dismissal.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, SearchAdapter.OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * Alpha targets for the discount text: fully opaque at the end of a show animation, fully
     * transparent at the end of a hide animation.
     */
    private static final float ALPHA_END = 1.0f;
    private static final float ALPHA_START = 0.0f;
    private static final String TAG = "SearchResultActivity";
    /**
     * Annotated fields are filled by the generated view binder and are usable only between its
     * bind and unbind calls.
     */
    @Bind(R.id.rcv_search_result)
    RecyclerView rcvSearchResult;
    @Bind(R.id.iv_add_cart)
    ImageView ivAddCart;
    @Bind(R.id.tv_count_price)
    TextView tvCountPrice;
    @Bind(R.id.cart_frame)
    FrameLayout cartFrame;
    @Bind(R.id.price_sum_view)
    TextView priceSumView;
    @Bind(R.id.selected_view)
    TextView selectedView;
    @Bind(R.id.cart_layout)
    RelativeLayout cartLayout;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.iv_not_data)
    ImageView iv_not_data;
    @Bind(R.id.view_temp_line)
    View view_temp_line;
    /**
     * Discount label inside the pop-up layout; it has no binding annotation and is found in
     * initView from contentView, so it exists before the first cart request writes to it.
     */
    private TextView tv_activity_offer1;
    @Bind(R.id.tv_activity_search_offer)
    TextView tv_activity_search_offer;
    @Bind(R.id.tv_save_money_view)
    TextView tv_save_money_view;
    private SearchAdapter adapter;
    /**
     * The last fade animations built, kept so that a new one can cancel the previous one first.
     */
    private Animation mHideAnimation;
    private Animation mShowAnimation;
    /**
     * Result goods shown by SearchAdapter and indexed by position in onItemClick; every update
     * clears and refills this same list object instead of assigning a new one.
     */
    private List<GoodsSearchBean> goodsSearchBeanList = new ArrayList<>();
    /**
     * Cart entries handed to both SearchAdapter and CartAdapter; like the result list, it is only
     * cleared and refilled, never reassigned.
     */
    private List<BeanCar.CartListBean> buyCartBeanList2 = new ArrayList<>();
    private MySharedPreferences sharedPreferences;
    /**
     * Both start empty; only one of them is filled from the Intent, chosen by isSearch.
     */
    private String keywords = "";
    private String scanCode = "";
    /**
     * Fallback longitude and latitude. initData overwrites both from preferences, using these same
     * values as defaults, and getGoodId sends them with the scan request.
     */
    private String jingdu = "104.7496530";
    private String weidu = "31.4684780";
    /**
     * Search mode from the launch Intent's flag extra: 1 means a scanned code, 3 means recommended
     * goods, and any other value means a keyword search.
     */
    private int isSearch;
    private AppManager appManager;
    /**
     * Cart most recently parsed by getCartData or updateUI. It stays null until one of them
     * succeeds with a non-null body, and onDismiss checks it for a discount.
     */
    private BeanCar buyCartBean2;
    /**
     * Screen height in pixels. The pop-up is half of it; for example, 1920 gives a 960 pixel tall
     * cart list.
     */
    private int height;
    /**
     * Root of the pop-up layout, inflated once in initView; initPopWindow looks up the clear
     * button, the list and the close area inside it.
     */
    private View contentView;
    public PopupWindow popupWindow;
    private ListView popuListView;
    private CartAdapter cartAdapter;
    /**
     * Used both as the request code when opening goods details and as the result code expected
     * back from that screen.
     */
    public static final int RESULT_CODE_FOR_SEARCH = 3;

    /**
     * Only a message whose what equals 100 triggers a cart refetch. onActivityResult posts the
     * returned clear value here, so any other value is dropped.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    updateUI();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page's resume to the analytics agent, paired with the pause report in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        super.initView();
        // The pop-up and its content are built once here and reused on every tap of the cart icon;
        // initPopWindow only rewires and shows them.
        contentView = LayoutInflater.from(this).inflate(R.layout.popu_cart, null);
        // 获取屏幕的高度

        height = Utils.getScreenHeight(this);
        // Full screen width and half the screen height; for example, a 1080 by 1920 screen gives a
        // 1080 by 960 pop-up.
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(this), height / 2);
        popupWindow.setContentView(contentView);
        tv_activity_offer1 = (TextView) contentView.findViewById(R.id.tv_activity_offer);

        // Must run after tv_activity_offer1 is found, because initData starts a cart request whose
        // success handler writes to the label passed in.
        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both handled request codes end in a cart refetch: details returns go through the
        // handler, cart screen returns call getCartData directly.
        switch (requestCode) {
            case RESULT_CODE_FOR_SEARCH:    // 从商品详情返回，需要刷新UI
                if (resultCode == RESULT_CODE_FOR_SEARCH) {
                    // The details screen must return an Intent carrying extras, since getExtras()
                    // is dereferenced. A clear value of 100 leads to updateUI through mHandler;
                    // any other value does nothing.
                    int clear = data.getExtras().getInt("clear");

                    Message msg = new Message();
                    msg.what = clear;
                    mHandler.sendMessage(msg);
                }
                break;
            case 1001:  // 从购物车返回，需要刷新UI
                // Request code 1001 comes from the checkout button in onClick.
                getCartData(tv_activity_offer1);
                break;
        }
    }

    /**
     * Writes the discount text only when the total discount is above zero, so a zero discount
     * leaves whatever text was there before.
     */
    private void refreshUI(BeanCar list) {
        if (list.getTotalDiscount() > 0) {
            tv_activity_search_offer.setText("已优惠 ¥ " + SearchResultActivity.convert(list.getTotalDiscount()));
        }
    }

    /**
     * 重新获取购物车数据并刷新UI
     */
    private void updateUI() {
        // Same request as getCartData, but on success it also calls refreshUI and does not touch
        // the pop-up's label. The coordinates are read from preferences at call time, not from the
        // jingdu and weidu fields.
        OkGo.<String>get("https://shop-api.example:1443/api/Cart/GetList5")// 请求方式和请求url
                .tag(SearchResultActivity.this)// 请求的 tag, 主要用于取消对应的请求
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body of "null" empties the shared list and notifies both adapters.
                        if ("null".equals(response.body().toString())) {
                            buyCartBeanList2.clear();
                            updataAdapter();
                            return;
                        }
                        // The body check above runs first, so a 401 whose body is null still
                        // clears the list; any other 401 leaves cart state unchanged.
                        if (401 == response.code()) {
                            return;
                        }
                        buyCartBeanList2.clear();
                        new Gson();
                        // Replaces buyCartBean2 with the parsed cart, then refills the shared list
                        // so both adapters see the same entries before they are notified.
                        buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);
                        buyCartBeanList2.addAll(buyCartBean2.getCartList());
                        showSeleted(buyCartBean2);
                        refreshUI(buyCartBean2);
                        cartAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Codes -1, 404 and 500 each get their own toast and any other code gets
                        // the default one; the same mapping is repeated in every request below.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchResultActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchResultActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchResultActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchResultActivity.this);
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
     * Registers the activity with AppManager, loads the coordinates and reads the launch mode. It
     * then creates the cart adapter, starts the cart request, sets up the result list and finally
     * starts exactly one goods request.
     */
    private void initData() {

        appManager = AppManager.getAppManager();
        appManager.addActivity(this);

        sharedPreferences = new MySharedPreferences(this);
        jingdu = sharedPreferences.getString("jingdu", "104.7496530");
        weidu = sharedPreferences.getString("weidu", "31.4684780");
        Intent in = getIntent();
        isSearch = in.getIntExtra("flag", 0);
        // 是否为扫一扫
        if (1 == isSearch) {
            // With flag 1 only scanCode is read; for every other flag, including 3, keywords is
            // read, though mode 3 does not send it.
            scanCode = in.getStringExtra("scanCode");

        } else {
            keywords = in.getStringExtra("keywords");
        }

        /* 初始化adapter */
        cartAdapter = new CartAdapter(this, buyCartBeanList2, 3);
        getCartData(tv_activity_offer1);
        // SearchAdapter receives both the cart list and the result list.
        adapter = new SearchAdapter(this, buyCartBeanList2, goodsSearchBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The item decoration takes the layout manager's vertical orientation set just above.
        rcvSearchResult.addItemDecoration(new RvItemGoodsDecoration(SearchResultActivity.this, layoutManager.getOrientation()));
        rcvSearchResult.setLayoutManager(layoutManager);
        rcvSearchResult.setAdapter(adapter);
        /* 扫一扫 */
        if (1 == isSearch) {
            getGoodId(scanCode);
        } else if (3 == isSearch) {
            getRecommendGoods();
        } else {    // 关键字搜索
            getSearchResultData(keywords);
        }
        // Listeners are attached last; setOnItemClickListener needs the adapter created above.
        ivAddCart.setOnClickListener(this);
        selectedView.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        iv_title_back.setOnClickListener(this);
    }

    /**
     * 获取推荐商品
     */
    private void getRecommendGoods() {
        // Sends no parameters. An empty JSON array or the text null shows the no-data image and
        // hides the list.
        OkGo.<String>get("https://shop-api.example:1443/api/Commodity/Suggest2")// 请求方式和请求url
                .tag(SearchResultActivity.this)// 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body().toString());
                        Log.i(TAG, "onSuccess:" + response.body().toString());
                        if (TextUtils.equals("[]", response.body().toString()) || "null".equals(response.body().toString())) {
                            iv_not_data.setVisibility(View.VISIBLE);
                            rcvSearchResult.setVisibility(View.GONE);
                            return;
                        }
                        // Checked after the body test, so a 401 with a non-empty body returns
                        // silently and leaves the list as it was.
                        if (401 == response.code()) {
                            return;
                        }
                        iv_not_data.setVisibility(View.GONE);
                        rcvSearchResult.setVisibility(View.VISIBLE);
                        // Cleared and refilled in place so the adapter keeps working on the same
                        // list object.
                        goodsSearchBeanList.clear();
                        goodsSearchBeanList.addAll(Utils.jsonToArrayList(response.body().toString(), GoodsSearchBean.class));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchResultActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchResultActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchResultActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchResultActivity.this);
                                break;
                        }
                    }
                });
    }


    /**
     * 做了自身状态修改后刷新页面
     */
    public void updataAdapter() {
        // Either adapter may still be null when this runs, so each is notified only if it has been
        // created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the pop-up's discount label from the given cart. If the cart has no entries, it also
     * closes the pop-up and resets the cart bar. The argument must be non-null and hold a non-null
     * cart list.
     */
    public void setActivityOfferTxt(BeanCar buyCartBean2) {
        if (tv_activity_offer1 != null) {
            tv_activity_offer1.setText("已优惠 ¥ " + SearchResultActivity.convert(buyCartBean2.getTotalDiscount()));

        }
        if (buyCartBean2.getCartList().size() == 0) {
            popupWindow.dismiss();
            cartRemoveAll(true);
        }
    }

    public void test(BuyCartBean2 buyCartBean2) {
        if (buyCartBean2.getTotalDiscount() > 0) {
        }
    }

    /**
     * Redraws the cart bar from a cart. A non-null cart first resets the bar to an empty-looking
     * state, then shows the saved amount when the discount is above zero. If entries exist, it
     * fills the badge and total and enables both buttons. For example, three entries with a sum of
     * 12.5 show a badge of 3 and the total 12.5 in red; the badge counts entries in getCartList(),
     * not quantities.
     */
    public void showSeleted(BeanCar list) {
        if (list == null) {
            tvCountPrice.setVisibility(View.GONE);
            ivAddCart.setImageResource(R.mipmap.cart);
            ivAddCart.setEnabled(false);
            priceSumView.setText("购物车空空如也～");
            priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            tv_save_money_view.setVisibility(View.GONE);
        } else {

            double sumValue = 0;
            tvCountPrice.setVisibility(View.GONE);
            ivAddCart.setImageResource(R.mipmap.cart);
            ivAddCart.setEnabled(false);
            // convert(0) is 0.0, so until the entry check below runs, the total text shows 0.0.
            priceSumView.setText("共¥:" + convert(sumValue));
            priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));

            if (list.getTotalDiscount() > 0) {
                tv_activity_search_offer.setText("已优惠 ¥ " + SearchResultActivity.convert(list.getTotalDiscount()));
                tv_save_money_view.setVisibility(View.VISIBLE);
                tv_save_money_view.setText("已优惠 ¥ " + SearchResultActivity.convert(list.getTotalDiscount()));
            } else {
                tv_save_money_view.setVisibility(View.GONE);
            }

            // An empty list goes through cartRemoveAll and closes the pop-up if one was created.
            if (list.getCartList().size() > 0) {
                tvCountPrice.setVisibility(View.VISIBLE);
                tvCountPrice.setText(String.valueOf(list.getCartList().size()));
                priceSumView.setText("共¥:" + convert(list.getSum()));
                priceSumView.setTextColor(getResources().getColor(R.color.big_red));
                selectedView.setEnabled(true);
                selectedView.setBackgroundResource(R.drawable.bg_choice_press_round);
                ivAddCart.setImageResource(R.mipmap.cart_1);
                ivAddCart.setEnabled(true);
            } else {
                cartRemoveAll(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    }


    private boolean isShowing = false;

    /**
     * Variant taking a BuyCartBean2 and a reason string; str must be non-null. The show and hide
     * calls here pass false, and with false both methods return without doing anything.
     */
    public void showSeleted(BuyCartBean2 list, String str) {
        if (list == null) {
            tvCountPrice.setVisibility(View.GONE);
            ivAddCart.setImageResource(R.mipmap.cart);
            ivAddCart.setEnabled(false);
            priceSumView.setText("购物车空空如也～");
            priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            setHideAnimation(false);
        } else {

            double sumValue = 0;
            tvCountPrice.setVisibility(View.GONE);
            ivAddCart.setImageResource(R.mipmap.cart);
            ivAddCart.setEnabled(false);
            priceSumView.setText("共¥:" + convert(sumValue));
            priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));

            if (list.getTotalDiscount() > 0) {
                setShowAnimation(false);
                tv_activity_search_offer.setText("已优惠 ¥ " + SearchResultActivity.convert(list.getTotalDiscount()));
            } else {
                setHideAnimation(false);
            }

            // With a non-null list, the reason cartAdd ends in a hide call whatever the discount
            // was.
            if (str.equals("cartAdd")) {
                setHideAnimation(false);
            }


            if (list.getCartList().size() > 0) {
                tvCountPrice.setVisibility(View.VISIBLE);
                tvCountPrice.setText(String.valueOf(list.getCartList().size()));
                priceSumView.setText("共¥:" + convert(list.getSum()));
                priceSumView.setTextColor(getResources().getColor(R.color.big_red));
                selectedView.setEnabled(true);
                selectedView.setBackgroundResource(R.drawable.bg_choice_press_round);
                ivAddCart.setImageResource(R.mipmap.cart_1);
                ivAddCart.setEnabled(true);
            } else {
                cartRemoveAll(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    public void test() {
        setHideAnimation(false);
    }

    /**
     * Puts the cart bar into its empty state by hiding the badge, showing the plain cart icon,
     * disabling it and setting the empty text. The flag is not read, and selectedView and the
     * saved-money text are left as they are.
     */
    public void cartRemoveAll(boolean flag) {
        tvCountPrice.setVisibility(View.GONE);
        ivAddCart.setImageResource(R.mipmap.cart);
        ivAddCart.setEnabled(false);
        priceSumView.setText("购物车空空如也～");
        priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));

    }

    /**
     * Runs on every tap of the cart icon. It wires the clear button and the close area, refetches
     * the cart, attaches CartAdapter and shows the pop-up built in initView.
     */
    public void initPopWindow() {
        View clearView = contentView.findViewById(R.id.cart_clear_view);
        // Listeners are set again on each call and replace the earlier ones on the same views.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkGo.<String>post("https://shop-api.example:1443/api/Cart/RemoveAll")// 请求方式和请求url
                        .tag(this)// 请求的 tag, 主要用于取消对应的请求
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Only a body of exactly true counts as success. The list is
                                // cleared, both adapters and the bar are reset, the pop-up closes,
                                // and a RefreshHomeCartEntity with 0 is posted on the default
                                // EventBus for other subscribers.
                                if ("true".equals(response.body().toString())) {
                                    buyCartBeanList2.clear();
                                    isShowing = true;

                                    updataAdapter();
                                    showSeleted(null);
                                    popupWindow.dismiss();
                                    EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                                } else {
                                    // A 401 returns without the failure toast; any other body that
                                    // is not true shows it.
                                    if (401 == response.code()) {
                                        return;
                                    }
                                    Toast.makeText(SearchResultActivity.this, "清空购物车失败，请重试!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", SearchResultActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", SearchResultActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", SearchResultActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", SearchResultActivity.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                                // Closes the progress dialog opened in onStart; onFinish runs
                                // after either success or error.
                                Utils.hideProgressDialog();
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(SearchResultActivity.this, "清空中");
                            }
                        });
            }
        });
        popuListView = (ListView) contentView.findViewById(R.id.cart_list);

        // The cart is refetched each time the pop-up opens. The adapter is attached right away and
        // is notified when the data arrives.
        getCartData(tv_activity_offer1);
        popuListView.setAdapter(cartAdapter);

        // Focusable lets the pop-up take focus while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the pop-up's normal handling.
                return false;
            }
        });

        View empView = contentView.findViewById(R.id.content_view);
        // Tapping the content_view area closes the pop-up, which then calls onDismiss.
        empView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // A background drawable is set and then made fully transparent with alpha 0, so the pop-up
        // adds no visible tint.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.ban_tou));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored below cartFrame; the dismiss listener set next routes closing to onDismiss.
        popupWindow.showAsDropDown(cartFrame);
        popupWindow.setOnDismissListener(this);


    }

    /**
     * Only a true flag does anything. It cancels a running show animation, then fades
     * tv_activity_search_offer from its current alpha to ALPHA_END over 500 ms, and fillAfter
     * keeps the final state.
     */
    public void setShowAnimation(boolean flag) {
        if (flag) {
            if (tv_activity_search_offer != null) {
                if (mShowAnimation != null) {
                    mShowAnimation.cancel();
                }
                Log.d(TAG, "Alpha：" + tv_activity_search_offer.getAlpha());
                mShowAnimation = new AlphaAnimation(tv_activity_search_offer.getAlpha(), ALPHA_END);
                mShowAnimation.setDuration(500);
                mShowAnimation.setFillAfter(true);
                mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
                tv_activity_search_offer.startAnimation(mShowAnimation);

            }

        }

    }

    /**
     * Only a true flag does anything. It cancels the previous hide animation and builds a 500 ms
     * fade from the text's current alpha toward ALPHA_START, with fillAfter set.
     */
    public void setHideAnimation(boolean flag) {
        if (flag) {
            if (tv_activity_search_offer != null) {
                if (mHideAnimation != null) {
                    mHideAnimation.cancel();
                }
                Log.d(TAG, "Alpha end：" + tv_activity_search_offer.getAlpha());
                mHideAnimation = new AlphaAnimation(tv_activity_search_offer.getAlpha(), ALPHA_START);
                mHideAnimation.setDuration(500);
                mHideAnimation.setFillAfter(true);
                mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
            }
        }
    }

    /**
     * 根据用户输入的关键字获取相关商品信息
     *
     * @param keywords
     */
    private void getSearchResultData(String keywords) {
        // Posts the keywords under an empty parameter name. An empty array shows the no-data
        // image, while a body of null or a 401 returns without changing which view is visible. A
        // progress dialog spans the request from onStart to onFinish.
        OkGo.<String>post("https://shop-api.example:1443/api/Commodity/GetCommoditiesByKeyword")// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .params("", keywords)// 上传的参数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess:" + response.body().toString());
                        if (TextUtils.equals("[]", response.body().toString())) {
                            iv_not_data.setVisibility(View.VISIBLE);
                            rcvSearchResult.setVisibility(View.GONE);
                            return;
                        }
                        if (401 == response.code() || "null".equals(response.body().toString())) {
                            return;
                        }
                        iv_not_data.setVisibility(View.GONE);
                        rcvSearchResult.setVisibility(View.VISIBLE);
                        goodsSearchBeanList.clear();
                        goodsSearchBeanList.addAll(Utils.jsonToArrayList(response.body().toString(), GoodsSearchBean.class));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchResultActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchResultActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchResultActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchResultActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        Utils.dailogShow(SearchResultActivity.this, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Utils.hideProgressDialog();
                    }
                });
    }

    /*获取扫一扫相关商品触发*/
    private void getGoodId(String code) {
        // Sends the scanned code under an empty parameter name, plus the coordinates loaded in
        // initData.
        OkGo.<String>post("https://shop-api.example:1443/api/Commodity/GetCommoditiesScanCode")// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .params("", code)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        // The body is compared directly, so an empty array or null shows the
                        // no-data image before the 401 check runs.
                        if (TextUtils.equals("[]", response.body()) || TextUtils.equals("null", response.body())) {
                            iv_not_data.setVisibility(View.VISIBLE);
                            rcvSearchResult.setVisibility(View.GONE);
                            return;
                        }
                        if (401 == response.code()) {
                            Log.e(TAG, "重新登录");
                            return;
                        }
                        iv_not_data.setVisibility(View.GONE);
                        rcvSearchResult.setVisibility(View.VISIBLE);
                        goodsSearchBeanList.clear();
                        goodsSearchBeanList.addAll(Utils.jsonToArrayList(response.body(), GoodsSearchBean.class));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchResultActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchResultActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchResultActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchResultActivity.this);
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches the cart and, on success, redraws the bar, notifies both adapters and writes the
     * discount to the given label. Every caller passes the pop-up's tv_activity_offer1, and the
     * handler uses it without a null check, so it must be set before this is called.
     */
    private void getCartData(TextView tv_activity_offer1) {
        OkGo.<String>get("https://shop-api.example:1443/api/Cart/GetList5")// 请求方式和请求url
                .tag(SearchResultActivity.this)// 请求的 tag, 主要用于取消对应的请求
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null body clears the list and notifies the adapters but leaves the bar
                        // and the labels unchanged.
                        if ("null".equals(response.body().toString())) {
                            buyCartBeanList2.clear();
                            updataAdapter();
                            return;
                        }
                        if (401 == response.code()) {
                            return;
                        }
                        buyCartBeanList2.clear();
                        buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);
                        buyCartBeanList2.addAll(buyCartBean2.getCartList());
                        showSeleted(buyCartBean2);
                        adapter.notifyDataSetChanged();
                        cartAdapter.notifyDataSetChanged();

                        // Written even when the discount is zero, unlike refreshUI; a zero
                        // discount shows 0.0 here.
                        tv_activity_offer1.setText("已优惠 ¥ " + SearchResultActivity.convert(buyCartBean2.getTotalDiscount()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchResultActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchResultActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchResultActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchResultActivity.this);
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

    //保留两位小数
    static double convert(double value) {
        // Scales by 100, rounds half up to a long and scales back. For example, 3.14159 becomes
        // 314.159, then 314, then 3.14. Dividing by the integer 100 would make 314 / 100 a long
        // division giving 3.
        long l1 = Math.round(value * 100); //四舍五入
        double ret = l1 / 100.0; //注意：使用 100.0 而不是 100
        return ret;
    }

    @Override
    public void onClick(View view) {
        // selectedView opens the cart screen for a result when the login_flag preference is true,
        // and the login screen otherwise; the cart icon opens the pop-up; the back icon closes
        // this screen.
        switch (view.getId()) {
            case R.id.selected_view:
                if (sharedPreferences.getBoolean("login_flag", false)) {
                    startActivityForResult(new Intent(this, ActivityShopCar.class), 1001);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_add_cart:
                initPopWindow();
                break;
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes goodsSearchBeanList, so that list must still hold the items the adapter
        // shows; each field is copied into the bundle for the details screen.
        String icon_url = goodsSearchBeanList.get(position).getMainDiagram();
        String name = goodsSearchBeanList.get(position).getName();
        int sale = goodsSearchBeanList.get(position).getSales();
        double price = goodsSearchBeanList.get(position).getPrice();
        String perUnit = goodsSearchBeanList.get(position).getPerUnit();
        String goodsComment = goodsSearchBeanList.get(position).getComment();
        Intent in = new Intent();
        Bundle bundle = new Bundle();
        in.setClass(this, ActivityGoodsDetails.class);
        bundle.putString("icon_url", icon_url);
        bundle.putString("goodsname", name);
        bundle.putInt("sale", sale);
        bundle.putDouble("price", price);
        bundle.putString("perunit", perUnit);
        bundle.putString("goodsComment", goodsComment);
        // This is the field fixed at 4, not the search mode read into isSearch.
        bundle.putInt("flag", flag);
        bundle.putInt("goodId", goodsSearchBeanList.get(position).getID());
        in.putExtras(bundle);
        // Request code 3 brings the result back to the first case of onActivityResult.
        startActivityForResult(in, RESULT_CODE_FOR_SEARCH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from AppManager, undoing the addActivity call in initData.
        appManager.finishActivity(this);
    }

    @Override
    public void onDismiss() {
        // Fades the search discount text in when the last fetched cart has a non-zero discount;
        // nothing happens if no cart has been parsed yet.
        if (buyCartBean2 != null && buyCartBean2.getTotalDiscount() != 0) {
            setShowAnimation(true);
        }
    }

    private boolean is_login = false;
    /**
     * Sent as the flag extra when opening goods details.
     */
    private int flag = 4;
}
