/*
 * Drives the shopping-cart screen: it loads the cart and a paged list of recommendations from the
 * server, shows them in two RecyclerViews, and keeps a total, a checkout count and an order-level
 * gift tier in step with the items the user selects. Server replies that return the cart replace
 * cartList with freshly parsed beans. Depending on the call, selection flags are then put back
 * from selectIdList and per-item gift choices are copied back from cartListUpdate by cart ID, so
 * those two lists are the state that outlives a reload. CalculateThePrice sums the selected items
 * and also drops any chosen order-level gift, and it runs after selection changes and after
 * quantity changes to selected items. Checkout first sends the selection to the server for a check
 * and only then opens SubmitOrderActivity, while most callbacks rely on lazyLoad having created
 * sp, registered with EventBus and built the adapters.
 */
package com.lorvatec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.SubmitOrderActivity;
import com.lorvatec.adapter.shop_car.AdapterCarGiftList;
import com.lorvatec.adapter.shop_car.AdapterCarList;
import com.lorvatec.adapter.shop_car.AdapterCarRecommend;
import com.lorvatec.adapter.shop_car.AdapterGiftList;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BeanCarRecommend;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for pull-to-refresh, view clicks, the select-all checkbox, the item
 * callbacks of both cart adapters and the data bus, so most behaviour starts in one of the
 * overridden callbacks below.
 */
public class FragmentShopCar extends BaseFragement1 implements OnRefreshListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterCarList.CarGiftItemSelectClickListener,
        AdapterCarList.CarItemClickListener, AdapterCarRecommend.AddCarItemClick, DataBusReceiver, AdapterCarList.IActivityUpData {
    @Bind(R.id.car_layoutGift)
    ConstraintLayout car_layoutGift;
    @Bind(R.id.car_recyclerList)
    RecyclerView car_recyclerList;
    @Bind(R.id.car_recyclerRecommend)
    RecyclerView car_recyclerRecommend;
    @Bind(R.id.car_smart)
    SmartRefreshLayout car_smart;

    @Bind(R.id.tv_clear_cart_list)
    TextView tv_clear_cart_list;
    @Bind(R.id.car_imgAllSelect)
    CheckBox car_imgAllSelect;
    @Bind(R.id.car_tvAddress)
    TextView car_tvAddress;
    @Bind(R.id.tvRule)
    TextView tvRule;
    @Bind(R.id.imgRule)
    ImageView imgRule;
    @Bind(R.id.item_car_tvMansong)
    TextView item_car_tvMansong;//满赠多少送品
    @Bind(R.id.item_car_tvPrice)
    TextView item_car_tvPrice; //满赠多少钱数值

    @Bind(R.id.item_car_imgGoods)
    ImageView item_car_imgGoods;
    @Bind(R.id.item_car_tvTitle)
    TextView item_car_tvTitle;
    @Bind(R.id.item_car_tvGoodsPrice)
    TextView item_car_tvGoodsPrice;
    @Bind(R.id.car_layoutGiftSelect)
    LinearLayout car_layoutGiftSelect;
    @Bind(R.id.car_layoutGiftNoSelect)
    LinearLayout car_layoutGiftNoSelect;

    @Bind(R.id.Sum_btnCommit)
    Button Sum_btnCommit;
    @Bind(R.id.sum_tvPrice)
    TextView sum_tvPrice;

    @Bind(R.id.car_layoutRecommend)
    LinearLayout car_layoutRecommend;
    /**
     * isHavaData shows either this layout or car_layoutNotData, depending on whether cartList has
     * entries.
     */
    @Bind(R.id.car_layoutHavaData)
    LinearLayout car_layoutHavaData;
    @Bind(R.id.car_layoutNotData)
    ConnerLayout car_layoutNotData;
    @Bind(R.id.car_tvToHome)
    TextView car_tvToHome;
    /**
     * Tapping it asks for the next recommendation page; getRecommend makes it invisible once a
     * page comes back empty.
     */
    @Bind(R.id.car_onLoadmore)
    ConnerLayout car_onLoadmore;

    /**
     * jingdu and weidu are sent as the longitude and latitude parameters of the cart and
     * recommendation requests. These initial strings are used until lazyLoad replaces them with
     * the saved preference values, and they are also the fallback when nothing is saved.
     */
    private String jingdu = "104.7496530";
    private String weidu = "31.4684780";
    /**
     * Rebuilt from zero by CalculateThePrice out of the selected lines and their per-item gift
     * sums. It is compared against giftPrice to decide whether the order-level gift can be opened
     * and submitted.
     */
    private double goodsPrice = 0.00;//所有参与运算的商品的金额
    /**
     * Set only by initGiftData, to the amount of the first tier. CalculateThePrice leaves it
     * unchanged, so the gift-row tap and checkout compare against that first amount.
     */
    private double giftPrice = 0.00;//赠品满赠的门槛需要
    /**
     * goodsGiftId holds the chosen order-level gift's Com_ID, which opens its detail page;
     * goodsParameterGiftID holds its ComGiftId, which is sent at checkout. A value of 0 means no
     * gift is chosen, and initGiftData, CalculateThePrice and the give-up button all reset both
     * fields to 0.
     */
    private int goodsGiftId = 0;//跳转Id
    private int goodsParameterGiftID = 0;//提交参数Id
    private BeanCar beanCar;
    private AdapterCarList adapterCarList;
    private AdapterCarRecommend adapterCarRecommend;

    /**
     * cartList backs the cart adapter and is refilled on each reload, while cartListUpdate keeps
     * the beans whose gift fields the user edited. getCarData refills both with the same parsed
     * objects; the other reloads copy gift fields from cartListUpdate onto the new cartList beans
     * by ID.
     */
    private List<BeanCar.CartListBean> cartList = new ArrayList<>();//购物车所有商品数据(刷新数据用)
    private List<BeanCar.CartListBean> cartListUpdate = new ArrayList<>();//购物车所有商品数据(选择赠品用)
    private List<BeanCarRecommend> carRecommendsList = new ArrayList<>();
    /**
     * Rebuilt from the current selection on each delete tap, and read by deleteItemCar once the
     * dialog is confirmed.
     */
    private List<Integer> deleteList = new ArrayList<>();//要删除的商品ID
    /**
     * Cart IDs counted by the last CalculateThePrice run; the checkout button shows only the size
     * of this list.
     */
    private List<Integer> goodsSelectSum = new ArrayList<>();//所选商品ID(结算数量用)
    /**
     * Cart IDs of the selected lines. RetainSelectionState saves them after the user changes a
     * selection, and RestoreSelectionState reapplies them after a reload, so a choice survives a
     * refresh for lines that still exist.
     */
    private List<Integer> selectIdList = new ArrayList<>();
    /**
     * Tier list that CalculateThePrice scans to choose the tier for the current total; only
     * getCarData refills it.
     */
    private List<BeanCar.OrderAmountGiftsBean> orderAmountGiftsBeans = new ArrayList<>();//满赠实体类
    /**
     * Gifts offered in the currently shown tier. giftPop lists them, and an empty list stops the
     * gift row from opening.
     */
    private List<BeanCar.OrderAmountGiftsBean.GiftsBeanX> giftsBeanList = new ArrayList<>();//赠品种类集合
    /**
     * Recommendation page to request next. Resetting it to 1 also makes getRecommend clear the old
     * entries instead of appending.
     */
    private int page = 1;
    private MySharedPreferences sp;
    /**
     * Holds only the per-item gift popup, so that its click handlers can dismiss it; giftPop keeps
     * its own local popup.
     */
    private PopupWindow popupWindow;

    @Override
    protected int setContentView() {
        return R.layout.fragment_shop_car;
    }

    /**
     * Reloads the cart each time the fragment resumes, so changes made while it was paused show up
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        //页面数据刷新
        getCarData();

    }

    /**
     * Setup that the other methods depend on: sp must exist before autoLogin reads credentials,
     * the coordinates must be loaded before the first request, and adaperInit must run before any
     * reply calls notifyDataSetChanged.
     */
    @Override
    protected void lazyLoad() {
        // Paired with the unregister in onDestroy; while registered, refreshHomeEventBus receives
        // events posted on the default bus.
        EventBus.getDefault().register(this);
        sp = new MySharedPreferences(getContext());
        jingdu = sp.getString("jingdu", "104.7496530");
        weidu = sp.getString("weidu", "31.4684780");
        car_smart.setRefreshHeader(new ClassicsHeader(getContext()));
        car_smart.setOnRefreshListener(this);
        tv_clear_cart_list.setOnClickListener(this);
        item_car_imgGoods.setOnClickListener(this);
        car_tvToHome.setOnClickListener(this);
        Sum_btnCommit.setOnClickListener(this);
        car_onLoadmore.setOnClickListener(this);
        // From here on, every change to the checkbox, including setChecked calls made in code,
        // runs onCheckedChanged. For that reason judgeAllCleckIsSelect detaches the listener
        // around its own updates.
        car_imgAllSelect.setOnCheckedChangeListener(this);//监听全选按钮
        adaperInit();
        getCarData();
        getRecommend();
    }

    /**
     * 初始化适配器
     */
    public void adaperInit() {
        // The adapter is handed the cartList instance itself. cartList is therefore only changed
        // in place, with clear and addAll followed by a notify, and is never reassigned.
        adapterCarList = new AdapterCarList(getActivity(), getContext(), cartList);
        adapterCarList.setCarGiftItemSelectClickListener(this);//子布局中的选择赠品监听
        adapterCarList.setCarItemClickListener(this);//子布局中的子用户单项点击事件
        car_recyclerList.setAdapter(adapterCarList);
        adapterCarRecommend = new AdapterCarRecommend(getContext(), carRecommendsList);
        adapterCarRecommend.setAddCarItemClick(this);//子布局中的子用户单项点击事件
        car_recyclerRecommend.setAdapter(adapterCarRecommend);
    }

    /**
     * 获取购物车数据
     */
    public void getCarData() {
        // Fetches the whole cart for the saved coordinates and rebuilds the screen from it: the
        // list, the empty state, the delivery text, the gift tier, the totals, the select-all
        // state and the count sent on the data bus. Like every request here, it is tagged with
        // this fragment, so OkGo can cancel them together by tag.
        OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The refresh indicator stops on every reply, whether or not the body is
                        // usable, and onError stops it as well.
                        car_smart.finishRefresh();
                        Log.e("BaseFragement", "购物车" + response.body());
                        // A body that is the literal text null, or a 401 code, skips the update
                        // and leaves the previous cart on screen.
                        if (!"null".equals(response.body()) && 401 != response.code()) {
                            Log.e("", "请求成功: " + response.body());
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            if (beanCar != null) {
                                // The parsed beans do not carry selections made on this screen, so
                                // RestoreSelectionState must run right after the refill to re-tick
                                // the lines whose IDs are in selectIdList.
                                cartList.clear();
                                cartList.addAll(beanCar.getCartList());
                                RestoreSelectionState();
                                // cartListUpdate is reset to the same bean objects as cartList.
                                // Gift picks made before this reload are dropped, and later gift
                                // edits land directly on the beans the adapter shows.
                                cartListUpdate.clear();
                                cartListUpdate.addAll(beanCar.getCartList());
                                orderAmountGiftsBeans.clear();
                                Log.e("BaseFragement", "赠品: " + new Gson().toJson(beanCar.getOrderAmountGifts()));
                                // When the reply has no gift list, orderAmountGiftsBeans stays
                                // empty and initGiftData hides the gift row.
                                if (beanCar.getOrderAmountGifts() != null) {
                                    orderAmountGiftsBeans.addAll(beanCar.getOrderAmountGifts());
                                }
                                adapterCarList.notifyDataSetChanged();
                                isHavaData();
                                initAddress(beanCar.getStore());//配送费规则
                                // initGiftData shows the first tier and resets any chosen gift.
                                // CalculateThePrice then recomputes the total and replaces the
                                // tier text and giftsBeanList with the tier for that total.
                                // Reversing the two calls would leave the first tier displayed
                                // whatever the selection.
                                initGiftData(orderAmountGiftsBeans);//判断赠品
                                CalculateThePrice(cartList);
                                // judgeAllCleckIsSelect ticks the box for an empty cart, because
                                // its loop finds no unselected line, so it is called only when
                                // lines exist.
                                if (!cartList.isEmpty()) {
                                    judgeAllCleckIsSelect();
                                }

                                //向数据总线发送购物车数量
                                sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        car_smart.finishRefresh();
                        // Maps OkGo's response code to a toast: -1 (no HTTP status), 404 and 500
                        // each get their own message, and any other code gets a generic one. The
                        // other StringCallback requests below repeat this mapping.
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
     * 获取推荐数据
     */
    public void getRecommend() {
        // Loads one page of ten recommendations. Page 1 replaces the shown list and later pages
        // append to it, which is how the load-more button grows the list.
        OkGo.<String>get("https://shop.example:1443/api/BrowsingHistory/getList")
                .tag(this)
                .params("page", page)
                .params("pageSize", 10)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("buyCart", response.body());
                        // On 401 only autoLogin runs, and it re-runs getCarData rather than this
                        // request, so the recommendations stay as they were until the next
                        // refresh.
                        if (401 == response.code()) {//auto登陆
                            autoLogin();
                        } else {
                            if (page == 1) {
                                carRecommendsList.clear();
                            }
                            // Utils.jsonToArrayList parses the body and the result is appended;
                            // the check below parses the body again to decide whether this page
                            // was empty.
                            carRecommendsList.addAll(Utils.jsonToArrayList(response.body(), BeanCarRecommend.class));
                            // An empty page ends paging. The load-more button becomes INVISIBLE,
                            // which keeps its space, and the whole section is hidden only when no
                            // earlier page had entries. Example: if page 3 comes back empty after
                            // pages 1 and 2 returned 20 items, the section stays visible without
                            // the button.
                            if (Utils.jsonToArrayList(response.body(), BeanCarRecommend.class) == null || Utils.jsonToArrayList(response.body(), BeanCarRecommend.class).size() == 0) {
                                ToastUtils.showToast(getActivity(), "已加载更多");
                                car_onLoadmore.setVisibility(View.INVISIBLE);
                                car_layoutRecommend.setVisibility(carRecommendsList.isEmpty() ? View.GONE : View.VISIBLE);
                            } else {
                                car_onLoadmore.setVisibility(View.VISIBLE);
                                car_layoutRecommend.setVisibility(View.VISIBLE);
                            }
                            adapterCarRecommend.notifyDataSetChanged();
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
     * 提示信息和显示配送区域
     */
    public void initAddress(final BeanCar.StoreBean storeBean) {
        // Without store data only the plain store label is set; tvRule and the imgRule click
        // handler keep whatever an earlier reply set.
        if (storeBean == null) {
            car_tvAddress.setText("示例商店");
        } else {
            car_tvAddress.setText("示例商店-" + storeBean.getNodeName());
            tvRule.setText(storeBean.getActivityName());
            // The listener captures this storeBean, and a later reply replaces the listener with a
            // new one. When the explanation is an empty string, the tap does nothing.
            imgRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"".equals(storeBean.getExplain())) {
                        new AlertView("配送费规则", storeBean.getExplain(), null, new String[]{"朕知道了！"}, null, getContext(), AlertView.Style.Alert, null).show();
                    }

                }
            });
        }
    }

    /**
     * 满赠数据
     */
    public void initGiftData(final List<BeanCar.OrderAmountGiftsBean> orderAmountGiftsList) {
        Log.e("BaseFragement", "initGiftData: " + orderAmountGiftsList);
        // When the tier list is null or empty, the gift row is hidden and giftPrice, giftsBeanList
        // and the chosen-gift IDs are left as they were.
        if (orderAmountGiftsList == null || orderAmountGiftsList.size() == 0) {
            car_layoutGift.setVisibility(View.GONE);
        } else {
            car_layoutGift.setVisibility(View.VISIBLE);
            // Only the first tier is read here; CalculateThePrice later switches the price text
            // and the gift list to the tier that matches the total.
            final BeanCar.OrderAmountGiftsBean orderAmountGiftBean = orderAmountGiftsList.get(0);
            car_layoutGiftNoSelect.setVisibility(View.VISIBLE);
            car_layoutGiftSelect.setVisibility(View.GONE);
            item_car_tvMansong.setText(orderAmountGiftBean.getLabel());
            item_car_tvPrice.setText(String.valueOf(orderAmountGiftBean.getAmount()));
            // The first tier's amount becomes the threshold that the gift-row tap and checkout
            // test against.
            giftPrice = orderAmountGiftBean.getAmount();
            giftsBeanList.clear();
            giftsBeanList.addAll(orderAmountGiftBean.getGifts());
            // The row's tap goes to the car_layoutGift case in onClick; this listener is set only
            // when tiers exist.
            car_layoutGift.setOnClickListener(this);
            // Each time tier data arrives, any chosen order-level gift is forgotten, matching the
            // not-chosen layout shown above.
            goodsParameterGiftID = 0;
            goodsGiftId = 0;
        }
    }

    /**
     * 计算价格
     */
    public void CalculateThePrice(List<BeanCar.CartListBean> cartListBeans) {
        // Rebuilds goodsPrice and goodsSelectSum from scratch over the given list, so repeated
        // calls give the same result. An empty list yields a total of 0 and a count of 0.
        goodsSelectSum.clear();
        goodsPrice = 0.00;
        for (BeanCar.CartListBean item : cartListBeans) {
            if (item.isSelect()) {
                // A line that has a gift list adds its Sum0 plus its GiftSumPrice, passed through
                // StringUtils.convert. GiftSumPrice is 0.00 once the user has given that gift up.
                if (item.getGifts() != null) {
                    goodsPrice += StringUtils.convert(item.getSum0() + item.getGiftSumPrice());
                } else {
                    goodsPrice += StringUtils.convert(item.getSum0());
                }
                // Only the cart ID is recorded, so the button counts selected lines, not units.
                // Example: two selected lines holding 3 and 1 units show a count of 2.
                goodsSelectSum.add(item.getID());
            }
        }
        Sum_btnCommit.setText(String.format("结算(%s)", goodsSelectSum.size()));
        sum_tvPrice.setText(String.format("￥%s", StringUtils.convert(goodsPrice)));

        /**
         * 运算完之后再进行满赠的比较
         */
        if (orderAmountGiftsBeans != null) {
            // giftsBeanList is rebuilt from the tier chosen below. With no tiers it stays empty,
            // and the gift-row tap then reports that there is nothing to pick.
            giftsBeanList.clear();
            // With tier amounts in ascending order, the scan picks the highest tier whose amount
            // the total has reached, or the first tier when it has reached none. Example with
            // amounts 100, 200, 300: a total of 80 stops at i = 0 on the first branch and shows
            // 100. A total of 250 fails every branch at i = 0 and i = 1, then stops at i = 2 on
            // the second branch and shows tier 1 (200). A total of 350 stops at i = 0 on the third
            // branch and shows 300.
            for (int i = 0; i < orderAmountGiftsBeans.size(); i++) {
                // When this branch fails, the total is above the first amount, so the next branch
                // can never be true at i = 0 and i - 1 never becomes -1.
                if (goodsPrice <= orderAmountGiftsBeans.get(0).getAmount()) {
                    item_car_tvPrice.setText(String.valueOf(orderAmountGiftsBeans.get(0).getAmount()));
                    giftsBeanList.addAll(orderAmountGiftsBeans.get(0).getGifts());
                    break;
                } else if (goodsPrice < orderAmountGiftsBeans.get(i).getAmount()) {
                    item_car_tvPrice.setText(String.valueOf(orderAmountGiftsBeans.get(i - 1).getAmount()));
                    giftsBeanList.addAll(orderAmountGiftsBeans.get(i - 1).getGifts());
                    break;
                } else if (goodsPrice >= orderAmountGiftsBeans.get(orderAmountGiftsBeans.size() - 1).getAmount()) {
                    item_car_tvPrice.setText(String.valueOf(orderAmountGiftsBeans.get(orderAmountGiftsBeans.size() - 1).getAmount()));
                    giftsBeanList.addAll(orderAmountGiftsBeans.get(orderAmountGiftsBeans.size() - 1).getGifts());
                    break;
                }
            }
            // The tier may have changed, so any chosen order-level gift is dropped here. Every
            // recalculation therefore requires the user to pick that gift again.
            car_layoutGiftSelect.setVisibility(View.GONE);
            car_layoutGiftNoSelect.setVisibility(View.VISIBLE);
            goodsParameterGiftID = 0;
            goodsGiftId = 0;
        }
    }

    /**
     * 保留选中状态
     */
    public void RetainSelectionState() {
        // Saves the IDs of the currently selected lines into selectIdList; it runs after the user
        // changes a selection so that the next reload can restore it.
        selectIdList.clear();
        for (BeanCar.CartListBean item : cartList) {
            if (item.isSelect()) {
                selectIdList.add(item.getID());
            }
        }
    }

    /**
     * 恢复所选中的状态
     */
    public void RestoreSelectionState() {
        for (BeanCar.CartListBean itemCarts : cartList) {
            for (int ids : selectIdList) {
                if (ids == itemCarts.getID()) {
                    itemCarts.setSelect(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_cart_list://删除商品
                // The lines to delete are read from the selection at tap time; the dialog's
                // confirm button later sends this list.
                deleteList.clear();
                for (BeanCar.CartListBean item : cartList) {
                    if (item.isSelect()) {
                        deleteList.add(item.getID());
                    }
                }
                if (deleteList == null || deleteList.size() == 0) {
                    ToastUtils.showToast(getActivity(), "请选择要删除的商品");
                } else {
                    //弹窗确认删除
                    new AlertView("移除购物车", "您确定要删除选中商品么？", null,
                            new String[]{"再想想", "确定删除"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the first button and only closes the dialog; position
                            // 1 is the second button and starts the delete.
                            switch (position) {
                                case 0:
                                    break;
                                case 1:
                                    deleteItemCar();
                                    break;
                            }
                        }
                    }).show();
                }
                break;
            case R.id.car_layoutGift://选择赠品列表
                // The gift list opens only when the total reaches the first tier amount and gifts
                // exist. Example: with a first tier of 100, a total of 99.9 shows the not-enough
                // toast and clears goodsParameterGiftID.
                if (goodsPrice < giftPrice) {
                    ToastUtils.showToast(getActivity(), "所选商品金额不满足赠品要求");
                    goodsParameterGiftID = 0;
                } else if (giftsBeanList == null || giftsBeanList.size() == 0) {
                    ToastUtils.showToast(getActivity(), "无赠品列表");
                } else {
                    giftPop(giftsBeanList);
                }
                break;
            case R.id.item_car_imgGoods://跳转商品详情
                // Opens the detail screen of the chosen order-level gift, using goodsGiftId, the
                // Com_ID that giftPop set.
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", goodsGiftId);
                startActivity(new Intent(getContext(), ActivityGoodsDetails.class).putExtras(bundle));
                break;
            case R.id.Sum_btnCommit://跳转确认订单
                // Checkout does not open directly: isOverweight checks the selection with the
                // server first and starts the order screen only if that check passes.
                isOverweight();
                break;
            case R.id.car_tvToHome:
                startActivity(new Intent(getContext(), FragmentActivity.class).putExtra("fragment_index", 0));
                break;
            case R.id.car_onLoadmore://加载更多推荐
                // The page is advanced before the request, so getRecommend appends the next page
                // instead of replacing the list.
                page++;
                getRecommend();
                break;
        }
    }

    /**
     * 删除购物车商品
     */
    public void deleteItemCar() {
        // Removes the lines in deleteList on the server. The reply carries the remaining cart,
        // which replaces cartList, and the view is rebuilt from it.
        OkGo.<String>post("https://shop.example:1443/api/Cart/delCartCom")
                .tag(this)
                .params("cartIds", StringUtils.listToString(deleteList, ','))
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // A progress dialog is shown while the request runs; onFinish hides it
                        // after both success and error.
                        Utils.dailogShow(getContext(), "正在移除购物车...");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("delete", response.body());
                        if (401 == response.code()) {//auto登陆
                            autoLogin();
                        } else {
                            ToastUtils.showToast(getActivity(), "移除购物车成功");
                            // The cart is replaced from the reply instead of having the lines
                            // removed locally.
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            cartList.clear();
                            cartList.addAll(beanCar.getCartList());
                            // Copies per-item gift choices from cartListUpdate onto the new beans
                            // that have the same cart ID; IDs that were deleted find no match.
                            for (BeanCar.CartListBean cartListUpdateBean : cartListUpdate) {
                                for (BeanCar.CartListBean cartListBean : cartList) {
                                    if (cartListBean.getID() == cartListUpdateBean.getID()) {
                                        cartListBean.setGiftContent(cartListUpdateBean.getGiftContent());
                                        cartListBean.setGiftSumPrice(cartListUpdateBean.getGiftSumPrice());
                                        cartListBean.setGitfId(cartListUpdateBean.getGitfId());
                                        cartListBean.setGiftDetailsId(cartListUpdateBean.getGiftDetailsId());
                                        cartListBean.setGiftImgUrl(cartListUpdateBean.getGiftImgUrl());
                                        cartListBean.setGiftgoodsPrice(cartListUpdateBean.getGiftgoodsPrice());
                                    }
                                }
                            }
                            Log.e("移除购物车", new Gson().toJson(cartList));
                            // When the cart is now empty and the box was ticked, unticking it runs
                            // onCheckedChanged, which empties selectIdList and sets the total to
                            // 0.
                            if (cartList == null || cartList.size() == 0) {
                                car_imgAllSelect.setChecked(false);
                            }
                            isHavaData();
                            // The reply's tiers go straight to initGiftData. CalculateThePrice
                            // then recomputes the total and the tier from orderAmountGiftsBeans,
                            // which is the list from the last getCarData.
                            initGiftData(beanCar.getOrderAmountGifts());//判断赠品
                            adapterCarList.notifyDataSetChanged();
                            CalculateThePrice(cartList);
                            sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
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
     * 订单是否超重
     */
    public void isOverweight() {
        // Builds the checkout payload from the selected lines and sends it to the server for a
        // check. A reply body that is the literal text null lets checkout go ahead. Each selected
        // line adds a map of Count and Com_ID to the JSON array and adds its cart ID to cartIds.
        // Example: selected lines with Com_ID 31 × 2 and Com_ID 8 × 1 send an array of two objects
        // holding those counts and IDs.
        List<Map<String, Integer>> list = new ArrayList<>();
        final List<String> cartIds = new ArrayList<>();
        final List<String> comGiftIds = new ArrayList<>();
        cartIds.clear();
        comGiftIds.clear();
        for (BeanCar.CartListBean cartItem : cartList) {
            if (cartItem.isSelect()) {
                Map<String, Integer> map = new HashMap<>();
                map.put("Count", cartItem.getCount());
                map.put("Com_ID", cartItem.getCom_ID());
                list.add(map);
                cartIds.add(String.valueOf(cartItem.getID()));
            }
            // A per-item gift is included only for a selected line that has gifts on offer and a
            // chosen gift. A gitfId of -1 is what giving the gift up writes.
            if (cartItem.isSelect() && cartItem.getGitfId() != -1 && cartItem.getGifts() != null && cartItem.getGifts().size() != 0) {
                comGiftIds.add(String.valueOf(cartItem.getGitfId()));
            }
        }
        // With nothing selected, no request is sent and a dialog asks the user to select items.
        if (cartIds.size() == 0) {
            new AlertView("提示", "请选择要结算的商品", null, new String[]{"确认"}, null, getContext(), AlertView.Style.Alert, null).show();
        } else {
            Log.e("超重", "isOverweight: " + list + "\n" + cartIds);
            OkGo.<String>post("https://shop.example:1443/api/Cart/MaximumWeight")
                    .tag(this)
                    .upJson(new Gson().toJson(list))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("是否超重", response.body());
                            // Any body other than the literal text null is shown as-is in a
                            // dialog, and checkout stops there.
                            if (!TextUtils.equals("null", response.body())) {
                                new AlertView("提示", response.body(), null, new String[]{"确认"}, null, getActivity(), AlertView.Style.Alert, null).show();
                            } else {
                                // The order-level gift is added last, and only when one is chosen
                                // and the total still reaches giftPrice.
                                if (goodsParameterGiftID != 0 && goodsPrice >= giftPrice) {
                                    comGiftIds.add(String.valueOf(goodsParameterGiftID));
                                }
                                Log.e("当前提交的信息", "onClick: cartIds---------" + String.valueOf(cartIds) + "\n" + "comGiftIds---------" + String.valueOf(comGiftIds));
                                Bundle bundle = new Bundle();
                                bundle.putString("cartIds", StringUtils.listToString(cartIds, ','));
                                bundle.putString("comGiftIds", StringUtils.listToString(comGiftIds, ','));
                                // NodeName falls back to an empty string when the last reply had
                                // no store or the store had no node name.
                                bundle.putString("NodeName", beanCar.getStore() == null || beanCar.getStore().getNodeName() == null ? "" : beanCar.getStore().getNodeName());
                                startActivity(new Intent(getContext(), SubmitOrderActivity.class).putExtras(bundle));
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

    }

    /**
     * 实现listitem中的赠品点击
     */
    @Override
    public void onCarGiftItemSelectClickListener(View view, final int position, final ImageView imageView, final TextView title, final TextView price, final ImageView right) {
        // Handles taps in a cart line's gift area. position indexes cartList, and the views passed
        // in belong to that row, so the popup updates them directly without a full adapter
        // refresh.
        final BeanCar.CartListBean cartBean = cartList.get(position);
        // Edits go to the cartListUpdate entry for this cart ID so that they outlive the next
        // reload.
        final BeanCar.CartListBean cartUpdateBean = findUpdateBean(cartBean);
        switch (view.getId()) {
            case R.id.itme_layoutHaveGift:
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popu_car_gift, null);
                int height = Utils.getScreenHeight(getContext());
                // The popup is as wide as the screen and half as tall, and it is shown at the
                // bottom.
                popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(getContext()), height / 2);
                popupWindow.setContentView(contentView);
                View popu_tvGiveUp = contentView.findViewById(R.id.popu_tvGiveUp);
                TextView popu_clean = contentView.findViewById(R.id.popu_clean);
                RecyclerView popu_recycler = (RecyclerView) contentView.findViewById(R.id.popu_recycler);
                // Giving up resets the row to its placeholder and stores gitfId -1 with zero
                // prices. That keeps the gift out of the isOverweight payload and makes
                // CalculateThePrice add 0 for it.
                popu_tvGiveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        right.setVisibility(View.VISIBLE);
                        price.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        title.setText("请选择");
                        cartUpdateBean.setGiftContent("");
                        cartUpdateBean.setGiftImgUrl("");
                        cartUpdateBean.setGitfId(-1);
                        cartUpdateBean.setGiftDetailsId(0);
                        cartUpdateBean.setGiftgoodsPrice(0.00);
                        cartUpdateBean.setGiftSumPrice(0.00);
                        popupWindow.dismiss();
                        Log.e("放弃赠品", new Gson().toJson(cartListUpdate));
                        CalculateThePrice(cartList);
                    }
                });
                popu_clean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // The popup lists the gifts offered on this line, read from the row's own bean and
                // not from cartListUpdate.
                AdapterCarGiftList adapterCarGiftList = new AdapterCarGiftList(getContext(), cartBean.getGifts());
                popu_recycler.setAdapter(adapterCarGiftList);
                adapterCarGiftList.setGiftItemClickListener(new AdapterCarGiftList.GiftItemClickListener() {
                    @Override
                    public void onGiftItemClickListener(View view, int positionGift) {
                        BeanCar.CartListBean.GiftsBeanX selectGift = cartBean.getGifts().get(positionGift);
                        // gitfId receives the ComGiftId that is sent at checkout, and
                        // GiftDetailsId the Com_ID that opens the gift's detail page.
                        cartUpdateBean.setGitfId(selectGift.getComGiftId());
                        cartUpdateBean.setGiftDetailsId(selectGift.getCom_ID());
                        cartUpdateBean.setGiftContent(selectGift.getName() + "*" + selectGift.getCount() + selectGift.getUnit());
                        cartUpdateBean.setGiftImgUrl("https://shop.example:1443/CommodityImage/" + selectGift.getMainDiagram());
                        cartUpdateBean.setGiftgoodsPrice(selectGift.getPrice());
                        // The gift's price is multiplied by its count before StringUtils.convert.
                        // Example: a price of 2.5 and a count of 4 give 10.0, which
                        // CalculateThePrice adds when the line is selected.
                        cartUpdateBean.setGiftSumPrice(StringUtils.convert(selectGift.getPrice() * selectGift.getCount()));
                        Glide.with(getContext()).load("https://shop.example:1443/CommodityImage/" + selectGift.getMainDiagram()).into(imageView);
                        title.setText(selectGift.getName() + "*" + selectGift.getCount() + selectGift.getUnit());
                        price.setText(String.valueOf(selectGift.getPrice()));
                        right.setVisibility(View.GONE);
                        price.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        //赠品选择后重新计算价格
                        for (BeanCar.CartListBean cartListUpdateBean : cartListUpdate) {
                            for (BeanCar.CartListBean cartListBean : cartList) {
                                if (cartListBean.getID() == cartListUpdateBean.getID()) {
                                    cartListBean.setGiftContent(cartListUpdateBean.getGiftContent());
                                    cartListBean.setGiftSumPrice(cartListUpdateBean.getGiftSumPrice());
                                    cartListBean.setGitfId(cartListUpdateBean.getGitfId());
                                    cartListBean.setGiftDetailsId(cartListUpdateBean.getGiftDetailsId());
                                    cartListBean.setGiftImgUrl(cartListUpdateBean.getGiftImgUrl());
                                    cartListBean.setGiftgoodsPrice(cartListUpdateBean.getGiftgoodsPrice());
                                }
                            }
                        }
                        CalculateThePrice(cartList);
                        Log.e("选择赠品", new Gson().toJson(cartListUpdate));
                        Log.e("选择赠品Cart", new Gson().toJson(cartList));
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
            case R.id.item_zp_imgGoods:
                Bundle bundle = new Bundle();
                // Opens the gift's detail page from GiftDetailsId, which is 0 after the gift has
                // been given up.
                bundle.putInt("goodId", cartUpdateBean.getGiftDetailsId());
                startActivity(new Intent(getContext(), ActivityGoodsDetails.class).putExtras(bundle));
                break;
        }
    }

    /**
     * Returns the cartListUpdate entry with the same cart ID. If there is none, it adds the given
     * bean itself, so later edits land on the object that cartList holds.
     */
    private BeanCar.CartListBean findUpdateBean(BeanCar.CartListBean cartBean) {
        for (BeanCar.CartListBean item : cartListUpdate) {
            if (item.getID() == cartBean.getID()) {
                return item;
            }
        }
        // Because the same object is now in both lists, edits to it show in cartList even before
        // the copy-back loop runs.
        cartListUpdate.add(cartBean);
        return cartBean;
    }

    /**
     * 赠品选择弹窗
     */
    public void giftPop(final List<BeanCar.OrderAmountGiftsBean.GiftsBeanX> beanList) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popu_car_gift, null);
        int height = Utils.getScreenHeight(getContext());
        // Unlike the per-item popup, this one is a local, so each call builds a new window that
        // only its own handlers can dismiss.
        final PopupWindow popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(getContext()), height / 2);
        popupWindow.setContentView(contentView);
        final TextView popu_clean = contentView.findViewById(R.id.popu_clean);
        View popu_tvGiveUp = contentView.findViewById(R.id.popu_tvGiveUp);
        RecyclerView popu_recycler = (RecyclerView) contentView.findViewById(R.id.popu_recycler);
        popu_tvGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up restores the not-chosen layout, clears both gift IDs and shows
                // goodsPrice alone; goodsPrice never included the order-level gift.
                car_layoutGiftNoSelect.setVisibility(View.VISIBLE);
                car_layoutGiftSelect.setVisibility(View.GONE);
                item_car_imgGoods.setImageResource(R.mipmap.icon_logo);
                item_car_tvTitle.setText("请选择");
                item_car_tvGoodsPrice.setText("");
                goodsGiftId = 0;
                goodsParameterGiftID = 0;
                sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice));
                popupWindow.dismiss();
            }
        });
        popu_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Rows report taps through the listener set below; only a tap on the item_giftSelect view
        // inside a row chooses a gift.
        AdapterGiftList adapterGiftList = new AdapterGiftList(getContext(), beanList);
        popu_recycler.setAdapter(adapterGiftList);
        adapterGiftList.setGiftItemClickListener(new AdapterGiftList.GiftItemClickListener() {
            @Override
            public void onGiftItemClickListener(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_giftSelect://点击赠品
                        car_layoutGiftSelect.setVisibility(View.VISIBLE);
                        car_layoutGiftNoSelect.setVisibility(View.GONE);
                        BeanCar.OrderAmountGiftsBean.GiftsBeanX giftsBean = beanList.get(position);
                        Glide.with(getContext()).load("https://shop.example:1443/CommodityImage/" + giftsBean.getMainDiagram()).into(item_car_imgGoods);
                        item_car_tvTitle.setText(giftsBean.getName() + "*" + giftsBean.getCount() + giftsBean.getUnit());
                        item_car_tvGoodsPrice.setText(String.valueOf(giftsBean.getPrice()));
                        // goodsGiftId is used by the image tap in onClick, and
                        // goodsParameterGiftID is what isOverweight sends.
                        goodsGiftId = giftsBean.getCom_ID();
                        goodsParameterGiftID = giftsBean.getComGiftId();
                        popupWindow.dismiss();
                        //总价加上所选赠品金额
                        double selectGiftPrice = StringUtils.convert(giftsBean.getPrice() * giftsBean.getCount());
                        // Only the displayed total includes the gift; goodsPrice is unchanged, so
                        // the next CalculateThePrice drops it. Example: goodsPrice 120 with a gift
                        // priced 5 and a count of 2 shows 130.
                        sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice + selectGiftPrice));
                        break;
                }
            }
        });
        adapterGiftList.notifyDataSetChanged();
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * item里面的接口实现（单选和增减数量）
     */
    @Override
    public void onCarItemClickListener(View view, final int position) {
        // bean is captured before any request, so the quantity replies below test the flag of this
        // old object, not of its replacement in the refilled cartList.
        final BeanCar.CartListBean bean = cartList.get(position);
        // The detail page and the quantity endpoints receive the product's Com_ID, not the cart
        // line ID.
        final int id = bean.getCom_ID();
        switch (view.getId()) {
            case R.id.item_layout://跳转商品详情
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", id);
                startActivity(new Intent(getContext(), ActivityGoodsDetails.class).putExtras(bundle));
                break;
            case R.id.item_rbSelect://商品单选
                if (bean.isSelect()) {
                    bean.setSelect(false);
                } else {
                    bean.setSelect(true);
                }
                // Brings gift sums up to date on cartList before the total is recomputed.
                for (BeanCar.CartListBean cartListUpdateBean : cartListUpdate) {
                    for (BeanCar.CartListBean cartListBean : cartList) {
                        if (cartListBean.getID() == cartListUpdateBean.getID()) {
                            cartListBean.setGiftContent(cartListUpdateBean.getGiftContent());
                            cartListBean.setGiftSumPrice(cartListUpdateBean.getGiftSumPrice());
                            cartListBean.setGitfId(cartListUpdateBean.getGitfId());
                            cartListBean.setGiftDetailsId(cartListUpdateBean.getGiftDetailsId());
                            cartListBean.setGiftImgUrl(cartListUpdateBean.getGiftImgUrl());
                            cartListBean.setGiftgoodsPrice(cartListUpdateBean.getGiftgoodsPrice());
                        }
                    }
                }
                Log.e("单选", "onSuccess: " + new Gson().toJson(cartList));
                // Order matters: the total is recomputed, the new selection is saved for later
                // reloads, and the select-all box is synced without triggering its own listener.
                CalculateThePrice(cartList);
                RetainSelectionState();
                judgeAllCleckIsSelect();
                break;
            case R.id.item_imgReduce://减少商品
                // Lowers the quantity by one on the server; the reply is the whole cart, which
                // replaces cartList.
                OkGo.<String>post("https://shop.example:1443/api/Cart/MinusOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", jingdu)
                        .params("latitude", weidu)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(getContext(), "");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {//auto登陆
                                    autoLogin();
                                } else {
                                    beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                    cartList.clear();
                                    cartList.addAll(beanCar.getCartList());
                                    //恢复赠品
                                    for (BeanCar.CartListBean cartListBean : cartList) {
                                        // Gift choices are matched by cart ID, here with the new
                                        // list as the outer loop; the outcome matches the
                                        // copy-back used elsewhere.
                                        for (BeanCar.CartListBean cartListBean2 : cartListUpdate) {
                                            if (cartListBean.getID() == cartListBean2.getID()) {
                                                cartListBean.setGiftContent(cartListBean2.getGiftContent());
                                                cartListBean.setGiftSumPrice(cartListBean2.getGiftSumPrice());
                                                cartListBean.setGitfId(cartListBean2.getGitfId());
                                                cartListBean.setGiftDetailsId(cartListBean2.getGiftDetailsId());
                                                cartListBean.setGiftImgUrl(cartListBean2.getGiftImgUrl());
                                                cartListBean.setGiftgoodsPrice(cartListBean2.getGiftgoodsPrice());
                                            }
                                        }
                                    }
                                    Log.e("减少商品", "onSuccess: " + new Gson().toJson(cartList));
                                    // Selection is restored first, and the total is recomputed
                                    // only when the tapped line was selected.
                                    RestoreSelectionState();
                                    if (bean.isSelect()) {
                                        CalculateThePrice(cartList);
                                    }
                                    isHavaData();
                                    initGiftData(beanCar.getOrderAmountGifts());//判断赠品
                                    adapterCarList.notifyDataSetChanged();
                                    sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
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
                break;
            case R.id.item_imgPlus://添加商品
                OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", jingdu)
                        .params("latitude", weidu)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(getContext(), "");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {//auto登陆
                                    autoLogin();
                                } else {
                                    Log.e("增加商品", response.body());
                                    beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                    // A MessageStatus other than 0 leaves the cart unchanged and
                                    // shows the reply's message instead.
                                    if (beanCar.getMessageStatus() == 0) {
                                        cartList.clear();
                                        cartList.addAll(beanCar.getCartList());
                                        //恢复赠品
                                        for (BeanCar.CartListBean cartListBean : cartList) {
                                            for (BeanCar.CartListBean cartListBean2 : cartListUpdate) {
                                                if (cartListBean.getID() == cartListBean2.getID()) {
                                                    cartListBean.setGiftContent(cartListBean2.getGiftContent());
                                                    cartListBean.setGiftSumPrice(cartListBean2.getGiftSumPrice());
                                                    cartListBean.setGitfId(cartListBean2.getGitfId());
                                                    cartListBean.setGiftDetailsId(cartListBean2.getGiftDetailsId());
                                                    cartListBean.setGiftImgUrl(cartListBean2.getGiftImgUrl());
                                                    cartListBean.setGiftgoodsPrice(cartListBean2.getGiftgoodsPrice());
                                                }
                                            }
                                        }
                                        RestoreSelectionState();
                                        if (bean.isSelect()) {
                                            CalculateThePrice(cartList);
                                        }
                                        isHavaData();
                                        initGiftData(beanCar.getOrderAmountGifts());//判断赠品
                                        adapterCarList.notifyDataSetChanged();
                                        sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
                                    } else {
                                        ToastUtils.showToast(getActivity(), beanCar.getMessage());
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
                break;
        }
    }

    @Override
    public void onAddCarItemClick(View view, int position) {
        // position indexes carRecommendsList; the ID is the product ID, used both for the detail
        // page and for adding one unit.
        int id = carRecommendsList.get(position).getID();
        switch (view.getId()) {
            case R.id.iv_recommend_one_layout://跳转商品详情
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", id);
                startActivity(new Intent(getContext(), ActivityGoodsDetails.class).putExtras(bundle));
                break;
            case R.id.iv_cart_add_recommend_one://添加商品到购物车
                OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", jingdu)
                        .params("latitude", weidu)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(getContext(), "");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {//auto登陆
                                    autoLogin();
                                } else {
                                    // If the box was ticked, unticking it runs onCheckedChanged,
                                    // which deselects every current line; getCarData then reloads
                                    // the cart so that the added product appears.
                                    car_imgAllSelect.setChecked(false);
                                    ToastUtils.showToast(getActivity(), "添加购物车成功");
                                    getCarData();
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
                break;
        }
    }

    /**
     * 全选判断
     */
    public void judgeAllCleckIsSelect() {
        // Ticks the box only when every line is selected and unticks it at the first unselected
        // line; an empty cartList leaves the box ticked. The listener is removed around setChecked
        // so that syncing the box does not run onCheckedChanged and overwrite every line's
        // selection.
        for (BeanCar.CartListBean bean : cartList) {
            if (bean.isSelect() == false) {
                car_imgAllSelect.setOnCheckedChangeListener(null);
                car_imgAllSelect.setChecked(false);
                car_imgAllSelect.setOnCheckedChangeListener(this);
                return;
            }
        }
        car_imgAllSelect.setOnCheckedChangeListener(null);
        car_imgAllSelect.setChecked(true);
        car_imgAllSelect.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selectAll) {
        // Applies the box state to every line, saves it to selectIdList so that it survives
        // reloads, and recomputes the total.
        if (selectAll == true) {
            for (BeanCar.CartListBean itemCarts1 : cartList) {
                itemCarts1.setSelect(true);
            }
        } else {
            for (BeanCar.CartListBean itemCarts1 : cartList) {
                itemCarts1.setSelect(false);
            }
        }
        adapterCarList.notifyDataSetChanged();
        RetainSelectionState();
        CalculateThePrice(cartList);
    }

    /**
     * 空布局出来
     */
    public void isHavaData() {
        // A null or empty cart shows the empty layout and hides both the list and the delete
        // button; otherwise the reverse.
        if (cartList == null || cartList.size() == 0) {
            car_layoutNotData.setVisibility(View.VISIBLE);
            tv_clear_cart_list.setVisibility(View.GONE);
            car_layoutHavaData.setVisibility(View.GONE);
        } else {
            car_layoutHavaData.setVisibility(View.VISIBLE);
            tv_clear_cart_list.setVisibility(View.VISIBLE);
            car_layoutNotData.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers this on the main thread, so it may touch views. The smartShopCar event
     * reloads the cart and restarts recommendations at page 1; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//刷新购物车
    public void refreshHomeEventBus(EventBusRefreshKotlin evenbusRefresh) {
        switch (evenbusRefresh.getEventType()) {
            case "smartShopCar":
                //页面数据刷新
                getCarData();
                page = 1;
                getRecommend();
                Log.e("BaseFragement", "refreshHomeEventBus: 来自切换门店");
                break;
        }

    }

    /**
     * 自动登陆
     */
    private void autoLogin() {
        // Logs in again with the phone number and password saved in preferences, or empty strings
        // when none are saved. It runs after a request returns 401.
        final String user_num = sp.getString("user_number", "");
        String user_psw = sp.getString("user_psw", "");
        OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                .tag(this)
                .params("phone", user_num)
                .params("psw", user_psw)
                .params("userType", 1)
                .execute(new OkGoListener(getContext()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // A body that is the literal text null ends the session: saved preferences
                        // are cleared and the login screen is opened.
                        if (TextUtils.equals("null", response.body())) {
                            sp.clear();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // After a successful login only the cart is reloaded, whichever
                            // request led here.
                            getCarData();
                        }
                    }
                });
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery to refreshHomeEventBus, matching the register call in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging and the totals, then reloads. setChecked(false) runs onCheckedChanged only
        // when the box was ticked, and in that case it also clears every selection and
        // selectIdList; otherwise the saved selections are reapplied by getCarData. The total and
        // the count are set to 0 straight away, and getCarData's reply recomputes both.
        page = 1;
        car_imgAllSelect.setChecked(false);
        goodsPrice = 0.00;
        sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice));
        Sum_btnCommit.setText("结算(0)");
        getCarData();
        getRecommend();
    }

    @Override
    public void receiveData(String ReceiveInformation, Intent intent) {
        // Data-bus counterpart of refreshHomeEventBus: the smartShopCar key triggers the same
        // reload, and the intent is not read.
        switch (ReceiveInformation) {
            case "smartShopCar":
                //页面数据刷新
                getCarData();
                page = 1;
                getRecommend();
                break;
        }

    }

    //手动输入时自更新UI
    @Override
    public void upDataUi(EditText editText) {
        for (BeanCar.CartListBean item : cartList) {
            editText.setText(String.valueOf(item.getCount()));
        }
    }

    /**
     * 手动设置购物车商品数量
     */
    public void getEtAddCar(final int auto_comID, final int editTextNum, final int position) {
        // Sets a line to an exact quantity typed by the user. auto_comID is sent as id, and
        // position is the line's index before the update.
        OkGo.<String>post("https://shop.example:1443/api/Cart/setCartCount")
                .tag(this)
                .params("id", auto_comID)
                .params("count", editTextNum)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("BaseFragement", "手动数量: " + response.body());
                        // A body that is the literal text null is ignored before the 401 check is
                        // reached.
                        if (!"null".equals(response.body())) {
                            if (401 == response.code()) {//auto登陆
                                autoLogin();
                            } else {
                                Log.e("增加商品", "onSuccess: " + new Gson().toJson(cartList));
                                beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                // The reply is applied only when MessageStatus is 0; otherwise
                                // nothing changes and no message is shown.
                                if (beanCar.getMessageStatus() == 0) {
                                    cartList.clear();
                                    cartList.addAll(beanCar.getCartList());
                                    RestoreSelectionState();
                                    // The size test prevents indexing past the end when the reply
                                    // has fewer lines, and in that case the total is recomputed
                                    // anyway. Example: editing position 3 in a cart that now has 3
                                    // lines skips get(3) and recalculates.
                                    if (position >= cartList.size() || cartList.get(position).isSelect()) {
                                        CalculateThePrice(cartList);
                                    }
                                    isHavaData();
                                    initGiftData(beanCar.getOrderAmountGifts());//判断赠品
                                    adapterCarList.notifyDataSetChanged();
                                    sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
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
                });
    }

}
