/*
 * Lets the user pick a delivery store. Candidate stores passed in the intent under "storeData"
 * fill one list and other stores fill a second list; a tap marks one candidate as chosen. At
 * startup the page also fetches the user's saved addresses and shows the default one; with no
 * saved address it starts AMap location and shows the current street address instead. A 401 on
 * that fetch triggers a re-login with stored credentials and then a retry. Commit posts the chosen
 * node id and, on success, broadcasts refresh events over EventBus and closes the page.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvatec.R;
import com.lorvatec.activity.address.AddressActivity;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterStoreDelivery;
import com.lorvatec.adapter.AdapterStoreOtherDelivery;
import com.lorvatec.entity.AddressInfo;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.entity.BeanUpdateStore;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.entity.EventBusRefreshSearch;
import com.lorvatec.entity.EventBusUpdateStore;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能下单：切换门店页面
 */
public class ActivityStore extends BaseActivity implements View.OnClickListener, AdapterStoreDelivery.StoreDeliveryOnClick, AMapLocationListener {
    /**
     * These ten fields are assigned by ActivityStore$$ViewBinder, so they stay package-private and
     * are non-null only between bind and unbind.
     */
    @Bind(R.id.store_img_back)
    ImageView store_img_backl;
    @Bind(R.id.store_tvLocat)
    TextView store_tvLocat;
    @Bind(R.id.store_tvLocatContent)
    TextView store_tvLocatContent;
    @Bind(R.id.store_layoutAdd)
    LinearLayout store_layoutAdd;
    @Bind(R.id.store_tvAdd)
    TextView store_tvAdd;
    @Bind(R.id.store_imgAdd)
    ImageView store_imgAdd;
    @Bind(R.id.store_recycler)
    RecyclerView store_recycler;
    @Bind(R.id.store_recyclerOther)
    RecyclerView store_recyclerOther;
    @Bind(R.id.store_tvOther)
    TextView store_tvOther;
    @Bind(R.id.store_commit)
    Button store_commit;

    /**
     * Kept only to read the "storeData" extra in initView.
     */
    private Intent intent;
    private MySharedPreferences sharedPreferences;
    private AdapterStoreDelivery adapterStoreDelivery;
    private AdapterStoreOtherDelivery adapterStoreOtherDelivery;

    /**
     * Replaced by a new list on each successful fetch, not refilled in place, so nothing outside
     * this class should hold on to it.
     */
    private List<AddressInfo> addressInfos = new ArrayList<>();
    /**
     * The same instance is handed to AdapterStoreDelivery, so it is only ever cleared and
     * refilled. Assigning a new list would leave the adapter showing the old one.
     */
    private List<BeanHomeAllData.ChangeNodeDataBean.ChangeNodesBean> deliveryList = new ArrayList<>();
    /**
     * Shared with AdapterStoreOtherDelivery on the same terms as deliveryList.
     */
    private List<BeanHomeAllData.ChangeNodeDataBean.OtherNodesBean> deliveryOtherList = new ArrayList<>();

    private BeanHomeAllData.ChangeNodeDataBean changeNodeDataBean;
    /**
     * Zero means no store chosen yet. onStoreDeliveryOnClick sets it from the tapped row, and
     * commit refuses to send while it is still zero.
     */
    private int nodeId = 0;


    @Override
    protected int getLayout() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView() {
        super.initView();
        // setStatusBarColor exists only from API 21, and the flag must be set for the colour to be
        // drawn.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.app_store));
        }
        intent = getIntent();
        sharedPreferences = new MySharedPreferences(this);

        // Pairs with the unregister in onDestroy. The class subscribes to two event types, both
        // handled on the main thread.
        EventBus.getDefault().register(this);

        store_img_backl.setOnClickListener(this);
        store_layoutAdd.setOnClickListener(this);
        store_commit.setOnClickListener(this);

        // The adapters are built over still-empty lists. The intent data is copied in below, and
        // the notify calls after that make both lists draw it.
        adapterStoreDelivery = new AdapterStoreDelivery(deliveryList, this);
        adapterStoreDelivery.setStoreDeliveryOnClick(this);
        store_recycler.setAdapter(adapterStoreDelivery);

        adapterStoreOtherDelivery = new AdapterStoreOtherDelivery(deliveryOtherList, this);
        store_recyclerOther.setAdapter(adapterStoreOtherDelivery);


        // If the extra is missing, both lists stay empty and the "other stores" header is hidden.
        changeNodeDataBean = (BeanHomeAllData.ChangeNodeDataBean) intent.getSerializableExtra("storeData");
        Log.e("store", "initView: " + new Gson().toJson(changeNodeDataBean));
        if (changeNodeDataBean != null) {
            deliveryList.clear();
            // addAll would throw if the bean carried a null list, so storeData is expected to hold
            // both lists.
            deliveryList.addAll(changeNodeDataBean.getChangeNodes());
            deliveryOtherList.clear();
            deliveryOtherList.addAll(changeNodeDataBean.getOtherNodes());

        }

        // The header for the second list shows only when at least one other store exists. For
        // example, zero other stores sets it to GONE.
        if (deliveryOtherList != null && deliveryOtherList.size() != 0) {
            store_tvOther.setVisibility(View.VISIBLE);
        } else {
            store_tvOther.setVisibility(View.GONE);
        }

        adapterStoreOtherDelivery.notifyDataSetChanged();
        adapterStoreDelivery.notifyDataSetChanged();

        // The address fetch runs whether or not storeData was present.
        getAddressList();
    }

    /**
     * Re-authenticates with the phone and password stored in preferences. If either is empty, it
     * opens LoginActivity; otherwise it posts them with userType 1. A literal "null" body means
     * the login failed and sends the user to LoginActivity; any other body re-runs getAddressList,
     * closing the 401 retry loop.
     */
    private void login() {
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            OkGo.<String>post("https://api.store.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            // The server signals failure with the text "null", not with an HTTP
                            // error, so the body string is compared directly.
                            if (TextUtils.equals("null", response.body())) {
                                startActivity(new Intent(ActivityStore.this, LoginActivity.class));
                            } else {
                                getAddressList();
                            }
                        }
                    });

        }
    }

    /**
     * 获取所有地址
     */

    public void getAddressList() {

        // The request is tagged with this activity, which lets OkGo group or cancel it by tag.
        OkGo.<String>get("https://api.store.example:1443/api/Shopper/GetAddressList3")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The "null" body check comes before the status check. A 401 then goes
                        // through login(), which calls this method again after a successful login.
                        if ("null".equals(response.body())) {
                            ToastUtils.showToast(ActivityStore.this, "获取失败，请重试!");
                        } else {
                            if (401 == response.code()) {
                                login();
                            } else {

                                addressInfos.clear();
                                // Gson turns a JSON array into a new List<AddressInfo>. An empty
                                // array gives an empty list, which takes the location branch
                                // below.
                                addressInfos = new Gson().fromJson(response.body(), new TypeToken<List<AddressInfo>>() {
                                }.getType());

                                // With no saved address, the labels switch to "current location"
                                // and "add address", and AMap location fills the content text
                                // instead.
                                if (addressInfos == null || addressInfos.size() == 0) {
                                    store_tvLocat.setText("当前定位");
                                    store_tvAdd.setText("添加地址");
                                    initLocation();
                                } else {
                                    store_tvLocat.setText("收货地址");
                                    store_tvAdd.setText("更多地址");
                                    // Every default entry writes the same view, so with two
                                    // defaults the later one is shown. With no default, the
                                    // content text and the add icon keep their previous state.
                                    for (AddressInfo bean : addressInfos) {
                                        if (bean.getIsDefault()) {
                                            store_tvLocatContent.setText(bean.getExactAddress());
                                            store_imgAdd.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                Log.e("??", "onSuccess: " + addressInfos.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The toast text follows the status. 404 reads as maintenance and 500 as a
                        // server fault. -1, reported when no HTTP response arrived, reads as a
                        // network problem, and anything else as unknown.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityStore.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityStore.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityStore.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityStore.this);
                                break;
                        }
                    }
                });
    }

    /**
     * 更新门店
     */
    public void getUpdateStore(int nodeId) {
        // The node id travels as a query parameter; the POST carries no body.
        OkGo.<String>post("https://api.store.example:1443/api/Node/UpdateNodeById?NodeId=" + nodeId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("门店", "onSuccess: " + response.body());
                        // isIsUpdateOk alone decides success; the server's updateMessage is
                        // toasted in both branches.
                        BeanUpdateStore bean = new Gson().fromJson(response.body(), BeanUpdateStore.class);
                        if (bean.isIsUpdateOk()) {
                            ToastUtils.showToast(ActivityStore.this, bean.getUpdateMessage());
                            // Subscribers switch on the eventType string. Two events share the
                            // EventBusRefreshKotlin class with different strings, and this
                            // activity's own handler for that class reacts only to "smartStore",
                            // so none of these reload this page.
                            EventBusRefreshKotlin events = new EventBusRefreshKotlin();
                            EventBusRefreshKotlin eventsCar = new EventBusRefreshKotlin();
                            EventBusRefreshQiang qiang = new EventBusRefreshQiang();
                            EventBusRefreshSearch eventSearch = new EventBusRefreshSearch();
                            qiang.setEventType("refreshQiang");// 刷新抢单界面
                            events.setEventType("refreshNetData");// 刷新主页面
                            eventsCar.setEventType("smartShopCar");// 刷新购物车数据
                            eventSearch.setEventType("refreshSearch");// 刷新搜索页面返回数据
                            EventBus.getDefault().post(events);
                            EventBus.getDefault().post(qiang);
                            EventBus.getDefault().post(eventSearch);
                            EventBus.getDefault().post(eventsCar);
                            // After the four posts, a "SmartCategory" message with no data goes
                            // through the base class helper, and finish closes the page.
                            sendDataToBus("SmartCategory",null);
                            finish();
                        } else {
                            ToastUtils.showToast(ActivityStore.this, bean.getUpdateMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityStore.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityStore.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityStore.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityStore.this);
                                break;
                        }
                    }
                });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.store_img_back:
                finish();
                break;
            case R.id.store_layoutAdd:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.store_commit:
                // With nothing tapped, commit only shows a "no need to switch store" toast and
                // sends no request.
                if(nodeId == 0){
                    ToastUtils.showToast(this,"当前无需切换门店");
                }else {
                    getUpdateStore(nodeId);
                }

                break;
        }
    }

    /**
     * Keeps a single selection. Every flag is cleared, then the tapped row is set, and its node id
     * becomes the commit target. For example, tapping position 2 of three rows leaves rows 0 and 1
     * unchecked, checks row 2 and copies row 2's node id. position must index into deliveryList.
     */
    @Override
    public void onStoreDeliveryOnClick(View view, int position) {
        for (BeanHomeAllData.ChangeNodeDataBean.ChangeNodesBean bean : deliveryList
                ) {
            bean.setIsCheck(false);
        }
        deliveryList.get(position).setIsCheck(true);
        nodeId = deliveryList.get(position).getNodeId();
        adapterStoreDelivery.notifyDataSetChanged();
    }

    /**
     * The location client exists only if the address fetch found no saved address, hence the null
     * check before stopping and destroying it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeEventBus(EventBusRefreshKotlin refresh) {
        // Only "smartStore" makes the page refetch addresses; other strings on this event class
        // are ignored.
        switch (refresh.getEventType()) {
            case "smartStore":
                Log.e("是否选中", "refreshHomeEventBus: ");

                getAddressList();
                break;
        }
    }

    /**
     * Stays null until initLocation runs; onDestroy and initLocation both check it.
     */
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位
     */
    public void initLocation() {
        try {
            // A repeated call, such as a second fetch that again finds no address, first stops and
            // destroys the old client so that only one client is active.
            if (null != mlocationClient) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            //初始化client
            mlocationClient = new AMapLocationClient(this.getApplicationContext());

            //设置定位回调监听
            mlocationClient.setLocationListener(this);

            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Height_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(false);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();

        } catch (Exception e) {
            // Any exception during setup is only printed. Location then never starts, and the
            // content text keeps its previous value.
            e.printStackTrace();
        }

    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeEventBus(EventBusUpdateStore store) {
        // "updateStore" replaces both store lists in place with the bean's lists and recomputes
        // the header visibility, as initView does.
        switch (store.getEventType()) {
            case "updateStore":
                BeanHomeAllData.ChangeNodeDataBean bean = store.getChangeNodeDataBean();
                deliveryList.clear();
                deliveryList.addAll(bean.getChangeNodes());
                deliveryOtherList.clear();
                deliveryOtherList.addAll(bean.getOtherNodes());

                if (deliveryOtherList != null && deliveryOtherList.size() != 0) {
                    store_tvOther.setVisibility(View.VISIBLE);
                } else {
                    store_tvOther.setVisibility(View.GONE);
                }

                adapterStoreOtherDelivery.notifyDataSetChanged();
                adapterStoreDelivery.notifyDataSetChanged();
                break;
        }
    }


    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        //errCode等于0代表定位成功，其他的为定位失败
        if (location.getErrorCode() == 0) {
            location.getLocationType();
            location.getLatitude();
            location.getLongitude();
            location.getAccuracy();
            location.getCity();

            Log.e("", "当前定位" + location);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(location.getTime());
            df.format(date);
            /**
             * 获取地址信息:location.getAddress()
             */
            if (!TextUtils.isEmpty(location.getAddress())) {
                // With setOnceLocation(false) and a 2000 ms interval, this text is rewritten on
                // each fix, roughly every two seconds, until onDestroy stops the client.
                store_tvLocatContent.setText(location.getAddress());
            } else {
                // An empty address from a successful fix shows a prompt to re-enter the page
                // rather than a blank.
                store_tvLocatContent.setText("定位出现问题啦，请重新进入页面");
            }

        } else {
            /**
             * 定位失败
             */
            store_tvLocatContent.setText("定位失败");
            // A non-zero error code shows "location failed", and the logged code and info identify
            // the cause.
            Log.e("AmapError", "location Error, ErrCode:"
                    + location.getErrorCode() + ", errInfo:"
                    + location.getErrorInfo());
        }
    }
}
