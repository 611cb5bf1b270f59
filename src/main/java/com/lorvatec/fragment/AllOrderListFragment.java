/*
 * Shows the user's active orders in a pull-to-refresh list and lets each row reorder, request a
 * return, or open a details screen. After the view is inflated, loadData builds the adapter over a
 * shared order list and netIsTrue either shows the offline panel or starts an automatic refresh
 * that downloads the orders. Becoming visible or resuming re-fetches the list, but only while the
 * init flag says the view exists. A 401 from the order endpoints triggers a silent re-login from
 * stored credentials, which then repeats the fetch. All requests are tagged with the fragment so
 * onDestroy can cancel them together.
 */
package com.lorvatec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.OrderDetailsActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.AllOrderListAdapter;
import com.lorvatec.entity.BeanNotice;
import com.lorvatec.entity.OrderBean;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.RvItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row clicks arrive through the adapter's two callbacks: one with a clicked view for the action
 * buttons, one with only a position for opening details. The retry button on the offline panel
 * comes back through onClick.
 */
@Deprecated
public class AllOrderListFragment extends BaseFragement implements AllOrderListAdapter.OnItemClickListener,View.OnClickListener {
    public static final String TAG = "AllOrderListFragment";
    private View rootview;
    private Context mContext;
    /**
     * True from onCreateView until onDestroyView, so code that touches views or the adapter can
     * tell whether they exist.
     */
    private boolean init;
    /**
     * The adapter is built over this same instance, so every refresh clears and refills it in
     * place and then calls notifyDataSetChanged, never swapping in a new list.
     */
    private List<OrderBean> orderBeanList;
    private AllOrderListAdapter adapter;
    private RecyclerView mListView;
    private Button btn_load_data;
    private LinearLayout ll_not_net;
    private RelativeLayout rl_not_net;
    /**
     * The value Utils.getNetype is compared against to mean there is no connection.
     */
    private static final int NO_NET = -1;
    private RefreshLayout refreshLayout;
    private MySharedPreferences sharedPreferences;
    private String deliveryName, deliveryPhone, shopAddress, shopInfo, orderNum, orderStartTime, orderEndTime;
    private String acceptTime, outOfNodeTime, cancelTime;
    private String status_str;
    /**
     * Passed to the details screen as "flag"; nothing in this class changes it from 1.
     */
    private int flag = 1;
    private String user_photo;

    /**
     * Toggles between the two panels: with no connection only the offline panel is shown,
     * otherwise the content panel is shown and the refresh is set up, which also fires the first
     * load.
     */
    private void netIsTrue(){
        if (NO_NET==Utils.getNetype(getActivity())){
            rl_not_net.setVisibility(View.VISIBLE);
            ll_not_net.setVisibility(View.GONE);
        }else {
            ll_not_net.setVisibility(View.VISIBLE);
            rl_not_net.setVisibility(View.GONE);
            initFresh();
        }
    }

    /**
     * 判断当前Fragment是显示还是隐藏,isVisibleToUser参数为true时显示
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, for example when its tab is selected, the list
        // is fetched again; getAllOrderList does nothing until onCreateView has set init.
        if (isVisibleToUser){
            getAllOrderList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets no layout parameters from the
        // container.
        rootview = inflater.inflate(R.layout.item_all_order_list, null);
        // Set before initView so the fetch guards see a built view from this point on.
        init = true;
        initView(rootview);
        return rootview;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG,"进行中1");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, including a login or reorder that is
        // still running.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG,"进行中2");
        // Re-checks the network on resume only when the fragment is the visible one and its view
        // exists, so hidden pages do not fire requests.
        if (this.getUserVisibleHint()){
            if (init){
                netIsTrue();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so callbacks and visibility changes after the view is gone skip the list fetch.
        init = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void loadData() {
        // Creates a new list and adapter each time it runs; any rows from an earlier list are
        // dropped.
        orderBeanList = new ArrayList<>();
        // The stored avatar path read in initView is handed to the adapter, so initView must have
        // run first.
        adapter = new AllOrderListAdapter(this, orderBeanList,user_photo);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(adapter);
        // Disabled so the list's scrolling stays inside the refresh layout rather than being
        // passed up as nested scrolling.
        mListView.setNestedScrollingEnabled(false);
        adapter.setmOnItemClickListener(this);
        btn_load_data.setOnClickListener(this);
        // Ends by checking the network, which either shows the offline panel or starts the
        // automatic refresh.
        netIsTrue();
    }

    private void initFresh() {
        //开 始/禁止 自动刷新加载 (没有更多数据之后)
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableLoadmore(false);//禁止上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh runs after a 1000 ms delay and re-checks the network at that moment,
                // since the connection may have dropped since netIsTrue ran.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NO_NET == Utils.getNetype(getActivity())) {
                            rl_not_net.setVisibility(View.VISIBLE);
                            ll_not_net.setVisibility(View.GONE);
                        } else {
                            ll_not_net.setVisibility(View.VISIBLE);
                            rl_not_net.setVisibility(View.GONE);
                            // The request is only started here; its result arrives later in the
                            // callback and updates the list on its own.
                            getAllOrderData();
                        }
                        // The spinner is closed at once after starting the request, not when the
                        // response arrives, so it never waits for the download.
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        // Triggers the listener above programmatically, so each call to initFresh performs one
        // delayed load without a pull gesture.
        refreshLayout.autoRefresh();//这里时自动刷新数据
    }

    /**
     * Fetches the active-order list with no init guard; it is used by the refresh path and by the
     * re-login path when the view is gone.
     */
    private void getAllOrderData() {
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example:1443/api/Order/GetActiveOrderList7").tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                new LogUtils().v("AllOrderListFragment",response.body().toString()+",code="+response.code());
                // The body is tested before the status code: a literal "[]" empties the list, a
                // 401 triggers re-login, and any other success body is parsed as a JSON array of
                // orders.
                if ("[]".equals(response.body().toString())) {
                    //为空
                    orderBeanList.clear();
                    adapter.notifyDataSetChanged();
                } else if(401 == response.code())
                    login();//执行重新登录
                else {
                    orderBeanList.clear();
                    // Replaces the contents in place, e.g. a body with three order objects leaves
                    // exactly three rows, whatever was shown before.
                    orderBeanList.addAll(Utils.jsonToArrayList(response.body().toString(), OrderBean.class));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Code -1 is the library's value for a failed request without an HTTP status. 404
                // and 500 get their own messages, and every other code gets the generic one.
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", getActivity());
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", getActivity());
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", getActivity());
                        break;
                    default:
                        Utils.showToast("程序出现未知异常～", getActivity());
                        break;
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Same request and handling as getAllOrderData, guarded by init; this is the path used when
     * the fragment becomes visible and after a re-login while the view exists.
     */
    private void getAllOrderList() {
        if (init) {
            //获取所有订单
            GetRequest<String> request = OkGo.<String>get("https://api.shop.example:1443/api/Order/GetActiveOrderList7").tag(this);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    new LogUtils().v("AllOrderListFragment",response.body().toString()+",code="+response.code());
                    // The "[]" check runs first, so an empty array clears the list whatever the
                    // status code.
                    if ("[]".equals(response.body().toString())) {
                        //为空
                        orderBeanList.clear();
                        adapter.notifyDataSetChanged();
                    } else if(401 == response.code())
                        login();//执行重新登录
                    else {
                        orderBeanList.clear();
                        orderBeanList.addAll(Utils.jsonToArrayList(response.body().toString(), OrderBean.class));
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    switch (response.code()) {
                        case -1:
                            Utils.showToast("似乎网络开小差～", getActivity());
                            break;
                        case 404:
                            Utils.showToast("系统维护，请稍后再试", getActivity());
                            break;
                        case 500:
                            Utils.showToast("系统故障，请稍后再试", getActivity());
                            break;
                        default:
                            Utils.showToast("程序出现未知异常～", getActivity());
                            break;
                    }
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    private void initView(View view) {
        Log.v(TAG,"进行中1");
        // The stored avatar path defaults to an empty string when none has been saved.
        sharedPreferences = new MySharedPreferences(getActivity());
        user_photo = sharedPreferences.getString("user_photo","");
        mContext = getActivity();
        mListView = (RecyclerView) view.findViewById(R.id.lv_my);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ll_not_net = (LinearLayout) view.findViewById(R.id.ll_not_net);
        rl_not_net = (RelativeLayout) view.findViewById(R.id.rl_not_net);
        btn_load_data = (Button)view.findViewById(R.id.btn_load_data);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider is given the same vertical orientation as the layout manager, so it draws
        // between stacked rows.
        mListView.addItemDecoration(new RvItemDecoration(mContext,linearLayoutManager.getOrientation()));
        mListView.setLayoutManager(linearLayoutManager);//加载布局
    }

    /**
     * Logs in again with the phone number and password saved in preferences, then repeats the
     * order fetch. It gives up silently when either value is empty.
     */
    private void login(){
        String user_num = sharedPreferences.getString("user_number", "");
        // This read's result is discarded; only the number and password are sent.
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (TextUtils.equals("", user_num) || TextUtils.equals("",user_psw)) {
            return;
        } else {
            // Tagged with the fragment, so destroying it cancels the login too; userType is sent
            // as the fixed value 1.
            OkGo.<String>post("https://api.shop.example:1443/api/Base/Login").tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType",1)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body of the literal text "null" is taken as a failed login and
                            // opens the login screen. Any other body counts as success and
                            // re-fetches the list.
                            if (TextUtils.equals("null", response.body().toString())) {
                                //登录失败，跳转登录界面
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                return;
                            } else {
                                // With the view alive the guarded fetch is used; otherwise the
                                // unguarded one runs.
                                if (init)
                                    getAllOrderList();
                                else
                                    getAllOrderData();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // 请求失败，比如发生网络错误或者解析发生异常
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", getActivity());
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                default:
                                    Utils.showToast("程序出现未知异常～", getActivity());
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Reorder: sends the order's ID, and a body of exactly "true" opens the shopping cart.
            case R.id.btn_reorder:
                PostRequest<String> request1 = OkGo.<String>post("https://api.shop.example:1443/api/Order/OneMore")
                        .tag(this)
                        .params("", orderBeanList.get(position).getID());
                request1.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The blocking dialog opens when the request starts and is closed in
                        // onFinish, which runs after both success and error, so it does not stay
                        // on screen.
                        Utils.dailogShow(getActivity(), "请等待");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A 401 is checked before the body, so it leads to re-login rather than
                        // the failure toast.
                        if(401 == response.code())
                            login();//执行重新登录
                        else {
                            if ("true".equals(response.body().toString())) {
                                //跳转购物车界面
                                startActivity(new Intent(getActivity(), ActivityShopCar.class));
                            } else {
                                Toast.makeText(getActivity(), "失败!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现未知异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
                break;
            case R.id.btn_cancel_order:
                // Return request: a confirm dialog whose buttons are indexed 0 for the first
                // ("取消") and 1 for the second ("确定"); only index 1 sends the request.
                new AlertView("退货申请", "温馨提示,您确定要申请退货吗？", null, new String[]{"取消", "确定"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        if (index == 1) {
                            //取消订单
                            PostRequest<String> request = OkGo.<String>post("https://api.shop.example:1443/api/Order/Delete1")
                                    .tag(AllOrderListFragment.this)
                                    .params("", orderBeanList.get(position).getID());
                            request.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The body is parsed as a notice object, and its own code
                                    // field decides the outcome, separately from the HTTP status.
                                    BeanNotice beanNotice = new Gson().fromJson(response.body(), BeanNotice.class);
                                    if (beanNotice.getCode() == 200) {
                                        // On code 200 the row is removed through the adapter at
                                        // the position captured when the button was clicked.
                                        adapter.removeData(position);
                                        // When that removal leaves the list empty it is cleared
                                        // again, which changes nothing further.
                                        if (orderBeanList.size()==0){
                                            //为空
                                            orderBeanList.clear();
                                        }
                                    }else if(401 == response.code()){
                                        login();//执行重新登录
                                    } else {
                                        ToastUtils.showToast(getActivity(), beanNotice.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    switch (response.code()) {
                                        case -1:
                                            Utils.showToast("似乎网络开小差～", getActivity());
                                            break;
                                        case 404:
                                            Utils.showToast("系统维护，请稍后再试", getActivity());
                                            break;
                                        case 500:
                                            Utils.showToast("系统故障，请稍后再试", getActivity());
                                            break;
                                        default:
                                            Utils.showToast("出现了未知异常～", getActivity());
                                            break;
                                    }
                                }
                            });

                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        int status = orderBeanList.get(position).getStatus();
        // Statuses -3, -2 and -1 all get the same cancelled label; 0 to 4 each get their own stage
        // label, and anything else gets an empty string.
        switch (status) {
            case -3:
                //作废
                status_str = "已取消";
                break;
            case -2:
                //取消
                status_str = "已取消";
                break;
            case -1:
                //退货
                status_str = "已取消";
                break;
            case 0:
                //下单
                status_str = "已下单";
                break;
            case 1:
                //付款
                status_str = "已付款";
                break;
            case 2:
                //接单
                status_str = "已接单";
                break;
            case 3:
                //出库
                status_str = "已出库";
                break;
            case 4:
                //收货
                status_str = "已收货";
                break;
            default:
                status_str = "";
                break;
        }
        bundle.putString("status_str", status_str);
        bundle.putString("deliveryName", orderBeanList.get(position).getEmp1Name());
        bundle.putString("deliveryPhone", orderBeanList.get(position).getEmp1Phone());
        // The address is joined with " - ", e.g. cell "A" and exact address "12" give "A - 12".
        bundle.putString("shopAddress", orderBeanList.get(position).getCellName() + " - " + orderBeanList.get(position).getExactAddress());
        String sex = "";
        // The boolean selects the honorific appended to the contact name: true gives "先生", false
        // gives "女士", e.g. "Li(先生)".
        if (orderBeanList.get(position).isContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        bundle.putString("shopInfo", orderBeanList.get(position).getContactName() + "(" + sex + ")");
        bundle.putString("orderNum", orderBeanList.get(position).getOrderNumber());
        bundle.putString("orderStartTime", orderBeanList.get(position).getOrderTime());
        bundle.putString("acceptTime", orderBeanList.get(position).getAcceptTime());
        bundle.putString("outOfNodeTime", orderBeanList.get(position).getOutOfNodeTime());
        bundle.putString("cancelTime", orderBeanList.get(position).getCancelTime());
        bundle.putString("orderEndTime", orderBeanList.get(position).getReceiptTime());
        // Both sums are sent, sum0 and sum, under separate keys for the details screen to show.
        bundle.putDouble("order_total_sum0", orderBeanList.get(position).getSum0());
        bundle.putDouble("order_total_sum", orderBeanList.get(position).getSum());
        bundle.putString("user_photo",user_photo);
        bundle.putString("appointedTime", orderBeanList.get(position).getAppointedTime());
        bundle.putString("comment",orderBeanList.get(position).getComment());
        bundle.putInt("flag", flag);
        List<OrderBean.DetailsBean> detailsBean = orderBeanList.get(position).getDetails();
        List<OrderBean.PromotionListBean> promotionList = orderBeanList.get(position).getPromotionList();
        List<OrderBean.UsedVouchersBean> vouchersList = orderBeanList.get(position).getUsedVouchers();
        // The lists are cast to Serializable to fit the Bundle; a list type that does not
        // implement it would throw ClassCastException here.
        bundle.putSerializable("detailsBean1", (Serializable) detailsBean);
        bundle.putSerializable("promotionList", (Serializable) promotionList);
        bundle.putSerializable("vouchersList1", (Serializable) vouchersList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load_data:
                //加载网络
                netIsTrue();
                break;
        }
    }
}
