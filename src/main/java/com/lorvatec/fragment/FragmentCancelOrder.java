/*
 * Shows a paged, pull-to-refresh list of orders fetched with a fixed status of -1, and handles
 * taps on each order's buttons. lazyLoad wires the refresh layout and the adapter, then makes the
 * first request. On resume, a visible fragment checks connectivity and either shows the no-network
 * panel or restarts from page one. The page field is shared by getDatas, onRefresh, onLoadmore and
 * the return flow: refresh and an accepted return reset it to 1, load-more increments it, and a
 * failed load-more steps it back. onSuccess calls adapterOrder, so lazyLoad must have created it
 * before any reply arrives.
 */
package com.lorvatec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityOrderDetails;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.OpinionAndFeedBackActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.order.AdapterOrder;
import com.lorvatec.entity.BeanNotice;
import com.lorvatec.entity.BeanOrderDetails;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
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

public class FragmentCancelOrder extends BaseFragement1 implements OnRefreshListener, OnLoadmoreListener, AdapterOrder.OnItemClick {
    @Bind(R.id.refresh_cancel_order)
    SmartRefreshLayout refresh_cancel_order;
    @Bind(R.id.rcv_cancel_order_list)
    RecyclerView rcv_cancel_order_list;
    @Bind(R.id.rl_not_net)
    RelativeLayout rl_not_net;
    /**
     * page is 1-based and is sent as the page parameter. PAGE_SIZE is the requested page length.
     * NO_NET is the value that the result of Utils.getNetype is compared against to detect no
     * connection.
     */
    private int page = 1, PAGE_SIZE = 10,NO_NET=-1;
    private AdapterOrder adapterOrder;
    /**
     * Handed to AdapterOrder by reference, so it must be changed in place and never replaced, or
     * the adapter would keep showing the old list.
     */
    private List<BeanOrderDetails> beanOrderDetails = new ArrayList();

    @Override
    protected int setContentView() {
        return R.layout.fragment_cancel_order;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment currently marked visible to the user re-checks the network and reloads
        // on resume.
        if (getUserVisibleHint()){
            netIsTrue();
        }
    }

    @Override
    protected void lazyLoad() {
        // The header gives pull-down refresh and the footer gives pull-up load-more; this fragment
        // is the listener for both.
        refresh_cancel_order.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh_cancel_order.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh_cancel_order.setOnRefreshListener(this);
        refresh_cancel_order.setOnLoadmoreListener(this);

        adapterOrder = new AdapterOrder(beanOrderDetails, getContext());
        adapterOrder.setOnItemClick(this);
        rcv_cancel_order_list.setAdapter(adapterOrder);

        // The first load uses the current page, which is 1 unless something changed it earlier.
        getDatas();
    }
    /**
     * 检查网络
     */
    private void netIsTrue() {
        // With no network, only the no-network panel shows and no request is made; otherwise the
        // list returns and reloads from page 1.
        if (NO_NET==Utils.getNetype(getContext())){
            rl_not_net.setVisibility(View.VISIBLE);
            refresh_cancel_order.setVisibility(View.GONE);
        }else {
            rl_not_net.setVisibility(View.GONE);
            refresh_cancel_order.setVisibility(View.VISIBLE);
            initFresh();
        }
    }

    /**
     * Posts the current page and PAGE_SIZE. On success, page 1 replaces the list and later pages
     * append to it. Both the refresh and the load-more animations are finished in either callback,
     * because the request may have come from either gesture.
     */
    public void getDatas() {
        OkGo.<String>post("https://mall.example:1443/api/Order/GetOrderList7")
                .tag(this)
                .params("status", -1)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refresh_cancel_order.finishRefresh();
                        refresh_cancel_order.finishLoadmore();
                        Log.e("BaseFragement", "onSuccess: " + response.body());
                        // A body that is the literal text null is ignored entirely, which leaves
                        // the list unchanged.
                        if (!TextUtils.equals("null", response.body())) {
                            // A 401 that reaches onSuccess sends the user to login and clears
                            // stored preferences, without touching the list.
                            if (401 == response.code()) {
                                Utils.toastCenter(getContext(), "请重新登录!");
                                startActivity(new Intent(getContext(), LoginActivity.class));
                                new MySharedPreferences(getContext()).clear();
                            } else {
                                // Clearing only after the reply arrives keeps the old rows on
                                // screen while a refresh is pending.
                                if (page == 1) beanOrderDetails.clear();

                                JsonElement element = new JsonParser().parse(response.body());
                                // Expects a JSON object whose List member is an array; the array
                                // is turned back into text and mapped to BeanOrderDetails items.
                                String string = element.getAsJsonObject().get("List").getAsJsonArray().toString();
                                List<BeanOrderDetails> newItems = Utils.jsonToArrayList(string, BeanOrderDetails.class);
                                beanOrderDetails.addAll(newItems);
                                // An empty page marks the end, and load-more stays disabled until
                                // a later non-empty reply enables it again. Example: with 23
                                // orders served 10 per page, pages 1 to 3 bring 10, 10 and 3
                                // items. A 3-item page is not empty, so load-more stays on, and
                                // page 4 brings none and stops it.
                                if (newItems.isEmpty()){
                                    Utils.toastCenter(getContext(),"数据已经加载完毕!");
                                    refresh_cancel_order.setLoadmoreFinished(true);
                                }else {
                                    refresh_cancel_order.setLoadmoreFinished(false);
                                }
                                adapterOrder.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        refresh_cancel_order.finishRefresh();
                        refresh_cancel_order.finishLoadmore();
                        // A failed load-more did not get its page, so it is asked for again next time.
                        if (page > 1) page--;
                    }
                });
    }

    //初始化智能刷新
    private void initFresh() {
        // Resets to page 1 and requests it directly. autoRefresh then shows the header and,
        // through the listener set in lazyLoad, calls onRefresh.
        refresh_cancel_order.setEnableAutoLoadmore(true);
        page = 1;
        getDatas();
        refresh_cancel_order.autoRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the same list the adapter shows. The id of the tapped view picks the
        // action, and ids not listed here do nothing.
        BeanOrderDetails bean = beanOrderDetails.get(position);
        switch (view.getId()) {
            case R.id.cl_item_click://点击条目跳转订单详情页
                Bundle bundle = new Bundle();
                // The whole order bean goes to the details screen as a Serializable extra under
                // the key itemOrder.
                bundle.putSerializable("itemOrder", bean);
                startActivity(new Intent(getContext(), ActivityOrderDetails.class).putExtras(bundle));
                break;
            case R.id.btn_return_order://申请退货
                // A return goes through a confirmation dialog first; see cancelOrder.
                cancelOrder(bean.getID());
                break;
            case R.id.btn_again_this_order://再来一单
                againOrder(bean.getID());
                break;
            case R.id.btn_go_to_feedback://投诉建议
                startActivity(new Intent(getContext(), OpinionAndFeedBackActivity.class));
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances before requesting; onError undoes this for pages above 1, so the same page is
        // asked for again.
        page++;
        getDatas();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down always starts over from page 1, and the reply to page 1 replaces the list.
        page = 1;
        getDatas();
    }

    /**
     * 再来一单
     */
    private void againOrder(int id) {
        // Asks the server to repeat the order with this id; only a body of exactly true opens the
        // shopping cart.
        OkGo.<String>post("https://mall.example:1443/api/Order/OneMore")
                .tag(this)
                .params("", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("BaseFragement", "onSuccess: " + response.body() + ",code=" + response.code());
                        if (TextUtils.equals("true", response.body())) {
                            startActivity(new Intent(getContext(), ActivityShopCar.class));
                        } else if (401 != response.code()) {
                            Utils.toastCenter(getContext(), "失败!");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Codes -1, 500 and 404 each get their own message, and any other code
                        // gets a generic one.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", getActivity());
                                break;
                        }
                    }
                });
    }

    /**
     * 申请退货
     */
    private void cancelOrder(int id) {
        // Builds a dialog with two buttons: index 0 closes it with no request, and index 1 sends
        // the return request.
        AlertView alertView = new AlertView("退货申请", "温馨提示,您确定要申请退货吗？", null,
                new String[]{"取消", "确定"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    OkGo.<String>post("https://mall.example:1443/api/Order/Delete1")
                            .tag(this)
                            .params("", id)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("BaseFragement", "onSuccess: " + response.body());
                                    // The reply is parsed as a BeanNotice. Code 200 means the
                                    // return was accepted, and the list reloads from page 1 to
                                    // show the order's new state. Any other code shows the
                                    // server's own message.
                                    BeanNotice beanNotice = new Gson().fromJson(response.body(), BeanNotice.class);
                                    if (beanNotice.getCode() == 200) {
                                        ToastUtils.showToast(getActivity(), "已提交退货申请!");
                                        page = 1;
                                        getDatas();
                                    } else {
                                        ToastUtils.showToast(getActivity(), beanNotice.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Same mapping as in againOrder: -1, 500 and 404 get specific
                                    // messages, and everything else a generic one.
                                    switch (response.code()) {
                                        case -1:
                                            Utils.showToast("似乎网络开小差～", getActivity());
                                            break;
                                        case 500:
                                            Utils.showToast("系统故障，请稍后再试", getActivity());
                                            break;
                                        case 404:
                                            Utils.showToast("系统维护，请稍后再试", getActivity());
                                            break;
                                        default:
                                            Utils.showToast("出现了未知异常～", getActivity());
                                            break;
                                    }
                                }
                            });
                }
            }
        });
        // Nothing is sent until the user confirms in the dialog.
        alertView.show();
    }
}
