/*
 * Shows the user's shopping cart: it loads the cart lines from the server and lets the user select
 * lines, change quantities, pick a gift per line, delete lines and go to checkout, with
 * recommended products listed below. Every server reply replaces the contents of cartListBeanList.
 * Selection and gift choices held on the old line objects are therefore saved first, in
 * selectIdList, giftStorageList and a copy of the old list, and copied back onto the new lines by
 * line ID afterwards. Reload handlers then call some of CalculateThePrice, judgeAllCleckIsSelect,
 * isHavaShow and sendDataToBus to update the total, the select-all box, the empty-cart layout and
 * the cart count. Reloads are also triggered by pull-to-refresh, by bus and EventBus messages
 * named smartShopCar, and by automatic login when a request other than the cart load answers with
 * code 401.
 */
package com.lorvatec.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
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
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.activity.FragmentActivity;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that acts as the refresh listener, both cart-adapter click listeners, the select-all
 * checkbox listener, the plain click listener, the recommend-add listener and a data-bus receiver,
 * so all input on this screen arrives in this one object. The lists it hands to the adapters are
 * only cleared and refilled, never reassigned, so the adapters always see the current data.
 */
@Deprecated
public class ShopCarFragment extends BaseFragement1 implements OnRefreshListener, AdapterCarList.CarItemClickListener, AdapterCarList.CarGiftItemSelectClickListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener, AdapterCarRecommend.AddCarItemClick, DataBusReceiver {
    @Bind(R.id.car_layoutGift)
    ConstraintLayout car_layoutGift;//商品信息整体
    @Bind(R.id.car_recyclerList)
    RecyclerView car_recyclerList;//购物车list
    @Bind(R.id.car_smart)
    SmartRefreshLayout car_smart;
    @Bind(R.id.tv_clear_cart_list)
    TextView tv_clear_cart_list;//删除购物车
    @Bind(R.id.car_imgAllSelect)
    CheckBox car_imgAllSelect;//全选
    @Bind(R.id.car_tvAddress)
    TextView car_tvAddress;//商铺地址
    @Bind(R.id.tvRule)
    TextView tvRule;//优惠活动
    @Bind(R.id.imgRule)
    ImageView imgRule;//优惠查看
    @Bind(R.id.item_car_tvMansong)
    TextView item_car_tvMansong;//优惠活动
    @Bind(R.id.item_car_tvPrice)
    TextView item_car_tvPrice;//赠品内容价格
    @Bind(R.id.item_car_imgGoods)
    ImageView item_car_imgGoods;//赠品内容图片
    @Bind(R.id.item_car_tvTitle)
    TextView item_car_tvTitle;//赠品内容名称
    @Bind(R.id.item_car_tvGoodsPrice)
    TextView item_car_tvGoodsPrice;//赠品内容价格
    @Bind(R.id.car_layoutGiftSelect)
    LinearLayout car_layoutGiftSelect;//已选取赠品信息
    @Bind(R.id.car_layoutGiftNoSelect)
    LinearLayout car_layoutGiftNoSelect;//无赠品可选取
    @Bind(R.id.Sum_btnCommit)
    Button Sum_btnCommit;//结算
    @Bind(R.id.sum_tvPrice)
    TextView sum_tvPrice;//总价格
    @Bind(R.id.car_recyclerRecommend)
    RecyclerView car_recyclerRecommend;//推荐购物车列表
    @Bind(R.id.car_layoutRecommend)
    LinearLayout car_layoutRecommend;//推荐商品整体
    @Bind(R.id.car_layoutHavaData)
    LinearLayout car_layoutHavaData;//有购物车数据时显示
    @Bind(R.id.car_layoutNotData)
    ConnerLayout car_layoutNotData;//无购物车数据时显示
    @Bind(R.id.car_tvToHome)
    TextView car_tvToHome;//无购物车数据时显示
    /**
     * Most recent parsed cart reply. getCarData, deleteItemCar and the recommend add replace it,
     * while getEtAddCar and the minus and plus handlers parse into a local of the same name
     * instead.
     */
    private BeanCar beanCar;
    /**
     * Backing list of AdapterCarList. It is cleared and refilled on every reply so the adapter
     * keeps pointing at the same list object.
     */
    private List<BeanCar.CartListBean> cartListBeanList = new ArrayList<>();
    private List<BeanCar.OrderAmountGiftsBean.GiftsBeanX> giftsBeanList = new ArrayList<>();
    /**
     * Line IDs (getID, not the product ID) that were selected when RetainSelectionState last ran.
     * RestoreSelectionState reads it to reselect lines after the list is replaced.
     */
    private List<Integer> selectIdList = new ArrayList<>();//选中id
    /**
     * Filled from the selected lines when the delete button is pressed and read later by
     * deleteItemCar, both to build the request and to drop the stored gift choices of the removed
     * lines.
     */
    private List<Integer> deleteList = new ArrayList<>();//待删除id
    /**
     * Line IDs counted by CalculateThePrice. Only its size is used, as the number shown on the
     * checkout button.
     */
    private List<Integer> goodsSum = new ArrayList<>();//选中商品id
    private AdapterCarList adapterCarList;
    private AdapterCarGiftList adapterCarGiftList;
    private AdapterCarRecommend adapterCarRecommend;
    private AdapterGiftList adapterGiftList;
    /**
     * Backing list of AdapterCarRecommend, refilled in place by getRecommend.
     */
    private List<BeanCarRecommend> beanCarRecommends = new ArrayList<>();
    /**
     * Sent as the longitude parameter of every cart request. lazyLoad replaces it with the stored
     * preference value and falls back to this same default.
     */
    private String jingdu = "104.7496530";
    /**
     * Sent as the latitude parameter, loaded from preferences the same way as jingdu.
     */
    private String weidu = "31.4684780";
    /**
     * Total of the selected lines including their gift totals. CalculateThePrice rebuilds it from
     * zero each time instead of adjusting it step by step.
     */
    private double goodsPrice = 0;//总价，选中的商品价格
    /**
     * Product ID opened when the header gift image item_car_imgGoods is tapped.
     */
    private int goodsGiftId = -1;
    /**
     * Extra gift ID that checkout appends to the gift list only when it is neither -1 nor 0.
     */
    private int goodsParameterGiftID = -1;
    /**
     * Product ID of the gift last chosen in a line's popup, or 0 after a gift is given up. Tapping
     * a row's gift image opens this product.
     */
    private int carGoodsGiftId = 0;
    private RecyclerView popu_recycler;
    private MySharedPreferences shared;
    private boolean isAllSelect = false;
    /**
     * Holds the popup opened most recently. Its buttons dismiss it through this field, so opening
     * another popup replaces the reference.
     */
    private PopupWindow popupWindow;
    private TextWatcher textWatcher;
    /**
     * Position of the last gift chosen in a popup, or -1 until one is chosen.
     */
    private int itemCarGiftPosition = -1;
    /**
     * Holds at most one entry per cart line whose gift the user chose, keyed by the line ID, which
     * getGoodsId returns. Reloads replace the line objects, so restoreGifts copies these choices
     * back from here.
     */
    private List<BeanCar.GiftStorage> giftStorageList = new ArrayList<>();//自定义赠品
    private String giftTitle = "";
    private double giftPrice = 0;
    private static Dialog progressDialog;

    @Override
    protected int setContentView() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void lazyLoad() {
        EventBus.getDefault().register(this);//绑定eventBus
        // autoLogin reads the saved login from these preferences, so shared must be set here
        // before any request can answer 401.
        shared = new MySharedPreferences(getContext());

        jingdu = shared.getString("jingdu", "104.7496530");
        weidu = shared.getString("weidu", "31.4684780");
        car_tvToHome.setOnClickListener(this);
        Sum_btnCommit.setOnClickListener(this);
        tv_clear_cart_list.setOnClickListener(this);
        item_car_imgGoods.setOnClickListener(this);
        // The select-all box reports through onCheckedChanged. judgeAllCleckIsSelect detaches this
        // listener while it updates the box.
        car_imgAllSelect.setOnCheckedChangeListener(this);
        car_smart.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is enabled. onRefresh clears the selection and gift choices
        // before reloading.
        car_smart.setEnableLoadmore(false);
        car_smart.setOnRefreshListener(this);
        //购物车列表
        adapterCarList = new AdapterCarList(getActivity(), getContext(), cartListBeanList);
        adapterCarList.setCarItemClickListener(this);
        adapterCarList.setCarGiftItemSelectClickListener(this);
        car_recyclerList.setAdapter(adapterCarList);
        //推荐列表
        adapterCarRecommend = new AdapterCarRecommend(getContext(), beanCarRecommends);
        adapterCarRecommend.setAddCarItemClick(this);
        car_recyclerRecommend.setAdapter(adapterCarRecommend);
        // The adapters are already built on the shared lists, so the reply can fill them in place.
        getCarData();
    }

    /**
     * 获取购物车数据
     */
    public void getCarData() {
        OkGo.<String>get("https://shop-api.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The refresh indicator stops on any successful transport, even when the
                        // body is then ignored.
                        car_smart.finishRefresh();

                        Log.e("BaseFragement", "请求成功: " + response.body());
                        // A body of the literal text null, or a 401 code, leaves the current list
                        // and views as they were.
                        if (!"null".equals(response.body()) && 401 != response.code()) {
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            // Order matters. The copy keeps the old line objects for restoreGifts,
                            // and RetainSelectionState must read the selection before clear()
                            // discards those lines. Both restores run only after the new lines are
                            // in place.
                            List<BeanCar.CartListBean> oldList = new ArrayList<>(cartListBeanList);
                            RetainSelectionState();
                            cartListBeanList.clear();
                            cartListBeanList.addAll(beanCar.getCartList());
                            // Gifts are restored before the price is computed, because
                            // CalculateThePrice adds each line's gift total.
                            restoreGifts(oldList);
                            RestoreSelectionState();
                            isHavaShow();
                            adapterCarList.notifyDataSetChanged();
                            CalculateThePrice(cartListBeanList);
                            // Runs after RestoreSelectionState so the box matches the restored
                            // selection. For example, if all three lines are reselected, the box
                            // is checked.
                            judgeAllCleckIsSelect();
                            initAddress(beanCar.getStore());
                            getRecommend();
                            // Passes the server's cart count to the data bus under the name
                            // TransmitValue.
                            sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Maps the transport code to a toast: -1 for no network, 404 and 500 for
                        // the two server states, and a generic message for anything else. Every
                        // request below repeats this same mapping.
                        switch (response.code()) {
                            case -1://没有网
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
                        Log.i("BaseFragement", "onFinish()");//请求结束
                    }
                });
    }

    public void getRecommend() {
        // Loads the first page of up to ten recommended items and shows the recommendation block
        // only when the reply holds some.
        OkGo.<String>get("https://shop-api.example:1443/api/BrowsingHistory/getList")
                .tag(this)
                .params("page", 1)
                .params("pageSize", 10)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        car_smart.finishRefresh();
                        // The literal bodies null and [] both hide the block. Because the 401
                        // check sits inside this test, an empty 401 reply hides the block rather
                        // than logging in again.
                        if (!"null".equals(response.body()) && !"[]".equals(response.body())) {
                            if (401 == response.code()) {
                                autoLogin();
                            } else {
                                car_layoutRecommend.setVisibility(View.VISIBLE);
                                // Cleared and refilled in place because the adapter holds this
                                // list.
                                beanCarRecommends.clear();
                                beanCarRecommends.addAll(Utils.jsonToArrayList(response.body(), BeanCarRecommend.class));
                                adapterCarRecommend.notifyDataSetChanged();
                            }
                        } else {
                            car_layoutRecommend.setVisibility(View.GONE);
                            Log.e("buyCart", response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1://没有网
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
     * 获取手动修改的数量-----界面
     */
    public void getEtAddCar(int id, String count) {
        // Sets a line's quantity to a typed value, sent exactly as the string given. When
        // messageStatus is 0, the reply's cart replaces the list using the same save-and-restore
        // steps as getCarData. Any other status shows the server message and keeps the list.
        OkGo.<String>post("https://shop-api.example:1443/api/Cart/setCartCount")
                .tag(this)
                .params("id", id)
                .params("count", count)//购买数量
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("BaseFragement", "手动数量: " + response.body());
                        if (!"null".equals(response.body())) {
                            if (401 == response.code()) {
                                autoLogin();
                            } else {
                                // Parsed into a local, so the field beanCar keeps the previous
                                // full reply.
                                BeanCar beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                if (beanCar.getMessageStatus() == 0) {
                                    List<BeanCar.CartListBean> oldList = new ArrayList<>(cartListBeanList);
                                    RetainSelectionState();
                                    cartListBeanList.clear();
                                    cartListBeanList.addAll(beanCar.getCartList());
                                    restoreGifts(oldList);
                                    RestoreSelectionState();
                                    adapterCarList.notifyDataSetChanged();
                                    CalculateThePrice(cartListBeanList);
                                    initAddress(beanCar.getStore());
                                } else {
                                    ToastUtils.showToast(getActivity(), beanCar.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1://没有网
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


    public void initAddress(final BeanCar.StoreBean storeBean) {
        // Fills the store line above the cart. When there is no store, only the name label is set,
        // so tvRule's text and any imgRule listener from an earlier store stay as they were.
        if (storeBean == null) {
            car_tvAddress.setText("示例商店");
        } else {
            car_tvAddress.setText("示例商店-" + storeBean.getNodeName());
            tvRule.setText(storeBean.getActivityName());
            // Each call installs a new listener that captures this storeBean, so the dialog shows
            // the explanation of the most recent store.
            imgRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty explanation makes the tap do nothing. The dialog has a single
                    // button and no item callback.
                    if (!"".equals(storeBean.getExplain())) {
                        AlertView alertView = new AlertView("配送费规则", storeBean.getExplain(), null, new String[]{"朕知道了！"},
                                null, getContext(), AlertView.Style.Alert, null);
                        alertView.show();
                    }
                }
            });

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // setChecked(false) only fires onCheckedChanged if the box was checked, and in that case
        // every line is deselected and selectIdList is emptied. If the box was already unchecked,
        // the reload restores the earlier selection from selectIdList.
        car_imgAllSelect.setChecked(false);
        // Gift choices are dropped on a manual refresh, so the lines come back with the server's
        // own gift fields.
        if (giftStorageList != null) {
            giftStorageList.clear();
        }
        goodsPrice = 0;
        sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice));
        getCarData();
    }

    @Override
    public void onCarItemClickListener(View view, final int position) {
        // Dispatches clicks inside a cart row by view ID. The line object is captured before any
        // request, so the minus and plus callbacks read its selection and count as they were
        // before the change.
        final BeanCar.CartListBean cartListBean = cartListBeanList.get(position);
        // The product ID. It is sent as the id of the minus and plus requests and used to open
        // details, whereas selection and gifts are keyed by getID.
        final int id = cartListBean.getCom_ID();
        switch (view.getId()) {
            case R.id.item_layout:
                jumpGoodsDetails(cartListBean.getCom_ID());
                break;
            case R.id.item_rbSelect://选择(记得清空已选过的)
                if (cartListBean.isSelect()) {
                    cartListBean.setSelect(false);
                } else {
                    cartListBean.setSelect(true);
                }
                // Recording the selection at once keeps selectIdList current, so a later reload
                // that skips RetainSelectionState still restores this choice.
                RetainSelectionState();
                // Only this row is redrawn. The total and the select-all box are then recomputed
                // from the whole list.
                adapterCarList.notifyItemChanged(position);
                CalculateThePrice(cartListBeanList);
                judgeAllCleckIsSelect();
                break;
            case R.id.item_imgReduce://减一
                // A progress dialog is shown in onStart and hidden in onFinish, which runs after
                // either success or error.
                OkGo.<String>post("https://shop-api.example:1443/api/Cart/MinusOne4")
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
                                    BeanCar beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                    List<BeanCar.CartListBean> oldList = new ArrayList<>(cartListBeanList);
                                    // There is no RetainSelectionState call here. The reselection
                                    // below uses selectIdList as last recorded, which the select
                                    // toggle and select-all keep current.
                                    cartListBeanList.clear();
                                    cartListBeanList.addAll(beanCar.getCartList());

                                    // Re-applies the stored gifts by line ID. If a line no longer
                                    // offers gifts, its stored choice is dropped.
                                    if (giftStorageList != null) {
                                        for (int i = 0; i < giftStorageList.size(); i++) {
                                            for (BeanCar.CartListBean cartBean : cartListBeanList) {
                                                if (cartBean.getID() == giftStorageList.get(i).getGoodsId() && (cartBean.getGifts() == null || cartBean.getGifts().size() == 0)) {//自定义的id
                                                    giftStorageList.remove(i);
                                                    i--;
                                                    break;
                                                }
                                            }
                                        }
                                        // Copies the remaining choices and the old gift totals
                                        // onto the new lines.
                                        restoreGifts(oldList);
                                    }

                                    Log.e("BaseFragement", "自定义赠品size: " + giftStorageList.size() + "\n内容：" + new Gson().toJson(giftStorageList));
                                    sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
                                    RestoreSelectionState();
                                    isHavaShow();
                                    // The total is recomputed only when the tapped line was
                                    // selected, since an unselected line does not count toward it.
                                    if (cartListBean.isSelect()) {//选中减一后的处理
                                        CalculateThePrice(cartListBeanList);
                                    }
                                    // getCount comes from the old line, so it is the count before
                                    // the decrement. Above 1 the row is redrawn; at 1 the row is
                                    // treated as removed and animated away.
                                    if (cartListBean.getCount() > 1) {
                                        adapterCarList.notifyItemChanged(position);
                                    } else {
                                        adapterCarList.notifyItemRemoved(position);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1://没有网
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
                                Log.i("BaseFragement", "onFinish()");//请求结束
                                Utils.hideProgressDialog();//取消进度条
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(getContext(), "");
                            }
                        });
                break;
            case R.id.item_imgPlus://加一
                // Adds one to the line. A messageStatus other than 0 shows the server message and
                // leaves the list unchanged.
                OkGo.<String>post("https://shop-api.example:1443/api/Cart/AddOne4")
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
                                    BeanCar beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                                    if (beanCar.getMessageStatus() == 0) {
                                        List<BeanCar.CartListBean> oldList = new ArrayList<>(cartListBeanList);
                                        cartListBeanList.clear();
                                        cartListBeanList.addAll(beanCar.getCartList());

                                        if (giftStorageList != null) {
                                            // The stored gift choices are copied onto the
                                            // refreshed lines by line ID.
                                            restoreGifts(oldList);
                                        }


                                        Log.e("BaseFragement", "自定义赠品size: " + giftStorageList.size() + "\n内容：" + new Gson().toJson(giftStorageList));
                                        sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
                                        RestoreSelectionState();
                                        isHavaShow();
                                        if (cartListBean.isSelect()) {//选中加1后的处理
                                            CalculateThePrice(cartListBeanList);
                                        }
                                        // Always a change rather than an insert, since the line
                                        // already existed.
                                        adapterCarList.notifyItemChanged(position);
                                    } else {
                                        ToastUtils.showToast(getActivity(), beanCar.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1://没有网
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
                                Log.i("BaseFragement", "onFinish()");//请求结束
                                Utils.hideProgressDialog();//取消进度条
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(getContext(), "");
                            }
                        });
                break;
        }
    }

    /**
     * 判断全选是否全选择
     */
    public void judgeAllCleckIsSelect() {
        // Checks the select-all box only when every line is selected, and unchecks it at the first
        // unselected line. An empty list also leaves the box checked, because the loop finds
        // nothing unselected.
        for (BeanCar.CartListBean bean : cartListBeanList) {
            if (!bean.isSelect()) {
                // The listener is removed around setChecked so that syncing the box does not run
                // onCheckedChanged, which would select or deselect every line.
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
     * 计算选中总价格
     */
    public void CalculateThePrice(List<BeanCar.CartListBean> cartListBeans) {
        // Rebuilds the total from zero. For each selected line it adds the line sum plus its gift
        // total, passed through StringUtils.convert, and records the line ID. For example, two
        // selected lines give goodsSum a size of 2, and the button shows that count.
        goodsSum.clear();
        goodsPrice = 0;
        for (BeanCar.CartListBean bean : cartListBeans) {
            if (bean.isSelect()) {//选中的添加价格
                goodsPrice += StringUtils.convert(bean.getSum() + bean.getGiftSumPrice());
                goodsSum.add(bean.getID());
            }
        }
        Log.e("BaseFragement", "CalculateThePrice: " + goodsPrice);
        Sum_btnCommit.setText("结算(" + goodsSum.size() + ")");
        sum_tvPrice.setText("￥" + StringUtils.convert(goodsPrice));
    }


    /**
     * The gift row opens the selection popup for its line and passes the row's views along, so the
     * popup can update them directly. The gift image opens the product held in carGoodsGiftId.
     */
    @Override
    public void onCarGiftItemSelectClickListener(View view, final int position, final ImageView imageView, final TextView title, final TextView price, ImageView right) {
        final BeanCar.CartListBean cartListBean = cartListBeanList.get(position);
        switch (view.getId()) {
            case R.id.itme_layoutHaveGift:
                carGiftPop(cartListBean, imageView, title, price, right);
                break;
            case R.id.item_zp_imgGoods:
                jumpGoodsDetails(carGoodsGiftId);
                break;


        }
    }

    /**
     * 保留选中的id
     */
    public void RetainSelectionState() {
        //选中前的处理---保留选中项的id
        selectIdList.clear();
        // Replaces selectIdList with the IDs of the lines selected now. If no line is selected, it
        // ends up empty.
        for (BeanCar.CartListBean bean : cartListBeanList) {
            if (bean.isSelect()) {
                selectIdList.add(bean.getID());
            }
        }
        Log.e("选中前：", new Gson().toJson(selectIdList));
    }

    /**
     * 恢复选中的状态
     */
    public void RestoreSelectionState() {
        //选中后的处理---以下代码为恢复选中项
        for (BeanCar.CartListBean bean : cartListBeanList) {
            // Only ever sets lines to selected and never clears them. A line keeps any selection
            // it already had, and an ID with no matching line is ignored.
            for (int id : selectIdList) {
                if (id == bean.getID()) {
                    bean.setSelect(true);
                }
            }
        }
        Log.e("选中后：", new Gson().toJson(selectIdList));
    }

    /**
     * Copies the stored gift choices onto the current lines by line ID. The gift total is taken
     * from the matching line of the list shown before the reload.
     */
    private void restoreGifts(List<BeanCar.CartListBean> oldList) {
        // A stored choice whose line has disappeared is skipped but stays in giftStorageList. When
        // no old line has the same ID, the gift total keeps whatever value the new line carried.
        for (BeanCar.GiftStorage bean : giftStorageList) {
            for (BeanCar.CartListBean cartBean : cartListBeanList) {
                if (bean.getGoodsId() == cartBean.getID()) {
                    cartBean.setGiftContent(bean.getGiftTitle());
                    cartBean.setGiftgoodsPrice(bean.getGiftPrice());
                    cartBean.setGiftImgUrl(bean.getGiftImgUrl());
                    cartBean.setGitfId(bean.getGiftId());
                    for (BeanCar.CartListBean old : oldList) {
                        if (old.getID() == cartBean.getID()) {
                            cartBean.setGiftSumPrice(old.getGiftSumPrice());
                        }
                    }
                }
            }
        }
    }


    /**
     * 全选
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Applies the box state to every line, records the selection so a later reload restores
        // it, redraws all rows and recomputes the total. It also runs when onRefresh or
        // deleteItemCar unchecks a checked box.
        if (isChecked) {
            isAllSelect = true;
            for (BeanCar.CartListBean cartListBean : cartListBeanList) {
                cartListBean.setSelect(true);
            }
        } else {
            isAllSelect = false;
            for (BeanCar.CartListBean cartListBean : cartListBeanList) {
                cartListBean.setSelect(false);
            }
        }
        RetainSelectionState();
        adapterCarList.notifyDataSetChanged();
        CalculateThePrice(cartListBeanList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_cart_list://删除购物车
                // deleteList is rebuilt from the current selection on each press and kept for
                // deleteItemCar, which runs only if the user confirms.
                deleteList.clear();
                for (BeanCar.CartListBean bean : cartListBeanList) {
                    if (bean.isSelect()) {
                        deleteList.add(bean.getID());
                    }
                }
                if (deleteList == null || deleteList.size() == 0) {
                    ToastUtils.showToast(getActivity(), "请选择要删除的商品");
                } else {
                    AlertView alertView = new AlertView("移除购物车", "您确定要删除选中商品么？", null, new String[]{"再想想", "确定删除",},
                            null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Button index 0 cancels and index 1 confirms, matching the order of
                            // the two labels.
                            switch (position) {
                                case 0:

                                    break;
                                case 1:
                                    deleteItemCar();
                                    break;
                            }
                        }
                    });
                    alertView.show();
                }


                break;
            case R.id.item_car_imgGoods:
                jumpGoodsDetails(goodsGiftId);
                break;
            case R.id.Sum_btnCommit://结算
                // Builds two ID lists from the selected lines: their line IDs, and the gift IDs of
                // those lines whose gift ID is neither -1 (given up) nor 0.
                final List<String> cartIds = new ArrayList<>();
                final List<String> comGiftIds = new ArrayList<>();
                cartIds.clear();
                comGiftIds.clear();
                for (BeanCar.CartListBean bean : cartListBeanList) {
                    if (bean.isSelect()) {
                        cartIds.add(String.valueOf(bean.getID()));
                    }
                    if (bean.isSelect() & bean.getGitfId() != -1 & bean.getGitfId() != 0) {
                        comGiftIds.add(String.valueOf(bean.getGitfId()));
                    }
                }


                // With nothing selected, a notice is shown and no page opens.
                if (cartIds == null || cartIds.size() == 0) {
                    AlertView alertView = new AlertView("提示", "请选择要结算的商品", null, new String[]{"确认",},
                            null, getContext(), AlertView.Style.Alert, null);
                    alertView.show();
                } else {
                    if (goodsParameterGiftID != -1 && goodsParameterGiftID != 0) {
                        comGiftIds.add(String.valueOf(goodsParameterGiftID));
                    }
                    Log.e("BaseFragement", "onClick: cartIds---------" + cartIds + "\ncomGiftIds---------" + comGiftIds);
                    Bundle mBundle = new Bundle();
                    // Both lists go to the order screen as single strings made by
                    // StringUtils.listToString with a comma separator.
                    mBundle.putString("cartIds", StringUtils.listToString(cartIds, ','));
                    mBundle.putString("comGiftIds", StringUtils.listToString(comGiftIds, ','));
                    startActivity(new Intent(getContext(), SubmitOrderActivity.class).putExtras(mBundle));//跳转到订单页
                }
                break;
            case R.id.car_tvToHome:
                // Opens the host activity at fragment index 0.
                startActivity(new Intent(getContext(), FragmentActivity.class).putExtra("fragment_index", 0));//跳转到首页
                break;
        }
    }

    /**
     * 删除选中
     */
    public void deleteItemCar() {
        // Posts the IDs in deleteList and rebuilds the list from the reply. Any reply other than
        // 401 is treated as success, so the toast is shown and the body parsed.
        OkGo.<String>post("https://shop-api.example:1443/api/Cart/delCartCom")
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
                            ToastUtils.showToast(getActivity(), "移除购物车成功");
                            beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            List<BeanCar.CartListBean> oldList = new ArrayList<>(cartListBeanList);
                            cartListBeanList.clear();
                            cartListBeanList.addAll(beanCar.getCartList());

                            if (giftStorageList != null) {
                                for (int i = 0; i < giftStorageList.size(); i++) {
                                    for (int del : deleteList) {
                                        if (del == giftStorageList.get(i).getGoodsId()) {
                                            giftStorageList.remove(i);
                                            // 移除后重新检查当前下标
                                            i--;
                                            break;
                                        }
                                    }
                                }

                                restoreGifts(oldList);

                            }

                            Log.e("BaseFragement", "自定义赠品size: " + giftStorageList.size() + "\n内容：" + new Gson().toJson(giftStorageList));

                            sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));

                            if (cartListBeanList == null || cartListBeanList.size() == 0) {
                                // Unchecking a checked box runs onCheckedChanged, which empties
                                // selectIdList as well.
                                car_imgAllSelect.setChecked(false);
                            }
                            isHavaShow();
                            adapterCarList.notifyDataSetChanged();
                            CalculateThePrice(cartListBeanList);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1://没有网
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
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(getContext(), "正在移除购物车...");

                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });

    }


    /**
     * Shows a bottom popup listing one line's gifts. The row's image, title, price and arrow views
     * are passed in so a choice updates the row on screen at once, while the line bean and
     * giftStorageList keep the choice for redraws and reloads. The popup spans the full screen
     * width and half its height; for example, a 1920-pixel-tall screen gives a 960-pixel popup.
     */
    public void carGiftPop(final BeanCar.CartListBean cartListBean, final ImageView img, final TextView title, final TextView price, final ImageView right) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popu_car_gift, null);
        //屏幕高度，弹窗取一半
        final int height = Utils.getScreenHeight(getContext());
        //创建PopupWindow
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(getContext()), height / 2);
        //绑定布局
        popupWindow.setContentView(contentView);

        View popu_tvGiveUp = contentView.findViewById(R.id.popu_tvGiveUp);
        TextView popu_clean = contentView.findViewById(R.id.popu_clean);
        popu_recycler = contentView.findViewById(R.id.popu_recycler);

        // Giving up returns the row to its prompt state. It sets the line's gift ID to -1 so
        // checkout skips it, zeroes its gift total, removes this line's stored choice and
        // recomputes the total.
        popu_tvGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right.setVisibility(View.VISIBLE);
                price.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                title.setText("请选择");
                price.setText("0");
                carGoodsGiftId = 0;
                cartListBean.setGitfId(-1);
                cartListBean.setGiftSumPrice(StringUtils.convert(0d));
                // Removes at most one entry. The choice handler below keeps a single entry per
                // line, so one removal is enough.
                for (int i = 0; i < giftStorageList.size(); i++) {
                    if (cartListBean.getID() == giftStorageList.get(i).getGoodsId()) {
                        giftStorageList.remove(i);
                        break;
                    }
                }
                CalculateThePrice(cartListBeanList);
                popupWindow.dismiss();
            }
        });

        // Closing without a choice leaves the line's gift unchanged.
        popu_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //添加数据
        adapterCarGiftList = new AdapterCarGiftList(getContext(), cartListBean.getGifts());
        // A new adapter is built from the line's own gift list each time the popup opens, and
        // position in the click below indexes that same list.
        popu_recycler.setAdapter(adapterCarGiftList);
        adapterCarGiftList.setGiftItemClickListener(new AdapterCarGiftList.GiftItemClickListener() {
            @Override
            public void onGiftItemClickListener(View view, final int position) {
                itemCarGiftPosition = position;
                final BeanCar.CartListBean.GiftsBeanX giftsBeanX = cartListBean.getGifts().get(position);
                right.setVisibility(View.GONE);
                price.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load("https://shop-api.example:1443/CommodityImage/" + giftsBeanX.getMainDiagram()).into(img);//填充图片
                // The bean gets the same text, price, image URL and gift ID that are stored in
                // GiftStorage below, so restoreGifts can rebuild the line after a reload.
                cartListBean.setGiftContent(giftsBeanX.getName() + "*" + giftsBeanX.getCount() + giftsBeanX.getUnit());
                cartListBean.setGiftgoodsPrice(giftsBeanX.getPrice());
                cartListBean.setGiftImgUrl("https://shop-api.example:1443/CommodityImage/" + giftsBeanX.getMainDiagram());
                cartListBean.setGitfId(giftsBeanX.getComGiftId());
                // The gift total is price times count; for example, price 5 and count 3 give
                // convert(15). This is the amount CalculateThePrice adds for the line.
                cartListBean.setGiftSumPrice(StringUtils.convert(giftsBeanX.getPrice() * giftsBeanX.getCount()));
                title.setText(giftsBeanX.getName() + "*" + giftsBeanX.getCount() + giftsBeanX.getUnit());
                price.setText(String.valueOf(giftsBeanX.getPrice()));
                carGoodsGiftId = giftsBeanX.getCom_ID();

                // Upserts by line ID: an existing entry for this line is replaced, otherwise a new
                // one is appended.
                if (giftStorageList == null || giftStorageList.size() == 0) {
                    giftStorageList.add(new BeanCar.GiftStorage(cartListBean.getID(), giftsBeanX.getCom_ID(), giftsBeanX.getName() + "*" + giftsBeanX.getCount() + giftsBeanX.getUnit(), giftsBeanX.getPrice(), "https://shop-api.example:1443/CommodityImage/" + giftsBeanX.getMainDiagram(), StringUtils.convert(giftsBeanX.getCount() * giftsBeanX.getPrice())));
                } else {
                    boolean isAdd = false;
                    for (int i = 0; i < giftStorageList.size(); i++) {
                        if (cartListBean.getID() == giftStorageList.get(i).getGoodsId()) {//自定义的id
                            giftStorageList.set(i, new BeanCar.GiftStorage(cartListBean.getID(), giftsBeanX.getCom_ID(), giftsBeanX.getName() + "*" + giftsBeanX.getCount() + giftsBeanX.getUnit(), giftsBeanX.getPrice(), "https://shop-api.example:1443/CommodityImage/" + giftsBeanX.getMainDiagram(), StringUtils.convert(giftsBeanX.getCount() * giftsBeanX.getPrice())));
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        giftStorageList.add(new BeanCar.GiftStorage(cartListBean.getID(), giftsBeanX.getCom_ID(), giftsBeanX.getName() + "*" + giftsBeanX.getCount() + giftsBeanX.getUnit(), giftsBeanX.getPrice(), "https://shop-api.example:1443/CommodityImage/" + giftsBeanX.getMainDiagram(), StringUtils.convert(giftsBeanX.getCount() * giftsBeanX.getPrice())));
                    }
                }
                Log.e("BaseFragement", "自定义赠品size: " + giftStorageList.size() + "\n内容：" + new Gson().toJson(giftStorageList));
                popupWindow.dismiss();
            }
        });
        // Focusable, so the popup takes input focus until it is dismissed.
        popupWindow.setFocusable(true);
        //绑定popwindow动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 添加购物车
     */
    @Override
    public void onAddCarItemClick(View view, final int position) {
        // The recommended item's ID is the product ID, used both to open its details and as the id
        // of the add request.
        final int id = beanCarRecommends.get(position).getID();
        switch (view.getId()) {
            case R.id.iv_recommend_one_layout:
                jumpGoodsDetails(id);
                break;
            case R.id.iv_cart_add_recommend_one:
                // Recorded before the request, so the new list in the reply can be reselected as
                // it was when the user tapped.
                RetainSelectionState();
                OkGo.<String>post("https://shop-api.example:1443/api/Cart/AddOne4")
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
                                    if (beanCar.getMessageStatus() == 0) {
                                        ToastUtils.showToast(getActivity(), "添加购物车成功");
                                        List<BeanCar.CartListBean> oldList = new ArrayList<>(cartListBeanList);
                                        cartListBeanList.clear();
                                        cartListBeanList.addAll(beanCar.getCartList());

                                        if (giftStorageList != null) {
                                            restoreGifts(oldList);
                                        }
                                        sendDataToBus("TransmitValue", new Intent().putExtra("count", beanCar.getCount()));
                                        RestoreSelectionState();
                                        isHavaShow();
                                        // Redraws every row because the added product may appear
                                        // as a new row.
                                        adapterCarList.notifyDataSetChanged();
                                        judgeAllCleckIsSelect();
                                    } else {
                                        ToastUtils.showToast(getActivity(), beanCar.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1://没有网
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
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(getContext(), "");
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }
                        });
                break;
        }
    }

    public void jumpGoodsDetails(int goodsID) {//跳转商品详情
        Bundle mBundle = new Bundle();
        // The details screen reads the product ID under the key goodId.
        mBundle.putInt("goodId", goodsID);
        startActivity(new Intent(getContext(), ActivityGoodsDetails.class).putExtras(mBundle));
    }

    /**
     * Both subscribers receive every EventBusRefreshKotlin posted while the fragment is registered
     * and filter by event type. This one reloads the cart on smartShopCar, on the main thread
     * because the reload ends by touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)    // ThreadMode is optional here
    public void refreshHomeEventBus(EventBusRefreshKotlin message) {
        switch (message.getEventType()) {
            case "smartShopCar":
                getCarData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)    // ThreadMode is optional here
    public void RefreshToFragmentShopCar(EventBusRefreshKotlin message) {
        // Only logs a message; this event triggers no reload.
        switch (message.getEventType()) {
            case "RefreshToFragmentShopCar"://收到来自ActiviyShopCar的问候
                Log.e("BaseFragement", "收到来自ActiviyShopCar的问候");

                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册 EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示隐藏布局
     */
    public void isHavaShow() {
        // Exactly one of the two layouts is visible: the cart layout for a non-empty list, and the
        // empty-cart layout otherwise.
        if (cartListBeanList != null && cartListBeanList.size() != 0) {
            car_layoutHavaData.setVisibility(View.VISIBLE);
            car_layoutNotData.setVisibility(View.GONE);
        } else {
            car_layoutHavaData.setVisibility(View.GONE);
            car_layoutNotData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Logs in again with the phone number and password saved in preferences, then reloads the
     * cart. The base OkGoListener.onSuccess runs before the reload.
     */
    private void autoLogin() {
        String user_num = shared.getString("user_number", "");
        String user_psw = shared.getString("user_psw", "");
        OkGo.<String>post("https://shop-api.example:1443/api/Base/Login")
                .tag(this)
                .params("phone", user_num)
                .params("psw", user_psw)
                .params("userType", 1)
                .execute(new OkGoListener(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        getCarData();        //自动登录成功重新获取购物车
                    }
                });
    }


    @Override
    public void receiveData(String name, Intent data) {
        // Data-bus counterpart of refreshHomeEventBus: the name smartShopCar reloads the cart, and
        // other names are ignored.
        switch (name) {
            case "smartShopCar":
                getCarData();
                break;
        }
    }
}
