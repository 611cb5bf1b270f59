/*
 * Shows a paged list of orders awaiting evaluation, fetched from the server as JSON, parsed with
 * Gson and bound to a ListView through AllOrderFinishAdapter. onCreateView finds the views and
 * sets init, loadData builds the empty list and adapter, and netIsTrue either shows the offline
 * panel or wires pull-to-refresh and load-more through initFresh, whose autoRefresh fetches page
 * 1. Becoming visible also refetches page 1 through getFinishOrder, which replaces the list;
 * load-more appends and tracks its page in page_size, taking the page back when a request cannot
 * run. A 401 reply triggers a login with stored credentials and then repeats the fetch. Tapping a
 * row packs that order into a Bundle for OrderDetailsActivity.
 */
package com.lorvatec.fragment;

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
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.OrderDetailsActivity;
import com.lorvatec.adapter.AllOrderFinishAdapter;
import com.lorvatec.entity.OrderFinishBean;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述： 全部订单－待评价订单的fragment
 */
@Deprecated
public class AllOrderEvaluateFragment extends BaseFragement implements AllOrderFinishAdapter.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "AllOrderEvaluateFragment";
    private RefreshLayout refreshLayout;                   //刷新加载更多
    private ListView rcv_order_finish;          //显示全部订单中待评价的订单

    private AllOrderFinishAdapter finishAdapter;
    /**
     * Set once onCreateView has run; getFinishOrder sends nothing until then, so a visibility
     * change that arrives before the view exists makes no request.
     */
    private boolean init;
    private List<OrderFinishBean.ListBean> orderFinishBeen;  //待评价的订单数据

    /**
     * Page number last requested by load-more, not a size: refresh resets it to 1, and each
     * load-more adds one before its request and takes it back on no network or error, so after two
     * successful loads it is 3.
     */
    private int page_size = 1;
    /**
     * Sent as pageSize on every list request; static, so all instances share it.
     */
    private static int PAGE_SIZE = 3;     //每页几条数据
    /**
     * Static, so shared by every instance: refresh sets it true so getFinishOrderData replaces the
     * list, and load-more sets it false so a getFinishOrderData call reached through login appends
     * instead.
     */
    private static boolean isFlag = false;
    private View rootView;
    private MySharedPreferences sharedPreferences;

    private String user_photo;

    /**
     * Shown when the network check passes; rl_not_net is shown in its place when Utils.getNetype
     * returns NO_NET, and btn_load_data reruns that check through onClick.
     */
    private LinearLayout ll_not_net;
    private RelativeLayout rl_not_net;
    private Button btn_load_data;

    /**
     * Compared both with Utils.getNetype and with the response code in every onError switch, where
     * it selects the network message.
     */
    private static final int NO_NET = -1;      //无网
    private static final int STATUS_FINISH = 4;      //已经完成的订单

    private static final int PAGE = 1;       //加载第一页
    /**
     * Passed unchanged to OrderDetailsActivity under the key flag; nothing in this class changes
     * it from 2.
     */
    private int flag = 2;
    /**
     * A field rather than a local, so onItemClick keeps the previous label when a status outside
     * -3 to 4 appears.
     */
    private String status_str;        //订单的状态

    //网络是否连接
    private void netIsTrue() {
        //判断网络是否可用
        if (NO_NET == Utils.getNetype(getActivity())) {
            // Offline: show the retry panel, hide the list, and skip initFresh so no refresh
            // listener is installed or fired.
            rl_not_net.setVisibility(View.VISIBLE);
            ll_not_net.setVisibility(View.GONE);
        } else {
            // Online: each call reinstalls both listeners and triggers autoRefresh again, so every
            // onResume while visible and every retry tap refetches page 1.
            ll_not_net.setVisibility(View.VISIBLE);
            rl_not_net.setVisibility(View.GONE);
            //刷新加载更多
            initFresh();
        }
    }

    //fragment的懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches page 1 each time the page becomes visible; getFinishOrder ignores this until
        // init is set, and onResume runs the network check separately.
        if (isVisibleToUser) {
            getFinishOrder(PAGE);

        }
    }

    //fragment在界面可见时判断网络的连接状态
    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page checks the network, so a hidden page does not start its own
        // refresh.
        if (getUserVisibleHint()) {
            netIsTrue();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels list, load-more and login requests still in flight, since every request here is
        // tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_all_order_finish, null);
        // Set before initView so getFinishOrder, called from setUserVisibleHint or login, may send
        // requests from now on.
        init = true;
        initView(rootView);

        return rootView;

    }

    @Override
    protected void loadData() {

        // The list and adapter are created here rather than in onCreateView, and every callback
        // below mutates this same list instance before calling notifyDataSetChanged.
        orderFinishBeen = new ArrayList<>();
        finishAdapter = new AllOrderFinishAdapter(getActivity(), orderFinishBeen, user_photo);
        rcv_order_finish.setAdapter(finishAdapter);

        finishAdapter.setmOnItemClickListener(this);

        btn_load_data.setOnClickListener(this);

        //判断网络的连接状态
        netIsTrue();
    }

    /**
     * Fetches the given page and replaces or appends depending on the static isFlag; called by the
     * refresh runnable with page 1 and by login with the page that got a 401.
     */
    private void getFinishOrderData(final int page) {
        //联网请求待评价订单数据
        OkGo.<String>post("https://api.shop.example:1443/api/Order/GetWaitEvaluationList2")
                .tag(this)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        new LogUtils().v("TAG", response.body().toString());

                        // A literal body of null means no orders, so the list is emptied; this
                        // check comes before the 401 check, so a null body with status 401 is
                        // treated as empty.
                        if ("null".equals(response.body().toString())) {
                            orderFinishBeen.clear();
                            finishAdapter.notifyDataSetChanged();
                        } else if (401 == response.code()) {
                            // Re-login with stored credentials; login then calls this method or
                            // getFinishOrder again with the same page.
                            login(page);
                        } else {
                            Gson gson = new Gson();
                            OrderFinishBean orderFinishBean = gson.fromJson(response.body().toString(), OrderFinishBean.class);
                            // True after a pull-to-refresh, so page 1 replaces the list; false
                            // after load-more, so rows are appended, e.g. page 3 retried after a
                            // 401 lands after the six rows of pages 1 and 2.
                            if (isFlag) {
                                orderFinishBeen.clear();
                                orderFinishBeen.addAll(orderFinishBean.getList());
                                finishAdapter.notifyDataSetChanged();

                            } else {
                                orderFinishBeen.addAll(orderFinishBean.getList());
                                finishAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Maps the response code to a toast: 404 maintenance, 500 server failure,
                        // NO_NET network trouble, anything else an unknown error; the list is left
                        // as it was.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case NO_NET:
                                Utils.showToast("似乎网络开小差～", getActivity());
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
     * Installs the refresh and load-more listeners and fires a refresh at once; both listeners
     * wait one second through postDelayed before checking the network, and netIsTrue calls this
     * after each passing network check.
     */
    private void initFresh() {

        refreshLayout.setEnableAutoLoadmore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Marks the next getFinishOrderData result as a replacement and restarts load-more
                // paging from page 1.
                isFlag = true;
                page_size = 1;

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NO_NET == Utils.getNetype(getActivity())) {
                            rl_not_net.setVisibility(View.VISIBLE);
                            ll_not_net.setVisibility(View.GONE);
                        } else {
                            ll_not_net.setVisibility(View.VISIBLE);
                            rl_not_net.setVisibility(View.GONE);

                            getFinishOrderData(PAGE);
                        }

                        // The refresh animation is closed whether or not a request was sent,
                        // without waiting for the reply; resetNoMoreData lets load-more run again
                        // after an earlier empty page.
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();//恢复上拉状态

                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the delayed request so the next page is sent, e.g. 1 to 2
                // after the first refresh; each failure path below decrements it so the next
                // attempt asks for the same page.
                page_size++;
                isFlag = false;

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (NO_NET == Utils.getNetype(getActivity())) {
                            rl_not_net.setVisibility(View.VISIBLE);
                            ll_not_net.setVisibility(View.GONE);
                            // No network: undo the increment and close the footer without a
                            // request.
                            page_size--;
                            refreshlayout.finishLoadmore();
                        } else {
                            // Load-more issues its own request instead of calling
                            // getFinishOrderData, so it can close the footer and detect the last
                            // page.
                            ll_not_net.setVisibility(View.VISIBLE);
                            rl_not_net.setVisibility(View.GONE);

                            //联网请求待评价订单数据
                            OkGo.<String>post("https://api.shop.example:1443/api/Order/GetWaitEvaluationList2")
                                    .tag(AllOrderEvaluateFragment.this)
                                    .params("page", page_size)
                                    .params("pageSize", PAGE_SIZE)
                                    .execute(new StringCallback() {

                                        @Override
                                        public void onSuccess(Response<String> response) {

                                            new LogUtils().v("TAG", "response:" + response.body().toString());

                                            // A null body only closes the footer; page_size keeps
                                            // its increment, so the next load-more asks for the
                                            // page after it.
                                            if (!"null".equals(response.body().toString())) {
                                                if (401 == response.code()) {
                                                    // On 401 the footer is closed and login retries
                                                    // page_size through getFinishOrderData, which
                                                    // appends because isFlag is false here unless a
                                                    // refresh has set it in between.
                                                    refreshlayout.finishLoadmore();
                                                    login(page_size);
                                                } else {
                                                    Gson gson = new Gson();
                                                    OrderFinishBean orderFinishBean = gson.fromJson(response.body().toString(), OrderFinishBean.class);
                                                    // An empty page ends paging: the footer shows
                                                    // no-more-data until the next refresh resets it, and
                                                    // page_size stays advanced.
                                                    if (orderFinishBean.getList().size() == 0) {
                                                        Utils.toastCenter(getActivity(), "数据已经加载完毕!");
                                                        refreshlayout.finishLoadmoreWithNoMoreData();
                                                    } else {
                                                        orderFinishBeen.addAll(orderFinishBean.getList());
                                                        finishAdapter.notifyDataSetChanged();

                                                        refreshlayout.finishLoadmore();
                                                    }
                                                }
                                            } else {
                                                refreshlayout.finishLoadmore();
                                            }

                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            // Network or HTTP failure: take back the increment so
                                            // the same page is requested next time.
                                            page_size--;
                                            refreshlayout.finishLoadmore();
                                            switch (response.code()) {
                                                case 404:
                                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                                    break;
                                                case 500:
                                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                                    break;
                                                case NO_NET:
                                                    Utils.showToast("似乎网络开小差～", getActivity());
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
                }, 1000);
            }
        });
        // Fires onRefresh right away, which is how the first page reaches the list after
        // netIsTrue.
        refreshLayout.autoRefresh();//触发自动刷新
    }

    //登录
    private void login(final int page) {

        //获取手机号码和密码
        String user_num = sharedPreferences.getString("user_number", "");
        // Read alongside the others but not sent; only the number and password decide whether a
        // login is attempted.
        String user_name = sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");

        // With either credential empty nothing is requested and the fetch that got the 401 is not
        // retried.
        if (!TextUtils.equals("", user_num) && !TextUtils.equals("", user_psw)) {
            //从新登录一次测试状态是否存在
            OkGo.<String>post("https://api.shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            // A literal null reply sends the user to LoginActivity and drops the
                            // retry.
                            if (TextUtils.equals("null", response.body().toString())) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            } else {
                                // Page 1 after onCreateView goes through getFinishOrder, which
                                // replaces the list; any other page goes to getFinishOrderData,
                                // whose isFlag decides replace or append, e.g. a 401 on load-more
                                // page 4 retries getFinishOrderData(4).
                                if (init && page == PAGE) {
                                    getFinishOrder(PAGE);
                                } else {
                                    getFinishOrderData(page);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {

                            // Same code-to-toast mapping as the list requests; a failed login
                            // leaves the list untouched and sends no retry.
                            switch (response.code()) {
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                case NO_NET:
                                    Utils.showToast("似乎网络开小差～", getActivity());
                                    break;
                                default:
                                    Utils.showToast("程序出现未知异常～", getActivity());
                                    break;
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                        }

                        @Override
                        public void onFinish() {
                        }

                    });
        } else {
            Log.i("TAG", "似乎登不了");
        }


    }

    /**
     * Fetches the given page and replaces the list rather than appending; used for the visibility
     * refetch and for the page-1 retry after login, and does nothing until init is set.
     */
    private void getFinishOrder(final int page) {

        if (init) {

            //联网请求待评价订单数据
            OkGo.<String>post("https://api.shop.example:1443/api/Order/GetWaitEvaluationList2")
                    .tag(this)
                    .params("page", page)
                    .params("pageSize", PAGE_SIZE)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {

                            new LogUtils().v("TAG", response.body().toString());

                            // A null body empties the list and tells the user the data is already
                            // up to date.
                            if ("null".equals(response.body().toString())) {
                                orderFinishBeen.clear();
                                finishAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "已经是最新的数据了", Toast.LENGTH_SHORT).show();
                            } else if (401 == response.code()) {
                                login(PAGE);
                            } else {
                                Gson gson = new Gson();
                                OrderFinishBean orderFinishBean = gson.fromJson(response.body().toString(), OrderFinishBean.class);
                                // Clear then add, so repeated visibility changes do not duplicate
                                // rows; load-more paging in page_size is not reset here.
                                orderFinishBeen.clear();
                                orderFinishBeen.addAll(orderFinishBean.getList());
                                finishAdapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {

                            switch (response.code()) {
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                case NO_NET:
                                    Utils.showToast("似乎网络开小差～", getActivity());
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
        // Reads user_photo once from preferences; it goes to the adapter in loadData and to the
        // detail screen on each tap.
        sharedPreferences = new MySharedPreferences(getActivity());
        user_photo = sharedPreferences.getString("user_photo", "");

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        rcv_order_finish = (ListView) view.findViewById(R.id.rcv_order_finish);

        ll_not_net = (LinearLayout) view.findViewById(R.id.ll_not_net);
        rl_not_net = (RelativeLayout) view.findViewById(R.id.rl_not_net);
        btn_load_data = (Button) view.findViewById(R.id.btn_load_data);

    }

    @Override
    public void onItemClick(int position) {

        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Maps status to a label: -3, -2 and -1 all read as cancelled, and 0 to 4 as ordered,
        // paid, accepted, shipped and received; for example status 2 gives the accepted label.
        switch (orderFinishBeen.get(position).getStatus()) {
            case -3:
                status_str = "已取消";
                break;
            case -2:
                status_str = "已取消";
                break;
            case -1:
                status_str = "已取消";
                break;
            case 0://已下单
                status_str = "已下单";
                break;
            case 1://已付款
                status_str = "已付款";
                break;
            case 2://已接单
                status_str = "已接单";
                break;
            case 3://已出库
                status_str = "已出库";
                break;
            case 4://已收货
                status_str = "已收货";
                break;
        }

        bundle.putString("status_str", status_str);

        bundle.putString("deliveryName", orderFinishBeen.get(position).getEmp1Name());     //配送员姓名
        bundle.putString("deliveryPhone", orderFinishBeen.get(position).getEmp1Phone());   //配送员手机号
        // The address is the cell name, a spaced dash, then the exact address.
        bundle.putString("shopAddress", orderFinishBeen.get(position).getCellName()
                + " - " + orderFinishBeen.get(position).getExactAddress());  //收货地址

        String sex;
        // Contact sex true selects the Mr. suffix and false the Ms. suffix, so shopInfo reads as
        // the contact name followed by that suffix in parentheses.
        if (orderFinishBeen.get(position).isContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        bundle.putString("shopInfo", orderFinishBeen.get(position).getContactName() + "(" + sex + ")");//联系人姓名（XXX先生／女士） 拼接字符串

        bundle.putString("orderNum", orderFinishBeen.get(position).getOrderNumber());  //订单号
        bundle.putString("orderStartTime", orderFinishBeen.get(position).getOrderTime());//订单开始时间
        bundle.putString("acceptTime", orderFinishBeen.get(position).getAcceptTime());//订单接单时间
        bundle.putString("outOfNodeTime", orderFinishBeen.get(position).getOutOfNodeTime());//订单出库时间
        bundle.putString("cancelTime", orderFinishBeen.get(position).getCancelTime());//订单取消时间
        bundle.putString("orderEndTime", orderFinishBeen.get(position).getReceiptTime());// 订单结束时间

        bundle.putDouble("order_total_sum0", orderFinishBeen.get(position).getSum0());//订单的总金额
        bundle.putDouble("order_total_sum", orderFinishBeen.get(position).getSum());//实际支付金额

        bundle.putInt("flag", flag);   //标志位

        bundle.putString("user_photo", user_photo);  //用户头像

        List<OrderFinishBean.ListBean.DetailsBean> detailsBean = orderFinishBeen.get(position).getDetails();
        List<OrderFinishBean.PromotionListBean> promotionList = orderFinishBeen.get(position).getPromotionList();
        List<OrderFinishBean.ListBean.UsedVouchersBean> vouchersList = orderFinishBeen.get(position).getUsedVouchers();
        // The casts throw ClassCastException if a returned list type is not Serializable; the keys
        // here end in 2.
        bundle.putSerializable("detailsBean2", (Serializable) detailsBean);
        bundle.putSerializable("promotionList2", (Serializable) promotionList);
        bundle.putSerializable("vouchersList2", (Serializable) vouchersList);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled; it reruns the network check, which on success
        // reinstalls the listeners and refreshes.
        switch (v.getId()) {
            case R.id.btn_load_data:
                netIsTrue();
                break;
        }
    }
}
