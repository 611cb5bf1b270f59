/*
 * Shows the signed-in user's finished orders in a list. Whenever the page becomes visible or the
 * reload button is pressed, it posts status 4, page 1 and page size 3 to the order-list endpoint
 * with OkGo, parses the body with Gson and replaces the shared list that the adapter displays. A
 * 401 reply triggers a re-login with the phone and password kept in preferences, after which the
 * order request is repeated. The init flag, set in onCreateView, keeps requests from being sent
 * before the views exist, and loadData must have created the list and adapter before any reply
 * arrives. Tapping a row packs that order into a Bundle for the order-details screen.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe:  已经完成的订单
 */
@Deprecated
public class AllOrderFinishFragment extends BaseFragement implements AllOrderFinishAdapter.OnItemClickListener, View.OnClickListener {

    private static final String TAG = "AllOrderFinishFragment";
    /**
     * Sent as the "status" parameter of both order requests. The onItemClick switch labels the
     * same value 4 as received.
     */
    private static final int STATUS_FINISH = 4;//已经完成的订单entity
    /**
     * Compared with the result of Utils.getNetype in netIsTrue to detect that there is no
     * connection.
     */
    private static final int NO_NET = -1;//无网状态
    private View rootView;
    private ListView rcv_order_finish;
    /**
     * Backing list shared with the adapter. Callbacks change it in place and then call
     * notifyDataSetChanged, so it must stay the same instance the adapter was built with.
     */
    private List<OrderFinishBean.ListBean> orderFinishBeen;
    private MySharedPreferences sharedPreferences;
    private String user_photo;
    private LinearLayout ll_not_net;
    private RelativeLayout rl_not_net;
    /**
     * Every refresh through getFinishOrder asks for this first page, and login retries with it
     * too.
     */
    private static final int PAGE = 1; //页码
    private int page_size = PAGE;
    /**
     * Sent as "pageSize", so each request returns at most this many orders.
     */
    private static int PAGE_SIZE = 3; //分页数
    private Button btn_load_data;
    private AllOrderFinishAdapter finishAdapter;
    private String status_str;
    /**
     * Set true in onCreateView. getFinishOrder sends nothing while it is false, and login checks
     * it to choose which request to repeat.
     */
    private boolean init;
    /**
     * When true, getFinishOrderData replaces the list instead of appending to it.
     */
    private static boolean isFlag = false;
    /**
     * Passed unchanged under the "flag" key of the details Bundle.
     */
    private int flag = 2;//传给订单详情页的标识

    /**
     * Each time the pager reports this page visible, page 1 is requested again. Before
     * onCreateView has run, init is false, so the call sends nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//Fragement滑到本页显示的时候
            getFinishOrder(PAGE);
        }
    }

    /**
     * Switches between the no-network layout and the content layout. When getNetype returns -1,
     * rl_not_net is shown and ll_not_net hidden; otherwise it is the reverse. Both views come from
     * initView.
     */
    private void netIsTrue() {
        if (NO_NET == Utils.getNetype(getActivity())) {
            rl_not_net.setVisibility(View.VISIBLE);
            ll_not_net.setVisibility(View.GONE);
        } else {
            ll_not_net.setVisibility(View.VISIBLE);
            rl_not_net.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) { // 只有在ViewPager显示了该页面时才判断网络状况
            netIsTrue();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending OkGo request tagged with this fragment, so no callback touches the
        // list or the activity after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_all_order_finish, null);
        // Set only after inflation, so requests allowed by init always find initView's fields in
        // place.
        init = true;
        initView(rootView);
        return rootView;
    }

    /**
     * Builds a fresh empty list and the adapter over it, routes row clicks and the reload button
     * to this fragment, then updates the network layout. The response callbacks use the list and
     * adapter without checks, so these must exist before any reply.
     */
    @Override
    protected void loadData() {
        orderFinishBeen = new ArrayList<>();
        finishAdapter = new AllOrderFinishAdapter(getActivity(), orderFinishBeen, user_photo);
        rcv_order_finish.setAdapter(finishAdapter);
        finishAdapter.setmOnItemClickListener(this);
        btn_load_data.setOnClickListener(this);
        netIsTrue();
    }

    /**
     * Requests one page of finished orders and, unlike getFinishOrder, appends the result unless
     * isFlag is set. In this class it is reached only from login when init is false, to retry the
     * page that drew a 401.
     */
    private void getFinishOrderData(final int page) {//获得更多已完成订单数据
        OkGo.<String>post("https://shop-api.example:1443/api/Order/GetOrderList7")
                .tag(this)
                .params("status", STATUS_FINISH)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body().toString());
                        // A literal body of "null" means there are no orders, so the list is
                        // emptied and the screen shows nothing.
                        if ("null".equals(response.body().toString())) {
                            orderFinishBeen.clear();
                            finishAdapter.notifyDataSetChanged();
                        } else if (401 == response.code()) {
                            login(page);
                            return;
                        } else {
                            Gson gson = new Gson();
                            // Gson maps the JSON body onto OrderFinishBean, and getList supplies
                            // the rows.
                            OrderFinishBean orderFinishBean = gson.fromJson(response.body().toString(), OrderFinishBean.class);
                            if (isFlag) {
                                orderFinishBeen.clear();
                                orderFinishBeen.addAll(orderFinishBean.getList());
                                finishAdapter.notifyDataSetChanged();
                            } else {
                                orderFinishBeen.addAll(orderFinishBean.getList());//把返回的数据添加到需要显示的数据集合中
                                finishAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Turns the OkGo error code into a toast: -1 network trouble, 404
                        // maintenance, 500 system fault, and any other code an unknown error.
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

    private void initFresh() {

    }

    /**
     * Logs in again with the phone number and password saved in MySharedPreferences. If either is
     * empty, it only writes a log line, and the list stays as it was.
     */
    private void login(final int page) {//如果需要登录并且密码失效了，那重新登录
        String user_num = sharedPreferences.getString("user_number", "");
        String user_name = sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i(TAG, "似乎登不了");
        } else {
            OkGo.<String>post("https://shop-api.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A "null" body means the login was refused, so the user is sent to
                            // LoginActivity. Any other body counts as success, and the order
                            // request is repeated: the full page-1 refresh when init is true,
                            // otherwise the page that failed.
                            if (TextUtils.equals("null", response.body().toString())) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            } else {
                                if (init) {
                                    getFinishOrder(PAGE);
                                } else {
                                    getFinishOrderData(page);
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
                        public void onStart(Request<String, ? extends Request> request) {
                            // These two overrides only log; they do not change the list or the
                            // views.
                            Log.i(TAG, "onStart");
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }
                    });
        }
    }

    /**
     * Refresh path used by setUserVisibleHint, the reload button and login, each passing page 1.
     * On success it replaces the whole list, so repeated calls never duplicate rows.
     */
    private void getFinishOrder(int page) {
        if (init) {
            OkGo.<String>post("https://shop-api.example:1443/api/Order/GetOrderList7")
                    .tag(this)
                    .params("status", STATUS_FINISH)
                    .params("page", page)
                    .params("pageSize", PAGE_SIZE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            new LogUtils().v(TAG, response.body().toString());
                            if ("null".equals(response.body().toString())) {
                                orderFinishBeen.clear();
                                finishAdapter.notifyDataSetChanged();
                                // Only this path also shows the "already the newest data" toast
                                // when the reply is empty.
                                Toast.makeText(getActivity(), "已经是最新的数据了", Toast.LENGTH_SHORT).show();
                            } else if (401 == response.code()) {
                                // Since init is true here, a successful login comes back through
                                // getFinishOrder with page 1.
                                login(PAGE);
                                return;
                            } else {
                                Gson gson = new Gson();
                                OrderFinishBean orderFinishBean = gson.fromJson(response.body().toString(), OrderFinishBean.class);
                                // Clearing before addAll makes the reply replace the rows instead
                                // of stacking on the earlier page.
                                orderFinishBeen.clear();
                                orderFinishBeen.addAll(orderFinishBean.getList());//把返回的数据添加到需要显示的数据集合中
                                finishAdapter.notifyDataSetChanged();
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

    /**
     * Reads the saved user photo path once, for both the adapter and the details Bundle, and looks
     * up the list, the two network layouts and the reload button. loadData and netIsTrue use these
     * fields.
     */
    private void initView(View view) {
        sharedPreferences = new MySharedPreferences(getActivity());
        user_photo = sharedPreferences.getString("user_photo", "");

        rcv_order_finish = (ListView) view.findViewById(R.id.rcv_order_finish);
        ll_not_net = (LinearLayout) view.findViewById(R.id.ll_not_net);
        rl_not_net = (RelativeLayout) view.findViewById(R.id.rl_not_net);
        btn_load_data = (Button) view.findViewById(R.id.btn_load_data);
    }

    /**
     * Copies the tapped order into a Bundle for OrderDetailsActivity. It holds a status label, the
     * delivery contact, the address, the contact name with a title, order times, both sums, flag
     * 2, the offline flag and the user's photo, plus the detail, promotion and voucher lists.
     */
    @Override
    public void onItemClick(int position) {
        //传值
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        int status = orderFinishBeen.get(position).getStatus();
        // Maps the numeric status to a label: -4 returned, -3 to -1 cancelled, 0 placed, 1 paid, 2
        // accepted, 3 shipped out, 4 received. Any other value leaves status_str as the previous
        // tap set it, or null on the first tap.
        switch (status) {
            case -4:
                status_str = "已退单";
                break;
            case -3:
                status_str = "已取消";
                break;
            case -2:
                status_str = "已取消";
                break;
            case -1:
                status_str = "已取消";
                break;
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
        }
        bundle.putString("status_str", status_str);
        bundle.putString("deliveryName", orderFinishBeen.get(position).getEmp1Name());
        bundle.putString("deliveryPhone", orderFinishBeen.get(position).getEmp1Phone());
        // The address is the cell name and exact address joined by " - ", so "Block 3" and "Room
        // 201" give "Block 3 - Room 201".
        bundle.putString("shopAddress", orderFinishBeen.get(position).getCellName() + " - " + orderFinishBeen.get(position).getExactAddress());
        String sex = "";
        // isContactSex true adds 先生 (Mr) and false adds 女士 (Ms), so contact "Chen" becomes
        // "Chen(先生)".
        if (orderFinishBeen.get(position).isContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        bundle.putString("shopInfo", orderFinishBeen.get(position).getContactName() + "(" + sex + ")");
        bundle.putString("orderNum", orderFinishBeen.get(position).getOrderNumber());
        bundle.putString("orderStartTime", orderFinishBeen.get(position).getOrderTime());

        bundle.putString("acceptTime", orderFinishBeen.get(position).getAcceptTime());
        bundle.putString("outOfNodeTime", orderFinishBeen.get(position).getOutOfNodeTime());
        bundle.putString("cancelTime", orderFinishBeen.get(position).getCancelTime());

        bundle.putString("orderEndTime", orderFinishBeen.get(position).getReceiptTime());
        bundle.putDouble("order_total_sum0", orderFinishBeen.get(position).getSum0());
        bundle.putDouble("order_total_sum", orderFinishBeen.get(position).getSum());
        bundle.putInt("flag", flag);
        bundle.putBoolean("isOffLine", orderFinishBeen.get(position).isOffline());
        bundle.putString("user_photo", user_photo);

        List<OrderFinishBean.ListBean.DetailsBean> detailsBean = orderFinishBeen.get(position).getDetails();
        List<OrderFinishBean.PromotionListBean> promotionList = orderFinishBeen.get(position).getPromotionList();
        List<OrderFinishBean.ListBean.UsedVouchersBean> vouchersList = orderFinishBeen.get(position).getUsedVouchers();
        // The lists can be stored as Serializable because Gson fills List fields with ArrayList
        // instances. The keys end in 2, and the details screen must read the same keys.
        bundle.putSerializable("detailsBean2", (Serializable) detailsBean);
        bundle.putSerializable("promotionList2", (Serializable) promotionList);
        bundle.putSerializable("vouchersList2", (Serializable) vouchersList);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is handled here. It rechecks the network layout, then refreshes
        // page 1.
        switch (v.getId()) {
            case R.id.btn_load_data: {
                netIsTrue();
                getFinishOrder(PAGE);
                break;
            }
        }
    }
}
