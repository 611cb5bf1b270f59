/*
 * Shows a pull-to-refresh, paged list of orders requested with status -1 and opens a detail screen
 * when a row is tapped. onCreateView inflates the layout, binds views and sets `init`; loadData,
 * an override of the base fragment's hook, builds the shared list and adapter and then checks the
 * network, installing the refresh and load-more listeners only when a connection exists. Becoming
 * visible and onResume both reload page 1 through getCancellOrder. Pull-to-refresh and load-more
 * post delayed requests that replace or append to the one `cancellList` backing the adapter, while
 * `page_size` tracks the last page loaded. Every request is tagged with the fragment so onDestroy
 * can cancel them together.
 */
package com.lorvatec.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.OrderDetailsActivity;
import com.lorvatec.adapter.AllOrderCancelledAdapter;
import com.lorvatec.entity.CancelledOrderBean;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已撤销订单
 */
@Deprecated
public class AllOrderCancelledFragment extends BaseFragement implements AllOrderCancelledAdapter
        .OnItemClickListener {
    
    private static final String TAG = "AllOrderCancelledFragment";
    
    /**
     * First page number, used by every reload that replaces the list.
     */
    private static final int PAGE = 1;
    
    /**
     * Items per request, sent as the pageSize parameter; being static and non-final, one value is
     * shared by all instances.
     */
    private static int PAGE_SIZE = 3;
    
    /**
     * Despite its name, this holds the page index for load-more: reset to 1 on each reload,
     * incremented before a load-more request and decremented when that request yields nothing
     * usable.
     */
    private int page_size = 1;
    
    /**
     * Passed unchanged to the detail screen under the "flag" key.
     */
    private int flag = 3;
    
    /**
     * The single list the adapter holds; callbacks clear, fill or append to it in place and then
     * notify the adapter, so replacing the reference after loadData would detach it from the
     * adapter.
     */
    private ArrayList<CancelledOrderBean.ListBean> cancellList;
    
    private AllOrderCancelledAdapter adapter;
    
    private MySharedPreferences sharedPreferences;
    
    /**
     * Read from preferences in initView, then handed to the adapter and forwarded to the detail
     * screen.
     */
    private String user_photo;
    
    /**
     * Sent as the status parameter on every list request.
     */
    private static final int STATUS_CANCELL = -1;
    
    /**
     * Shown when there is no network; netIsTrue makes exactly one of this and ll_not_net visible.
     */
    private RelativeLayout rl_not_net;
    
    private LinearLayout ll_not_net;
    
    private Button btn_load_data;
    
    private RefreshLayout refreshLayout;
    
    private ListView rcv_list_order;
    /**
     * Compared both with the result of Utils.getNetype and with response.code() inside each
     * onError.
     */
    private static final int NO_NET=-1;
    
    /**
     * Kept as a field, so a status outside the switch in onItemClick leaves the previous row's
     * text in place, or null if no row was opened yet.
     */
    private String status_str;
    private View view;
    /**
     * Set in onCreateView; getCancellOrder sends nothing while it is false, so a visibility
     * callback that arrives before the view exists makes no request.
     */
    private boolean init;
    
    
    /**
     * With no network the offline layout is shown and initFresh is skipped, so refresh and
     * load-more listeners are only attached when loadData runs while connected.
     */
    private void netIsTrue() {
        if (NO_NET== Utils.getNetype(getActivity())) {
            rl_not_net.setVisibility(View.VISIBLE);
            ll_not_net.setVisibility(View.GONE);
        } else {
            ll_not_net.setVisibility(View.VISIBLE);
            rl_not_net.setVisibility(View.GONE);
            initFresh();
        }
    }
    /**
     * Each time the page becomes visible, the page counter is reset and page 1 is requested,
     * replacing whatever the list held.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page_size = 1;
            getCancellOrder(PAGE);
        }
    }
    @Override
    protected void loadData() {
    
        // The list and adapter must exist before netIsTrue, because initFresh triggers an
        // auto-refresh whose callbacks clear and notify them.
        cancellList = new ArrayList<>();
    
        adapter = new AllOrderCancelledAdapter(getActivity(), cancellList, user_photo);
        rcv_list_order.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);
        netIsTrue();
    }
    
    /**
     * 登录
     *
     * @param page 登录成功后要加载的页码
     */
    @SuppressLint("LongLogTag")
    private void login(final int page) {
    
        //通过sp取出本地保存的用户名和密码
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        // Missing preferences come back as empty strings; if either the phone number or the
        // password is empty, only a log line is written and no request is sent.
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i(TAG, "似乎登不了");
        } else {
        
            // Posts the stored phone and password with userType 1; the tag lets onDestroy cancel
            // the call.
            OkGo.<String>post("https://orders.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        
                        @Override
                        public void onSuccess(Response<String> response) {
                        
                            // A body that is the literal text "null" is treated as a failed login
                            // and opens LoginActivity; otherwise, once the view exists, page 1 is
                            // reloaded and the page argument is ignored, and only before that is
                            // the given page requested.
                            if (TextUtils.equals("null", response.body().toString())) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (init) {
                                    page_size = 1;
                                    getCancellOrder(PAGE);
                                } else {
                                    getCancellOrderData(page);
                                }
                            }
                        }
                        
                        @Override
                        public void onError(Response<String> response) {
                            // Maps the response code to a toast: -1 for a network problem, 404 for
                            // maintenance, 500 for a system fault, anything else for an unknown
                            // error.
                            switch (response.code()) {
                                case NO_NET:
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
                            }
                        
                        }
                        
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Log.i("AllOrderCancelledFragment", "onStart");
                        }
                        
                        @Override
                        public void onFinish() {
                            Log.i("AllOrderCancelledFragment", "onFinish()");
                        }
                    });
        }
    }
    
    /**
     * 获取订单列表数据
     */
    private void getCancellOrder(int page) {
        // Replaces the list with the requested page, but only after onCreateView has set init.
        if (init) {
            OkGo.<String>post("https://orders.example:1443/api/Order/GetOrderList6")
                    .tag(this)
                    .params("status", STATUS_CANCELL)
                    .params("page", page)
                    .params("pageSize", PAGE_SIZE)
                    .execute(new StringCallback() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onSuccess(Response<String> response) {
                            new LogUtils().v("AllOrderCancelledFragment", response.body().toString());
                            // A body of "null" empties the list so the screen shows no orders.
                            if ("null".equals(response.body().toString())) {
                                cancellList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                // 401 表示未登录
                                if (401 != response.code()) {
                                    
                                    // The body is parsed with Gson into CancelledOrderBean and its
                                    // list replaces the current contents; on a 401 code the list
                                    // keeps its previous rows and no message is shown.
                                    Gson gson = new Gson();
                                    CancelledOrderBean cancelledOrderBean = gson.fromJson(
                                            response.body().toString(), CancelledOrderBean.class);
                                    cancellList.clear();
                                    cancellList.addAll(cancelledOrderBean.getList());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        
                        @Override
                        public void onError(Response<String> response) {
                            // Failures leave the list as it was and only show a toast chosen by
                            // response code.
                            switch (response.code()) {
                                case NO_NET:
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
                            }
                        }
                        
                        // Start and finish hooks only delegate to the default callback behaviour.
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
    
    /**
     * Sends the same request and applies the same handling as getCancellOrder but without the init
     * check; pull-to-refresh and login use it.
     */
    private void getCancellOrderData(final int page) {
        OkGo.<String>post("https://orders.example:1443/api/Order/GetOrderList6")
                .tag(this)
                .params("status", STATUS_CANCELL)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .execute(new StringCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v("AllOrderCancelledFragment", response.body().toString());
                        if ("null".equals(response.body().toString())) {
                            cancellList.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            if (401 != response.code()) {
                                
                                Gson gson = new Gson();
                                CancelledOrderBean cancelledOrderBean = gson.fromJson(
                                        response.body().toString(), CancelledOrderBean.class);
                                cancellList.clear();
                                cancellList.addAll(cancelledOrderBean.getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case NO_NET:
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
    
    private void initFresh() {
        // Auto load-more lets scrolling to the end of the list fire the load-more listener.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
    
                // Refresh always goes back to page 1, so the next load-more asks for page 2.
                page_size = 1;
                // The request is sent after a one-second delay; because it is asynchronous,
                // finishRefresh runs as soon as it is sent rather than when data arrives, and
                // resetNoMoreData re-enables load-more after an earlier "no more data" end.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCancellOrderData(PAGE);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
    
                // Incremented before the request so it asks for the next page; with PAGE_SIZE 3,
                // after a refresh page_size becomes 2 and the request covers items 4 to 6.
                page_size++;
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads page_size when the delayed runnable executes, and tags with the
                        // outer fragment because `this` here would be the anonymous class; that
                        // keeps the request cancellable by onDestroy.
                        OkGo.<String>post("https://orders.example:1443/api/Order/GetOrderList6")
                                .tag(AllOrderCancelledFragment.this)
                                .params("status", STATUS_CANCELL)
                                .params("page", page_size)
                                .params("pageSize", PAGE_SIZE)
                                .execute(new StringCallback() {
                                    @SuppressLint("LongLogTag")
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        new LogUtils().v("AllOrderCancelledFragment", response.body().toString());
                                        // A "null" body or a 401 code rolls page_size back and
                                        // ends the load, so the next attempt asks for the same
                                        // page again.
                                        if (!"null".equals(response.body().toString())) {
                                            if (401 != response.code()) {
                                            
                                                Gson gson = new Gson();
                                                CancelledOrderBean cancelledOrderBean = gson.fromJson(
                                                        response.body().toString(), CancelledOrderBean.class);
                                                // An empty page shows a "data fully loaded" toast
                                                // and ends load-more with no more data, which blocks
                                                // further load-more until a refresh resets it;
                                                // page_size stays at the empty page.
                                                if (cancelledOrderBean.getList().size() == 0) {
                                                    Utils.toastCenter(getActivity(), "数据已经加载完毕!");
                                                    refreshlayout.finishLoadmoreWithNoMoreData();
                                                } else {
                                                    // Load-more appends to the shared list instead of
                                                    // replacing it, so earlier pages stay visible.
                                                    cancellList.addAll(cancelledOrderBean.getList());
                                                    adapter.notifyDataSetChanged();
                                                    refreshlayout.finishLoadmore();
                                                }
                                            
                                            } else {
                                                page_size--;
                                                refreshlayout.finishLoadmore();
                                            }
                                        } else {
                                            page_size--;
                                            refreshlayout.finishLoadmore();
                                        }
                                    }
                                    
                                    @Override
                                    public void onError(Response<String> response) {
                                        // The page counter is rolled back before the toast so a
                                        // retry requests the same page.
                                        page_size--;
                                        refreshlayout.finishLoadmore();
                                        switch (response.code()) {
                                            case NO_NET:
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
                }, 1000);
            }
        });
        // Firing the refresh listener here loads page 1 after its one-second delay on first entry.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this fragment, including login, reloads and
        // load-more, so no callback touches the list or views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; init is set before the views are bound so later reloads are
        // allowed to run.
        view = inflater.inflate(R.layout.item_all_order_cancelled, null);
        init = true;
        initView(view);
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 whenever the fragment resumes while visible, for example after returning
        // from the detail screen.
        if (getUserVisibleHint()) {
            page_size = 1;
            getCancellOrder(PAGE);
        }
    
    }
    
    private void initView(View view) {
        // Creates the preferences wrapper that login also reads and caches the stored photo
        // string, defaulting to empty when absent.
        sharedPreferences = new MySharedPreferences(getActivity());
        user_photo = sharedPreferences.getString("user_photo", "");
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        rcv_list_order = (ListView) view.findViewById(R.id.rcv_list_order);
        ll_not_net = (LinearLayout) view.findViewById(R.id.ll_not_net);
        rl_not_net = (RelativeLayout) view.findViewById(R.id.rl_not_net);
        btn_load_data = (Button) view.findViewById(R.id.btn_load_data);
    }
    
    @Override
    public void onItemClick(int position) {
        // Packs the tapped order into a Bundle for OrderDetailsActivity; position indexes the same
        // cancellList the adapter displays.
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderDetailsActivity.class);
    
        Bundle bundle = new Bundle();
        int status = cancellList.get(position).getStatus();
        // Status codes map to text: 0 ordered, 1 paid, 2 accepted, 3 shipped out, 4 received, -1
        // to -3 cancelled, -4 returned; any other code falls through to default and leaves
        // status_str unchanged.
        switch (status) {
        
            case 0:
                status_str = "已下单";
                break;
        
            case 1:
                status_str = "已付款";
            
                break;
        
            case 2:
                status_str = "已接单";
            
                break;
            case 3:
                status_str = "已出库";
            
                break;
            case 4:
                status_str = "已收货";
            
                break;
            case -1:
                status_str = "已取消";
            
                break;
            case -2:
                status_str = "已取消";
            
                break;
            case -3:
                status_str = "已取消";
            
                break;
            case -4:
                status_str = "已退单";
            
                break;
        
            default:
                break;
        }
        bundle.putString("status_str", status_str);
        bundle.putString("deliveryName", cancellList.get(position).getEmp1Name());
        bundle.putString("deliveryPhone", cancellList.get(position).getEmp1Phone());
        // The address is joined as cell name, " - ", exact address.
        bundle.putString("shopAddress", cancellList.get(position).getCellName() + " - " +
                cancellList.get(position).getExactAddress());
        String sex;
        // A true contact sex gives "先生" and false gives "女士", so shopInfo reads like "<name>(先生)".
        if (cancellList.get(position).isContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        bundle.putString("shopInfo", cancellList.get(position).getContactName() + "(" +
                sex + ")");
        bundle.putString("orderNum", cancellList.get(position).getOrderNumber());
        bundle.putString("orderStartTime", cancellList.get(position).getOrderTime());
        bundle.putString("acceptTime", cancellList.get(position).getAcceptTime());
        bundle.putString("outOfNodeTime", cancellList.get(position).getOutOfNodeTime());
        bundle.putString("cancelTime", cancellList.get(position).getCancelTime());
        bundle.putString("orderEndTime", cancellList.get(position).getReceiptTime());
        // Both sums are passed as doubles under separate keys, taken from getSum0 and getSum.
        bundle.putDouble("order_total_sum0", cancellList.get(position).getSum0());
        bundle.putDouble("order_total_sum", cancellList.get(position).getSum());
        
        bundle.putInt("flag", flag);
        // The offline flag and the cached user photo travel with the order details.
        bundle.putBoolean("isOffLine", cancellList.get(position).isOffline());
        bundle.putString("user_photo", user_photo);
    
        List<CancelledOrderBean.ListBean.DetailsBean> detailsBean = cancellList.get(position).getDetails();
        List<CancelledOrderBean.PromotionListBean> promotionList3 = cancellList.get(position).getPromotionList();
        List<CancelledOrderBean.ListBean.UsedVouchersBean> vouchersList = cancellList.get(position).getUsedVouchers();
        // The lists are cast to Serializable to fit the Bundle; this works for lists Gson builds,
        // which are ArrayList instances, and any other non-serializable list type would throw
        // ClassCastException here.
        bundle.putSerializable("detailsBean3", (Serializable) detailsBean);
        bundle.putSerializable("promotionList3", (Serializable) promotionList3);
        bundle.putSerializable("vouchersList3", (Serializable) vouchersList);
        intent.putExtras(bundle);
        // Starts the detail screen with every extra gathered above.
        startActivity(intent);
    }
    
}
