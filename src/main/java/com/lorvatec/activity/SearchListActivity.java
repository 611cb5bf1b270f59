/*
 * Shows paged product search results for a keyword taken from the launching intent, together with
 * a cart bar and a pop-up cart that are kept in step with the server. onCreate binds the views,
 * then getData registers for EventBus, builds the list and pop-up, and starts the first search and
 * cart fetch. setClick then wires the handlers, which call addCart, minusCart or the clear-all
 * request. Every cart response refills the shared cartList in place and redraws through notifyData
 * and showCartDetail. Cart changes are announced over EventBus, a 'refreshSearch' event reloads
 * page one, and resuming or returning from other screens refetches the cart.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.CartAdapter;
import com.lorvatec.adapter.search.SearchListAdapter;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshSearch;
import com.lorvatec.entity.good.GoodListDTO;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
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

public class SearchListActivity extends AppCompatActivity implements PopupWindow.OnDismissListener {

    private static final String TAG = "SearchListActivity";
    /**
     * Rows requested per page. The load-more check compares the accumulated list size with the
     * server total, not with this size.
     */
    private static final int PAGE_SIZE = 30;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.rv_search_list)
    RecyclerView rv_search_list;
    @Bind(R.id.cart_frame)
    FrameLayout cart_frame;
    @Bind(R.id.iv_add_cart)
    ImageView iv_add_cart;
    @Bind(R.id.tv_count_price)
    TextView tv_count_price;

    @Bind(R.id.price_sum_view)
    TextView price_sum_view;

    @Bind(R.id.tv_save_money_view)
    TextView tv_save_money_view;

    @Bind(R.id.selected_view)
    TextView selected_view;

    /**
     * 1-based page of the latest search request. The scroll listener raises it before each
     * load-more, and it is stepped back if that request fails.
     */
    private int page = 1;
    private SearchListAdapter adapter;
    private LinearLayoutManager manager;
    private String keyWords;
    /**
     * Rows accumulated across all loaded pages. This list is handed to the search adapter at
     * construction, so it is changed in place with clear and addAll and is never reassigned.
     */
    private List<GoodListDTO.RowsBean> searchList = new ArrayList<GoodListDTO.RowsBean>();
    /**
     * Current cart lines. The same instance is given to both the search adapter and the pop-up
     * cart adapter, so every update clears and refills it rather than replacing it.
     */
    private List<BeanCar.CartListBean> cartList = new ArrayList<>();
    /**
     * Cleared once the loaded row count equals the server total. Only a refreshSearch event sets
     * it again.
     */
    private boolean isLoadMore = true;
    /**
     * Created once in getData at half the screen height. initPopWindow configures and shows it,
     * and several cart paths dismiss it.
     */
    public PopupWindow popupWindow;
    private View contentView;
    private CartAdapter cartAdapter;
    private ListView popuListView;
    private ViewGroup anim_mask_layout;//动画层
    private MySharedPreferences sharedPreferences;
    /**
     * Reusable event with type 'smartShopCar', posted when the cart changes here so that other
     * subscribers can refresh.
     */
    private EventBusRefreshKotlin eventBusRefreshKotlin;
    /**
     * Defaults used until getData overwrites them from stored preferences. Both values are sent as
     * longitude and latitude with every search and cart request.
     */
    private String jingdu = "104.7496530";
    private String weidu = "31.4684780";

    private TextView tv_activity_offer1;

    private int height;

    /**
     * Serves as the request code when opening the goods detail screen. It is also the result code
     * that screen must return for onActivityResult to read its 'clear' extra.
     */
    public static final int RESULT_CODE_FOR_SEARCH = 3;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_search);
        // The @Bind fields must be filled here before getData reads the RecyclerView and setClick
        // reads the other views.
        ButterKnife.bind(this );
        getData();
        setClick();
    }

    /**
     * Must run after ButterKnife.bind and before setClick, because setClick attaches listeners to
     * the adapter and cartAdapter created here. The EventBus registration made here is undone in
     * onDestroy.
     */
    private void getData() {
        EventBus.getDefault().register(this);
        sharedPreferences = new MySharedPreferences(SearchListActivity.this);
        // Stored coordinates fall back to the same defaults as the field initialisers when nothing
        // has been saved.
        jingdu = sharedPreferences.getString("jingdu" , "104.7496530");
        weidu = sharedPreferences.getString("weidu" , "31.4684780");

        keyWords = getIntent().getStringExtra("keywords");
        eventBusRefreshKotlin = new EventBusRefreshKotlin();
        eventBusRefreshKotlin.setEventType("smartShopCar");
        manager = new LinearLayoutManager(SearchListActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search_list.setLayoutManager(manager);
        adapter = new SearchListAdapter(R.layout.product_item, searchList, this, cartList);
        rv_search_list.setAdapter(adapter);

        //局部刷新item闪烁问题
        rv_search_list.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) rv_search_list.getItemAnimator()).setSupportsChangeAnimations(false);

        // The pop-up content is inflated once and reused; initPopWindow looks up its children
        // again each time it opens.
        contentView = LayoutInflater.from(this).inflate(R.layout.popu_cart, null);
        height = Utils.getScreenHeight(this);
        // Uses full screen width and half the screen height, for example 1080 by 960 on a
        // 1920-pixel-tall screen.
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(this)
                , height / 2);
        popupWindow.setContentView(contentView);
        tv_activity_offer1 = (TextView) contentView.findViewById(R.id.tv_activity_offer);


        // Shares cartList with the search adapter. It is attached to the pop-up ListView only when
        // initPopWindow runs.
        cartAdapter = new CartAdapter(cartList, this);

        // Requests the first page with flag false, so any existing rows are cleared before the
        // response is added.
        getSearchData(keyWords, page, PAGE_SIZE,false);
        getCartData();
    }

    /**
     * flag separates a load-more request (true, rows appended) from a fresh search (false, list
     * cleared first). Example with a server total of 45: page 1 returns 30 rows, and since 30 is
     * not 45 loading continues. Scrolling to the end then fetches page 2 with 15 rows, the size
     * reaches 45, and isLoadMore turns false.
     */
    private void getSearchData(String keyWords, int page, int pageSize,final boolean flag) {
        OkGo.<String>post("https://shop.example:1443/api/Commodity/GetCommoditiesByKeyword3")
                .tag(this)
                .params("keyWord", keyWords)
                .params("page", page)
                .params("pageSize", pageSize)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body());
                        // Clearing only on success keeps the old rows visible if a fresh search
                        // fails.
                        if (!flag) {
                            searchList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Rows are appended to whatever the list already holds, so on a fresh
                        // search this runs after the clear above.
                        GoodListDTO dataDTO = new Gson().fromJson(response.body(), GoodListDTO.class);
                        searchList.addAll(dataDTO.getRows());
                        if (searchList.size() > 0)
                            adapter.notifyDataSetChanged();
                        // The check uses equality with the server total, so loading stops exactly
                        // when every row is present.
                        if (searchList.size() == dataDTO.getTotal()) {
                            isLoadMore = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Undoes the scroll listener's page increment, so the next scroll asks for
                        // the same page again. For example, a failed page 3 leaves page at 2, and
                        // the next scroll requests 3 again. The equality check skips this if page
                        // has changed since the request was sent.
                        if (flag && SearchListActivity.this.page == page) {
                            SearchListActivity.this.page--;
                        }
                        // Maps the response code to a toast: 404 and 500 each get their own
                        // message, -1 gets a network message, and anything else a generic one. The
                        // same mapping is repeated in the other request callbacks.
                        switch (response.code()){
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchListActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchListActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // A progress dialog covers the request, and onFinish hides it.
                        Utils.dailogShow(SearchListActivity.this, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Utils.hideProgressDialog();
                    }
                });
    }

    /**
     * Called on create, on resume, when the pop-up opens, on return from the cart screen and on
     * handler message 100. Each successful non-401 response replaces cartList and redraws both
     * lists and the cart bar.
     */
    private void getCartData() {
        OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new OkGoListener(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        new LogUtils().v(TAG, response.body());
                        // A 401 code is shown as an empty cart without touching cartList.
                        if (401 == response.code()) {
                            showCartDetail(null);
                        } else {
                            BeanCar cartDTO = new Gson().fromJson(response.body(), BeanCar.class);
                            // An empty cart resets the bar through showCartDetail(null) and also
                            // clears cartList, so both adapters redraw with no cart lines.
                            if (cartDTO.getCartList().size() == 0) {
                                showCartDetail(null);
                                cartList.clear();
                                notifyData();
                            } else {
                                cartList.clear();
                                cartList.addAll(cartDTO.getCartList());
                                notifyData();
                                showCartDetail(cartDTO);
                            }
                            // Writes the discount into the pop-up header, rounded to two decimals
                            // by convert.
                            tv_activity_offer1.setText("已优惠 ¥ " + convert(cartDTO.getTotalDiscount()));
                        }
                    }
                });
    }

    /**
     * position is the tapped search row, or -1 when the tap came from the pop-up cart list. It
     * decides whether the fly-to-cart animation runs and whether the whole list or only one row is
     * redrawn.
     */
    private void addCart(final View v, int id, final int position) {

        OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                .tag(this)
                .params("id", id)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body());

                        if (401 == response.code()) {
                            // On 401 the stored credentials are used to log in again, and the cart
                            // is left unchanged.
                            againLogin();
                        } else {
                            // The ball starts from the tapped button's window position and is
                            // launched before the response body is parsed.
                            if (position != -1) {
                                int[] startLocation = new int[2];//一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                                v.getLocationInWindow(startLocation);
                                ImageView ball = new ImageView(SearchListActivity.this);
                                ball.setImageResource(R.mipmap.icon_fansnum_like_on);
                                setAnim(ball, startLocation);
                            }
                            BeanCar cartDTO = new Gson().fromJson(response.body(), BeanCar.class);
                            // A status of 0 means the add went through. Any other status shows the
                            // server's message and leaves the local cart as it was.
                            if (cartDTO.getMessageStatus() == 0) {
                                if (cartDTO.getCartList().size() == 0) {
                                    showCartDetail(null);
                                } else {
                                    cartList.clear();
                                    cartList.addAll(cartDTO.getCartList());
                                    EventBus.getDefault().post(eventBusRefreshKotlin);
                                    // A pop-up tap redraws both adapters, while a search-row tap
                                    // redraws only that row.
                                    if (position == -1) {
                                        notifyData();
                                    } else {
                                        notifyData(position);
                                    }
                                    showCartDetail(cartDTO);
                                    EventBusRefreshKotlin eventBusRefreshKotlin = new EventBusRefreshKotlin();
                                    eventBusRefreshKotlin.setEventType("smartShopCar");
                                    EventBus.getDefault().post(eventBusRefreshKotlin);
                                }
                            } else {
                                ToastUtils.showToast(SearchListActivity.this, cartDTO.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()){
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchListActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchListActivity.this);
                                break;
                        }
                    }
                });
    }


    /**
     * Works like addCart but without the animation or status check. The response cart replaces
     * cartList, an empty cart also resets the cart bar through showCartDetail(null), and position
     * picks a full or single-row redraw.
     */
    private void minusCart(int id, final int position) {
        OkGo.<String>post("https://shop.example:1443/api/Cart/MinusOne4")
                .tag(this)
                .params("id", id)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body());
                        if (401 == response.code()) {
                            againLogin();
                        } else {
                            Gson gson = new Gson();
                            BeanCar cartDTO = gson.fromJson(response.body(), BeanCar.class);
                            if (cartDTO.getCartList().size() == 0) {
                                showCartDetail(null);

                                cartList.clear();
                                if (position == -1) {
                                    notifyData();
                                } else {
                                    notifyData(position);
                                }
                            } else {
                                cartList.clear();
                                cartList.addAll(cartDTO.getCartList());
                                EventBus.getDefault().post(eventBusRefreshKotlin);

                                if (position == -1) {
                                    notifyData();
                                } else {
                                    notifyData(position);
                                }
                                showCartDetail(cartDTO);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()){
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchListActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchListActivity.this);
                                break;
                        }
                    }
                });
    }


    /**
     * Needs the adapter and cartAdapter created in getData. The listeners attached here route taps
     * to addCart, minusCart, initPopWindow and other screens.
     */
    private void setClick() {

        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv_search_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState == RecyclerView.SCROLL_STATE_IDLE 状态静止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个条目的索引
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // Loads the next page only when scrolling has settled with the last item on
                    // screen and the server total has not yet been reached. flag true makes the
                    // response append.
                    if (lastVisiblePosition == manager.getItemCount() - 1) {
                        if (isLoadMore) {
                            page++;
                            getSearchData(keyWords, page, PAGE_SIZE, true);
                        }
                    }
                }
            }
        });

        iv_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopWindow();
            }
        });

        // Closes the pop-up first. It then opens the cart screen with request code 1001, whose
        // return refetches the cart, or opens the login screen if the stored login flag is not
        // set.
        selected_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();

                if (sharedPreferences.getBoolean("login_flag", false)) {
                    startActivityForResult(new Intent(SearchListActivity.this, ActivityShopCar.class), 1001);
                } else {
                    startActivity(new Intent(SearchListActivity.this, LoginActivity.class));
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only a search row's add button is handled. The row position selects both the
                // product id and the row to redraw.
                switch (view.getId()) {
                    case R.id.add_product_view:
                        Log.e(TAG, "onItemChildClick: ++++++");
                        addCart(view, searchList.get(position).getID(), position);
                        break;
                }
            }
        });
        cartAdapter.setmOnItemClickListener(new CartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Pop-up rows pass -1 as the position, so the cart change redraws all lists
                // instead of a single search row.
                switch (view.getId()) {
                    case R.id.add_product_view:
                        addCart(view, cartList.get(position).getCom_ID(), -1);
                        break;
                    case R.id.remove_product_view:
                        minusCart(cartList.get(position).getCom_ID(), -1);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens details with request code 3, the same value as RESULT_CODE_FOR_SEARCH, so
                // its result is handled in onActivityResult.
                bundle.putInt("goodId", searchList.get(position).getID());
                startActivityForResult(new Intent(SearchListActivity.this, ActivityGoodsDetails.class).putExtras(bundle), 3);
            }
        });
    }

    /**
     * Runs on every tap of the cart icon: it rewires the clear button, refetches the cart,
     * attaches cartAdapter and shows the pop-up under cart_frame. While the cart is shown as
     * empty, showCartDetail has disabled the cart icon, so such taps do not reach here.
     */
    public void initPopWindow() {
        View clearView = contentView.findViewById(R.id.cart_clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.<String>post("https://shop.example:1443/api/Cart/RemoveAll")
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // A body of exactly true counts as success. Local state is reset,
                                // the pop-up closed, and both a count of 0 and the cart event are
                                // posted to other subscribers. Any other body shows a failure
                                // toast unless the code is 401.
                                if ("true".equals(response.body())) {
                                    cartList.clear();
                                    tv_save_money_view.setVisibility(View.GONE);
                                    notifyData();
                                    showCartDetail(null);
                                    popupWindow.dismiss();

                                    EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                                    EventBus.getDefault().post(eventBusRefreshKotlin);
                                } else {
                                    if (401 != response.code()) {
                                        Utils.showToast("清空失败", SearchListActivity.this);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()){
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", SearchListActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", SearchListActivity.this);
                                        break;
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", SearchListActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", SearchListActivity.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(SearchListActivity.this, "清空中");
                            }
                        });
            }
        });

        popuListView = (ListView) contentView.findViewById(R.id.cart_list);
        // The fetch is asynchronous, so the pop-up first opens with the current cartList and
        // redraws when the response arrives.
        getCartData();
        popuListView.setAdapter(cartAdapter);
        // 设置好参数之后再show
        popupWindow.setFocusable(true);
        // Returning false leaves every touch to the pop-up's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A tap on the content_view area closes the pop-up.
        View empView = contentView.findViewById(R.id.content_view);
        empView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.ban_tou));
        popupWindow.setBackgroundDrawable(dw);
        // Alpha 0 makes the background drawable fully transparent.
        popupWindow.getBackground().setAlpha(0);//设置透明度
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAsDropDown(cart_frame);
        popupWindow.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * A null cart means an empty or unavailable cart: the badge hides, the icon switches to its
     * plain image and is disabled, an empty message appears and the pop-up closes. Otherwise the
     * discount line shows only when the discount is above 0. A positive count fills the badge, the
     * total and the active icon, while a count of 0 only closes the pop-up and leaves the other
     * labels as they were.
     */
    public void showCartDetail(BeanCar cart) {
        if (cart == null) {
            tv_count_price.setVisibility(View.GONE);
            //设置背景
            iv_add_cart.setImageResource(R.mipmap.cart);
            iv_add_cart.setEnabled(false);
            price_sum_view.setText("购物车空空如也～");
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));
            if (popupWindow != null)
                popupWindow.dismiss();
        } else {
            int count = cart.getCount();
            if (cart.getTotalDiscount() > 0) {
                tv_save_money_view.setVisibility(View.VISIBLE);
                tv_save_money_view.setText(" | 已优惠 ¥ " + convert(cart.getTotalDiscount()));
            } else {
                tv_save_money_view.setVisibility(View.GONE);
            }
            if (count > 0) {
                tv_count_price.setVisibility(View.VISIBLE);
                tv_count_price.setText(count + "");
                // For example, a sum of 19.996 is shown as 20.0 after convert.
                price_sum_view.setText("共¥:" + convert(cart.getSum()));
                price_sum_view.setTextColor(getResources().getColor(R.color.big_red));
                iv_add_cart.setImageResource(R.mipmap.cart_1);
                iv_add_cart.setEnabled(true);
            } else {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        }
    }

    //刷新全部
    private void notifyData() {
        // Redraws both the search rows and the pop-up cart rows.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (cartAdapter != null) cartAdapter.notifyDataSetChanged();
    }

    //刷新部分
    private void notifyData(int position) {
        // Redraws one search row only; the pop-up cart list is left as it is.
        if (adapter != null) adapter.notifyItemChanged(position);
    }

    //double类型的四舍五入
    static double convert(double value) {
        // Rounds to two decimals with halves going up. For example, 3.14159 gives round(314.159) =
        // 314, and 314 / 100.0 = 3.14.
        long l1 = Math.round(value * 100); //四舍五入
        double ret = l1 / 100.0; //注意：使用 100.0 而不是 100
        return ret;
    }


    private ViewGroup createAnimLayout() {
        // Adds a full-screen transparent layer straight to the window's decor view, so the ball
        // can travel over every other view, including the list and the cart bar. Each call adds a
        // new layer.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private View addViewToAnimLayout(final ViewGroup parent, final View view,
                                     int[] location) {
        // Sets the view's margins to the window coordinates captured from the tapped button, so
        // inside the full-screen layer it starts exactly over that button.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Moves the ball from the tapped button toward the lower left over 400 ms. X moves linearly to
     * 20 pixels from the left edge, while Y accelerates to 100 pixels above the display's bottom.
     * Example: a button at (500, 800) on a 1920-pixel display gives endX = -500 + 20 = -480 and
     * endY = 1820 - 800 = 1020.
     */
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];
        Display My_Display = getWindow().getWindowManager().getDefaultDisplay();
        int Max_X = 130;
        int Max_Y = My_Display.getHeight() - 100;
        endLocation[0] = Max_X;
        endLocation[1] = Max_Y;
        int endX = 0 - startLocation[0] + 20;// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        System.out.println("=====x===" + endX);
        System.out.println("=====y===" + endY);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator, and a linear X with an accelerating Y
        // gives the curved path.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        view.startAnimation(set);
        // 动画事件监听
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the ball when the run ends keeps it from staying visible in the overlay
                // layer.
                v.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Only message 100 triggers a cart refetch; any other value is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    getCartData();
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_CODE_FOR_SEARCH:
                if (resultCode == RESULT_CODE_FOR_SEARCH) {
                    // The detail screen's 'clear' extra becomes the handler message code, so 100
                    // refreshes the cart and any other value does nothing.
                    int clear = data.getExtras().getInt("clear");
                    Message msg = new Message();
                    msg.what = clear;
                    mHandler.sendMessage(msg);
                }
                break;
            case 1001:
                // Returning from the cart screen opened by selected_view always refetches the
                // cart.
                getCartData();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the cart bar current after changes made in other
        // screens.
        getCartData();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Retries login with the saved user number and password when both are non-empty. If the
     * response body is the literal text null, all stored preferences are cleared and the login
     * screen opens. With either value missing, it opens the login screen directly.
     */
    private void againLogin() {
        final String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        final String user_psw = sharedPreferences.getString("user_psw", "");

        if (!TextUtils.equals("", user_num) && !TextUtils.equals("", user_psw)) {
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (TextUtils.equals("null", response.body())) {
                                sharedPreferences.clear();
                                startActivity(new Intent(SearchListActivity.this, LoginActivity.class));
                            }
                        }
                    });
        } else {
            Log.e("error", "似乎登不了");
            startActivity(new Intent(this, LoginActivity.class));

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in getData. The 'smartSeachListActivity' event posted next lets
        // other subscribers react to this screen closing.
        EventBus.getDefault().unregister(this);
        EventBusRefreshKotlin eventBusSearchList = new EventBusRefreshKotlin();
        eventBusSearchList.setEventType("smartSeachListActivity");
        EventBus.getDefault().post(eventBusSearchList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSearchEventBus(EventBusRefreshSearch refreshSearch) {
        switch (refreshSearch.getEventType()) {
            case "refreshSearch":
                page = 1;
                isLoadMore = true;
                getSearchData(keyWords, page, PAGE_SIZE,false);
                break;
        }
    }


}
