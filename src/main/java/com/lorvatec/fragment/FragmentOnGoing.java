/*
 * Lists orders still in progress, fetched page by page, and lets the user open an order, view its
 * logistics, reorder it or ask to return it. Its view fields are filled by
 * FragmentOnGoing$$ViewBinder, and lazyLoad wires them to the refresh layout and to
 * AdapterOnGoingOrder. onResume, refresh and load-more all lead to getOnGoingOrderData. The shared
 * page field is reset by onRefresh and after a confirmed return, advanced by onLoadmore, and
 * stepped back on a failed request, and the success callback clears orderBeanList only when page
 * is 1.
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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityLogisticsDetails;
import com.lorvatec.activity.ActivityOrderDetails;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.AdapterOnGoingOrder;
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

public class FragmentOnGoing extends BaseFragement1
        implements OnRefreshListener, OnLoadmoreListener, AdapterOnGoingOrder.OnItemClickListener {
    /**
     * These fields are assigned only by FragmentOnGoing$$ViewBinder.bind, so they stay null until
     * binding has run, and lazyLoad and netIsTrue depend on them.
     */
    @Bind(R.id.rv_ongoing_order)
    RecyclerView rv_ongoing_order;
    @Bind(R.id.refresh_ongoing_order)
    SmartRefreshLayout refresh_ongoing_order;
    @Bind(R.id.rl_not_net)
    RelativeLayout rl_not_net;
    @Bind(R.id.ll_not_net)
    LinearLayout ll_not_net;
    @Bind(R.id.btn_load_data)
    Button btn_load_data;
    private AdapterOnGoingOrder adapterOrder;
    /**
     * One-based page sent with each list request. The callbacks read it when the reply arrives,
     * not when the request was sent.
     */
    private int page = 1;
    /**
     * Rows given to AdapterOnGoingOrder; replaced on page 1, appended to on later pages, and
     * indexed by onItemClick.
     */
    private List<BeanOrderDetails> orderBeanList = new ArrayList<>();
    /**
     * Value of Utils.getNetype that netIsTrue takes to mean there is no connection.
     */
    private int NO_NET = -1;

    @Override
    protected int setContentView() {
        // Layout holding the views that this fragment's @Bind fields are bound to.
        return R.layout.fragment_on_going;
    }

    @Override
    protected void lazyLoad() {
        // Installs the header and footer and registers for refresh, load-more and item clicks. It
        // then requests the current page once, before any network check is made.
        refresh_ongoing_order.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh_ongoing_order.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh_ongoing_order.setOnLoadmoreListener(this);
        refresh_ongoing_order.setOnRefreshListener(this);
        adapterOrder = new AdapterOnGoingOrder(orderBeanList, getContext());
        adapterOrder.setMonItemClickListener(this);
        rv_ongoing_order.setAdapter(adapterOrder);
        getOnGoingOrderData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A resume while the fragment is not visible to the user sends nothing.
        if (getUserVisibleHint()) {
            netIsTrue();
        }
    }


    private void netIsTrue() {
        // Without a network only the rl_not_net panel is shown; with one, ll_not_net is shown
        // instead and the list is refreshed.
        if (NO_NET == Utils.getNetype(getContext())) {
            rl_not_net.setVisibility(View.VISIBLE);
            ll_not_net.setVisibility(View.GONE);
        } else {
            ll_not_net.setVisibility(View.VISIBLE);
            rl_not_net.setVisibility(View.GONE);
            // Auto load-more is enabled and load-more itself is then disabled, so the layout is
            // left with load-more off after this call. page is not reset here.
            refresh_ongoing_order.setEnableAutoLoadmore(true);
            refresh_ongoing_order.setEnableLoadmore(false);
            refresh_ongoing_order.autoRefresh();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     * @param postion
     */
    @Override
    public void onItemClick(View v, int postion) {
        // The order is read before the id is checked, so postion must index orderBeanList even for
        // a click the switch ignores.
        BeanOrderDetails beanOrderDetails = orderBeanList.get(postion);
        int id = v.getId();
        switch (id) {
            case R.id.ll_item_click:
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemOrder", beanOrderDetails);
                startActivity(new Intent(getContext(), ActivityOrderDetails.class).putExtras(bundle));
                break;
            case R.id.btn_logistics:
                // The order's ID is passed to ActivityLogisticsDetails as the "orderNum" extra.
                startActivity(new Intent(getContext(), ActivityLogisticsDetails.class).putExtra("orderNum", beanOrderDetails.getID()));
                break;
            case R.id.btn_reorder:
                againOrder(beanOrderDetails.getID());
                break;
            case R.id.btn_cancel_order:
                cancelOrder(beanOrderDetails.getID());
                break;
        }
    }

    public void getOnGoingOrderData() {
        // Sends a GET with status -1, the current page and a fixed page size of 10.
        OkGo.<String>get("https://api.shop.example:1443/api/Order/GetActiveOrderList7")
                .tag(this)
                .params("status", -1)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both indicators stop on every reply, because the same callback serves
                        // refresh and load-more.
                        refresh_ongoing_order.finishRefresh();
                        refresh_ongoing_order.finishLoadmore();
                        Log.e("BaseFragement", "onSuccess: " + response.body());
                        // A body of the text "null" changes nothing. A 401 sends the user to
                        // LoginActivity and clears the stored preferences.
                        if (!TextUtils.equals("null", response.body())) {
                            if (401 == response.code()) {
                                Utils.toastCenter(getContext(), "请重新登录!");
                                startActivity(new Intent(getContext(), LoginActivity.class));
                                new MySharedPreferences(getContext()).clear();
                            } else {
                                // Page 1 replaces the list and later pages append to it. Example:
                                // page 1 with 10 orders, then page 2 with 4, leaves 14 rows.
                                if (page == 1) {
                                    orderBeanList.clear();
                                }
                                // Unlike the finished-order list, the whole body is read as a JSON
                                // array of BeanOrderDetails, with no wrapping object.
                                List<BeanOrderDetails> newItems = Utils.jsonToArrayList(response.body(), BeanOrderDetails.class);
                                orderBeanList.addAll(newItems);
                                // An empty page sets the no-more flag and shows the all-loaded
                                // toast. A non-empty page clears the flag, so a refresh after
                                // reaching the end can page again.
                                if (newItems.isEmpty()) {
                                    Utils.toastCenter(getContext(), "数据已经加载完毕!");
                                    refresh_ongoing_order.setLoadmoreFinished(true);
                                } else {
                                    refresh_ongoing_order.setLoadmoreFinished(false);
                                }
                                adapterOrder.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        refresh_ongoing_order.finishRefresh();
                        refresh_ongoing_order.finishLoadmore();
                        // A failed load-more undoes its step: if page 3 fails, page returns to 2
                        // and the next load-more asks for 3 again. The status then picks the
                        // toast: -1, 404 and 500 each have their own message, and anything else
                        // gets a generic one.
                        if (page > 1) page--;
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


    private void againOrder(int orderId) {
        // Only a body of exactly "true" opens the shopping cart. Other bodies show a failure toast
        // unless the status is 401.
        OkGo.<String>post("https://api.shop.example:1443/api/Order/OneMore")
                .tag(this)
                .params("", orderId)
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
                        // Same status-to-toast mapping as in the list request's error callback.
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

    private void cancelOrder(final int orderId) {
        // Nothing is sent until the second button of this confirmation alert, the confirm button,
        // is tapped.
        new AlertView("退货申请",
                "温馨提示,您确定要申请退货吗？",
                null, new String[]{"取消","确定"},
                null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    OkGo.<String>post("https://api.shop.example:1443/api/Order/Delete1")
                            .tag(this)
                            .params("", orderId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("BaseFragement", "onSuccess: " + response.body());
                                    // The code field of the BeanNotice decides success, not the
                                    // HTTP status. On 200 the list reloads from page 1; otherwise
                                    // the notice's message is shown.
                                    BeanNotice notice = new Gson().fromJson(response.body(), BeanNotice.class);
                                    if (notice.getCode() == 200) {
                                        ToastUtils.showToast(getActivity(), "已提交退货申请!");
                                        // Reloads from page 1, so the list is cleared first.
                                        page = 1;
                                        getOnGoingOrderData();
                                    } else {
                                        ToastUtils.showToast(getActivity(), notice.getMessage());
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
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances before requesting; the error callback steps back if that page fails.
        page++;
        getOnGoingOrderData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Returns to page 1 so the reply replaces the list.
        page = 1;
        getOnGoingOrderData();
    }
}
