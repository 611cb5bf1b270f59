/*
 * Runs the order-confirmation screen: it loads the user's addresses, takes the default one and its
 * delivery options, then asks the server for a settlement summary built from the current choices
 * and shows items, fees, discounts and the payable amount. The choices live in shared fields
 * (deliveryMethod, Vid, usecount, pId, isSelectintegral, newArgsStr, subscribeTime). Each control
 * that changes one writes its field and then calls getCartData, which reads them all. Settlement
 * is first requested only after getAddressList finds a default address. On submit, isSubmitOrder
 * checks the business time and then creates a zero-value order or opens the payment screen with a
 * bundle of the same fields.
 */
package com.lorvatec.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.address.ActivityUpdataAddress;
import com.lorvatec.activity.address.AddAddressActivity;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterDeliveryOptions;
import com.lorvatec.adapter.AppointedLeftAdapter;
import com.lorvatec.adapter.AppointedRightAdapter;
import com.lorvatec.adapter.GetCartListAdapter;
import com.lorvatec.adapter.GoodsJoinActivityAdapter;
import com.lorvatec.adapter.shop_car.AdapterMorePreferences;
import com.lorvatec.entity.AddressInfo;
import com.lorvatec.entity.AppointedTimeEntity;
import com.lorvatec.entity.BeanSubmitOrder;
import com.lorvatec.entity.BuyCartBean2;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.entity.IsSubmitOrderBean;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "SubmitOrderActivity";
    //通过标志执行具体地跳转页面的逻辑
    private static final int REQUEST_CODE = 1599;
    //通过标志执行具体地跳转页面的逻辑
    private static final int UPDATE_ADDRESS_CODE = 200;

    /**
     * Tapping this icon opens an alert with the explain text of the first entry in
     * otherFeeBeanList, and only when that text is non-empty.
     */
    @Bind(R.id.order_imgExplain)
    ImageView order_imgExplain;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_user_telephone)
    TextView tv_user_telephone;
    @Bind(R.id.tv_sent_to_time_data)
    TextView tv_sent_to_time_data;
    /**
     * The submit control; onClick ignores taps that come within TIME_INTERVAL of the last accepted
     * submission.
     */
    @Bind(R.id.tv_submit_order)
    ConnerLayout tv_submit_order;
    @Bind(R.id.submit_tvSumDiscount)
    TextView submit_tvSumDiscount;
    @Bind(R.id.submit_tvSumGoodsPrice)
    TextView submit_tvSumGoodsPrice;
    @Bind(R.id.tv_show_pay_money)
    TextView tv_show_pay_money;
    /**
     * Written by availableVoucher: either the total count of usable vouchers or the denomination
     * of the chosen one.
     */
    @Bind(R.id.tv_substitution_number)
    TextView tv_substitution_number;
    /**
     * Row for choosing a delivery time; getAddressList hides it when an option has ID 3 or the
     * express-delivery name.
     */
    @Bind(R.id.rl_choose_send_time)
    LinearLayout rl_choose_send_time;
    @Bind(R.id.rl_choose_store_time)
    LinearLayout rl_choose_store_time;
    @Bind(R.id.rv_cart_list)
    RecyclerView rv_cart_list;
    @Bind(R.id.ll_have_default_address)
    LinearLayout ll_have_default_address;
    /**
     * Built over cartList, which is cleared and refilled in place, so notifyDataSetChanged is
     * enough to show new settlement items.
     */
    private GetCartListAdapter getCartListAdapter;
    private double price_sum = 0.00;
    /**
     * The launching intent, read once in initView for cartIds, comGiftIds and NodeName.
     */
    private Intent intent;
    /**
     * -1 until a default address is loaded; onClick treats both 0 and -1 as no address. Sent as
     * addrId and addressId when the order is placed.
     */
    private int addressId = -1;
    private boolean refresh = false;
    private String Explain = "";
    /**
     * Chosen voucher ID, sent as vid; 0 means none. Set only from the voucher screen's result in
     * onActivityResult.
     */
    private int Vid = 0;
    //数量默认传0
    private int usecount = 0;
    private MySharedPreferences sharedPreferences;
    /**
     * Every address returned by GetAddressList3; onClick's pickup branch refuses pickup while this
     * is empty.
     */
    private List<AddressInfo> addressLists = new ArrayList<>();
    /**
     * Default address picked by getAddressList. If several entries have the default flag, the loop
     * keeps the last one; if none has it, the previous value stays.
     */
    private AddressInfo addressInfo;
    /**
     * Items from the latest settlement response, shown by getCartListAdapter and turned into
     * carListId on submit.
     */
    private List<BeanSubmitOrder.CartListBean> cartList = new ArrayList<>();
    /**
     * Raw delivery options of the default address, with every select flag cleared after loading.
     */
    private List<AddressInfo.DeliveryOptionsBean> deliveryOptionsBeanList = new ArrayList<>();
    /**
     * Options offered in the delivery popup: every option of the default address except the one
     * named "上门自提", rebuilt from its ID, name and comment.
     */
    private List<AddressInfo.DeliveryOptionsBean> deliveryList = new ArrayList<>();
    /**
     * Extra fees from the latest settlement; their fee values add up to deliveryPrice, and the
     * first entry's explain text backs the fee-rules alert.
     */
    private List<BeanSubmitOrder.OtherFeeListBean> otherFeeBeanList = new ArrayList<>();
    /**
     * Latest parsed settlement, null until getCartData first succeeds. isSubmitOrder reads its sum
     * and integral money.
     */
    private BeanSubmitOrder beanSubmitOrder;
    /**
     * Sum of otherFeeBeanList fees, reset to 0 before each summing pass in getCartData.
     */
    private double deliveryPrice = 0.00;
    /**
     * Receiving method sent to the server: -1 means none chosen, 1 is set by the store-pickup tab,
     * and other values come from option IDs. Submitting with -1 opens the delivery popup instead.
     */
    private int deliveryMethod = -1;
    /**
     * 0 when the time dialog was opened for delivery, 1 for pickup; decides which label the dialog
     * writes to.
     */
    private int sendTimeType = 0;
    private String deliveryName = "";
    /**
     * The appointed time, or empty. When empty, isSubmitOrder leaves the time parameter out of the
     * business-time request.
     */
    private String subscribeTime = "";
    /**
     * Comma-style cart ID string from the launching intent, passed to OrderSettlement unchanged.
     */
    private String cartIds = "";
    private String comGiftIds = "";
    private String contactSex;
    private AdapterMorePreferences adapterMorePreferences;
    /**
     * Index of the chosen promotion in selectPromotionsList, or -1. getCartData resets it to -1
     * when a new list is too short for it.
     */
    private int CcouponsPosition = -1;
    /**
     * Promotion ID sent to settlement and the payment screen; 0 until a row is picked in the
     * promotions popup.
     */
    private int pId = 0;
    /**
     * Name of the picked promotion, written to tv_MoreCcoupons when the popup is committed.
     */
    private String pName = "请选择";
    /**
     * Remark text taken from order_etRemarks at submit time; longer than 70 characters blocks
     * submission.
     */
    private String str_beizhu = "";
    /**
     * Time of the last accepted submit tap, 0 at start so the first tap always passes.
     */
    private long mLastClickTime = 0;
    //两次点击按钮之间的点击间隔不能少于1000毫秒
    long TIME_INTERVAL = 1000;
    /**
     * Result code from the business-time check: 1 and 2 go on to place the order, 3 only shows
     * msg.
     */
    private int ResultType;
    private String msg;
    /**
     * IDs of the settled cart items, rebuilt on each business-time success and joined with commas
     * for the payment screen.
     */
    private List<String> carListId = new ArrayList<>();
    @Bind(R.id.submit_delivery)
    LinearLayout submit_delivery;
    @Bind(R.id.layout_toStore)
    LinearLayout layout_toStore;
    @Bind(R.id.layout_toHome)
    LinearLayout layout_toHome;
    @Bind(R.id.submit_deliveryShow)
    ImageView submit_deliveryShow;
    @Bind(R.id.submit_imgBack)
    ImageView submit_imgBack;
    @Bind(R.id.submit_tvToHome)
    TextView submit_tvToHome;
    @Bind(R.id.submit_tvToStore)
    TextView submit_tvToStore;
    @Bind(R.id.rl_aty_used_substitution_card)
    LinearLayout rl_aty_used_substitution_card;
    @Bind(R.id.rl_MoreCcoupons)
    LinearLayout rl_MoreCcoupons;
    /**
     * Shared with adapterMorePreferences; select flags set in the popup stay on these objects
     * until the list is refilled.
     */
    private List<BeanSubmitOrder.SelectPromotionsBean> selectPromotionsList = new ArrayList<>();
    @Bind(R.id.order_cbIntegral)
    CheckBox order_cbIntegral;
    @Bind(R.id.order_layoutIntegral)
    LinearLayout order_layoutIntegral;
    @Bind(R.id.tv_add_address)
    TextView tv_add_address;
    @Bind(R.id.rv_goods_join_activity)
    RecyclerView rv_goods_join_activity;
    @Bind(R.id.tv_MoreCcoupons)
    TextView tv_MoreCcoupons;
    @Bind(R.id.order_etRemarks)
    EditText order_etRemarks;
    @Bind(R.id.submit_deliveryType)
    TextView submit_deliveryType;
    @Bind(R.id.submit_deliveryPrice)
    TextView submit_deliveryPrice;
    @Bind(R.id.order_tvIntegral)
    TextView order_tvIntegral;
    private AppManager appManager;
    /**
     * Mirrors order_cbIntegral. It is not sent to settlement: bindJoinActivityData and
     * isSubmitOrder subtract the integral money locally, and the payment screen gets it as
     * IsUseIntegral.
     */
    private boolean isSelectintegral;
    /**
     * True when any delivery option of the default address has ID 1; the store-pickup tab refuses
     * to switch while it is false.
     */
    private boolean isShoreClick;
    @Bind(R.id.tv_shoreName)
    TextView tv_shoreName;
    @Bind(R.id.tv_shoreAddress)
    TextView tv_shoreAddress;
    @Bind(R.id.tv_shoreTime)
    TextView tv_shoreTime;

    @Bind(R.id.tv_activity_offer)
    TextView tv_activity_offer;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;


    @Override
    protected int getLayout() {
        return R.layout.activity_submit_order;
    }

    /**
     * Reads the launch extras, wires every click listener, and creates the adapters before any
     * request, because the network callbacks call notifyDataSetChanged on them. The chain then
     * starts with getAddressList.
     */
    @Override
    protected void initView() {
        super.initView();

        //设置订单页状态栏色值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets content draw under the status bar, which the next line makes transparent;
            // setStatusBarColor exists only from API 21, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //修改状态栏的颜色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Registers this screen with the app-wide activity stack; onDestroy removes it again.
        appManager = appManager.getAppManager();
        appManager.addActivity(this);
        // Preference store that login reads the saved phone number and password from.
        sharedPreferences = new MySharedPreferences(this);
        refresh = true;
        intent = getIntent();
        cartIds = intent.getStringExtra("cartIds");
        comGiftIds = intent.getStringExtra("comGiftIds");
        // TextUtils.isEmpty is true for a missing extra as well as an empty one, so both show the
        // loading placeholder instead of the store name.
        tv_shoreName.setText(TextUtils.isEmpty(intent.getStringExtra("NodeName")) ? "门店名称正在加载.." : "示例超市-" + intent.getStringExtra("NodeName"));

        Log.e("当前提交的信息-submit", "购物车ID：" + cartIds + "\n赠品ID:" + comGiftIds);
        // All controls share this activity's onClick, which tells them apart by view ID.
        order_imgExplain.setOnClickListener(this);
        tv_submit_order.setOnClickListener(this);
        rl_choose_send_time.setOnClickListener(this);
        rl_choose_store_time.setOnClickListener(this);
        rl_aty_used_substitution_card.setOnClickListener(this);
        tv_add_address.setOnClickListener(this);
        submit_imgBack.setOnClickListener(this);
        submit_tvToHome.setOnClickListener(this);
        submit_tvToStore.setOnClickListener(this);
        ll_have_default_address.setOnClickListener(this);
        // Each toggle of the points checkbox triggers a new settlement request through
        // onCheckedChanged.
        order_cbIntegral.setOnCheckedChangeListener(this);

        getCartListAdapter = new GetCartListAdapter(cartList, this);
        rv_cart_list.setAdapter(getCartListAdapter);
        // Created once, so a promotion marked in one popup opening is still marked the next time.
        adapterMorePreferences = new AdapterMorePreferences(selectPromotionsList, this);

        getAddressList();   //-->获取到默认地址后会触发 getCartData()
    }

    //onResume的生命周期方法就是告诉我们说，activity onStart()生命周期方法执行完之后，就会调用这个方法。
    @Override
    protected void onResume() {
        super.onResume();
        // Start and stop of the analytics session; onPause below closes what this opens.
        MobclickAgent.onResume(this);
    }

    //onPause的生命周期方法就是告诉我们说，当前的activity变为停顿状态了。
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 获取用户地址列表
     * 找到默认地址后在此方法里请求getCartData()
     */
    private void getAddressList() {
        // GET of the user's addresses, tagged with this activity. Success fills the address block
        // and delivery options; errors go to isError.
        OkGo.<String>get("https://shop.example:1443/api/Shopper/GetAddressList3")//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("用户地址", response.body());
                        // A body of "[]" or null means no saved address: the add-address entry is
                        // shown and getCartData is not called, so no totals appear.
                        if ("[]".equals(response.body()) || response.body() == null) {
                            Utils.toastCenter(SubmitOrderActivity.this, "请添加地址!");
                            tv_add_address.setVisibility(View.VISIBLE);
                            ll_have_default_address.setVisibility(View.GONE);
                        } else {
                            tv_add_address.setVisibility(View.GONE);
                            ll_have_default_address.setVisibility(View.VISIBLE);
                            addressLists.clear();
                            // Replaces the whole list, so addresses deleted elsewhere do not
                            // linger.
                            addressLists.addAll(Utils.jsonToArrayList(response.body(), AddressInfo.class));
                            //获取到默认的地址
                            for (AddressInfo address : addressLists) {
                                // No break: with more than one default-flagged address the last
                                // one wins.
                                if (address.getIsDefault()) {
                                    addressInfo = address;
                                }
                            }
                            // Without a default address the method stops here and settlement is
                            // never requested.
                            if (addressInfo != null) {
                                StringBuilder builder = new StringBuilder();
                                // A null cell name becomes an empty string; the exact address is
                                // appended as returned.
                                builder.append(addressInfo.getCellName() == null ? "" : addressInfo.getCellName())//
                                        .append(addressInfo.getExactAddress());
                                tv_address.setText(builder);
                                // The boolean maps true to "先生" and false to "女士", appended after
                                // the contact name.
                                contactSex = addressInfo.getContactSex() ? "先生" : "女士";
                                tv_username.setText(addressInfo.getContactName() + contactSex);
                                // Joining with an empty string makes the argument a String, so
                                // setText never takes the phone value as a resource ID.
                                tv_user_telephone.setText("" + addressInfo.getContactPhone());
                                addressId = addressInfo.getId();
                                //配送方式
                                if (addressInfo.getDeliveryOptions() != null && addressInfo.getDeliveryOptions().size() != 0) {
                                    // Select flags are cleared so the options start with nothing
                                    // chosen.
                                    deliveryOptionsBeanList.clear();
                                    deliveryOptionsBeanList.addAll(addressInfo.getDeliveryOptions());
                                    for (AddressInfo.DeliveryOptionsBean deliveryOptions : deliveryOptionsBeanList) {
                                        deliveryOptions.setSelect(false);
                                    }
                                    deliveryName = submit_deliveryType.getText().toString().trim();
                                    deliveryList.clear();
                                    // Cleared before the scan so a pickup permission from a
                                    // previous address cannot carry over.
                                    isShoreClick = false;
                                    for (AddressInfo.DeliveryOptionsBean options : deliveryOptionsBeanList) {
                                        // The self-pickup option is left out of the popup list
                                        // because pickup is chosen with the store tab, which sets
                                        // deliveryMethod to 1 itself.
                                        if (!TextUtils.equals("上门自提", options.getName())) {
                                            deliveryList.add(new AddressInfo.DeliveryOptionsBean(options.getID(), options.getName(), options.getComment()));
                                        }
                                        // An option with ID 3 or named "快递配送" hides the
                                        // delivery-time row.
                                        if (options.getID() == 3 || TextUtils.equals("快递配送", options.getName())) {
                                            rl_choose_send_time.setVisibility(View.GONE);
                                        }
                                        // Store pickup is allowed when any option in the list has
                                        // ID 1.
                                        if (options.getID() == 1) {
                                            isShoreClick = true;
                                        }
                                    }
                                    Log.e(TAG, "test配送" + new Gson().toJson(deliveryList));
                                    // With one option it is chosen at once: an option with ID 2
                                    // sets the label to its name and deliveryMethod to 2, and the
                                    // arrow is hidden. With more, the arrow and the popup listener
                                    // appear and deliveryMethod keeps its value, which is -1 on
                                    // first load.
                                    if (deliveryList != null && deliveryList.size() != 0) {
                                        if (deliveryList.size() == 1) {
                                            submit_deliveryShow.setVisibility(View.GONE);
                                            submit_deliveryType.setText(deliveryList.get(0).getName());
                                            deliveryMethod = deliveryList.get(0).getID();
                                        } else {
                                            submit_deliveryShow.setVisibility(View.VISIBLE);
                                            submit_delivery.setOnClickListener(SubmitOrderActivity.this);
                                            submit_deliveryType.setText("请选择");
                                        }
                                    }
                                }
                                // Settlement is requested only after deliveryMethod may have been
                                // auto-chosen above, so the first request already carries it.
                                getCartData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Every request failure in this screen goes through isError, which maps
                        // the response code to a toast.
                        isError(response);
                    }
                });
    }

    /**
     * 1.提交的数据：1）购物车ID；2）优惠卷ID；3）满减ID；4）代金劵使用数量；5）送达方式；
     * 2.封装的数据：1）商品订单详情；
     */
    private void getCartData() {
        Log.e(TAG, "购物车ID" + cartIds + "-------------赠品ID" + comGiftIds);
        // Settlement request built from the current choices: vid and useCount 0 mean no voucher,
        // pId 0 means no promotion, and receivingMethod -1 means no method. comId is always 0.
        OkGo.<String>get("https://shop.example:1443/api/Cart/OrderSettlement")//
                .tag(this)//
                .params("comId", 0)//
                .params("cartIds", cartIds)//
                .params("comGiftIds", comGiftIds)//
                .params("vid", Vid)//
                .params("pId", pId)//
                .params("useCount", usecount)//
                .params("receivingMethod", deliveryMethod) //收货方式
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // A progress dialog is shown for every settlement call and hidden in
                        // onFinish, which runs after success or error.
                        Utils.dailogShow(SubmitOrderActivity.this, "正在获取");
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    //接口返回的内容   "null"   或者   "[]"  或者   null  或者  结果码为401没登陆
                    //订单返回空时直接跳转到首页
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + "订单:" + response.body() + ",code:" + response.code());
                        // A body of "[]", "null" or null means nothing in the cart can be ordered
                        // for this address. The screen opens the main screen at index 0, posts two
                        // refresh events for other screens, and finishes.
                        if ("[]".equals(response.body()) || response.body() == null || "null".equals(response.body())) {
                            Utils.toastCenter(SubmitOrderActivity.this, "当前地址无此商品,请重新选择商品!");
                            Intent intent = new Intent(SubmitOrderActivity.this, FragmentActivity.class);
                            intent.putExtra("fragment_index", 0);
                            startActivity(intent);
                            //刷新数据
                            EventBusRefreshKotlin refreshKotlin = new EventBusRefreshKotlin();
                            EventBusRefreshQiang refreshQiang = new EventBusRefreshQiang();
                            refreshQiang.setEventType("refreshQiang");
                            refreshKotlin.setEventType("refreshNetData");
                            EventBus.getDefault().post(refreshKotlin);
                            EventBus.getDefault().post(refreshQiang);
                            finish();
                        } else if (401 == response.code()) {
                            //未登录时不处理
                        } else {
                            // Both lists are cleared before parsing so old items or fees do not
                            // stay when the new response leaves a list null.
                            cartList.clear();
                            otherFeeBeanList.clear();
                            beanSubmitOrder = new Gson().fromJson(response.body(), BeanSubmitOrder.class);
                            Log.e(TAG, "otherFeeBeanList: " + new Gson().toJson(beanSubmitOrder));
                            // Zero points hides the points row; otherwise it shows the points and
                            // the money they are worth.
                            if (beanSubmitOrder.getIntegral() == 0) {
                                order_layoutIntegral.setVisibility(View.GONE);
                            } else {
                                order_layoutIntegral.setVisibility(View.VISIBLE);
                                order_tvIntegral.setText("可用" + beanSubmitOrder.getIntegral() + "积分抵用" + beanSubmitOrder.getIntegralMoney() + "元");
                            }

                            if (beanSubmitOrder.getCartList() != null) {
                                cartList.addAll(beanSubmitOrder.getCartList());
                            }
                            if (beanSubmitOrder.getOtherFeeList() != null) {
                                otherFeeBeanList.addAll(beanSubmitOrder.getOtherFeeList());
                            }
                            Log.e("配送费???", new Gson().toJson(otherFeeBeanList));
                            // The adapter reads cartList directly, so a notify after the refill is
                            // all it needs.
                            getCartListAdapter.notifyDataSetChanged();
                            // Reset before summing so the fee does not grow with each call. Fees
                            // of 3 and 2 give 5.0, shown as "￥5.0".
                            deliveryPrice = 0.00;
                            if (deliveryMethod == -1) {
                                // INVISIBLE keeps the label's space, so the row layout does not
                                // shift while no method is chosen.
                                submit_deliveryPrice.setVisibility(View.INVISIBLE);
                            } else {
                                submit_deliveryPrice.setVisibility(View.VISIBLE);
                                if (otherFeeBeanList == null || otherFeeBeanList.size() == 0) {
                                    submit_deliveryPrice.setText("￥" + 0);
                                } else {
                                    for (BeanSubmitOrder.OtherFeeListBean fee : otherFeeBeanList) {
                                        deliveryPrice += fee.getFee();
                                    }
                                    submit_deliveryPrice.setText("￥" + deliveryPrice);
                                }
                            }

                            // With no promotions the label turns grey. With some it turns red and
                            // reads "请选择" or the kept choice, and the popup listener is attached.
                            if (beanSubmitOrder.getSelectPromotions() == null || beanSubmitOrder.getSelectPromotions().size() == 0) {
                                tv_MoreCcoupons.setText("无更多优惠");
                                tv_MoreCcoupons.setTextColor(Color.parseColor("#999999"));
                            } else {
                                tv_MoreCcoupons.setText("请选择");
                                tv_MoreCcoupons.setTextColor(Color.parseColor("#FC3D4D"));
                                selectPromotionsList.clear();
                                selectPromotionsList.addAll(beanSubmitOrder.getSelectPromotions());
                                // Keeps a stored index valid for the new list: index 2 with only
                                // two promotions becomes -1 and the label stays "请选择".
                                if (CcouponsPosition >= selectPromotionsList.size()) {
                                    CcouponsPosition = -1;
                                }
                                if (-1 != CcouponsPosition) {
                                    tv_MoreCcoupons.setText(selectPromotionsList.get(CcouponsPosition).getPName());
                                }
                                rl_MoreCcoupons.setOnClickListener(SubmitOrderActivity.this);
                            }

                            //绑定优惠活动数据
                            bindJoinActivityData(beanSubmitOrder);
                            //优惠卷信息
                            availableVoucher(beanSubmitOrder.getVouchersList());

                            // Any non-empty self-delivery tip opens an alert after each successful
                            // settlement, not just the first.
                            if (!TextUtils.isEmpty(beanSubmitOrder.getSelfDeliveryTips())) {
                                new AlertView("提示", beanSubmitOrder.getSelfDeliveryTips(), null,
                                        new String[]{"知道了"},
                                        null, SubmitOrderActivity.this, AlertView.Style.Alert, null).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        isError(response);
                    }
                });
    }

    //绑定优惠活动的数据
    private void bindJoinActivityData(BeanSubmitOrder cartEntity) {
        // With points chosen, the payable amount is sum minus integral money, rounded to cents.
        // Sum 25.5 and integral 3.456 give 22.044, shown as 22.04. A result that rounds to 0 is
        // shown as 0.01.
        if (isSelectintegral) {
            if (convert(cartEntity.getSum() - cartEntity.getIntegralMoney()) == 0) {
                tv_show_pay_money.setText("¥ " + 0.01);
                submit_tvSumGoodsPrice.setText("¥ " + 0.01);
            } else {
                tv_show_pay_money.setText("¥ " + convert(cartEntity.getSum() - cartEntity.getIntegralMoney()));
                submit_tvSumGoodsPrice.setText("¥ " + convert(cartEntity.getSum() - cartEntity.getIntegralMoney()));
            }
        } else {
            // Without points both labels show the rounded settlement sum.
            tv_show_pay_money.setText("¥ " + convert(cartEntity.getSum()));
            submit_tvSumGoodsPrice.setText("¥ " + convert(cartEntity.getSum()));
        }

        // The same rounded discount appears in two labels: one with a currency prefix, one as a
        // bare number.
        tv_activity_offer.setText("共优惠 ¥ " + convert(cartEntity.getTotalDiscount()));
        submit_tvSumDiscount.setText(String.valueOf(convert(cartEntity.getTotalDiscount())));

        // Total before other fees, from the settlement's own field rather than derived from the
        // sum here.
        tv_total_price.setText("¥ " + convert(cartEntity.getSum0WithoutOtherFee()));

        // A new adapter is created on every settlement, bound to that response's promotion list.
        GoodsJoinActivityAdapter joinActivityAdapter = new GoodsJoinActivityAdapter(cartEntity.getPromotionList(), this);
        rv_goods_join_activity.setAdapter(joinActivityAdapter);

        StringBuilder sb = new StringBuilder();
        Explain = sb.toString();
    }

    //优惠劵信息
    private void availableVoucher(List<BeanSubmitOrder.VouchersListBean> vouchersList) {
        // Null or empty voucher list shows the grey "none available" text.
        if (vouchersList == null || vouchersList.size() == 0) {
            tv_substitution_number.setText("暂无可用代金券");
            tv_substitution_number.setTextColor(getResources().getColor(R.color.color_999));
        } else {
            //Vid ,usecount    默认为0
            if (Vid == 0 && usecount == 0) {
                // With no voucher chosen, adds up the usable counts of every voucher: counts 2 and
                // 3 show "5张可用".
                int hasCount = 0;
                for (BeanSubmitOrder.VouchersListBean bean : vouchersList) {
                    hasCount += bean.getUsefulCount();
                }
                tv_substitution_number.setText(hasCount + "张可用");
                tv_substitution_number.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                // With a voucher chosen, shows the denomination of the entry whose VId equals Vid;
                // if none matches, the label keeps its earlier text.
                for (BeanSubmitOrder.VouchersListBean bean : vouchersList) {
                    if (bean.getVId() == Vid) {
                        tv_substitution_number.setText("- ¥ " + bean.getDenomination());
                        tv_substitution_number.setTextColor(getResources().getColor(R.color.color_red));
                    }
                }
            }
        }
    }

    //保留两位小数（四舍五入）
    static double convert(double money) {
        // Rounds to cents with Math.round on the value times 100, so halves go up: 3.456 becomes
        // 345.6, rounds to 346 and returns 3.46.
        long temp;
        temp = Math.round(money * 100);
        return temp * 1.0 / 100;
    }

    /**
     * 使用保存的账号重新登录，成功后重新请求地址和订单数据
     */
    private void login() {
        // Uses the saved phone number and password; if either is empty, the login screen is opened
        // and nothing is posted.
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_pass = sharedPreferences.getString("user_psw", "");
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_pass)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")//
                    .tag(this)//
                    .params("phone", user_num)//
                    .params("psw", user_pass)//
                    .params("userType", 1)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The literal "null" body means the login failed and opens the login
                            // screen; any other body reloads addresses and settlement.
                            if (TextUtils.equals("null", response.body())) {
                                startActivity(new Intent(SubmitOrderActivity.this, LoginActivity.class));
                            } else {
                                getAddressList();
                                getCartData();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            isError(response);
                        }
                    });
        }
    }

    //0元支付
    private void isZeroOrder() {
        // Places an order that needs no payment, sending the address, the appointed time and the
        // remark. A "true" body opens the main screen at index 2; a 401 does nothing; anything
        // else opens index 0.
        OkGo.<String>post("https://shop.example:1443/api/Order/CreateZero3")//
                .tag(this)//
                .params("addrId", addressId)//
                .params("appointedTime", newArgsStr)//
                .params("comment", str_beizhu)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("是否为0元订单", response.body());
                        if (TextUtils.equals("true", response.body())) {
                            Intent intent = new Intent(SubmitOrderActivity.this, FragmentActivity.class);
                            intent.putExtra("fragment_index", 2);
                            startActivity(intent);
                        } else if (401 == response.code()) {
                            //未登录时不处理
                        } else {
                            Intent intent = new Intent(SubmitOrderActivity.this, FragmentActivity.class);
                            intent.putExtra("fragment_index", 0);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        isError(response);
                    }
                });
    }

    //校验营业时间，通过后跳转到支付页面或生成0元订单
    private void isSubmitOrder() {
        // The time parameter is added only when one was chosen: method 2 with no time asks for
        // "GetBusinessTime2?method=2".
        Log.e(TAG, "isSubmitOrder:time: " + subscribeTime + "mothond:" + deliveryMethod);
        OkGo.<String>get(TextUtils.isEmpty(subscribeTime) ? "https://shop.example:1443/api/Base/GetBusinessTime2?method=" + deliveryMethod
                : "https://shop.example:1443/api/Base/GetBusinessTime2?time=" + subscribeTime + "&method=" + deliveryMethod) //
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A "null" body ends the flow with no message; a 401 tries a silent login
                        // with the saved credentials.
                        if (!TextUtils.equals("null", response.body())) {
                            if (401 == response.code()) {
                                login();
                            } else {
                                // The item IDs are rebuilt from cartList on each check, so they
                                // match the settlement currently shown.
                                IsSubmitOrderBean isSubmitOrderBean = new Gson().fromJson(response.body(), IsSubmitOrderBean.class);
                                ResultType = isSubmitOrderBean.getResultType();
                                msg = isSubmitOrderBean.getMsg();
                                carListId.clear();
                                for (BeanSubmitOrder.CartListBean bean : cartList) {
                                    carListId.add(String.valueOf(bean.getID()));
                                }
                                // Result 1 proceeds silently, 2 shows msg and then proceeds the
                                // same way, 3 only shows msg; any other value does nothing.
                                switch (ResultType) {
                                    case 1:
                                        //默认跳转到支付页面
                                        if (beanSubmitOrder.getSum() == 0) {
                                            isZeroOrder();
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("cartIds", StringUtils.listToString(carListId, ','));
                                            // Same rule as bindJoinActivityData: with points the
                                            // price is rounded and at least 0.01; without points
                                            // the raw, unrounded sum is passed.
                                            if (isSelectintegral) {
                                                if (convert(beanSubmitOrder.getSum() - beanSubmitOrder.getIntegralMoney()) == 0) {
                                                    bundle.putDouble("price_sum", 0.01);
                                                } else {
                                                    bundle.putDouble("price_sum", convert(beanSubmitOrder.getSum() - beanSubmitOrder.getIntegralMoney()));
                                                }
                                            } else {
                                                bundle.putDouble("price_sum", beanSubmitOrder.getSum());
                                            }
                                            // The payment screen gets every choice the settlement
                                            // used, so it can place the same order.
                                            bundle.putInt("addressId", addressId);
                                            bundle.putString("sendTime", newArgsStr);
                                            bundle.putString("strBeizhu", str_beizhu);
                                            bundle.putInt("vId", Vid);
                                            bundle.putInt("pId", pId);//满减ID
                                            bundle.putInt("usecount", usecount);
                                            bundle.putInt("receivingMethod", deliveryMethod);
                                            bundle.putBoolean("IsUseIntegral", isSelectintegral);
                                            startActivity(new Intent(SubmitOrderActivity.this, AtyPayOrder.class).putExtras(bundle));
                                        }
                                        break;
                                    // Apart from the toast this case repeats case 1 step by step;
                                    // a change to one bundle needs the same change in the other.
                                    case 2:
                                        Utils.showToast("" + msg, SubmitOrderActivity.this);
                                        //支付价格为0时生成0元订单
                                        if (beanSubmitOrder.getSum() == 0) {
                                            isZeroOrder();
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("cartIds", StringUtils.listToString(carListId, ','));
                                            if (isSelectintegral) {
                                                if (convert(beanSubmitOrder.getSum() - beanSubmitOrder.getIntegralMoney()) == 0) {
                                                    bundle.putDouble("price_sum", 0.01);
                                                } else {
                                                    bundle.putDouble("price_sum", convert(beanSubmitOrder.getSum() - beanSubmitOrder.getIntegralMoney()));
                                                }
                                            } else {
                                                bundle.putDouble("price_sum", beanSubmitOrder.getSum());
                                            }
                                            bundle.putInt("addressId", addressId);
                                            bundle.putString("sendTime", newArgsStr);
                                            bundle.putString("strBeizhu", str_beizhu);
                                            bundle.putInt("vId", Vid);
                                            bundle.putInt("pId", pId);//满减ID
                                            bundle.putInt("usecount", usecount);
                                            bundle.putInt("receivingMethod", deliveryMethod);
                                            bundle.putBoolean("IsUseIntegral", isSelectintegral);
                                            startActivity(new Intent(SubmitOrderActivity.this, AtyPayOrder.class).putExtras(bundle));
                                        }
                                        break;
                                    // Result 3 blocks the order and only shows the server's
                                    // message.
                                    case 3:
                                        Utils.showToast("" + msg, SubmitOrderActivity.this);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Business-time failures show the same toasts as every other request.
                        isError(response);
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //提交订单
            case R.id.tv_submit_order:
                // A tap counts only if more than 1000 ms have passed since the last accepted one:
                // accepted at 5000, a tap at 5800 is ignored and one at 6001 passes. The time is
                // stored only after every check passes, so blocked taps do not start the window.
                long nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // -1 is the value before loading and 0 is also refused.
                    if (addressId == 0 || addressId == -1) {
                        com.lorvatec.utils.ToastUtils.showToast(this, "请添加地址，感谢您的支持！");
                        return;
                    }
                    //判断未选中配送方式
                    if (-1 == deliveryMethod) {
                        // Besides the toast, the delivery popup opens so the user can choose a
                        // method at once.
                        com.lorvatec.utils.ToastUtils.showToast(this, "请选择配送方式");
                        getDeliveryList(deliveryList);
                        return;
                    }
                    // The remark is read at submit time; exactly 70 characters is still allowed.
                    str_beizhu = order_etRemarks.getText().toString();
                    if (str_beizhu.length() > 70) {
                        Utils.toastCenter(this, "备注字数不能大于70字");
                        return;
                    }
                    // The business-time check then decides whether to pay, place a zero order or
                    // show a message.
                    isSubmitOrder();
                    //更新时间
                    mLastClickTime = nowTime;
                } else {
                    Log.e(TAG, "do something");
                }
                break;

            //返回
            case R.id.submit_imgBack:
                finish();
                break;

            //送达方式改为：送货上门
            case R.id.submit_tvToHome:
                // Home-delivery tab: shows the method row and delivery block and styles this tab
                // as selected; updateMagic gives the unselected pickup tab a 10 px top margin.
                submit_delivery.setVisibility(View.VISIBLE);
                layout_toHome.setVisibility(View.VISIBLE);
                layout_toStore.setVisibility(View.GONE);
                submit_tvToHome.setTextColor(Color.parseColor("#f97836"));
                submit_tvToStore.setTextColor(Color.parseColor("#333333"));
                submit_tvToHome.setBackgroundResource(R.mipmap.ic_submit_left_show);
                submit_tvToStore.setBackgroundResource(R.mipmap.ic_submit_right_hide);
                updateMagic(submit_tvToHome, false, 0, 0);
                updateMagic(submit_tvToStore, true, 0, 2);
                // Reset to -1 so the pickup value 1 never stays. It is then re-chosen by the same
                // single-option rule getAddressList uses.
                deliveryMethod = -1;
                if (deliveryList != null && deliveryList.size() != 0) {
                    if (deliveryList.size() == 1) {
                        submit_deliveryShow.setVisibility(View.GONE);
                        submit_deliveryType.setText(deliveryList.get(0).getName());
                        deliveryMethod = deliveryList.get(0).getID();
                    } else {
                        submit_deliveryShow.setVisibility(View.VISIBLE);
                        submit_delivery.setOnClickListener(this);
                        submit_deliveryType.setText("请选择");
                    }
                }
                // Settlement is fetched again because receivingMethod changed.
                getCartData();
                break;

            case R.id.submit_tvToStore:
                // Store pickup is possible only when a delivery option loaded had ID 1.
                if (!isShoreClick) {
                    // Pickup needs an option with ID 1 on the default address.
                    com.lorvatec.utils.ToastUtils.showToast(this,"当前订单不支持'到店自提'功能");
                    return;
                }
                //判断没有默认地址
                if (addressLists == null || addressLists.size() == 0) {
                    // Pickup also needs at least one saved address.
                    com.lorvatec.utils.ToastUtils.showToast(this,"当前无默认地址，无法使用'到店自提'功能");
                    return;
                }
                if (addressInfo != null) {
                    // The store address comes from the default address; an empty value shows a
                    // loading placeholder.
                    tv_shoreAddress.setText(TextUtils.isEmpty(addressInfo.getNodeAddress()) ? "门店详细地址正在加载.." : addressInfo.getNodeAddress());
                }
                // Pickup tab: hides the method row and delivery block and mirrors the tab styling
                // and margins of the home tab.
                submit_delivery.setVisibility(View.GONE);
                layout_toStore.setVisibility(View.VISIBLE);
                layout_toHome.setVisibility(View.GONE);
                submit_tvToStore.setTextColor(Color.parseColor("#f97836"));
                submit_tvToHome.setTextColor(Color.parseColor("#333333"));
                submit_tvToStore.setBackgroundResource(R.mipmap.ic_submit_right_show);
                submit_tvToHome.setBackgroundResource(R.mipmap.ic_submit_left_hide);
                updateMagic(submit_tvToHome, true, 2, 0);
                updateMagic(submit_tvToStore, false, 0, 0);
                // Pickup is sent to the server as receiving method 1.
                deliveryMethod = 1;
                getCartData();
                break;

            //添加地址
            case R.id.tv_add_address:
                // The add-address screen opens only while no address ID is set, with flag 99 and
                // request code 1200; its result reloads addresses and settlement.
                if (-1 != addressId && addressId != 0) {

                } else {
                    Log.v(TAG, "已有默认地址" + addressId);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 99);
                    startActivityForResult(new Intent(SubmitOrderActivity.this, AddAddressActivity.class).putExtras(bundle), 1200);
                }
                break;

            case R.id.ll_have_default_address:
                // Opens the address picker with request code 200; onActivityResult copies the
                // returned address into the labels.
                startActivityForResult(new Intent(this, ActivityUpdataAddress.class), UPDATE_ADDRESS_CODE);
                break;

            //选择送达时间
            case R.id.rl_choose_send_time:
                // Set before the request so that, when the dialog appears, its choice goes to the
                // delivery-time label.
                sendTimeType = 0;
                chooseSendTime();
                break;

            //选择自提时间
            case R.id.rl_choose_store_time:
                // 1 makes the dialog write into the pickup-time label instead.
                sendTimeType = 1;
                chooseSendTime();
                break;

            //【3-满减】
            case R.id.rl_MoreCcoupons:
                // Opens the promotions popup; this listener exists only once getCartData has
                // returned promotions.
                getMorePreferences();
                break;


            //【4-代金券】
            case R.id.rl_aty_used_substitution_card:
                //判断没有默认地址
                if (addressId == 0 || addressId == -1) {
                    // The voucher screen needs an address and a non-empty voucher list from
                    // settlement; otherwise the tap does nothing.
                    Utils.toastCenter(SubmitOrderActivity.this, "无默认地址，无法使用代金券！");
                } else {
                    //优惠劵
                    if (beanSubmitOrder != null && beanSubmitOrder.getVouchersList() != null && beanSubmitOrder.getVouchersList().size() > 0) {
                        Bundle bundle = new Bundle();
                        // The cast works only when the list object is Serializable; Gson fills
                        // List fields with ArrayList, which is.
                        bundle.putSerializable("vouchersList", (Serializable) beanSubmitOrder.getVouchersList());
                        bundle.putInt("vid", Vid);
                        bundle.putInt("usecount", usecount);
                        // Request code 1009 brings back the chosen vid and usecount in
                        // onActivityResult.
                        startActivityForResult(new Intent(SubmitOrderActivity.this, AvailableVoucherActivity.class).putExtras(bundle), 1009);
                    }
                }
                break;

            case R.id.submit_delivery:
                // Listener attached only when the address has more than one delivery option.
                getDeliveryList(deliveryList);
                break;

            //显示配送费用的规则
            case R.id.order_imgExplain:
                // The alert shows only the first fee's explain text; the activity is passed as its
                // click listener, and onItemClick does nothing.
                if (otherFeeBeanList == null || otherFeeBeanList.size() == 0 || TextUtils.isEmpty(otherFeeBeanList.get(0).getExplain())) {

                } else {
                    new AlertView("配送费规则", otherFeeBeanList.get(0).getExplain(), null, new String[]{"朕知道了！"}, null, SubmitOrderActivity.this, AlertView.Style.Alert, SubmitOrderActivity.this)
                            .show();
                }
                break;

        }
    }

    //获取可预约的时间
    private void chooseSendTime() {
        // Fetches the bookable dates and times: "[]" means nothing can be booked now, null or
        // "null" means outside business hours, and any other body is parsed and shown in the
        // picker.
        OkGo.<String>get("https://shop.example:1443/api/Base/GetAppointedTimeList3")//
                .tag(this)//
                .execute(new OkGoListener(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, response.body() + ",code:" + response.code());
                        // Keeps the raw body of the last time-list response.
                        sendTimeIsNull = response.body();
                        if ("[]".equals(sendTimeIsNull)) {
                            Utils.toastCenter(SubmitOrderActivity.this, "当前时间，无法预约!");
                        } else if (response.body() == null || "null".equals(response.body())) {
                            Utils.toastCenter(SubmitOrderActivity.this, "不在营业时间内，无法预约!");
                        } else {
                            appointedTimeLists.clear();
                            appointedTimeLists.addAll(Utils.jsonToArrayList(response.body(), AppointedTimeEntity.class));
                            dialogAppointedShow(appointedTimeLists);
                        }
                    }
                });
    }

    private String sendTimeIsNull;
    /**
     * Each entry is a date (getDateTime) with its list of time-slot strings; filled only from the
     * response of chooseSendTime.
     */
    private List<AppointedTimeEntity> appointedTimeLists = new ArrayList<>();  //设置日期+时间
    /**
     * Date index kept between dialog openings; reset to 0 when a new list is too short.
     */
    private int leftPosition = 0;
    /**
     * Time-slot index inside the current date, set back to 0 whenever another date is picked.
     */
    private int rightPosition;

    //提交预约的时间
    private String newArgsStr = "";

    /**
     * Bottom sheet for booking a time, 40% of the screen tall: a 2000 px screen gives an 800 px
     * dialog. Dates on the left, slots of the chosen date on the right.
     */
    private void dialogAppointedShow(final List<AppointedTimeEntity> appointedTimeLists) {
        // Mutable list behind the right adapter; date clicks replace its contents and notify, so
        // the adapter never needs to be replaced.
        final List<String> rightData = new ArrayList<>();
        final Dialog dialog = new Dialog(SubmitOrderActivity.this, R.style.DialogTheme);
        View view = LayoutInflater.from(SubmitOrderActivity.this).inflate(R.layout.reservation_time_layout, null);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (Utils.getScreenHeight(this) * 0.4);
        win.setLayout(lp.width, lp.height);
        dialog.show();
        RecyclerView rv_left_date = (RecyclerView) view.findViewById(R.id.rv_left_date);
        RecyclerView rv_right_time = (RecyclerView) view.findViewById(R.id.rv_right_time);
        final AppointedLeftAdapter leftAdapter = new AppointedLeftAdapter(R.layout.item_appointed_date_layout, appointedTimeLists);
        // leftPosition survives between openings, so the dialog reopens on the last chosen date.
        // If the new list is too short for it, the first date is used.
        if (leftPosition >= appointedTimeLists.size()) {
            leftPosition = 0;
        }
        // chooseSendTime calls this only for a body other than "[]" or null, so the list is
        // expected to hold at least one date.
        rightData.addAll(appointedTimeLists.get(leftPosition).getList());
        final AppointedRightAdapter rightAdapter = new AppointedRightAdapter(R.layout.item_appointed_time_layout, rightData);
        rv_left_date.setAdapter(leftAdapter);
        rv_right_time.setAdapter(rightAdapter);

        // Highlights the date the dialog reopened on.
        leftAdapter.setDefSelect(leftPosition);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears both the sent time and the checked time, so the order is placed
                // without an appointed time and the label returns to its default text.
                newArgsStr = "";
                subscribeTime = "";
                if (sendTimeType == 0) {
                    tv_sent_to_time_data.setText("立即送出（大约60分钟送达）");
                } else {
                    tv_shoreTime.setText("选择时间");
                }
                dialog.dismiss();
            }
        });

        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a date selects its first slot and swaps in that date's slots.
                leftPosition = position;
                rightPosition = 0;
                rightAdapter.setDefSelect(rightPosition);
                leftAdapter.setDefSelect(leftPosition);
                rightData.clear();
                rightData.addAll(appointedTimeLists.get(position).getList());
                rightAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen time is the date text, a space, then the slot text. It goes both to
                // newArgsStr, sent with the order, and to subscribeTime, used for the
                // business-time check.
                rightPosition = position;
                rightAdapter.setDefSelect(rightPosition);
                newArgsStr = appointedTimeLists.get(leftPosition).getDateTime() + " " + appointedTimeLists.get(leftPosition).getList().get(rightPosition);
                if (sendTimeType == 0) {
                    tv_sent_to_time_data.setText(newArgsStr + " 送达");
                } else {
                    tv_shoreTime.setText(newArgsStr);
                }
                subscribeTime = newArgsStr;
                //关闭对话框
                dialog.dismiss();
            }
        });

    }


    /**
     * True when the touch lies outside the window's decor view by more than the window touch slop:
     * with a slop of 8 and a width of 1080, x from -8 to 1088 counts as inside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    //传参
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs both the request code and the result code to match; the data intent is
        // read without a null check.
        super.onActivityResult(requestCode, resultCode, data);
        // Result from request 1599: the address ID defaults to 1 when the extra is missing, and
        // the three labels take the returned strings.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            addressId = bundle.getInt("address_id", 1);
            tv_address.setText("" + bundle.getString("address"));
            tv_username.setText("" + bundle.getString("name"));
            tv_user_telephone.setText("" + bundle.getString("usetPhone"));
        }
        //选择代金劵使用张数时返回的值
        if (requestCode == 1009 && resultCode == 1009) {
            // Voucher result: unless both the ID and the count are non-zero, both are reset to 0,
            // so ID 7 with count 0 means no voucher. Settlement is fetched again either way.
            Bundle b = data.getExtras();
            Vid = b.getInt("vid");
            usecount = b.getInt("usecount");
            Log.i(TAG, "回传值了嘛Vid:" + Vid + ",count=" + usecount);
            if (Vid != 0 && usecount != 0) {
                getCartData();
            } else {
                Vid = 0;
                usecount = 0;
                getCartData();
            }

        }

        // After a new address is added, both the address list and settlement are loaded again.
        if (1200 == requestCode && 1200 == resultCode) {
            getAddressList();
            getCartData();
        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // Address-picker result: the ID defaults to 1 when the extra is missing; only the ID
            // and labels change here, and no request follows.
            addressId = data.getIntExtra("address_id", 1);
            tv_address.setText(data.getStringExtra("address"));
            tv_username.setText(data.getStringExtra("name"));
            tv_user_telephone.setText(data.getStringExtra("usetPhone"));
        }

    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Points change only local arithmetic, yet settlement is fetched again so the totals are
        // redrawn through bindJoinActivityData.
        if (isChecked) {
            isSelectintegral = true;
        } else {
            isSelectintegral = false;
        }
        getCartData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this screen off the app-wide activity stack it joined in initView.
        appManager.finishActivity(this);
    }


    //满减弹框
    public void getMorePreferences() {
        // Promotions popup, full screen width and half its height. The window alpha drops to 0.7
        // while it is open, and both buttons set it back to 1.
        View view = LayoutInflater.from(SubmitOrderActivity.this).inflate(R.layout.popu_submit_more_preferences, null);
        int height = Utils.getScreenHeight(SubmitOrderActivity.this);
        final PopupWindow popupWindow = new PopupWindow(view, Utils.getScreenWidth(SubmitOrderActivity.this), height / 2);
        popupWindow.setContentView(view);
        final WindowManager.LayoutParams lp = SubmitOrderActivity.this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        SubmitOrderActivity.this.getWindow().setAttributes(lp);
        RecyclerView item_morePre_recycler = (RecyclerView) view.findViewById(R.id.item_morePre_recycler);
        view.findViewById(R.id.item_morePre_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes without a request, but a row tapped before keeps its pId and
                // CcouponsPosition, which the next settlement call sends.
                lp.alpha = 1f;
                SubmitOrderActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                SubmitOrderActivity.this.getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.item_morePre_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit requests settlement with the picked pId, then sets the label to pName;
                // the response later rewrites the label from CcouponsPosition.
                getCartData();
                tv_MoreCcoupons.setText(pName);
                lp.alpha = 1f;
                SubmitOrderActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                SubmitOrderActivity.this.getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });

        item_morePre_recycler.setAdapter(adapterMorePreferences);
        // Marks the stored choice again so the popup opens with it selected.
        if (-1 != CcouponsPosition) {
            selectPromotionsList.get(CcouponsPosition).setSelect(true);
        }
        adapterMorePreferences.setMoreItemClickListener(new AdapterMorePreferences.MoreItemClickListener() {
            @Override
            public void onMoreItemClickListener(View view, int position) {
                // Only a tap on the radio control counts: every flag is cleared, the tapped row is
                // marked, and its ID and name are stored.
                if (view.getId() == R.id.item_more_rbSelect) {
                    CcouponsPosition = position;
                    for (BeanSubmitOrder.SelectPromotionsBean bean : selectPromotionsList) {
                        bean.setSelect(false);
                    }
                    selectPromotionsList.get(position).setSelect(true);
                    pId = selectPromotionsList.get(position).getPID();
                    pName = selectPromotionsList.get(position).getPName();
                    adapterMorePreferences.notifyDataSetChanged();
                }
            }
        });
        adapterMorePreferences.notifyDataSetChanged();
        // A non-focusable popup anchored at the bottom of the screen, using the shared slide
        // animation style.
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //送货方式
    public void getDeliveryList(final List<AddressInfo.DeliveryOptionsBean> deliveryList) {
        // Delivery popup over the given list, sized and dimmed like the promotions popup.
        View view = LayoutInflater.from(SubmitOrderActivity.this).inflate(R.layout.popu_submit_delivery_list, null);
        int height = Utils.getScreenHeight(SubmitOrderActivity.this);
        final PopupWindow popupWindow = new PopupWindow(view, Utils.getScreenWidth(SubmitOrderActivity.this), height / 2);
        popupWindow.setContentView(view);
        final WindowManager.LayoutParams lp = SubmitOrderActivity.this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        SubmitOrderActivity.this.getWindow().setAttributes(lp);
        RecyclerView item_delivery_recycler = (RecyclerView) view.findViewById(R.id.item_delivery_recycler);
        final AdapterDeliveryOptions adapter = new AdapterDeliveryOptions(deliveryList, this);
        item_delivery_recycler.setAdapter(adapter);
        view.findViewById(R.id.item_delivery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lp.alpha = 1f;
                SubmitOrderActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                SubmitOrderActivity.this.getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.item_delivery_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit takes the last selected option. With none selected the label and
                // deliveryMethod stay as they were, but settlement is still fetched.
                for (AddressInfo.DeliveryOptionsBean select : deliveryList) {
                    if (select.isSelect()) {
                        submit_deliveryType.setText(select.getName());
                        deliveryMethod = select.getID();
                    }
                }
                getCartData();
                lp.alpha = 1f;
                SubmitOrderActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                SubmitOrderActivity.this.getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        adapter.setGetDeliveryPriceClick(new AdapterDeliveryOptions.GetDeliveryPriceClick() {
            @Override
            public void onDeliveryPriceClick(View view, int position) {
                // Single choice: every flag is cleared before the tapped option is marked.
                AddressInfo.DeliveryOptionsBean deliveryOptionsBean = deliveryList.get(position);
                Log.e(TAG, "onDeliveryPriceClick: " + deliveryOptionsBean.getName());
                for (AddressInfo.DeliveryOptionsBean select : deliveryList) {
                    select.setSelect(false);
                }
                deliveryOptionsBean.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 动态更改控件位置
     *
     * @param textView
     * @param isSelect
     * @param left
     * @param right
     */
    public void updateMagic(TextView textView, boolean isSelect, int left, int right) {
        // 获取一个ViewGroup.MarginLayoutParams
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // A selected flag adds a 10 px top margin, in raw pixels; left and right come from the
        // caller. The cast needs the parent to give this view MarginLayoutParams.
        if (isSelect) {
            margin.setMargins(left, 10, right, 0);
        } else {
            margin.setMargins(left, 0, right, 0);
        }
        // 使用margin设置新的layout
        textView.setLayoutParams(margin);
    }

    //全局错误提示
    public void isError(Response<String> response) {
        // Maps the response code to a toast: -1 as a network problem, 500 as a system fault, 404
        // as maintenance, and any other code as unknown.
        Log.e(TAG, "错误码:" + response.code() + "---------错误原因：" + response.message());
        switch (response.code()) {
            case -1:
                Utils.showToast("似乎网络开小差～", SubmitOrderActivity.this);
                break;
            case 500:
                Utils.showToast("系统故障，请稍后再试", SubmitOrderActivity.this);
                break;
            case 404:
                ToastUtils.showToast(this, "系统维护，请稍后再试");
                break;
            default:
                Utils.showToast("出现了未知异常～", SubmitOrderActivity.this);
                break;
        }
    }

    /**
     * Holds the views of one cart-item row, bound with ButterKnife, and the cart entry they show.
     */
    class ViewHolder {
        @Bind(R.id.tv_submit_foodname)
        TextView tv_submit_foodname;
        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;
        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;
        BuyCartBean2.CartListBean buyCartBean;

        @Bind(R.id.tv_activity_name1)
        TextView tv_activity_name1;
        @Bind(R.id.tv_activity_name2)
        TextView tv_activity_name2;
        @Bind(R.id.tv_activity_name3)
        TextView tv_activity_name3;
        @Bind(R.id.tv_activity_name4)
        TextView tv_activity_name4;
        @Bind(R.id.tv_activity_name5)
        TextView tv_activity_name5;

        public ViewHolder(View view, BuyCartBean2.CartListBean buyCartBean) {
            // Binding has to run before refreshUI or setGoodsJoinActivity touch the fields.
            ButterKnife.bind(this, view);
            this.buyCartBean = buyCartBean;
        }

        private void refreshUI() {
            //商品图片
            Glide.with(SubmitOrderActivity.this).load("https://shop.example:1443/CommodityImage/" + buyCartBean.getMainDiagram()).into(iv_submit_icon);
            tv_submit_money.setText("¥" + buyCartBean.getPrice());
            // Quantity is shown with an "x" prefix, price with "¥".
            tv_submit_sale_count.setText("x" + buyCartBean.getCount());
            tv_submit_foodname.setText("" + buyCartBean.getName());
        }

        private void setGoodsJoinActivity(List<String> lists) {
            // Shows the first n of the five activity labels for n from 0 to 5; null is handled
            // like an empty list.
            if (lists == null) {
                tv_activity_name1.setVisibility(View.GONE);
                tv_activity_name2.setVisibility(View.GONE);
                tv_activity_name3.setVisibility(View.GONE);
                tv_activity_name4.setVisibility(View.GONE);
                tv_activity_name5.setVisibility(View.GONE);
            }
            if (lists != null) {
                // A list longer than five matches no case, so every label keeps its previous
                // state.
                switch (lists.size()) {
                    case 0:
                        tv_activity_name1.setVisibility(View.GONE);
                        tv_activity_name2.setVisibility(View.GONE);
                        tv_activity_name3.setVisibility(View.GONE);
                        tv_activity_name4.setVisibility(View.GONE);
                        tv_activity_name5.setVisibility(View.GONE);
                        break;
                    case 1:
                        tv_activity_name1.setVisibility(View.VISIBLE);
                        tv_activity_name1.setText(lists.get(0));
                        tv_activity_name2.setVisibility(View.GONE);
                        tv_activity_name3.setVisibility(View.GONE);
                        tv_activity_name4.setVisibility(View.GONE);
                        tv_activity_name5.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_activity_name1.setVisibility(View.VISIBLE);
                        tv_activity_name2.setVisibility(View.VISIBLE);
                        tv_activity_name1.setText(lists.get(0));
                        tv_activity_name2.setText(lists.get(1));
                        tv_activity_name3.setVisibility(View.GONE);
                        tv_activity_name4.setVisibility(View.GONE);
                        tv_activity_name5.setVisibility(View.GONE);
                        break;
                    case 3:
                        tv_activity_name1.setVisibility(View.VISIBLE);
                        tv_activity_name2.setVisibility(View.VISIBLE);
                        tv_activity_name3.setVisibility(View.VISIBLE);
                        tv_activity_name1.setText(lists.get(0));
                        tv_activity_name2.setText(lists.get(1));
                        tv_activity_name3.setText(lists.get(2));
                        tv_activity_name4.setVisibility(View.GONE);
                        tv_activity_name5.setVisibility(View.GONE);
                        break;
                    case 4:
                        tv_activity_name1.setVisibility(View.VISIBLE);
                        tv_activity_name2.setVisibility(View.VISIBLE);
                        tv_activity_name3.setVisibility(View.VISIBLE);
                        tv_activity_name4.setVisibility(View.VISIBLE);
                        tv_activity_name1.setText(lists.get(0));
                        tv_activity_name2.setText(lists.get(1));
                        tv_activity_name3.setText(lists.get(2));
                        tv_activity_name4.setText(lists.get(3));
                        tv_activity_name5.setVisibility(View.GONE);
                        break;
                    case 5:
                        tv_activity_name1.setVisibility(View.VISIBLE);
                        tv_activity_name2.setVisibility(View.VISIBLE);
                        tv_activity_name3.setVisibility(View.VISIBLE);
                        tv_activity_name4.setVisibility(View.VISIBLE);
                        tv_activity_name5.setVisibility(View.VISIBLE);
                        tv_activity_name1.setText(lists.get(0));
                        tv_activity_name2.setText(lists.get(1));
                        tv_activity_name3.setText(lists.get(2));
                        tv_activity_name4.setText(lists.get(3));
                        tv_activity_name5.setText(lists.get(4));
                        break;

                }
            }
        }
    }
}
