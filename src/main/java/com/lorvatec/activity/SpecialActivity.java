/*
 * Shows a list of discounted goods fetched from the server, with a bottom cart bar whose badge,
 * total and offer labels follow the user's cart. onResume refetches the goods every time. The cart
 * is fetched in initData, again each time the cart popup opens, and through the handler after the
 * details screen returns a result. One list of cart entries is read by both the goods adapter and
 * the popup's cart adapter, so every refresh clears and refills that list in place and then
 * notifies both adapters. showSeleted turns a parsed cart into the bar state, and the popup's
 * dismiss callback fades the offer label back in.
 */
package com.lorvatec.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.adapter.CartAdapter;
import com.lorvatec.adapter.SpecialAdapter;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BuyCartBean2;
import com.lorvatec.entity.SpecialBean;
import com.lorvatec.utils.AppManager;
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
 * The activity is the click listener for the bar and the back button, the item listener for the
 * goods list, and the dismiss listener for the cart popup.
 */
public class SpecialActivity extends AppCompatActivity implements View.OnClickListener, SpecialAdapter.OnItemClickListener, PopupWindow.OnDismissListener {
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
    @Bind(R.id.tv_activity_search_offer)
    TextView tv_activity_search_offer;
    @Bind(R.id.tv_save_money_view)
    TextView tv_save_money_view;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private SpecialAdapter adapter;
    /**
     * Goods shown in the list. It is cleared and refilled in place because the adapter holds this
     * same list object.
     */
    private List<SpecialBean> specialList;
    private AppManager appManager;
    private MySharedPreferences sharedPreferences;
    private CartAdapter cartAdapter;
    /**
     * Cart entries shared by reference with both adapters. The list is only cleared and refilled,
     * so both adapters always see the current contents.
     */
    private List<BeanCar.CartListBean> buyCartBeanList2;
    private ListView popuListView;
    /**
     * Created once in initUI and reused every time the cart icon opens it.
     */
    public PopupWindow popupWindow;
    private View contentView;
    private static final String TAG = "SearchResultActivity";
    private boolean isShowing = false;
    private boolean is_login = false;
    private int height;
    /**
     * Offer label inside the popup layout, looked up in initUI. getCartData writes the cart's
     * rounded discount into it.
     */
    private TextView tv_activity_offer1;
    /**
     * Current fade-out and fade-in animations of the offer label. They are kept so that a new fade
     * can cancel the one still running.
     */
    private Animation mHideAnimation;
    private Animation mShowAnimation;
    /**
     * Alpha targets for the fades: 0 is fully hidden and 1 is fully shown.
     */
    private static final float ALPHA_START = 0;
    private static final float ALPHA_END = 1;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onResume runs after onCreate and on every return to this screen, so the discount list
        // reloads each time, including after the details screen closes.
        getSpecialData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up views in that
        // layout. initUI must come before initData, because initData passes tv_activity_offer1,
        // found in initUI, to getCartData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        // Inflated with no parent because it becomes the popup's content, not part of the activity
        // layout.
        contentView = LayoutInflater.from(this).inflate(R.layout.popu_cart, null);
        height = Utils.getScreenHeight(this);
        // The popup spans the full screen width and half the screen height.
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(this), height / 2);
        popupWindow.setContentView(contentView);
        tv_activity_offer1 = (TextView) contentView.findViewById(R.id.tv_activity_offer);
    }

    /**
     * Sent to the details screen as the flag extra in onItemClick.
     */
    private int flag = 4;
    /**
     * Serves as both the request code and the expected result code. onItemClick starts the details
     * screen with the literal 3, which equals this value.
     */
    public static final int RESULT_CODE_FOR_SEARCH = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 3. The clear extra becomes the message's what value, and the
        // handler acts only on 100, which triggers updateUI.
        if (requestCode == RESULT_CODE_FOR_SEARCH && resultCode == RESULT_CODE_FOR_SEARCH) {
            int clear = data.getExtras().getInt("clear");
            Message msg = new Message();
            msg.what = clear;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Last cart parsed from the server. onDismiss reads its discount to decide whether to fade the
     * offer label back in.
     */
    private BeanCar buyCartBean2;

    /**
     * Writes the rounded discount into the bar's offer label only when it is positive. With a zero
     * discount the label keeps whatever text it already had.
     */
    private void refreshUI(BeanCar list) {
        if (list.getTotalDiscount() > 0) {
            tv_activity_search_offer.setText("已优惠 ¥ " + convert(list.getTotalDiscount()));
        }
    }

    //刷新购物车列表
    private void updateUI() {
        // Reloads the cart using the stored longitude and latitude, with fixed fallback values
        // when none are saved. Unlike getCartData, it also refreshes the bar's offer label through
        // refreshUI and leaves the popup label alone.
        OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5").tag(this)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"), new boolean[0])
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A literal null body means an empty cart: the shared list is cleared, the
                        // bar is set to its empty state, and both adapters redraw.
                        if ("null".equals(response.body().toString())) {
                            buyCartBeanList2.clear();
                            showSeleted(null);
                            updataAdapter();
                        } else if (401 != response.code()) {
                            buyCartBeanList2.clear();
                            buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);
                            buyCartBeanList2.addAll(buyCartBean2.getCartList());
                            showSeleted(buyCartBean2);
                            refreshUI(buyCartBean2);
                            cartAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "onFinish()");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Picks one of four toasts from the response code. Any code other than -1,
                        // 500 or 404 gets the generic message.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SpecialActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SpecialActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SpecialActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SpecialActivity.this);
                                break;
                        }
                    }
                });
    }

    private void initData() {
        // Registers the activity with AppManager here; onDestroy hands it back through
        // finishActivity.
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        tv_title.setText("特惠商品");
        sharedPreferences = new MySharedPreferences(this);
        specialList = new ArrayList<>();
        buyCartBeanList2 = new ArrayList<>();
        // The cart adapter and the goods adapter both receive buyCartBeanList2, so a change to
        // that list shows in both once they are notified.
        cartAdapter = new CartAdapter(SpecialActivity.this, buyCartBeanList2, 5);
        // Starts the cart request. Its callback later uses adapter, which is created on the next
        // line, and writes into the popup label found in initUI.
        getCartData(tv_activity_offer1);
        adapter = new SpecialAdapter(this, buyCartBeanList2, specialList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向滚动
        // The decoration takes its orientation from the layout manager, so it matches the vertical
        // list.
        rcvSearchResult.addItemDecoration(new RvItemGoodsDecoration(this, layoutManager.getOrientation()));
        rcvSearchResult.setLayoutManager(layoutManager);
        rcvSearchResult.setAdapter(adapter);
        // All three views send clicks to onClick, which dispatches by view id.
        ivAddCart.setOnClickListener(this);
        selectedView.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        iv_title_back.setOnClickListener(this);
    }

    private void getSpecialData() {
        // Loads the discounted goods. A progress dialog covers the request from onStart to
        // onFinish.
        OkGo.<String>get("https://shop.example:1443/api/Commodity/Discount").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess:" + response.body().toString());
                        // An empty JSON array shows the no-data image and hides the list. A 401 or
                        // a literal null body changes nothing. Any other body replaces the
                        // contents of specialList in place, so the adapter's reference stays
                        // valid.
                        if (TextUtils.equals("[]", response.body().toString())) {
                            iv_not_data.setVisibility(View.VISIBLE);
                            rcvSearchResult.setVisibility(View.GONE);
                        } else if (401 != response.code() && !"null".equals(response.body().toString())) {
                            iv_not_data.setVisibility(View.GONE);
                            rcvSearchResult.setVisibility(View.VISIBLE);
                            specialList.clear();
                            specialList.addAll(Utils.jsonToArrayList(response.body().toString(), SpecialBean.class));
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SpecialActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SpecialActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SpecialActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SpecialActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        Utils.dailogShow(SpecialActivity.this, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Utils.hideProgressDialog();
                    }
                });
    }

    /**
     * 更新商品适配器
     */
    public void updataAdapter() {
        // The null checks let this be called before the adapters exist. Otherwise both views are
        // redrawn from the shared lists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 给活动优惠价格text设值
     *
     * @param buyCartBean2
     */
    public void setActivityOfferTxt(BeanCar buyCartBean2) {
        // Writes the rounded discount into the popup's label. When the cart has no entries, the
        // popup closes and the bar shows an empty cart.
        if (tv_activity_offer1 != null) {
            tv_activity_offer1.setText("已优惠 ¥ " + convert(buyCartBean2.getTotalDiscount()));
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
     * 根据购物车数据更新底部购物车栏
     *
     * @param buyCartBean2
     */
    public void showSeleted(BeanCar buyCartBean2) {
        // Null means there is no cart: the bar is set empty and disabled, and the saved-money
        // label is hidden.
        if (null == buyCartBean2) {
            tvCountPrice.setVisibility(View.GONE);
            ivAddCart.setImageResource(R.mipmap.cart);
            ivAddCart.setEnabled(false);
            priceSumView.setText("购物车空空如也～");
            priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            selectedView.setText("选好了");
            selectedView.setBackgroundResource(R.drawable.bg_choice_round);
            selectedView.setEnabled(false);
            tv_save_money_view.setVisibility(View.GONE);
        } else {
            // First resets the bar to its disabled look, then enables it again only if the item
            // count is positive. price is 0 here, so the total first reads as zero.
            int count = 0;
            double price = 0;
            tvCountPrice.setVisibility(View.GONE);
            ivAddCart.setImageResource(R.mipmap.cart);
            ivAddCart.setEnabled(false);
            selectedView.setText("选好了");
            selectedView.setBackgroundResource(R.drawable.bg_choice_round);
            selectedView.setEnabled(false);
            priceSumView.setText("共¥:" + convert(price));
            priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            // Adds up the quantity of every entry; for example, entries with counts 2 and 3 give a
            // badge of 5.
            for (int i = 0; i < buyCartBean2.getCartList().size(); i++) {
                count += buyCartBean2.getCartList().get(i).getCount();
            }
            // A positive discount fills both offer labels and shows the saved-money view; zero or
            // less hides that view.
            if (buyCartBean2.getTotalDiscount() > 0) {
                tv_activity_search_offer.setText("已优惠 ¥ " + convert(buyCartBean2.getTotalDiscount()));
                tv_save_money_view.setVisibility(View.VISIBLE);
                tv_save_money_view.setText("已优惠 ¥ " + convert(buyCartBean2.getTotalDiscount()));
            } else {
                tv_save_money_view.setVisibility(View.GONE);
            }
            // A positive count shows the server's total and enables the order button and the cart
            // icon. A count of zero resets the bar and closes the popup. A negative sum leaves the
            // bar in its reset state.
            if (count > 0) {
                tvCountPrice.setVisibility(View.VISIBLE);
                tvCountPrice.setText("" + count);
                priceSumView.setText("共¥:" + convert(buyCartBean2.getSum()));
                priceSumView.setTextColor(getResources().getColor(R.color.big_red));
                selectedView.setEnabled(true);
                selectedView.setBackgroundResource(R.drawable.bg_choice_press_round);
                ivAddCart.setImageResource(R.mipmap.cart_1);
                ivAddCart.setEnabled(true);
            } else if (count == 0) {
                cartRemoveAll(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    /**
     * 根据购物车数据更新底部购物车栏
     *
     * @param buyCartBean2
     * @param action
     */
    public void showSeleted(BuyCartBean2 buyCartBean2, String action) {
        // Variant that takes a BuyCartBean2 and an action string. Instead of showing or hiding the
        // saved-money view, it calls the fade methods with false, which return at once, so the
        // offer label's fade state stays as it was.
        if (null == buyCartBean2) {
            tvCountPrice.setVisibility(View.GONE);
            ivAddCart.setImageResource(R.mipmap.cart);
            ivAddCart.setEnabled(false);
            priceSumView.setText("购物车空空如也～");
            priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            selectedView.setText("选好了");
            selectedView.setBackgroundResource(R.drawable.bg_choice_round);
            selectedView.setEnabled(false);
            setHideAnimation(false);
        } else {
            int count = 0;
            double price = 0;
            tvCountPrice.setVisibility(View.GONE);
            ivAddCart.setImageResource(R.mipmap.cart);
            ivAddCart.setEnabled(false);
            selectedView.setText("选好了");
            selectedView.setBackgroundResource(R.drawable.bg_choice_round);
            selectedView.setEnabled(false);
            priceSumView.setText("共¥:" + convert(price));
            priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
            // Sums the entry quantities in the same way as the BeanCar variant.
            for (int i = 0; i < buyCartBean2.getCartList().size(); i++) {
                count += buyCartBean2.getCartList().get(i).getCount();
            }
            if (buyCartBean2.getTotalDiscount() > 0) {
                setShowAnimation(false);
                tv_activity_search_offer.setText("已优惠 ¥ " + convert(buyCartBean2.getTotalDiscount()));
            } else {
                setHideAnimation(false);
            }
            // equals is called on action itself, so action must not be null whenever a cart is
            // passed.
            if (action.equals("cartAdd")) {
                setHideAnimation(false);
            }
            if (count > 0) {
                tvCountPrice.setVisibility(View.VISIBLE);
                tvCountPrice.setText("" + count);
                priceSumView.setText("共¥:" + convert(buyCartBean2.getSum()));
                priceSumView.setTextColor(getResources().getColor(R.color.big_red));
                selectedView.setEnabled(true);
                selectedView.setBackgroundResource(R.drawable.bg_choice_press_round);
                ivAddCart.setImageResource(R.mipmap.cart_1);
                ivAddCart.setEnabled(true);
            } else if (count == 0) {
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
     * 将购物车栏显示为空购物车状态
     */
    public void cartRemoveAll(boolean show) {
        // Gives the bar the same empty look as showSeleted(null), but leaves the saved-money view
        // and the offer label as they are.
        tvCountPrice.setVisibility(View.GONE);
        ivAddCart.setImageResource(R.mipmap.cart);
        ivAddCart.setEnabled(false);
        priceSumView.setText("购物车空空如也～");
        priceSumView.setTextColor(getResources().getColor(R.color.text_color_context));
        selectedView.setText("选好了");
        selectedView.setEnabled(false);
        selectedView.setBackgroundResource(R.drawable.bg_choice_round);
    }

    /**
     * 初始化popWindow
     */
    public void initPopWindow() {
        // Each call wires the popup again (clear button, list adapter and dismiss listener),
        // starts a fresh cart request, and then shows the popup below cartFrame.
        View clearView = contentView.findViewById(R.id.cart_clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting RemoveAll empties the cart on the server. A progress dialog runs from
                // onStart to onFinish.
                OkGo.<String>post("https://shop.example:1443/api/Cart/RemoveAll").tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(SpecialActivity.this, "清空中");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // Only a body of true counts as success. The shared list is then
                                // cleared, the adapters and the bar are reset, the popup closes,
                                // and a RefreshHomeCartEntity carrying 0 is posted on the default
                                // EventBus for any subscriber. Any other non-401 body shows a
                                // failure toast.
                                if ("true".equals(response.body().toString())) {
                                    buyCartBeanList2.clear();
                                    isShowing = true;
                                    updataAdapter();
                                    showSeleted(null);
                                    popupWindow.dismiss();
                                    EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                                } else if (401 != response.code()) {
                                    Toast.makeText(SpecialActivity.this, "清空购物车失败，请重试!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                                Utils.hideProgressDialog();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", SpecialActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", SpecialActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", SpecialActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", SpecialActivity.this);
                                        break;
                                }
                            }
                        });
            }
        });
        popuListView = (ListView) contentView.findViewById(R.id.cart_list);
        // Refreshes the cart so the popup shows the current entries and the popup label shows the
        // current discount.
        getCartData(tv_activity_offer1);
        popuListView.setAdapter(cartAdapter);
        // Makes the popup focusable so it takes focus while open; for example, the back key closes
        // the popup first.
        popupWindow.setFocusable(true);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Tapping the empty area of the popup layout closes the popup.
        View empView = contentView.findViewById(R.id.content_view);
        empView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A background drawable is set and then made fully transparent with alpha 0, so the popup
        // adds no visible tint.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.ban_tou));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAsDropDown(cartFrame);
        // Registers onDismiss, which may fade the offer label back in.
        popupWindow.setOnDismissListener(this);
    }

    public void setShowAnimation(boolean isShow) {
        // Runs only when isShow is true and the label is bound. Any running fade-in is cancelled
        // first so that two never overlap.
        if (!isShow || tv_activity_search_offer == null) {
            return;
        }
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        Log.d(TAG, "Alpha：" + tv_activity_search_offer.getAlpha());
        // Fades from the label's current alpha to 1 over 500 ms. Fill-after keeps the final alpha
        // once the animation ends.
        mShowAnimation = new AlphaAnimation(tv_activity_search_offer.getAlpha(), ALPHA_END);
        mShowAnimation.setDuration(500);
        mShowAnimation.setFillAfter(true);
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv_activity_search_offer.startAnimation(mShowAnimation);
    }

    public void setHideAnimation(boolean is_hide) {
        // Runs only when is_hide is true and the label is bound. Any running fade-out is cancelled
        // first.
        if (!is_hide || tv_activity_search_offer == null) {
            return;
        }
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }
        Log.d(TAG, "Alpha end：" + tv_activity_search_offer.getAlpha());
        // Fades to 0 over 500 ms. Fill-after keeps the label hidden until a fade-in runs.
        mHideAnimation = new AlphaAnimation(tv_activity_search_offer.getAlpha(), ALPHA_START);
        mHideAnimation.setDuration(500);
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv_activity_search_offer.startAnimation(mHideAnimation);
    }

    /**
     * 获取购物车数据
     */
    private void getCartData(TextView tv_activity_offer1) {
        // Sends the same request with the same handling as updateUI, but also writes the discount
        // into the label passed in. Called from initData and each time the popup opens.
        OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5").tag(this)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"), new boolean[0])
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if ("null".equals(response.body().toString())) {
                            buyCartBeanList2.clear();
                            showSeleted(null);
                            updataAdapter();
                        } else if (401 != response.code()) {
                            buyCartBeanList2.clear();
                            buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);
                            buyCartBeanList2.addAll(buyCartBean2.getCartList());
                            showSeleted(buyCartBean2);
                            adapter.notifyDataSetChanged();
                            cartAdapter.notifyDataSetChanged();
                            // Writes to the parameter rather than the field, so the caller chooses
                            // which view shows the discount.
                            tv_activity_offer1.setText("已优惠 ¥ " + convert(buyCartBean2.getTotalDiscount()));
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "onFinish()");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SpecialActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SpecialActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SpecialActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SpecialActivity.this);
                                break;
                        }
                    }
                });
    }

    /**
     * 四舍五入保留两位小数
     */
    static double convert(double value) {
        // Rounds to cents. For 3.456, multiplying by 100 gives 345.6, Math.round makes it 346, and
        // dividing by 100.0 gives 3.46. Math.round rounds halves up.
        long l1 = Math.round(value * 100);
        double ret = l1 / 100.0;
        return ret;
    }

    /**
     * Bound to the looper of the thread that creates the activity. A what value of 100 triggers
     * updateUI; every other value is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    updateUI();
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Login state is read again from preferences on each click, so a login made on another
        // screen takes effect here.
        switch (view.getId()) {
            case R.id.iv_add_cart:
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    // Fades the offer label out before the popup opens over the bar.
                    setHideAnimation(true);
                    initPopWindow();
                }
                break;
            case R.id.selected_view:
                is_login = sharedPreferences.getBoolean("login_flag", false);
                int sum = 0;
                if (is_login) {
                    // Sums the quantities in the shared list, and the order screen opens only when
                    // the sum is positive; for example, counts 1 and 0 give 1, which proceeds.
                    for (int i = 0; i < buyCartBeanList2.size(); i++) {
                        sum += buyCartBeanList2.get(i).getCount();
                    }
                    if (sum > 0) {
                        selectedView.setEnabled(true);
                        Intent in = new Intent();
                        in.setClass(this, SubmitOrderActivity.class);
                        startActivity(in);
                    }
                }
                break;
            case R.id.iv_title_back:
                // Closes only this screen. onDestroy then hands the activity back to AppManager.
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads each field of the tapped item and passes it to the details screen. position must
        // be a valid index into specialList.
        String icon_url = specialList.get(position).getMainDiagram();
        String name = specialList.get(position).getName();
        int sale = specialList.get(position).getSales();
        double price = specialList.get(position).getPrice();
        String perUnit = specialList.get(position).getPerUnit();
        String goodsComment = specialList.get(position).getComment();
        Intent in = new Intent();
        Bundle bundle = new Bundle();
        in.setClass(this, ActivityGoodsDetails.class);
        bundle.putString("icon_url", icon_url);
        bundle.putString("goodsname", name);
        bundle.putInt("sale", sale);
        bundle.putDouble("price", price);
        bundle.putString("perunit", perUnit);
        bundle.putString("goodsComment", goodsComment);
        bundle.putInt("flag", flag);
        bundle.putInt("goodId", specialList.get(position).getID());
        in.putExtras(bundle);
        // Request code 3 matches RESULT_CODE_FOR_SEARCH, so a result from the details screen
        // reaches onActivityResult.
        startActivityForResult(in, 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }

    @Override
    public void onDismiss() {
        // Fades the offer label back in only when a cart has been loaded and its discount is
        // nonzero.
        if (buyCartBean2 != null && buyCartBean2.getTotalDiscount() != 0) {
            setShowAnimation(true);
        }
    }
}
