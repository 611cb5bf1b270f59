/*
 * Runs the shopping-cart screen. It loads the cart and a paged recommendation list from the server
 * and lets the user select rows, change quantities, remove rows, and pick a per-row gift and an
 * order-amount gift before a server weight check opens order submission. cartList backs the cart
 * adapter and is refilled in place by each cart reply. cartListUpdate keeps per-row gift picks,
 * which copy loops write back onto rows with the same ID. selectIdList carries selection across
 * quantity changes, and CalculateThePrice rederives the total, checkout count and reached gift
 * tier after each change.
 */
package com.lorvatec.activity.shop_car;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.SubmitOrderActivity;
import com.lorvatec.activity.base.BaseActivity;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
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
 * 购物车
 */
public class ActivityShopCar extends BaseActivity implements OnRefreshListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener
        , AdapterCarList.CarGiftItemSelectClickListener, AdapterCarList.CarItemClickListener, AdapterCarRecommend.AddCarItemClick {
    @Bind(R.id.img_back_cart_list)
    ImageView img_back_cart_list;
    @Bind(R.id.car_tvAddress)
    TextView car_tvAddress;
    @Bind(R.id.tvRule)
    TextView tvRule;
    @Bind(R.id.imgRule)
    ImageView imgRule;
    @Bind(R.id.car_onLoadmore)
    ConnerLayout car_onLoadmore;
    @Bind(R.id.car_recyclerRecommend)
    RecyclerView car_recyclerRecommend;
    @Bind(R.id.car_recyclerList)
    RecyclerView car_recyclerList;
    @Bind(R.id.car_smart)
    SmartRefreshLayout car_smart;
    @Bind(R.id.tv_clear_cart_list)
    TextView tv_clear_cart_list;
    @Bind(R.id.car_imgAllSelect)
    CheckBox car_imgAllSelect;
    @Bind(R.id.item_car_tvMansong)
    TextView item_car_tvMansong;
    @Bind(R.id.item_car_tvPrice)
    TextView item_car_tvPrice;
    @Bind(R.id.car_layoutGift)
    ConstraintLayout car_layoutGift;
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
    @Bind(R.id.car_layoutHavaData)
    LinearLayout car_layoutHavaData;
    @Bind(R.id.car_layoutNotData)
    ConnerLayout car_layoutNotData;
    @Bind(R.id.item_car_imgGoods)
    ImageView item_car_imgGoods;
    @Bind(R.id.item_car_tvTitle)
    TextView item_car_tvTitle;
    @Bind(R.id.item_car_tvGoodsPrice)
    TextView item_car_tvGoodsPrice;
    @Bind(R.id.car_tvToHome)
    TextView car_tvToHome;
    /**
     * Sent as the longitude parameter of the cart and recommendation requests. The literal is only
     * a start value: initView overwrites it from the "jingdu" preference, which falls back to the
     * same text.
     */
    private String jingdu = "104.7496530";
    /**
     * Sent as the latitude parameter. initView loads it from the "weidu" preference with the same
     * fallback.
     */
    private String weidu = "31.4684780";
    private MySharedPreferences sp;
    private AdapterCarList adapterCarList;
    private AdapterCarRecommend adapterCarRecommend;
    private PopupWindow popupWindow;
    /**
     * Last parsed cart reply from getCarData, deleteItemCar or a quantity change. It is read for
     * its order-amount gifts, store and cart count.
     */
    private BeanCar beanCar;
    /**
     * Total of the selected rows, rebuilt from zero by CalculateThePrice. initGiftData resets the
     * gift panel only while this is 0, and the gift checks in onClick and isOverweight compare it
     * with giftPrice. onRefresh and smartActivityShopCar zero it before reloading.
     */
    private double goodsPrice = 0;
    /**
     * Amount of the first order-amount tier. It is set only in initGiftData, so it stays the
     * lowest threshold even when CalculateThePrice displays a higher tier.
     */
    private double giftPrice = 0;
    /**
     * Com_ID of the chosen order-amount gift, opened in ActivityGoodsDetails when
     * item_car_imgGoods is tapped. It is 0 while no gift is chosen.
     */
    private int goodsGiftId = 0;
    /**
     * ComGiftId of the chosen order-amount gift, appended to comGiftIds at checkout when non-zero.
     * It starts at -1 and is set to 0 each time the gift panel is reset.
     */
    private int goodsParameterGiftID = -1;
    /**
     * The same list instance the cart adapter holds. It is always cleared and refilled, never
     * reassigned, and each refill is followed by notifyDataSetChanged.
     */
    private List<BeanCar.CartListBean> cartList = new ArrayList<>();
    /**
     * Second list of cart rows, filled from the same reply but only in getCarData, so right after
     * a load both lists hold the same row objects. Delete and quantity replies replace only
     * cartList. The copy loops then write the six gift fields from here onto rows with a matching
     * ID, which carries gift picks across those reloads.
     */
    private List<BeanCar.CartListBean> cartListUpdate = new ArrayList<>();
    /**
     * Backing list of the recommendation adapter. Page 1 replaces its content and later pages
     * append to it.
     */
    private List<BeanCarRecommend> carRecommendsList = new ArrayList<>();
    /**
     * Cart row IDs chosen for removal. The tv_clear_cart_list click fills this list before
     * deleteItemCar sends it.
     */
    private List<Integer> deleteList = new ArrayList<>();
    /**
     * IDs of the rows selected at the last CalculateThePrice. Its size is shown on the checkout
     * button.
     */
    private List<Integer> goodsSelectSum = new ArrayList<>();
    /**
     * Snapshot of selected row IDs. RetainSelectionState takes it, and RestoreSelectionState
     * reapplies it after a quantity reply replaces the row objects.
     */
    private List<Integer> selectIdList = new ArrayList<>();
    /**
     * Order-amount gift tiers from the last getCarData. CalculateThePrice reads them as sorted by
     * amount, lowest first.
     */
    private List<BeanCar.OrderAmountGiftsBean> orderAmountGiftsBeans = new ArrayList<>();
    /**
     * Gifts of the tier currently reached, set by initGiftData or CalculateThePrice and listed by
     * giftPop.
     */
    private List<BeanCar.OrderAmountGiftsBean.GiftsBeanX> giftsBeanList = new ArrayList<>();
    /**
     * Recommendation page number. It starts at 1, is raised by the load-more button and is reset
     * by onRefresh.
     */
    private int page = 1;
    /**
     * Posted with type "smartShopCar" after a delete or quantity change. This class's own
     * subscriber reacts only to "smartActivityShopCar", so the post does not reload this screen.
     */
    private EventBusRefreshKotlin eventBusRefreshKotlin;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_car;
    }

    /**
     * Sets up the screen once. Preferences are read before the first requests because getCarData
     * and getRecommend send jingdu and weidu. adaperInit must run before those requests because
     * their callbacks notify the adapters. Both requests then run in parallel, and each reply
     * calls finishRefresh.
     */
    @Override
    protected void initView() {
        super.initView();
        // The result is set to OK as soon as the screen opens, so the caller receives RESULT_OK
        // whichever way this activity finishes.
        setResult(RESULT_OK);
        // Paired with the unregister in onDestroy. smartActivityShopCar receives events only while
        // registered.
        EventBus.getDefault().register(this);
        sp = new MySharedPreferences(this);
        jingdu = sp.getString("jingdu", "104.7496530");
        weidu = sp.getString("weidu", "31.4684780");

        car_smart.setRefreshHeader(new ClassicsHeader(this));
        car_smart.setRefreshFooter(new ClassicsFooter(this));
        car_smart.setOnRefreshListener(this);
        tv_clear_cart_list.setOnClickListener(this);
        item_car_imgGoods.setOnClickListener(this);
        car_tvToHome.setOnClickListener(this);
        Sum_btnCommit.setOnClickListener(this);
        img_back_cart_list.setOnClickListener(this);
        car_onLoadmore.setOnClickListener(this);
        // Checked-state changes run onCheckedChanged, which overwrites every row's selection. For
        // that reason judgeAllCleckIsSelect detaches this listener while it syncs the box.
        car_imgAllSelect.setOnCheckedChangeListener(this);
        eventBusRefreshKotlin = new EventBusRefreshKotlin();
        eventBusRefreshKotlin.setEventType("smartShopCar");
        adaperInit();
        getCarData();
        getRecommend();
    }

    /**
     * Both adapters receive the field lists themselves and this activity as listener. Every later
     * change to cartList or carRecommendsList therefore reaches the screen through
     * notifyDataSetChanged, and this must run before any request whose callback touches the
     * adapters.
     */
    public void adaperInit() {
        adapterCarList = new AdapterCarList(this, this, cartList);
        adapterCarList.setCarGiftItemSelectClickListener(this);
        adapterCarList.setCarItemClickListener(this);
        car_recyclerList.setAdapter(adapterCarList);
        adapterCarRecommend = new AdapterCarRecommend(this, carRecommendsList);
        adapterCarRecommend.setAddCarItemClick(this);
        car_recyclerRecommend.setAdapter(adapterCarRecommend);
    }

    /**
     * Reloads the whole cart and refills both cartList and cartListUpdate with freshly parsed
     * rows, so earlier local gift picks and selections are not carried over. The total is not
     * recalculated here, which is why onRefresh and smartActivityShopCar uncheck all and zero it
     * first. A body that is the literal text "null", or a 401 status, leaves the screen as it was.
     */
    public void getCarData() {
        OkGo.<String>get("https://api.shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stops the pull-to-refresh animation on success and on error alike.
                        car_smart.finishRefresh();
                        Log.e("", "请求成功: " + response.body());
                        if (!"null".equals(response.body()) && 401 != response.code()) {
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            cartList.clear();
                            cartList.addAll(beanCar.getCartList());
                            cartListUpdate.clear();
                            cartListUpdate.addAll(beanCar.getCartList());
                            orderAmountGiftsBeans.clear();
                            // The reply may lack gift tiers. The tier list then stays empty and
                            // initGiftData hides the gift panel.
                            if (beanCar.getOrderAmountGifts() != null) {
                                orderAmountGiftsBeans.addAll(beanCar.getOrderAmountGifts());
                            }
                            adapterCarList.notifyDataSetChanged();
                            // isHavaData and initGiftData read the refreshed lists. initGiftData's
                            // goodsPrice == 0 test still sees the total from before this load.
                            isHavaData();
                            initAddress(beanCar.getStore());
                            initGiftData(orderAmountGiftsBeans);
                            // The server's cart count is handed to sendDataToBus under the extra
                            // "count".
                            sendDataToBus("TransmitValue",new Intent().putExtra("count",beanCar.getCount()));
                        }

                    }

                    // Codes -1, 404 and 500 each get their own toast; every other code gets a
                    // generic one. The cart stays as last shown, and the same mapping is repeated
                    // in every request below.
                    @Override
                    public void onError(Response<String> response) {
                        car_smart.finishRefresh();
                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityShopCar.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityShopCar.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityShopCar.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityShopCar.this);
                                break;
                        }
                    }
                });

    }

    /**
     * Fetches one page of ten recommended items for the current page. A 401 status triggers a new
     * login, which reloads the cart but not this list. Page 1 replaces the list and later pages
     * append to it. For example, if page 3 comes back empty the load-more button is hidden and
     * page stays 3 until onRefresh resets it.
     */
    public void getRecommend() {
        OkGo.<String>get("https://api.shop.example:1443/api/BrowsingHistory/getList")
                .tag(this)
                .params("page", page)
                .params("pageSize", 10)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Called here as well because onRefresh starts this request together with
                        // getCarData.
                        car_smart.finishRefresh();
                        if (401 == response.code()) {
                            autoLogin();
                        } else {
                            if (page == 1) {
                                carRecommendsList.clear();
                            }
                            carRecommendsList.addAll(Utils.jsonToArrayList(response.body(), BeanCarRecommend.class));
                            // The body is parsed again for this check. With zero items nothing was
                            // added and the button is hidden; otherwise it is shown again.
                            if (Utils.jsonToArrayList(response.body(), BeanCarRecommend.class) == null
                                    || Utils.jsonToArrayList(response.body(), BeanCarRecommend.class).size() == 0) {
                                car_onLoadmore.setVisibility(View.INVISIBLE);
                                ToastUtils.showToast(ActivityShopCar.this, "已加载更多");
                            } else {
                                car_onLoadmore.setVisibility(View.VISIBLE);
                            }

                            adapterCarRecommend.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityShopCar.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityShopCar.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityShopCar.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityShopCar.this);
                                break;
                        }
                    }
                });
    }

    /**
     * With no store, only the base label is set, and tvRule and any earlier imgRule listener stay
     * as they were. With a store, the node name is appended, tvRule shows the activity name, and a
     * new imgRule listener replaces the old one. That listener captures this storeBean, so the
     * dialog always shows the explanation from the latest load; an empty explanation shows no
     * dialog.
     */
    public void initAddress(BeanCar.StoreBean storeBean) {
        if (storeBean == null) {
            car_tvAddress.setText("示例商城");
        } else {
            car_tvAddress.setText("示例商城-" + storeBean.getNodeName());
            tvRule.setText(storeBean.getActivityName());
            imgRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"".equals(storeBean.getExplain())) {
                        new AlertView("配送费规则"
                                , storeBean.getExplain(), null, new String[]{"朕知道了！"}, null, ActivityShopCar.this, AlertView.Style.Alert, null).show();
                    }

                }
            });
        }
    }

    /**
     * 初始化购物车中的赠品信息
     *
     * @param orderAmountGiftsList 赠品商品列表的实体类（第一个元素为基础赠品商品）
     */
    public void initGiftData(List<BeanCar.OrderAmountGiftsBean> orderAmountGiftsList) {
        Log.e("???有无数据", "initGiftData: " + new Gson().toJson(orderAmountGiftsList));
        // A null or empty tier list hides the whole gift panel. Otherwise the panel is shown, and
        // only while no goods are selected is it reset to the first tier: its label and amount are
        // displayed, giftPrice and giftsBeanList come from it, and both gift IDs return to 0. With
        // goodsPrice above 0 the panel keeps the state CalculateThePrice left.
        if (orderAmountGiftsList != null && orderAmountGiftsList.size() != 0) {
            car_layoutGift.setVisibility(View.VISIBLE);
            //购物车中没有选中商品时进行默认显示
            if (goodsPrice == 0) {
                BeanCar.OrderAmountGiftsBean amountGiftsBean = orderAmountGiftsList.get(0);
                car_layoutGiftNoSelect.setVisibility(View.VISIBLE);
                car_layoutGiftSelect.setVisibility(View.GONE);
                item_car_tvMansong.setText(amountGiftsBean.getLabel());
                item_car_tvPrice.setText(String.valueOf(amountGiftsBean.getAmount()));
                giftPrice = amountGiftsBean.getAmount();
                giftsBeanList.clear();
                giftsBeanList.addAll(amountGiftsBean.getGifts());
                // The panel's click listener is attached only here, that is, on a load with
                // goodsPrice at 0. Before such a load the panel does not respond to taps.
                car_layoutGift.setOnClickListener(this);
                goodsGiftId = 0;
                goodsParameterGiftID=0;
            }
        } else {
            car_layoutGift.setVisibility(View.GONE);
        }

    }

    /**
     * 计算价格
     *
     * @param cartListBeans 购物车商品列表
     */
    public void CalculateThePrice(List<BeanCar.CartListBean> cartListBeans) {
        // Rebuilds the total from zero over every selected row. A row with a gift list adds,
        // through StringUtils.convert, a value built from its Sum0 and GiftSumPrice, so per-row
        // gift picks count toward the total. Each selected row ID is collected for the checkout
        // button.
        goodsSelectSum.clear();
        goodsPrice = 0;
        for (BeanCar.CartListBean bean : cartListBeans) {
            if (bean.isSelect()) {
                if (bean.getGifts() != null) {
                    goodsPrice += StringUtils.convert(bean.getSum0() + bean.getGiftSumPrice());
                } else {
                    goodsPrice += StringUtils.convert(bean.getSum0());
                }
                goodsSelectSum.add(bean.getID());
            }
        }
        // For example, three selected rows give the button text "结算(3)".
        Sum_btnCommit.setText("结算(" + goodsSelectSum.size() + ")");
        sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice));
        // Finds the tier reached by the new total. When the tier list is empty the loop does
        // nothing and giftsBeanList stays empty.
        if (orderAmountGiftsBeans != null) {
            giftsBeanList.clear();
            // With tier amounts 50, 100 and 200: a total of 30 or exactly 50 stops at i = 0 on the
            // first branch and shows 50. A total of 120 passes i = 0 and i = 1, is below 200 at i
            // = 2, and shows tier 1 (100); exactly 100 takes the same path, since reaching an
            // amount counts. A total of 250 meets the last branch at i = 0 and shows 200.
            for (int i = 0; i < orderAmountGiftsBeans.size(); i++) {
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
            // Every recalculation clears the order-amount gift choice and shows the not-selected
            // panel, so a gift picked in giftPop must be picked again after any selection or
            // quantity change. giftPrice and the tier label are not changed.
            car_layoutGiftSelect.setVisibility(View.GONE);
            car_layoutGiftNoSelect.setVisibility(View.VISIBLE);
            goodsParameterGiftID = 0;
            goodsGiftId = 0;
        }
    }

    /**
     * 保存当前选中商品的ID
     */
    public void RetainSelectionState() {
        // Must run after a selection change and before a reply replaces cartList, so that
        // RestoreSelectionState can reapply the selection. The row toggle and onCheckedChanged
        // call it.
        selectIdList.clear();
        for (BeanCar.CartListBean bean : cartList) {
            if (bean.isSelect()) {
                selectIdList.add(bean.getID());
            }
        }
        Log.e("选中前：", new Gson().toJson(selectIdList));
    }

    /**
     * Marks each row whose ID is in the snapshot as selected. It never clears a flag, so other
     * rows keep whatever selection the parsed reply gave them. The cost is rows times snapshot
     * size.
     */
    public void RestoreSelectionState() {
        //恢复选中状态
        for (BeanCar.CartListBean bean : cartList) {
            for (int id : selectIdList) {
                if (id == bean.getID()) {
                    bean.setSelect(true);
                }
            }
        }
        Log.e("选中后：", new Gson().toJson(selectIdList));
    }

    /**
     * Dispatches the screen's clicks by view id. The gift panel case runs only once initGiftData
     * has attached this listener to car_layoutGift.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Collects the selected row IDs into deleteList. With none selected, a toast is shown
            // and no dialog opens.
            case R.id.tv_clear_cart_list:
                deleteList.clear();
                for (BeanCar.CartListBean bean : cartList) {
                    if (bean.isSelect()) {
                        deleteList.add(bean.getID());
                    }
                }
                if (deleteList == null || deleteList.size() == 0) {
                    ToastUtils.showToast(this, "请选择要删除的商品");
                    return;
                }
                new AlertView("移除购物车", "您确定要删除选中商品么？", null, new String[]{"再想想", "确定删除"},
                        null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 1 is the second button, which confirms removal; the first
                        // button leaves the cart unchanged.
                        switch (position) {
                            case 1:
                                deleteItemCar();
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.img_back_cart_list:
                finish();
                break;
            case R.id.car_layoutGift:
                // Below the first-tier threshold the gift list is refused and the parameter gift
                // cleared. For example, with goodsPrice 30 and giftPrice 50 only the toast
                // appears.
                if (goodsPrice < giftPrice) {
                    ToastUtils.showToast(this, "所选商品金额不满足赠品要求");
                    goodsParameterGiftID=0;
                } else {
                    if (giftsBeanList == null || giftsBeanList.size() == 0) {
                        ToastUtils.showToast(this, "无赠品列表");
                    } else {
                        giftPop(giftsBeanList);
                    }
                }
                break;
            case R.id.item_car_imgGoods:
                Bundle bundle = new Bundle();
                // goodsGiftId is 0 while no order-amount gift is chosen, and the details screen
                // then receives 0.
                bundle.putInt("goodId", goodsGiftId);
                startActivity(new Intent(this, ActivityGoodsDetails.class).putExtras(bundle));
                break;
            case R.id.Sum_btnCommit:
                // Checkout goes through the weight check. isOverweight opens order submission only
                // after the server's reply allows it.
                isOverweight();
                break;
            case R.id.car_tvToHome:
                // Opens FragmentActivity with index 0 and closes the cart screen.
                startActivity(new Intent(this, FragmentActivity.class)
                        .putExtra("fragment_index", 0));
                finish();
                break;
            case R.id.car_onLoadmore:
                // The page is raised before the request and not lowered if the request fails, so
                // the next tap asks for the page after it.
                page++;
                getRecommend();
                break;
        }
    }

    /**
     * 判断是否超重
     */
    public void isOverweight() {
        // Builds one {Count, Com_ID} map per selected row for the weight check and collects the
        // selected row IDs. A per-row gift is collected only for a selected row whose GitfId is
        // not -1 and whose gift list is non-empty. Both ID lists are final because the reply
        // callback reads and appends to them.
        List<Map<String, Integer>> list = new ArrayList<>();
        final List<String> cartIds = new ArrayList<>();
        final List<String> comGiftIds = new ArrayList<>();
        cartIds.clear();
        comGiftIds.clear();
        for (BeanCar.CartListBean bean : cartList) {
            if (bean.isSelect()) {
                Map<String, Integer> map = new HashMap<String, Integer>();
                map.put("Count", bean.getCount());
                map.put("Com_ID", bean.getCom_ID());
                list.add(map);
                cartIds.add(String.valueOf(bean.getID()));
            }
            if (bean.isSelect() && bean.getGitfId() != -1 && bean.getGifts() != null && bean.getGifts().size() != 0) {            //获取所有已经选择的赠品列表
                comGiftIds.add(String.valueOf(bean.getGitfId()));
            }
        }
        // With nothing selected, a dialog asks for a selection and no request is sent.
        if (cartIds.size() == 0) {
            new AlertView("提示", "请选择要结算的商品", null, new String[]{"确认"},
                    null, this, AlertView.Style.Alert, null).show();
        } else {
            OkGo.<String>post("https://api.shop.example:1443/api/Cart/MaximumWeight")
                    .tag(this)
                    .upJson(new Gson().toJson(list))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("是否超重", response.body());
                            // Any body other than the literal "null" is shown as the dialog
                            // message and stops checkout; "null" lets checkout continue.
                            if (!TextUtils.equals("null", response.body())) {
                                new AlertView("提示", response.body(), null, new String[]{"确认"},
                                        null, ActivityShopCar.this, AlertView.Style.Alert, null).show();
                            } else {
                                // The order-amount gift is added only when one is chosen and the
                                // total reaches the first-tier threshold. For example, selected
                                // rows 7 and 9, with row 7 carrying GitfId 3 and an order gift 12,
                                // give cartIds [7, 9] and comGiftIds [3, 12]. Each list is passed
                                // to StringUtils.listToString with ','.
                                if (goodsParameterGiftID != 0 && goodsPrice >= giftPrice) {
                                    comGiftIds.add(String.valueOf(goodsParameterGiftID));
                                }
                                Log.e("当前提交的信息", "onClick: cartIds---------" + String.valueOf(cartIds) + "\ncomGiftIds---------" + String.valueOf(comGiftIds));
                                Bundle bundle = new Bundle();
                                bundle.putString("cartIds", StringUtils.listToString(cartIds, ','));
                                bundle.putString("comGiftIds", StringUtils.listToString(comGiftIds, ','));
                                startActivity(new Intent(ActivityShopCar.this, SubmitOrderActivity.class)
                                        .putExtras(bundle));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            int code = response.code();
                            switch (code) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", ActivityShopCar.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", ActivityShopCar.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", ActivityShopCar.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", ActivityShopCar.this);
                                    break;
                            }
                        }
                    });
        }


    }

    /**
     * 删除购物车中的商品
     */
    public void deleteItemCar() {
        // Sends deleteList as filled before the confirm dialog, with a progress dialog shown from
        // onStart until onFinish. On success the reply replaces cartList, gift picks are copied
        // back, and the views and total are refreshed. The cart count and eventBusRefreshKotlin
        // are then sent out. selectIdList is not reapplied here, so the reply's rows keep the
        // selection they were parsed with.
        OkGo.<String>post("https://api.shop.example:1443/api/Cart/delCartCom")
                .tag(this)
                .params("cartIds", StringUtils.listToString(deleteList, ','))
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("delete", response.body());
                        if (401 == response.code()) {
                            autoLogin();
                        } else {
                            ToastUtils.showToast(ActivityShopCar.this, "移除购物车成功");
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            cartList.clear();
                            cartList.addAll(beanCar.getCartList());
                            // Writes the six gift fields of each cartListUpdate row onto the new
                            // row with the same ID, so gift picks made on this screen replace what
                            // the reply holds. Rows without a match keep the reply's values.
                            for (BeanCar.CartListBean updataBean : cartListUpdate) {
                                for (BeanCar.CartListBean carBean : cartList) {
                                    if (carBean.getID() == updataBean.getID()) {
                                        carBean.setGiftContent(updataBean.getGiftContent());
                                        carBean.setGiftSumPrice(updataBean.getGiftSumPrice());
                                        carBean.setGitfId(updataBean.getGitfId());
                                        carBean.setGiftDetailsId(updataBean.getGiftDetailsId());
                                        carBean.setGiftImgUrl(updataBean.getGiftImgUrl());
                                        carBean.setGiftgoodsPrice(updataBean.getGiftgoodsPrice());
                                    }
                                }
                            }
                            Log.e("移除购物车", new Gson().toJson(cartList));
                            // Unchecking fires onCheckedChanged only when the box was checked.
                            // That handler clears every row's selection, which changes nothing on
                            // an empty list, and recalculates.
                            if (cartList == null || cartList.size() == 0) {
                                car_imgAllSelect.setChecked(false);
                            }
                            isHavaData();
                            // initGiftData runs before CalculateThePrice, so it sees the total
                            // from before the removal. orderAmountGiftsBeans is not refreshed
                            // here, so CalculateThePrice keeps the tiers from the last getCarData.
                            initGiftData(beanCar.getOrderAmountGifts());
                            adapterCarList.notifyDataSetChanged();
                            CalculateThePrice(cartList);
                            sendDataToBus("TransmitValue",new Intent().putExtra("count",beanCar.getCount()));
                            EventBus.getDefault().post(eventBusRefreshKotlin);


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityShopCar.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityShopCar.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityShopCar.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityShopCar.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(ActivityShopCar.this, "正在移除购物车...");
                    }
                });
    }

    /**
     * 购物车中单个商品赠品区域的点击事件
     *
     * @param view     被点击的控件
     * @param position 商品在购物车列表中的位置
     */
    @Override
    public void onCarGiftItemSelectClickListener(View view, int position, ImageView imageView, TextView title
            , TextView price, ImageView right) {
        // Resolves the tapped row and its gift-choice row: the last cartListUpdate entry with the
        // same ID, or the cartList row itself when none matches. Tapping the gift area opens a
        // half-screen popup of the row's gifts. Tapping the gift image opens its details by
        // GiftDetailsId, which is 0 when no gift is chosen.
        final BeanCar.CartListBean cartBean = cartList.get(position);
        BeanCar.CartListBean matchBean = cartBean;
        for (BeanCar.CartListBean updataBean : cartListUpdate) {
            if (updataBean.getID() == cartBean.getID()) {
                matchBean = updataBean;
            }
        }
        final BeanCar.CartListBean cartUpdateBean = matchBean;
        switch (view.getId()) {
            case R.id.itme_layoutHaveGift:
                View contentView = LayoutInflater.from(this).inflate(R.layout.popu_car_gift, null);
                int height = Utils.getScreenHeight(this);
                //设置popupwindow的大小，宽度为屏幕宽度，高度为屏幕的一半
                popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(this), height / 2);
                //设置要显示的view
                popupWindow.setContentView(contentView);
                //初始化控件id
                View popu_tvGiveUp = contentView.findViewById(R.id.popu_tvGiveUp);
                TextView popu_clean = contentView.findViewById(R.id.popu_clean);
                RecyclerView popu_recycler = contentView.findViewById(R.id.popu_recycler);
                // Giving up clears the gift on the cartListUpdate row and resets that row's views.
                // The cartList row receives these values at the next copy loop, unless both lists
                // hold the same object, as they do right after getCarData.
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
                        cartUpdateBean.setGiftgoodsPrice(0);
                        cartUpdateBean.setGiftSumPrice(0);
                        // Dismisses through the popupWindow field, which each opening reassigns,
                        // so this closes the most recent popup.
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
                // The choices come from the cartList row's gift list, while the pick is stored on
                // cartUpdateBean.
                AdapterCarGiftList adapterCarGiftList = new AdapterCarGiftList(this, cartBean.getGifts());
                popu_recycler.setAdapter(adapterCarGiftList);
                adapterCarGiftList.setGiftItemClickListener(new AdapterCarGiftList.GiftItemClickListener() {
                    @Override
                    public void onGiftItemClickListener(View view, int position) {
                        BeanCar.CartListBean.GiftsBeanX giftsBean = cartBean.getGifts().get(position);
                        // GiftSumPrice is price times count passed through StringUtils.convert;
                        // for example, price 2.5 and count 3 give 7.5. The row's views are updated
                        // directly here, not through the adapter.
                        cartUpdateBean.setGitfId(giftsBean.getComGiftId());
                        cartUpdateBean.setGiftDetailsId(giftsBean.getCom_ID());
                        cartUpdateBean.setGiftContent(giftsBean.getName() + "*" + giftsBean.getCount() + giftsBean.getUnit());
                        cartUpdateBean.setGiftImgUrl("https://api.shop.example:1443/CommodityImage/" + giftsBean.getMainDiagram());
                        cartUpdateBean.setGiftgoodsPrice(giftsBean.getPrice());
                        cartUpdateBean.setGiftSumPrice(StringUtils.convert(giftsBean.getPrice() * giftsBean.getCount()));
                        Glide.with(ActivityShopCar.this).load("https://api.shop.example:1443/CommodityImage/" + giftsBean.getMainDiagram()).into(imageView);
                        title.setText(giftsBean.getName() + "*" + giftsBean.getCount() + giftsBean.getUnit());
                        price.setText(String.valueOf(giftsBean.getPrice()));
                        right.setVisibility(View.GONE);
                        price.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        // Copies every pick from cartListUpdate onto cartList before
                        // CalculateThePrice, because that method reads gift values from cartList.
                        for (BeanCar.CartListBean updataBean : cartListUpdate) {
                            for (BeanCar.CartListBean carBean : cartList) {
                                if (carBean.getID() == updataBean.getID()) {
                                    carBean.setGiftContent(updataBean.getGiftContent());
                                    carBean.setGiftSumPrice(updataBean.getGiftSumPrice());
                                    carBean.setGitfId(updataBean.getGitfId());
                                    carBean.setGiftDetailsId(updataBean.getGiftDetailsId());
                                    carBean.setGiftImgUrl(updataBean.getGiftImgUrl());
                                    carBean.setGiftgoodsPrice(updataBean.getGiftgoodsPrice());
                                }
                            }
                        }
                        CalculateThePrice(cartList);
                        Log.e("选择赠品", new Gson().toJson(cartListUpdate));
                        Log.e("选择赠品Cart", new Gson().toJson(cartList));
                        popupWindow.dismiss();
                    }
                });
                //设置点击空白处其他地方消失
                popupWindow.setFocusable(true);
                //设置弹窗动画
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.item_zp_imgGoods:
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", cartUpdateBean.getGiftDetailsId());
                Intent intent = new Intent(this, ActivityGoodsDetails.class)
                        .putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 展示赠品列表
     *
     * @param beanList 赠品列表
     */
    public void giftPop(final List<BeanCar.OrderAmountGiftsBean.GiftsBeanX> beanList) {
        // Lists the reached tier's order-amount gifts in a half-screen popup held in a local
        // variable, separate from the popupWindow field. Giving up restores the not-selected
        // panel, zeroes both gift IDs and shows goodsPrice alone. Picking a gift stores its Com_ID
        // and ComGiftId and displays goodsPrice plus price times count. For example, 120 with a
        // gift of price 5 and count 2 displays 130. goodsPrice itself is unchanged, so the next
        // CalculateThePrice shows the goods total again.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popu_car_gift, null);
        int height = Utils.getScreenHeight(this);
        //设置popupwindow的大小，宽度为屏幕宽度，高度为屏幕的一半
        final PopupWindow popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(this), height / 2);
        //设置要显示的view
        popupWindow.setContentView(contentView);
        //初始化控件id
        TextView popu_clean = contentView.findViewById(R.id.popu_clean);
        View popu_tvGiveUp = contentView.findViewById(R.id.popu_tvGiveUp);
        RecyclerView popu_recycler = contentView.findViewById(R.id.popu_recycler);
        popu_tvGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_layoutGiftNoSelect.setVisibility(View.VISIBLE);
                car_layoutGiftSelect.setVisibility(View.GONE);
                item_car_imgGoods.setImageResource(R.mipmap.icon_logo);
                item_car_tvTitle.setText("");
                item_car_tvGoodsPrice.setText("");
                goodsGiftId = 0;
                goodsParameterGiftID=0;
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
        AdapterGiftList adapterGiftList = new AdapterGiftList(this, beanList);
        popu_recycler.setAdapter(adapterGiftList);
        adapterGiftList.setGiftItemClickListener(new AdapterGiftList.GiftItemClickListener() {
            @Override
            public void onGiftItemClickListener(View view, int position) {
                switch (view.getId()) {
                    // Only taps on item_giftSelect pick a gift; taps on other ids in the item are
                    // ignored.
                    case R.id.item_giftSelect:
                        car_layoutGiftSelect.setVisibility(View.VISIBLE);
                        car_layoutGiftNoSelect.setVisibility(View.GONE);
                        BeanCar.OrderAmountGiftsBean.GiftsBeanX giftsBean = beanList.get(position);
                        Glide.with(ActivityShopCar.this).load("https://api.shop.example:1443/CommodityImage/" + giftsBean.getMainDiagram())
                                .into(item_car_imgGoods);
                        item_car_tvTitle.setText(giftsBean.getName() + "*" + giftsBean.getCount() + giftsBean.getUnit());
                        item_car_tvGoodsPrice.setText(String.valueOf(giftsBean.getPrice()));
                        goodsGiftId = giftsBean.getCom_ID();
                        goodsParameterGiftID = giftsBean.getComGiftId();
                        double selectGiftPrice = StringUtils.convert(giftsBean.getPrice() * giftsBean.getCount());
                        sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice + selectGiftPrice));
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        adapterGiftList.notifyDataSetChanged();
        //设置点击空白处其他地方消失
        popupWindow.setFocusable(true);
        //设置弹窗动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles taps inside a cart row. The row body opens its goods details by Com_ID. The select
     * button flips the row's flag, copies gift picks, recalculates, snapshots the selection and
     * syncs the all-select box, in that order, so the snapshot includes the flip. The minus and
     * plus buttons send the row's Com_ID to the server, not its row ID.
     */
    @Override
    public void onCarItemClickListener(View view, int position) {

        // bean is the row object at tap time. Quantity replies replace cartList, but their
        // callbacks still read this old object's selection.
        final BeanCar.CartListBean bean = cartList.get(position);
        int id = bean.getCom_ID();
        switch (view.getId()) {
            case R.id.item_layout:
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", id);
                startActivity(new Intent(this, ActivityGoodsDetails.class)
                        .putExtras(bundle));
                break;
            case R.id.item_rbSelect:
                if (bean.isSelect()) {
                    bean.setSelect(false);
                } else {
                    bean.setSelect(true);
                }
                //同步赠品最新的数据
                for (BeanCar.CartListBean updataBean : cartListUpdate) {
                    for (BeanCar.CartListBean carBean : cartList) {
                        if (carBean.getID() == updataBean.getID()) {
                            carBean.setGiftContent(updataBean.getGiftContent());
                            carBean.setGiftSumPrice(updataBean.getGiftSumPrice());
                            carBean.setGitfId(updataBean.getGitfId());
                            carBean.setGiftDetailsId(updataBean.getGiftDetailsId());
                            carBean.setGiftImgUrl(updataBean.getGiftImgUrl());
                            carBean.setGiftgoodsPrice(updataBean.getGiftgoodsPrice());
                        }
                    }
                }
                Log.e("单选", "onSuccess: " + new Gson().toJson(cartList));
                CalculateThePrice(cartList);

                RetainSelectionState();
                judgeAllCleckIsSelect();


                break;
            // After the reply replaces cartList, gift picks are copied back and the selection
            // snapshot reapplied before anything reads the rows. The total is recalculated only
            // when the tapped row was selected; otherwise goodsPrice keeps its earlier value. Here
            // initGiftData comes after CalculateThePrice, so it resets the gift panel when the
            // resulting total is 0.
            case R.id.item_imgReduce:
                OkGo.<String>post("https://api.shop.example:1443/api/Cart/MinusOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", jingdu)
                        .params("latitude", weidu)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {
                                    autoLogin();
                                } else {
                                    beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                    cartList.clear();
                                    cartList.addAll(beanCar.getCartList());
                                    //同步赠品最新的数据
                                    for (BeanCar.CartListBean cartBean : cartList) {
                                        for (BeanCar.CartListBean updataBean : cartListUpdate) {
                                            if (cartBean.getID() == updataBean.getID()) {
                                                cartBean.setGiftContent(updataBean.getGiftContent());
                                                cartBean.setGiftSumPrice(updataBean.getGiftSumPrice());
                                                cartBean.setGitfId(updataBean.getGitfId());
                                                cartBean.setGiftDetailsId(updataBean.getGiftDetailsId());
                                                cartBean.setGiftImgUrl(updataBean.getGiftImgUrl());
                                                cartBean.setGiftgoodsPrice(updataBean.getGiftgoodsPrice());
                                            }
                                        }
                                    }
                                    Log.e("减少商品", "onSuccess: " + new Gson().toJson(cartList));

                                    //恢复之前的选中状态
                                    RestoreSelectionState();
                                    if (bean.isSelect()) {
                                        CalculateThePrice(cartList);
                                    }
                                    isHavaData();
                                    initGiftData(beanCar.getOrderAmountGifts());
                                    adapterCarList.notifyDataSetChanged();
                                    sendDataToBus("TransmitValue",new Intent().putExtra("count",beanCar.getCount()));
                                    EventBus.getDefault().post(eventBusRefreshKotlin);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                int code = response.code();
                                switch (code) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", ActivityShopCar.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", ActivityShopCar.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", ActivityShopCar.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", ActivityShopCar.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                // An empty message shows the progress dialog without text until
                                // onFinish hides it.
                                Utils.dailogShow(ActivityShopCar.this, "");

                            }
                        });
                break;
            // Mirrors the minus branch using AddOne4, with the same gift copy, snapshot restore,
            // conditional recalculation and updates.
            case R.id.item_imgPlus:
                OkGo.<String>post("https://api.shop.example:1443/api/Cart/AddOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", jingdu)
                        .params("latitude", weidu)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {
                                    autoLogin();
                                } else {
                                    beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                    cartList.clear();
                                    cartList.addAll(beanCar.getCartList());
                                    //同步赠品最新的数据
                                    for (BeanCar.CartListBean cartBean : cartList) {
                                        for (BeanCar.CartListBean updataBean : cartListUpdate) {
                                            if (cartBean.getID() == updataBean.getID()) {
                                                cartBean.setGiftContent(updataBean.getGiftContent());
                                                cartBean.setGiftSumPrice(updataBean.getGiftSumPrice());
                                                cartBean.setGitfId(updataBean.getGitfId());
                                                cartBean.setGiftDetailsId(updataBean.getGiftDetailsId());
                                                cartBean.setGiftImgUrl(updataBean.getGiftImgUrl());
                                                cartBean.setGiftgoodsPrice(updataBean.getGiftgoodsPrice());
                                            }
                                        }
                                    }
                                    Log.e("增加商品", "onSuccess: " + new Gson().toJson(cartList));

                                    //恢复之前的选中状态
                                    RestoreSelectionState();
                                    if (bean.isSelect()) {
                                        CalculateThePrice(cartList);
                                    }
                                    isHavaData();
                                    initGiftData(beanCar.getOrderAmountGifts());
                                    adapterCarList.notifyDataSetChanged();
                                    sendDataToBus("TransmitValue",new Intent().putExtra("count",beanCar.getCount()));
                                    EventBus.getDefault().post(eventBusRefreshKotlin);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                int code = response.code();
                                switch (code) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", ActivityShopCar.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", ActivityShopCar.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", ActivityShopCar.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", ActivityShopCar.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(ActivityShopCar.this, "");

                            }
                        });
                break;
        }


    }

    /**
     * Handles taps on a recommended item by its ID: the card opens goods details, and the add
     * button sends AddOne4 with that ID. A successful add unchecks all-select, which clears every
     * row's selection and recalculates only if the box was checked. It then reloads the cart
     * through getCarData.
     */
    @Override
    public void onAddCarItemClick(View view, int position) {
        int id = carRecommendsList.get(position).getID();
        switch (view.getId()) {
            case R.id.iv_recommend_one_layout:
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", id);
                startActivity(new Intent(this, ActivityGoodsDetails.class)
                        .putExtras(bundle));
                break;
            case R.id.iv_cart_add_recommend_one:
                OkGo.<String>post("https://api.shop.example:1443/api/Cart/AddOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", jingdu)
                        .params("latitude", weidu)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {
                                    autoLogin();
                                } else {
                                    car_imgAllSelect.setChecked(false);
                                    ToastUtils.showToast(ActivityShopCar.this, "添加购物车成功");
                                    getCarData();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                int code = response.code();
                                switch (code) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", ActivityShopCar.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", ActivityShopCar.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", ActivityShopCar.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", ActivityShopCar.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(ActivityShopCar.this, "");

                            }
                        });
                break;

        }

    }


    /**
     * 根据每个商品的选中状态同步全选按钮
     */
    public void judgeAllCleckIsSelect() {
        // Checks the box only when every row is selected; an empty cart also ends up checked,
        // because the loop finds no unselected row. The listener is detached around each
        // setChecked, so this sync does not fire onCheckedChanged and overwrite every row.
        for (BeanCar.CartListBean bean : cartList) {
            if (!bean.isSelect()) {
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

    /**
     * Runs on user taps and on any setChecked made while the listener is attached, but only when
     * the state actually changes. It sets all rows to the new state, redraws the list, snapshots
     * the selection and recalculates the total.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            for (BeanCar.CartListBean bean : cartList) {
                bean.setSelect(true);
            }
        } else {
            for (BeanCar.CartListBean bean : cartList) {
                bean.setSelect(false);
            }
        }
        adapterCarList.notifyDataSetChanged();
        RetainSelectionState();
        CalculateThePrice(cartList);
    }

    /**
     * 判断购物车中有无数据进行界面显示
     */
    public void isHavaData() {
        // Shows the cart block and the clear button when rows exist, otherwise the empty-cart
        // block. A null list counts as having no rows.
        if (cartList != null && cartList.size() != 0) {
            car_layoutHavaData.setVisibility(View.VISIBLE);
            tv_clear_cart_list.setVisibility(View.VISIBLE);
            car_layoutNotData.setVisibility(View.GONE);
        } else {
            car_layoutNotData.setVisibility(View.VISIBLE);
            car_layoutHavaData.setVisibility(View.GONE);
            tv_clear_cart_list.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread while registered. Only events typed "smartActivityShopCar"
     * clear the selection, zero the shown total and reload the cart, so this subscriber ignores
     * the "smartShopCar" events this class posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smartActivityShopCar(EventBusRefreshKotlin refreshKotlin) {
        if ("smartActivityShopCar".equals(refreshKotlin.getEventType())) {
            car_imgAllSelect.setChecked(false);
            goodsPrice = 0;
            sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice));
            getCarData();
        }
    }

    /**
     * Logs in again with the phone and password stored under "user_number" and "user_psw". After
     * OkGoListener's own success handling, only the cart is reloaded; the request that received
     * the 401 is not repeated.
     */
    private void autoLogin() {
        String user_num = sp.getString("user_number", "");
        String user_psw = sp.getString("user_psw", "");

        OkGo.<String>post("https://api.shop.example:1443/api/Base/Login")
                .tag(this)
                .params("phone", user_num)
                .params("psw", user_psw)
                .params("userType", 1)
                .execute(new OkGoListener(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        getCarData();
                    }
                });
    }

    /**
     * Unregisters after super.onDestroy, matching the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-to-refresh restarts both lists: page returns to 1, all rows are unchecked, and the
     * total and checkout count show zero. The cart and the first recommendation page are then
     * requested, and each reply calls finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        car_imgAllSelect.setChecked(false);
        goodsPrice = 0;
        sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice));
        Sum_btnCommit.setText("结算(0)");
        getCarData();
        getRecommend();
    }
}
