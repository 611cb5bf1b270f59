/*
 * Shows a two-pane shopping screen: a left list of sub-categories for the category id passed in
 * the intent, and on the right a row of brand tags and a paged goods list, with a cart summary bar
 * and a popup cart below. initView builds the adapters and the popup and then requests the
 * categories. Choosing a category requests its brands and the first page of goods, and each goods
 * page is followed by a cart request whose quantities are copied onto the goods rows. Category
 * clicks, tag clicks and the scroll listener reset or read shared state: page, isLoadMore, brand
 * and the current category (leftId or defaultChooseLeftMenu). Plus and minus buttons update both
 * lists and post an event bus message, and incoming events reload either the categories or the
 * cart.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.good.AdapterRight;
import com.lorvatec.adapter.CartAdapter;
import com.lorvatec.adapter.good.LeftAdapter;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BrandBean;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.GoodsTwoGrade;
import com.lorvatec.entity.good.EventBusRefreshGood;
import com.lorvatec.entity.good.GoodListDTO;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.utils.progressDialog;
import com.lorvatec.views.ConnerLayout;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own popup dismiss listener and as the goods adapter's click callback, so onDismiss
 * and onRightOnClick below are invoked by those components.
 */
public class GoodListActivity extends BaseActivity implements PopupWindow.OnDismissListener, AdapterRight.AdapterRightOnClick {
    /**
     * Rows requested per goods page; with 75 matching goods, pages 1, 2 and 3 bring the list to
     * 30, 60 and 75 rows.
     */
    private static final int PAGESIZE = 30;
    private final String TAG = getClass().getName();
    @Bind(R.id.iv_icon_back)
    ImageView iv_icon_back;
    @Bind(R.id.et_good_detail_search)
    ConnerLayout et_good_detail_search;
    @Bind(R.id.rv_left_menu)
    RecyclerView rv_left_menu;
    @Bind(R.id.tag_view_brand)
    TagContainerLayout tag_view_brand;
    @Bind(R.id.rv_right_goods)
    RecyclerView rv_right_goods;
    @Bind(R.id.tv_count_price)
    TextView tv_count_price;
    @Bind(R.id.price_sum_view)
    TextView price_sum_view;
    @Bind(R.id.tv_save_money_view)
    TextView tv_save_money_view;
    @Bind(R.id.tv_selected_view)
    TextView tv_selected_view;
    @Bind(R.id.iv_add_cart)
    ImageView iv_add_cart;
    @Bind(R.id.cart_frame)
    FrameLayout cart_frame;
    private BrandBean brandBean;
    private EventBusRefreshKotlin eventBusRefreshKotlin;
    private LeftAdapter leftAdapter;
    private AdapterRight adapterRight;
    private CartAdapter cartAdapter;
    /**
     * Parent category id read from the intent extra "id"; it is sent with the categories request
     * and is not reassigned afterwards.
     */
    private int getLeftId;
    /**
     * Category preselected through the intent extra "id2". While it is 0, leftId tracks the chosen
     * category. Once it is nonzero, each category click overwrites this field and it serves as the
     * current category, so every request picks one field or the other by comparing this one with
     * 0.
     */
    private int defaultChooseLeftMenu;
    private int leftId;
    private List<GoodsTwoGrade> leftData = new ArrayList<>();
    /**
     * Full brand list from the last brand response. newTagList holds its first three entries for
     * the collapsed tag row and stays empty when there are four brands or fewer.
     */
    private List<String> tagList = new ArrayList<>();
    private List<String> newTagList = new ArrayList<>();
    /**
     * Goods rows shown by the right adapter; the list is cleared and refilled in place rather than
     * reassigned, and each row's count is overwritten from the cart.
     */
    private List<GoodListDTO.RowsBean> rightData = new ArrayList<>();
    private LinearLayoutManager rightManager;
    private MySharedPreferences sharedPreferences;
    private View contentView;//弹窗内容视图
    public PopupWindow popupWindow;
    private int height;
    private TextView tv_activity_offer1;
    private ListView popuListView;
    /**
     * Next page to request and whether more pages remain. Every category or tag change resets them
     * to 1 and true, and isLoadMore turns false once the loaded rows equal the server total.
     */
    private int page = 1;
    private boolean isLoadMore = true;
    private String brand;//选中的品牌，全部时为null
    /**
     * Cart lines shown in the popup through cartAdapter; like rightData it is only cleared and
     * refilled, never reassigned.
     */
    private List<BeanCar.CartListBean> cartList = new ArrayList<>();
    /**
     * Overlay layer for the add-to-cart ball; setAnim replaces it with a fresh layer on each run.
     */
    private ViewGroup anim_mask_layout;
    private progressDialog psDialog;
    /**
     * Checked as both the request code and the result code in onActivityResult before the "clear"
     * extra is forwarded to mHandler.
     */
    private static final int FA_REQUEST_CODE=10000;

    /**
     * 收到 what 为 100 的消息时刷新购物车
     */
    Handler mHandler = new Handler() {
        // Messages come from onActivityResult, which sets "what" to the intent's "clear" extra;
        // any value other than 100 is ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    getCartData();
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_good_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog must exist before getData runs, because the goods request that follows the
        // category response shows it in onStart.
        psDialog = new progressDialog(this);
        psDialog.initDialog("加载中");
        // getData registers the event bus and creates leftAdapter and cartAdapter, so it must run
        // before setClick, which attaches listeners to those adapters.
        getData();
        setClick();
    }

    private void getData() {
        // Balanced by unregister in onDestroy; the two @Subscribe methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        sharedPreferences = new MySharedPreferences(this);
        // A missing int key reads as 0, so an intent without "id2" leaves no category preselected
        // and the first category is chosen.
        getLeftId = bundle.getInt("id");
        defaultChooseLeftMenu = bundle.getInt("id2");
        // One event object is reused for every cart change this screen posts. Its type
        // "smartShopCar" is not the case this class's own EventBusRefreshKotlin subscriber
        // handles, so these posts do not make this screen refetch the cart.
        eventBusRefreshKotlin = new EventBusRefreshKotlin();
        eventBusRefreshKotlin.setEventType("smartShopCar");

        leftAdapter = new LeftAdapter(R.layout.product_menu_item, leftData);
        rv_left_menu.setAdapter(leftAdapter);

        rightManager = new LinearLayoutManager(this);
        rightManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_right_goods.setLayoutManager(rightManager);
        adapterRight = new AdapterRight(this, rightData);
        adapterRight.setAdapterRightOnClick(this);
        rv_right_goods.setAdapter(adapterRight);
        // With zero change duration and change animations off, the full rebinds after count
        // changes redraw rows without a cross-fade.
        rv_right_goods.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) rv_right_goods.getItemAnimator()).setSupportsChangeAnimations(false);

        contentView = LayoutInflater.from(this).inflate(R.layout.popu_cart, null);
        height = Utils.getScreenHeight(this);
        // The popup is as wide as the screen and half its height; a 1920-pixel-high screen gives a
        // 960-pixel popup.
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(this), height / 2);
        popupWindow.setContentView(contentView);
        // Discount label inside the popup, updated by getCartData.
        tv_activity_offer1 = (TextView) contentView.findViewById(R.id.tv_activity_offer);
        // Created here but attached to the popup's ListView only when initPopWindow runs.
        cartAdapter = new CartAdapter(cartList, this);
        getLeftData();
    }

    // 左边商品类别请求
    private void getLeftData() {
        // Sends the parent id together with the stored longitude and latitude, falling back to
        // fixed values when none are saved. The same coordinate parameters recur in most requests
        // below.
        OkGo.<String>post("https://api.shop.example:1443/api/Commodity/GetCategories3")
                .tag(this)
                .params("id", getLeftId)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body());
                        // Clearing before refilling makes a repeat call, such as one from the
                        // EventBusRefreshGood subscriber, replace the list rather than append to
                        // it.
                        leftData.clear();
                        leftData.addAll(Utils.jsonToArrayList(response.body(), GoodsTwoGrade.class));
                        if (leftData.size() > 0) {
                            leftAdapter.notifyDataSetChanged();
                            // A fresh category set restarts paging and drops any brand filter
                            // before the first goods page is requested.
                            page = 1;
                            isLoadMore = true;
                            brand = null;
                            // With no preselection, the first category is loaded and highlighted.
                            // Otherwise the preselected id is requested and the row with the same
                            // ID is highlighted; if no row matches, the goods still load but no
                            // row is marked.
                            if (defaultChooseLeftMenu == 0) {
                                leftId = leftData.get(0).getID();
                                getRightBrandData(leftId);
                                getRightGoodsData(leftId, page, PAGESIZE, false);
                                leftAdapter.setDefSelect(0);
                            } else {
                                getRightBrandData(defaultChooseLeftMenu);
                                getRightGoodsData(defaultChooseLeftMenu, page, PAGESIZE, false);
                                for (int i = 0; i < leftData.size(); i++) {
                                    if (defaultChooseLeftMenu == leftData.get(i).getID()) {
                                        leftAdapter.setDefSelect(i);
                                    }
                                }
                            }
                        } else {
                            // An empty category list also empties the goods list and the brand
                            // tags, so no data from an earlier load remains.
                            leftAdapter.notifyDataSetChanged();
                            rightData.clear();
                            adapterRight.notifyDataSetChanged();
                            tag_view_brand.removeAllTags();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Maps the failure code to a toast: -1, 404 and 500 each have their own
                        // message, and every other code gets a generic one. The same mapping is
                        // repeated in each request callback below.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodListActivity.this);
                                break;
                        }
                    }
                });
    }


    /**
     * @param id
     * 右边品牌请求
     */
    private void getRightBrandData(int id) {
        OkGo.<String>post("https://api.shop.example:1443/api/Commodity/BrandList1")
                .tag(this)
                .params("id", id)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new OkGoListener(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // OkGoListener's own onSuccess runs first through super before the brand
                        // list is handled.
                        super.onSuccess(response);
                        tagList.clear();
                        newTagList.clear();
                        brandBean = new Gson().fromJson(response.body(), BrandBean.class);
                        tagList.addAll(brandBean.getList());
                        // More than four brands collapses the row to the first three followed by
                        // "更多", with "全部" inserted at index 0. Six brands give 全部, b1, b2, b3, 更多;
                        // four or fewer are all shown after 全部.
                        if (tagList.size() > 4) {
                            for (int i = 0; i < 3; i++) {
                                newTagList.add(tagList.get(i));
                            }
                            tag_view_brand.setTags(newTagList);
                            tag_view_brand.addTag("更多");
                            tag_view_brand.addTag("全部", 0);
                        } else {
                            tag_view_brand.setTags(tagList);
                            tag_view_brand.addTag("全部", 0);
                        }
                    }
                });
    }

    /**
     * @param id
     * @param brand
     * @param page
     * @param pageSize 右边具体品牌商品请求
     */
    private void getRightBrandGoodsData(int id, String brand, int page, int pageSize, boolean flag) {
        // Follows the same paging rules as getRightGoodsData but filters by the brand text. It
        // uses the shared Utils progress dialog instead of psDialog and does not request the cart
        // afterwards.
        OkGo.<String>post("https://api.shop.example:1443/api/Commodity/GetCommoditiesByCatBrand2")
                .tag(this)
                .params("catId", id)
                .params("brand", brand)
                .params("page", page)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(GoodListActivity.this, "加载中...");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body());
                        // flag false means a new query, so the old rows are dropped first; true
                        // appends the next page to the rows already shown.
                        if (!flag) {
                            rightData.clear();
                            adapterRight.notifyDataSetChanged();
                        }
                        Gson gson = new Gson();
                        GoodListDTO goodListDTO = gson.fromJson(response.body(), GoodListDTO.class);
                        rightData.addAll(goodListDTO.getRows());
                        if (rightData.size() > 0) {
                            adapterRight.notifyDataSetChanged();
                        }
                        // Paging stops only when the accumulated row count equals the server
                        // total; a total of 75 ends after page 3 (30 + 30 + 15).
                        if (rightData.size() == goodListDTO.getTotal()) {
                            isLoadMore = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodListActivity.this);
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
     * @param id
     * @param page
     * @param pageSize 获取右边商品
     */
    private void getRightGoodsData(int id, int page, int pageSize, boolean flag) {
        OkGo.<String>post("https://api.shop.example:1443/api/Commodity/GetCommoditiesByCategory3")
                .tag(this)
                .params("catId", id)
                .params("page", page)
                .params("pageSize", pageSize)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // psDialog is created in initView before any goods request can be sent.
                        psDialog.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body());
                        if (!flag) {
                            rightData.clear();
                            adapterRight.notifyDataSetChanged();
                        }
                        GoodListDTO goodListDTO = new Gson().fromJson(response.body(), GoodListDTO.class);
                        rightData.addAll(goodListDTO.getRows());
                        if (rightData.size() > 0) {
                            adapterRight.notifyDataSetChanged();
                        }
                        if (rightData.size() == goodListDTO.getTotal()) {
                            isLoadMore = false;
                        }
                        // Each page is followed by a cart fetch, whose setRowCounts copies cart
                        // quantities onto the rows just loaded, including appended ones.
                        getCartData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodListActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        psDialog.hideProgressDialog();
                    }
                });
    }

    /**
     * 获取购物车数据
     */
    private void getCartData() {
        // Called after each goods page, when the popup opens, on return from the cart or details
        // screen, from mHandler and from the event subscriber.
        OkGo.<String>get("https://api.shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new OkGoListener(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        Log.e("goodListActivity", response.body());
                        new LogUtils().v(TAG, response.body());
                        // A 401 is treated as logged out and shown as an empty cart; a body with
                        // any other code is parsed as a cart.
                        if (401 == response.code()) {
                            showCartDetail(null);
                        } else {
                            BeanCar cartDTO = new Gson().fromJson(response.body(), BeanCar.class);
                            showCartDetail(cartDTO);
                            cartList.clear();
                            // The list is refilled in place and quantities are copied onto the
                            // goods rows before notifyData rebinds both adapters, so both show the
                            // same counts.
                            cartList.addAll(cartDTO.getCartList());
                            setRowCounts();
                            notifyData();
                            tv_activity_offer1.setText("已优惠 ¥ " + StringUtils.convert(cartDTO.getTotalDiscount()));
                        }
                    }
                });
    }

    private void setClick() {
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Every category change resets paging and the brand filter before that category's
                // brands and first page are loaded.
                leftAdapter.setDefSelect(i);
                page = 1;
                isLoadMore = true;
                brand = null;
                // Which field tracks the current category depends on whether a preselection was
                // given; see defaultChooseLeftMenu.
                if (defaultChooseLeftMenu == 0) {
                    leftId = leftData.get(i).getID();
                    getRightBrandData(leftId);
                    getRightGoodsData(leftId, page, PAGESIZE, false);
                } else {
                    defaultChooseLeftMenu = leftData.get(i).getID();
                    getRightBrandData(defaultChooseLeftMenu);
                    getRightGoodsData(defaultChooseLeftMenu, page, PAGESIZE, false);
                }
            }
        });

        tag_view_brand.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                String tag = tag_view_brand.getTagText(position);
                page = 1;
                isLoadMore = true;
                // Page state is reset for every tag, but only brand tags and "全部" reload goods.
                // "全部" clears the brand filter and uses the unfiltered request, while any other
                // brand uses the brand request.
                if (!tag.equals("更多") && !tag.equals("收起")) {
                    brand = tag.equals("全部") ? null : tag;
                    if (tag.equals("全部")) {
                        if (defaultChooseLeftMenu == 0) {
                            getRightGoodsData(leftId, page, PAGESIZE, false);
                        } else {
                            getRightGoodsData(defaultChooseLeftMenu, page, PAGESIZE, false);
                        }
                    } else {
                        if (defaultChooseLeftMenu == 0) {
                            getRightBrandGoodsData(leftId, tag, page, PAGESIZE, false);
                        } else {
                            getRightBrandGoodsData(defaultChooseLeftMenu, tag, page, PAGESIZE, false);
                        }
                    }
                }
                // "更多" swaps in the full tagList followed by "收起", and "收起" restores the
                // three-item newTagList followed by "更多". "全部" is re-inserted at index 0 each time
                // because removeAllTags drops it.
                if (tag.contains("更多")) {
                    tag_view_brand.removeAllTags();
                    tag_view_brand.setTags(tagList);
                    tag_view_brand.addTag("收起");
                    tag_view_brand.addTag("全部", 0);
                } else if (tag.contains("收起")) {
                    tag_view_brand.removeAllTags();
                    tag_view_brand.setTags(newTagList);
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

        rv_right_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling stops with the last row visible and
                // isLoadMore still true; with 30 rows loaded and row 29 visible, page 2 is
                // requested and appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = rightManager.findLastVisibleItemPosition();
                    int totalItemCount = rightManager.getItemCount();
                    if (lastVisibleItem == totalItemCount - 1 && isLoadMore) {
                        page++;
                        // The active brand filter decides which request continues the list, so
                        // later pages match the first.
                        int id = defaultChooseLeftMenu == 0 ? leftId : defaultChooseLeftMenu;
                        if (brand == null) {
                            getRightGoodsData(id, page, PAGESIZE, true);
                        } else {
                            getRightBrandGoodsData(id, brand, page, PAGESIZE, true);
                        }
                    }
                }
            }
        });

        cartAdapter.setmOnItemClickListener(new CartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Plus and minus inside the popup pass -1 as the position, which skips the
                // flying-ball animation in addCart.
                if (view.getId() == R.id.add_product_view) {
                    addCart(view, cartList.get(postion).getCom_ID(),-1);
                } else if (view.getId() == R.id.remove_product_view) {
                    minusCart(cartList.get(postion).getCom_ID(), -1);
                }
            }
        });

        iv_icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the popup goes through initPopWindow, which also refetches the cart.
                initPopWindow();
            }
        });

        et_good_detail_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GoodListActivity.this, SearchActivity.class));
            }
        });

        /**
         * 底部按钮：已登录去购物车，未登录去登录页
         */
        tv_selected_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Decided by the stored login flag. The cart screen is opened for result 1001 so
                // that the cart is refetched on return.
                if (sharedPreferences.getBoolean("login_flag", false)) {
                    //去往购物车界面
                    startActivityForResult(new Intent(GoodListActivity.this, ActivityShopCar.class),1001);
                } else {
                    startActivity(new Intent(GoodListActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * 从购物车或商品详情返回时刷新购物车数据（数据在getCartData()中获取）
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // 1001 comes back from the cart screen or from goods details.
            case 1001:
                getCartData();
                break;
            // Forwards the "clear" extra as the message code, and mHandler refetches only for 100.
            case FA_REQUEST_CODE:
                if (resultCode == FA_REQUEST_CODE){
                    int clear=data.getExtras().getInt("clear");
                    Message msg = new Message();
                    msg.what=clear;
                    mHandler.sendMessage(msg);
                }
                break;
        }
    }

    /**
     * @param cart 展示购物车相关数据
     */
    public void showCartDetail(BeanCar cart) {
        // A null cart (from a 401 or after clearing) and an empty list both reset the bar: the
        // badge is hidden, the grey cart icon is disabled so the popup cannot be opened,
        // placeholder text is shown and the popup is closed.
        if (cart == null || cart.getCartList().size() == 0) {
            tv_count_price.setVisibility(View.GONE);
            iv_add_cart.setImageResource(R.mipmap.cart);
            iv_add_cart.setEnabled(false);
            price_sum_view.setText("购物车空空如也～");
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));
            tv_save_money_view.setVisibility(View.GONE);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        } else {
            int count = cart.getCount();
            // The saving label appears only for a positive discount.
            if (cart.getTotalDiscount() > 0) {
                tv_save_money_view.setVisibility(View.VISIBLE);
                tv_save_money_view.setText(" | 已优惠 ¥ " + StringUtils.convert(cart.getTotalDiscount()));
            } else {
                tv_save_money_view.setVisibility(View.GONE);
            }
            // A non-empty list whose count is 0 or less only closes the popup and leaves the
            // badge, total and icon as they were.
            if (count > 0) {
                tv_count_price.setVisibility(View.VISIBLE);
                tv_count_price.setText(String.valueOf(count));
                price_sum_view.setText("共¥:" + StringUtils.convert(cart.getSum()));
                price_sum_view.setTextColor(getResources().getColor(R.color.big_red));
                iv_add_cart.setImageResource(R.mipmap.cart_1);
                iv_add_cart.setEnabled(true);
            } else {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    /**
     * @param v        动画起始的view
     * @param id
     * @param position //购物车添加:position == -1
     */
    private void addCart(View v, int id, int position) {
        OkGo.<String>post("https://api.shop.example:1443/api/Cart/AddOne4")
                .tag(this)
                .params("id", id)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body());
                        // A 401 calls login() instead of updating any views.
                        if (401 == response.code()) {
                            login();
                        } else {
                            // Only taps from goods rows, which pass a real position, fly a ball
                            // from the tapped view; popup taps pass -1.
                            if (position != -1) {
                                int[] startLocation = new int[2];
                                v.getLocationInWindow(startLocation);
                                ImageView ball = new ImageView(GoodListActivity.this);
                                ball.setImageResource(R.mipmap.icon_fansnum_like_on);
                                setAnim(ball, startLocation);
                            }
                            BeanCar cartDTO = new Gson().fromJson(response.body(), BeanCar.class);
                            showCartDetail(cartDTO);
                            cartList.clear();
                            cartList.addAll(cartDTO.getCartList());
                            // Quantities come from the returned cart through setRowCounts, whereas
                            // minusCart adjusts the rows directly.
                            setRowCounts();
                            notifyData();
                            // Tells other screens the cart changed; this class's own subscriber
                            // ignores the "smartShopCar" type.
                            EventBus.getDefault().post(eventBusRefreshKotlin);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodListActivity.this);
                                break;
                        }
                    }
                });
    }

    /**
     * @param id
     * @param position 购物车-
     */
    private void minusCart(int id, int position) {
        OkGo.<String>post("https://api.shop.example:1443/api/Cart/MinusOne4")
                .tag(this)
                .params("id", id)
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body());
                        if (401 == response.code()) {
                            login();
                        } else {
                            BeanCar cartDTO = new Gson().fromJson(response.body(), BeanCar.class);
                            showCartDetail(cartDTO);
                            cartList.clear();
                            cartList.addAll(cartDTO.getCartList());
                            // setRowCounts only overwrites rows that still appear in cartList, so
                            // a row whose cart line is gone would keep its old count. Decrementing
                            // every row with this goods ID keeps such a row in step, for example 1
                            // becomes 0.
                            for (GoodListDTO.RowsBean rightItem : rightData) {
                                if (rightItem.getID() == id) {
                                    rightItem.setCount(rightItem.getCount() - 1);
                                }
                            }
                            notifyData();
                            EventBus.getDefault().post(eventBusRefreshKotlin);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodListActivity.this);
                                break;
                        }
                    }
                });
    }

    /**
     * 初始化弹出框相关控件
     */
    public void initPopWindow() {
        // Listeners are set again on every open; setOnClickListener replaces the previous
        // listener, so repeated opens do not stack clear handlers.
        View clearView = (View) contentView.findViewById(R.id.cart_clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空购物车
                OkGo.<String>post("https://api.shop.example:1443/api/Cart/RemoveAll")
                        .tag(this)
                        .execute(new StringCallback() {

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(GoodListActivity.this, "清空中");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // Only a body of exactly "true" counts as cleared. The local list,
                                // labels and popup are then reset without a refetch, and two
                                // events tell other screens the cart is empty.
                                if ("true".equals(response.body())) {
                                    cartList.clear();
                                    tv_save_money_view.setVisibility(View.GONE);
                                    notifyData();
                                    showCartDetail(null);
                                    popupWindow.dismiss();
                                    EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                                    EventBus.getDefault().post(eventBusRefreshKotlin);
                                } else if (401 == response.code()) {
                                    // 未登录时不提示
                                } else {
                                    Utils.showToast("清空失败", GoodListActivity.this);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", GoodListActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", GoodListActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", GoodListActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", GoodListActivity.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }

                        });
            }
        });

        popuListView = (ListView) contentView.findViewById(R.id.cart_list);
        // Refetches so the popup shows the current cart; the adapter is attached while the request
        // is still pending and is notified when it completes.
        getCartData();
        popuListView.setAdapter(cartAdapter);
        // Focusable so the popup takes key and outside-touch focus; returning false from the
        // interceptor leaves touches to normal handling.
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        // Tapping the content_view area of the layout closes the popup.
        View empView = contentView.findViewById(R.id.content_view);
        empView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // A background drawable is set, made fully transparent through alpha 0, because
        // PopupWindow needs one to close on outside touches.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.ban_tou));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored below cart_frame; once it is dismissed, onDismiss on this activity is called.
        popupWindow.showAsDropDown(cart_frame);
        popupWindow.setOnDismissListener(this);
    }

    /**
     * 商品列表的数量跟随购物车
     */
    private void setRowCounts() {
        // Compares every goods row with every cart line, and rows without a matching Com_ID keep
        // their current count. For example, a cart line with Com_ID 7 and count 3 sets every row
        // with ID 7 to 3.
        for (GoodListDTO.RowsBean rightItem : rightData) {
            for (BeanCar.CartListBean cartItem : cartList) {
                if (cartItem.getCom_ID() == rightItem.getID()) {
                    rightItem.setCount(cartItem.getCount());
                }
            }
        }
    }

    private void notifyData() {
        // Rebinds both adapters; the null checks cover calls made before getData has created them.
        if (adapterRight != null) {
            adapterRight.notifyDataSetChanged();
        }
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 通知刷新数据
     *
     * @param position
     */
    private void notifyData(int position) {
        if (adapterRight != null) {
            // Rebinds only the goods row at the given position.
            adapterRight.notifyItemChanged(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume here is paired with the pause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 获取动画层
     */
    private ViewGroup createAnimLayout() {
        // Adds a full-screen transparent LinearLayout to the window's decor view so the ball can
        // move over all content; each call adds another layer.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {
        // Positions the view with margins equal to its window coordinates, so inside a full-screen
        // layer it starts over the tapped view.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * @param v             the origin view
     * @param startLocation the view position array
     */
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        // Builds a new overlay for each call. The ball then moves horizontally at constant speed
        // and vertically with acceleration, which traces a curved path.
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        //动画结束的坐标
        Display My_Display = getWindow().getWindowManager().getDefaultDisplay();
        int Max_X = 130;
        int Max_Y = My_Display.getHeight() - 100;
        endLocation[0] = Max_X;
        endLocation[1] = Max_Y;
        // The horizontal offset lands the ball 20 px from the window's left edge, and the vertical
        // offset reaches 100 px above the display bottom. Starting from (600, 800) on a 1920-px
        // display gives endX = -580 and endY = 1020.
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

        // Passing false keeps the two interpolators separate; both moves run for the 400 ms set on
        // the set.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                // The ball is visible only during the flight; afterwards it stays in its overlay
                // with visibility GONE.
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }
        });
    }

    private void login() {
        // Logs in again with the stored credentials. If either credential is empty, or the server
        // body is literally "null", the login screen is opened instead; any other success body is
        // not used here.
        String user_num = this.sharedPreferences.getString("user_number", "");
        this.sharedPreferences.getString("username", "");
        String user_psw = this.sharedPreferences.getString("user_psw", "");
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i(this.TAG, "似乎登不了");
            // 登录
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            OkGo.<String>post("https://api.shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (TextUtils.equals("null", response.body())) {
                                // 登录
                                startActivity(new Intent(GoodListActivity.this, LoginActivity.class));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", GoodListActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", GoodListActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", GoodListActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", GoodListActivity.this);
                                    break;
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeCartEntityEventBus(EventBusRefreshGood refreshHomeCartEntity) {
        // Any EventBusRefreshGood event reloads the categories, which also resets paging, the
        // brand filter and the goods list.
        getLeftData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusRefreshKotlin(EventBusRefreshKotlin eventBusRefreshKotlin) {
        // Only the "smartSeachListActivity" type refetches the cart; other types, including this
        // screen's own "smartShopCar", fall through.
        switch (eventBusRefreshKotlin.getEventType()) {
            case "smartSeachListActivity":
                //刷新购物车（数据在getCartData()中获取）
                getCartData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the event bus registration made in getData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registered in initPopWindow; nothing happens when the popup closes.
     */
    @Override
    public void onDismiss() {

    }

    @Override
    public void onRightOnClick(View view, int position) {
        // The row is read from rightData at the adapter position. Plus passes that position so
        // addCart animates, while minus adjusts counts by goods ID.
        final GoodListDTO.RowsBean entity = rightData.get(position);
        switch (view.getId()) {
            case R.id.add_product_view://加号
                addCart(view, entity.getID(),position);
                break;
            case R.id.minus_product_view://减号
                minusCart(entity.getID(), position);
                break;
            case R.id.ll_goods_item:
                Bundle bundle = new Bundle();
                bundle.putInt("goodId",entity.getID());
                // Opening details for result 1001 makes onActivityResult refetch the cart when the
                // user returns.
                startActivityForResult(new Intent(this, ActivityGoodsDetails.class).putExtras(bundle),1001);
                break;
        }
    }
}
