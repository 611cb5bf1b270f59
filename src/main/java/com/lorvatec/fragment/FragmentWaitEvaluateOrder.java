/*
 * Lists orders awaiting evaluation, page by page, in a pull-to-refresh list. lazyLoad wires the
 * refresh layout and the order adapter and makes the first request. Becoming visible resets to
 * page 1 and requests again. onResume on a visible page either shows the no-network layout or
 * fires autoRefresh. getDatas shares the page field with onRefresh and onLoadmore: page 1 replaces
 * beanOrderDetails, a higher page appends to it, and a failed load rolls page back. Item clicks
 * open the details, reorder through againOrder or open feedback.
 */
package com.lorvatec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityOrderDetails;
import com.lorvatec.activity.OpinionAndFeedBackActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.order.AdapterOrder;
import com.lorvatec.entity.BeanOrderDetails;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价的订单
 */

public class FragmentWaitEvaluateOrder extends BaseFragement1 implements OnRefreshListener, OnLoadmoreListener, AdapterOrder.OnItemClick {
    @Bind(R.id.ll_not_net)
    LinearLayout ll_not_net;
    @Bind(R.id.rv_wait_evaluate_list)
    RecyclerView rv_wait_evaluate_list;
    @Bind(R.id.rl_not_net)
    RelativeLayout rl_not_net;
    @Bind(R.id.btn_load_data)
    Button btn_load_data;
    @Bind(R.id.refresh_wait_evaluate_order)
    SmartRefreshLayout refresh_wait_evaluate_order;
    private MySharedPreferences sp;
    private List<BeanOrderDetails> beanOrderDetails = new ArrayList<>();
    private AdapterOrder adapterOrder;
    /**
     * Page number sent to the server, starting at 1. With pageSize 10, page 2 asks for the next
     * ten orders.
     */
    int page = 1;//页面
    /**
     * Value compared with Utils.getNetype to detect that no network is available.
     */
    private int NO_NET = -1;//-1表示没有网络

    @Override
    protected int setContentView() {
        return R.layout.fragment_wait_evaluate_order;
    }

    @Override
    protected void lazyLoad() {
        sp = new MySharedPreferences(getContext());
        refresh_wait_evaluate_order.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh_wait_evaluate_order.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh_wait_evaluate_order.setOnRefreshListener(this);
        refresh_wait_evaluate_order.setOnLoadmoreListener(this);
        // The adapter is given beanOrderDetails itself, so getDatas changes that list in place and
        // only calls notifyDataSetChanged.
        adapterOrder = new AdapterOrder(beanOrderDetails, getContext());
        adapterOrder.setOnItemClick(this);
        rv_wait_evaluate_list.setAdapter(adapterOrder);
        getDatas();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the user is looking at checks the network on resume.
        if (getUserVisibleHint()) {
            netIsTrue();
        }
    }

    /**
     * 界面显示出来就刷新数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This resets page to 1 before requesting, so the response clears the list first.
        if (isVisibleToUser) {
            page = 1;
            getDatas();
        }
    }

    private void netIsTrue() {
        // With no network, only rl_not_net is shown. Otherwise ll_not_net is shown, load-more is
        // re-enabled and autoRefresh fires onRefresh, which reloads page 1.
        if (NO_NET == Utils.getNetype(getContext())) {//没有网络
            rl_not_net.setVisibility(View.VISIBLE);
            ll_not_net.setVisibility(View.GONE);
        } else {
            ll_not_net.setVisibility(View.VISIBLE);
            rl_not_net.setVisibility(View.GONE);
            refresh_wait_evaluate_order.setEnableAutoLoadmore(true);
            refresh_wait_evaluate_order.setEnableLoadmore(true);
            refresh_wait_evaluate_order.autoRefresh();
        }
    }

    /**
     * 获取待评价订单列表
     */
    public void getDatas() {
        // The request sends status -1, the current page and a page size of 10. The reply is a JSON
        // object whose "List" array holds the orders.
        OkGo.<String>post("https://api.shop.example:1443/api/Order/GetWaitEvaluationList3")                //         待评价订单接口
                .tag(this)
                .params("status", -1)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both spinners are stopped first, so they end whether the reply answers a
                        // refresh, a load-more or a 401.
                        refresh_wait_evaluate_order.finishRefresh();
                        refresh_wait_evaluate_order.finishLoadmore();
                        Log.e("BaseFragement", "onSuccess: " + response.body());
                        // On 401 the list is left as it is and the user is asked to log in again.
                        if (401 == response.code()) {
                            Utils.toastCenter(getContext(), "请重新登录!");
                            return;
                        }
                        // Only page 1 clears the list. For example, a refresh sets page 1 and
                        // shows ten fresh orders; a load-more then sets page 2 and appends the
                        // next ten.
                        if (page == 1) {
                            beanOrderDetails.clear();
                        }
                        JsonParser jp = new JsonParser(); //创建json解析器
                        JsonObject jo = jp.parse(response.body()).getAsJsonObject();// 解析器调转json对象
                        JsonArray jarry = jo.get("List").getAsJsonArray();//  获取订单数组数据
                        String list = jarry.toString();
                        beanOrderDetails.addAll(Utils.jsonToArrayList(list, BeanOrderDetails.class));
                        // The array is parsed a second time only to check for a null result, which
                        // is taken as the end of the data.
                        ArrayList<BeanOrderDetails> beanBeanOrderDetails = (ArrayList<BeanOrderDetails>) Utils.jsonToArrayList(list, BeanOrderDetails.class);
                        if (beanBeanOrderDetails == null) {
                            Utils.toastCenter(getContext(), "数据已经加载完毕!");
                            // Stops further load-more until onRefresh clears the flag again.
                            refresh_wait_evaluate_order.setLoadmoreFinished(true);
                        } else {
                            adapterOrder.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        refresh_wait_evaluate_order.finishRefresh();
                        refresh_wait_evaluate_order.finishLoadmore();
                        // Undoes the page++ done in onLoadmore. For example, a failed load of page
                        // 3 leaves page at 2, so the next load-more asks for page 3 again; page 1
                        // stays at 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * 再来一单
     */
    private void againOrder(int orderId) {
        // Posts the order id and counts only a body of exactly "true" as success, which opens the
        // shopping cart. A 401 is ignored silently, and any other reply shows a failure toast.
        OkGo.<String>post("https://api.shop.example:1443/api/Order/OneMore")
                .tag(this)
                .params("", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("BaseFragement", "onSuccess: " + response.body() + ",code=" + response.code());
                        if (TextUtils.equals("true", response.body())) {
                            Intent intent = new Intent(getContext(), ActivityShopCar.class);
                            startActivity(intent);
                        } else if (401 == response.code()) {
                            return;
                        } else {
                            Utils.toastCenter(getContext(), "失败!");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Codes -1, 404 and 500 each get their own toast; any other code falls to
                        // a generic one.
                        switch (response.code()) {
                            case -1://没有网络
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 404://您访问的页面未找到
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            case 500://服务器繁忙
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            default://状态码异常
                                Utils.showToast("出现了未知异常～", getActivity());
                                break;
                        }
                    }
                });
    }

    /**
     * 监听
     *
     * @param view     条目
     * @param position 位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // The row is looked up by adapter position before the switch. Clicks on views with other
        // ids do nothing.
        BeanOrderDetails bean = beanOrderDetails.get(position);
        switch (view.getId()) {
            case R.id.cl_item_click://跳转详情
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemOrder", beanOrderDetails.get(position));
                startActivity(new Intent(getContext(), ActivityOrderDetails.class).putExtras(bundle));
                break;
            case R.id.btn_again_this_order://再来一单
                againOrder(bean.getID());
                break;
            case R.id.btn_go_to_feedback://意见反馈
                startActivity(new Intent(getContext(), OpinionAndFeedBackActivity.class));
                break;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is advanced before the request, and a failed request rolls it back.
        page++;
        getDatas();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Clears the end-of-data flag set after an empty page, so load-more works again after a
        // refresh.
        refresh_wait_evaluate_order.setLoadmoreFinished(false);
        getDatas();
    }
}
