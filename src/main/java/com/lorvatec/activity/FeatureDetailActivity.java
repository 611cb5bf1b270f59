/*
 * Shows a tabbed screen with one FeatureDetailFragment per themed section passed in through the
 * intent, plus a cart summary bar and a pop-up cart list. onCreate reads the stored coordinates,
 * starts an asynchronous cart fetch, and then builds the tabs, handing the same cartList to every
 * fragment. Several things fetch the cart again: a RefreshFeatureEntity event, a return from the
 * cart screen and the opening of the pop-up. Each successful response goes through showSeleted,
 * which redraws the bar. Clearing the cart from the pop-up resets the bar and posts three EventBus
 * events for other listeners.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.CartAdapter;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.constant.TestEvent;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.entity.BuyCartBean;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.RefreshFeatureEntity;
import com.lorvatec.fragment.FeatureDetailFragment;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class FeatureDetailActivity extends AppCompatActivity implements PopupWindow.OnDismissListener, View.OnClickListener {

    private TabLayout tl_feature_titles;
    private ViewPager vp_feature_content;
    private FeatureDetailFragment featureDetailFragment;
    private Intent intent;
    private List<BuyCartBean> buyCartBeanList;
    private TopMenuHeader topMenu;
    private AppManager appManager;
    /**
     * Sections taken from the "featureList" extra; mAdapter reads page titles from it by index, so
     * its order must match fragments.
     */
    private List<BeanHomeAllData.GetSpecialSectionsBean> comListBeanList;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    /**
     * Initial tab index from the intent (default 0); the same value is also passed to every
     * fragment.
     */
    private int position;
    private int height;
    private TextView selected_view;
    /**
     * Fallback coordinates used until stored values are read; jingdu is always sent as the
     * longitude parameter and weidu as the latitude parameter.
     */
    private String jingdu = "104.7496530";
    private String weidu = "31.4684780";
    private TextView tv_count_price;
    private TextView price_sum_view;
    private View cart_frame;
    private View contentView;
    private ListView popuListView;
    private CartAdapter cartAdapter;
    /**
     * Created in initView at full screen width and half screen height, but filled and shown only
     * by initPopWindow.
     */
    public PopupWindow popupWindow;
    private TextView tv_activity_offer1;
    private MySharedPreferences sharedPreferences;
    private ImageView iv_add_cart;
    private TextView tv_save_money_view;
    /**
     * One instance with event type "smartShopCar" is reused for every post after the cart is
     * cleared.
     */
    private EventBusRefreshKotlin eventBusRefreshKotlin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_detail);
        // getCartList must run before initView, because it creates the cartList that initView
        // hands to every fragment. The stored coordinates are read here first, since initView
        // has not yet run.
        sharedPreferences = new MySharedPreferences(this);
        jingdu = sharedPreferences.getString("jingdu", jingdu);
        weidu = sharedPreferences.getString("weidu", weidu);
        getCartList();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the header, tabs, pager, bar views and the unshown pop-up; it relies on cartList
     * already existing from getCartList.
     */
    private void initView() {
        intent = getIntent();
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("特色专题");
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);

        sharedPreferences = new MySharedPreferences(this);
        // Reads the same keys again, so these match what onCreate read unless the preferences
        // changed in between.
        jingdu = sharedPreferences.getString("jingdu", "104.7496530");
        weidu = sharedPreferences.getString("weidu", "31.4684780");

        eventBusRefreshKotlin = new EventBusRefreshKotlin();
        eventBusRefreshKotlin.setEventType("smartShopCar");
        // Registration is paired with the unregister call in onDestroy; without it
        // refreshHomeCartEntityEventBus never fires.
        EventBus.getDefault().register(this);

        tl_feature_titles = (TabLayout) findViewById(R.id.tl_feature_titles);
        vp_feature_content = (ViewPager) findViewById(R.id.vp_feature_content);
        cart_frame = findViewById(R.id.cart_frame);
        tv_count_price = (TextView) findViewById(R.id.tv_count_price);
        price_sum_view = (TextView) findViewById(R.id.price_sum_view);
        selected_view = (TextView) findViewById(R.id.selected_view);
        iv_add_cart = (ImageView) findViewById(R.id.iv_add_cart);
        tv_save_money_view = (TextView) findViewById(R.id.tv_save_money_view);

        // Precondition: the caller must supply "featureList", otherwise the loop below throws a
        // NullPointerException on the null list.
        comListBeanList = (List<BeanHomeAllData.GetSpecialSectionsBean>) intent.getSerializableExtra("featureList");
        position = intent.getIntExtra("position", 0);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        for (BeanHomeAllData.GetSpecialSectionsBean bean : comListBeanList) {
            tl_feature_titles.addTab(tl_feature_titles.newTab().setText(bean.getTitle()));
            // Every fragment gets the same cartList reference and the same position, not its own
            // index.
            featureDetailFragment = FeatureDetailFragment.newInstance(this, bean.getPicUrl(), bean.getComList(), position, cartList);
            fragments.add(featureDetailFragment);
        }

        // The fragments list must be complete before this call, because mAdapter reads it lazily
        // for count and items.
        vp_feature_content.setAdapter(mAdapter);
        tl_feature_titles.setupWithViewPager(vp_feature_content);
        tl_feature_titles.setTabsFromPagerAdapter(mAdapter);
        // getTabAt returns null for an index outside the tabs, so position must be below the
        // number of sections; with 3 sections only 0 to 2 work.
        tl_feature_titles.getTabAt(position).select();
        //设置菜单Tab标签显示模式
        tl_feature_titles.setTabMode(TabLayout.MODE_SCROLLABLE);

        selected_view.setOnClickListener(this);
        topMenu.rl_back.setOnClickListener(this);

        contentView = LayoutInflater.from(this).inflate(R.layout.popu_cart, null);
        height = Utils.getScreenHeight(this);
        // Integer division sets the height, so a 1920 px screen gives a 960 px pop-up.
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(this), height / 2);
        popupWindow.setContentView(contentView);
        tv_activity_offer1 = (TextView) contentView.findViewById(R.id.tv_activity_offer);
    }

    /**
     * Shared by the fragments and cartAdapter; getCartList and getCartData each replace it with a
     * new list, so lists handed out earlier are not the ones refilled later.
     */
    private List<BeanCar.CartListBean> cartList;

    /**
     * Creates a fresh list and adapter, then fills them asynchronously from the server; the bar is
     * updated only when the response arrives.
     */
    private void getCartList() {

        cartList = new ArrayList<>();
        cartAdapter = new CartAdapter(this, cartList, 4);

        // The tag ties the request to this activity so the cancelTag call in onDestroy can cancel
        // it.
        OkGo.<String>get("https://shop-api.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new OkGoListener(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);

                        // An empty JSON array is checked before the status code. On that branch
                        // the list is cleared and the bar is reset through showSeleted(null). A
                        // 401 response changes nothing.
                        if (TextUtils.equals("[]", response.body().toString())) {
                            cartList.clear();
                            cartAdapter.notifyDataSetChanged();
                            showSeleted(null);
                        } else if (401 == response.code()) {

                        } else {

                            // Parses the whole body into BeanCar and copies its cart lines into
                            // the shared list before the bar is redrawn.
                            BeanCar buyCartBean = new Gson().fromJson(response.body(), BeanCar.class);
                            cartList.clear();
                            cartList.addAll(buyCartBean.getCartList());

                            showSeleted(buyCartBean);

                        }

                    }

                });

    }

    //在某个地方取消订阅即可
    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity before the views are torn down.
        OkGo.getInstance().cancelTag(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; it only starts a new fetch, and the views change later in that
     * fetch's callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeCartEntityEventBus(RefreshFeatureEntity refreshFeatureEntity) {
        getCartList();
    }

    /**
     * A null argument means an empty cart: the badge and savings line are hidden and the cart icon
     * is disabled. Otherwise the bar is first reset to a zero total and then raised to match the
     * data. For example, count 2, sum 35.5 and discount 5 show badge "2", the red text "共¥:35.5"
     * and " | 已优惠 ¥ 5.0".
     */
    public void showSeleted(BeanCar list) {

        if (list == null) {

            tv_count_price.setVisibility(View.GONE);
            iv_add_cart.setImageResource(R.mipmap.cart);
            iv_add_cart.setEnabled(false);
            price_sum_view.setText("购物车空空如也～");
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));
            tv_save_money_view.setVisibility(View.GONE);


        } else {

            int count = list.getCount();
            // Starting at zero means a cart with count 0 shows "共¥:0.0" in the normal colour.
            double sum = 0.0;

            tv_count_price.setVisibility(View.GONE);
            iv_add_cart.setImageResource(R.mipmap.cart);
            iv_add_cart.setEnabled(false);
            price_sum_view.setText("共¥:" + convert(sum));
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));

            if (list.getTotalDiscount() > 0) {

                tv_save_money_view.setVisibility(View.VISIBLE);
                tv_save_money_view.setText(" | 已优惠 ¥ " + convert(list.getTotalDiscount()));

            } else {

                tv_save_money_view.setVisibility(View.GONE);

            }

            // Only a positive count enables the cart icon; a count of zero instead closes the
            // pop-up if it exists.
            if (count > 0) {

                tv_count_price.setVisibility(View.VISIBLE);
                tv_count_price.setText(String.valueOf(count));

                sum = list.getSum();
                price_sum_view.setText("共¥:" + convert(sum));
                price_sum_view.setTextColor(getResources().getColor(R.color.big_red));

                iv_add_cart.setImageResource(R.mipmap.cart_1);
                iv_add_cart.setEnabled(true);

            } else if (popupWindow != null) {
                popupWindow.dismiss();
            }

        }

    }

    /**
     * Wires the clear button and the dismiss area, loads the list and shows the pop-up below
     * cart_frame. Each call attaches the listeners again and starts a new getCartData fetch.
     */
    public void initPopWindow() {

        View clearView = contentView.findViewById(R.id.cart_clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The server reports success with the body "true"; a 401 response changes nothing,
                // and any other body shows a failure toast.
                OkGo.<String>post("https://shop-api.example:1443/api/Cart/RemoveAll")
                        .tag(FeatureDetailActivity.this)
                        .execute(new StringCallback() {

                            @Override
                            public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                                if ("true".equals(response.body().toString())) {

                                    showSeleted(null);
                                    popupWindow.dismiss();

                                    // All three events carry zero so other screens can redraw an
                                    // empty cart; eventBusRefreshKotlin is the shared instance
                                    // from initView.
                                    EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                                    EventBus.getDefault().post(new TestEvent(0));
                                    EventBus.getDefault().post(eventBusRefreshKotlin);

                                } else if (401 == response.code()) {

                                } else {
                                    Toast.makeText(FeatureDetailActivity.this, "清空购物车失败，请重试!", Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onError(com.lzy.okgo.model.Response<String> response) {
                                // Codes -1, 404 and 500 each get their own message; any other code
                                // gets the generic one.
                                switch (response.code()) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", FeatureDetailActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", FeatureDetailActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", FeatureDetailActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", FeatureDetailActivity.this);
                                        break;
                                }
                            }

                        });

            }

        });

        popuListView = (ListView) contentView.findViewById(R.id.cart_list);

        popuListView.setAdapter(cartAdapter);
        getCartData(tv_activity_offer1);

        // Focus lets the pop-up take key input, which the back key needs together with the
        // background set below.
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch to the pop-up's normal handling.
                return false;
            }

        });

        // Tapping this area of the pop-up layout closes it.
        View empView = contentView.findViewById(R.id.content_view);
        empView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.ban_tou));
        popupWindow.setBackgroundDrawable(dw);//加上才可以点击外部使PopupWindow消失，或者返回键。
        // The background must stay set for outside taps, so it is made fully transparent rather
        // than removed.
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAsDropDown(cart_frame);
        popupWindow.setOnDismissListener(this);

    }

    /**
     * Replaces cartList and cartAdapter with new instances bound to the pop-up list, then fetches
     * with coordinates read fresh from preferences. An empty response only clears the list and
     * leaves the bar unchanged.
     */
    private void getCartData(final TextView tv_activity_offer) {

        cartList = new ArrayList<>();
        cartAdapter = new CartAdapter(this, cartList, 4);
        popuListView.setAdapter(cartAdapter);

        OkGo.<String>get("https://shop-api.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new OkGoListener(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (TextUtils.equals("[]", response.body().toString())) {
                            cartList.clear();
                        } else if (401 == response.code()) {

                        } else {

                            cartList.clear();
                            BeanCar buyCartBean = new Gson().fromJson(response.body(), BeanCar.class);
                            cartList.addAll(buyCartBean.getCartList());
                            // The bar and the pop-up's savings label are both updated from the
                            // same response before the list is redrawn.
                            showSeleted(buyCartBean);
                            tv_activity_offer.setText("已优惠 ¥ " + convert(buyCartBean.getTotalDiscount()));
                            cartAdapter.notifyDataSetChanged();

                        }

                    }

                });

    }

    /**
     * Built during construction, but it reads fragments and comListBeanList only when the pager
     * asks, so both must be filled before setAdapter.
     */
    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return comListBeanList.get(position).getTitle();
        }

    };

    private boolean is_login = false;
    /**
     * Registered in initPopWindow; closing the pop-up has no further effect.
     */
    @Override
    public void onDismiss() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.selected_view:
                // Only a logged-in user reaches the cart screen with request code 1001; the login
                // screen is started without a result, so returning from it does not refresh the
                // cart.
                if (sharedPreferences.getBoolean("login_flag", false)) {
                    startActivityForResult(new Intent(this, ActivityShopCar.class), 1001);
                } else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                Log.e("走了这一步 ", "onActivityResult: ===" + resultCode);
                // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, so leaving the cart screen
                // by the back key also refreshes the cart; any other result code does not.
                if (resultCode == -1 || resultCode == 0) {
                    getCartList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rounds to two decimal places for display: 3.14159 becomes 314.159, rounds to 314 and returns
     * 3.14; 19.996 becomes 1999.6, rounds to 2000 and returns 20.0.
     */
    static double convert(double value) {

        long l1 = Math.round(value * 100);  // 四舍五入

        double ret = l1 / 100.0;  // 注意：使用 100.0 而不是 100

        return ret;

    }

}
