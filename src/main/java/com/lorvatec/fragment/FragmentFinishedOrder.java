/*
 * Shows a paged list of orders fetched with status 4, and lets the user open, return or reorder an
 * order, or go to feedback. lazyLoad wires up the views. onResume, pull-to-refresh and load-more
 * all lead to getDatas, which posts the current page number and merges the reply into
 * beanOrderDetails before telling AdapterOrder to redraw. The field page is the shared state:
 * onRefresh, initFresh and a confirmed return reset it to 1, onLoadmore advances it, and the error
 * callback steps it back. Item clicks come back from AdapterOrder through onItemClick with a
 * position into the same list.
 */
package com.lorvatec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

public class FragmentFinishedOrder extends BaseFragement1
        implements OnRefreshListener, OnLoadmoreListener, AdapterOrder.OnItemClick {
    /**
     * Sent as pageSize on each list request, but nothing here uses it to decide when paging ends;
     * an empty reply does that instead.
     */
    private int PAGE_SIZE = 10;
    /**
     * Value of Utils.getNetype that netIsTrue treats as having no network connection.
     */
    private int NO_NET = -1;
    /**
     * One-based page number of the last requested page. The async callbacks read it when the reply
     * arrives, so a change made before then decides whether that reply replaces or extends the
     * list.
     */
    private int page = 1;
    private RecyclerView rcv_order_finish_list;
    private SmartRefreshLayout refresh_finished_order;
    private RelativeLayout rl_not_net;
    private AdapterOrder adapterOrder;
    /**
     * Rows passed to AdapterOrder. getDatas clears it when page is 1 and appends to it otherwise,
     * and onItemClick indexes it with the clicked position.
     */
    private List<BeanOrderDetails> beanOrderDetails = new ArrayList<>();


    @Override
    protected int setContentView() {
        // Layout resource for this fragment; lazyLoad looks up the no-network panel, the list and
        // the refresh layout by their ids in it.
        return R.layout.fragment_finished_order;
    }

    @Override
    protected void lazyLoad() {
        // Finds the views, installs the classic header and footer, and registers this fragment for
        // refresh, load-more and item clicks. It then requests whatever page currently holds,
        // which is 1 on a fresh instance.
        rl_not_net = (RelativeLayout) findViewById(R.id.rl_not_net);
        rcv_order_finish_list = (RecyclerView) findViewById(R.id.rcv_order_finish_list);
        refresh_finished_order = (SmartRefreshLayout) findViewById(R.id.refresh_finished_order);
        refresh_finished_order.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh_finished_order.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh_finished_order.setOnRefreshListener(this);
        refresh_finished_order.setOnLoadmoreListener(this);
        adapterOrder = new AdapterOrder(beanOrderDetails, getContext());
        adapterOrder.setOnItemClick(this);
        rcv_order_finish_list.setAdapter(adapterOrder);
        getDatas();
    }

    private void netIsTrue() {
        // Chooses between the no-network panel and the refresh layout; only with a network does it
        // reset and reload the list through initFresh.
        if (NO_NET == Utils.getNetype(getContext())) {
            rl_not_net.setVisibility(View.VISIBLE);
            refresh_finished_order.setVisibility(View.GONE);
        } else {
            rl_not_net.setVisibility(View.GONE);
            refresh_finished_order.setVisibility(View.VISIBLE);
            initFresh();
        }
    }

    private void initFresh() {
        // Turns on auto load-more and resets to page 1 before requesting, so any earlier load-more
        // position is dropped; autoRefresh follows the direct getDatas call rather than replacing
        // it.
        refresh_finished_order.setEnableAutoLoadmore(true);
        page = 1;
        getDatas();
        refresh_finished_order.autoRefresh();
    }

    public void getDatas() {
        // Each call posts status 4 with the current page and PAGE_SIZE, tagged with this fragment.
        OkGo.<String>post("https://api.shop.example:1443/api/Order/GetOrderList7")
                .tag(this)
                .params("status", 4)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both indicators are stopped on every reply, because the same callback
                        // serves refresh and load-more and nothing records which one started the
                        // request.
                        refresh_finished_order.finishRefresh();
                        refresh_finished_order.finishLoadmore();
                        Log.e("BaseFragement", "onSuccess: " + response.body().toString());
                        // A body of the literal text "null" is ignored entirely: the list, the
                        // no-more flag and the adapter stay as they were.
                        if (!TextUtils.equals("null", response.body().toString())) {
                            // On a 401 the user is sent to LoginActivity and the stored
                            // preferences are cleared; the list is left untouched.
                            if (401 == response.code()) {
                                Utils.toastCenter(getContext(), "请重新登录!");
                                startActivity(new Intent(getContext(), LoginActivity.class));
                                new MySharedPreferences(getContext()).clear();
                            } else {
                                // Page 1 replaces the list and later pages append to it. Example:
                                // page 1 brings 10 orders, then load-more asks for page 2 and gets
                                // 3, so the list holds 13.
                                if (page == 1) {
                                    beanOrderDetails.clear();
                                }
                                // The reply must be a JSON object whose "List" member is an array.
                                // That array is turned back into a string so Utils.jsonToArrayList
                                // can convert it into BeanOrderDetails objects.
                                JsonObject mJson = new JsonParser().parse(response.body()).getAsJsonObject();
                                String al = mJson.get("List").getAsJsonArray().toString();
                                List<BeanOrderDetails> newItems = Utils.jsonToArrayList(al, BeanOrderDetails.class);
                                beanOrderDetails.addAll(newItems);
                                // An empty page marks the end. Continuing the example, page 3
                                // returns 0 orders, so a toast reports that all data is loaded and
                                // load-more is marked finished. Any non-empty page, such as one
                                // from a later refresh, clears that mark again.
                                if (newItems.isEmpty()) {
                                    Utils.toastCenter(getContext(), "数据已经加载完毕!");
                                    refresh_finished_order.setLoadmoreFinished(true);
                                } else {
                                    refresh_finished_order.setLoadmoreFinished(false);
                                }
                                adapterOrder.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Example: if load-more moved page from 2 to 3 and failed, page goes back
                        // to 2 and the next load-more asks for 3 again. A failing page-1 request
                        // leaves page at 1, and unlike the other requests no toast is shown.
                        refresh_finished_order.finishRefresh();
                        refresh_finished_order.finishLoadmore();
                        // A failed load-more did not get its page, so it is asked for again next time.
                        if (page > 1) page--;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment reports itself visible to the user, so a resume while it
        // is hidden sends no request.
        if (getUserVisibleHint()) {
            netIsTrue();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 so the reply replaces the list instead of appending to it.
        page = 1;
        getDatas();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances before requesting; if the request fails, the error callback takes this step
        // back.
        page++;
        getDatas();
    }

    /**
     * @param v
     * @param postion adapter中的方法，点击的item
     */
    @Override
    public void onItemClick(View v, int postion) {
        // The clicked child view's id decides the action, and postion is used as an index into
        // beanOrderDetails for the order-related cases.
        int id = v.getId();
        switch (id) {
            // Passes the whole order object to ActivityOrderDetails, serialised under "itemOrder".
            case R.id.cl_item_click:
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemOrder", beanOrderDetails.get(postion));
                startActivity(new Intent(getContext(), ActivityOrderDetails.class).putExtras(bundle));
                break;
            // The return button goes through cancelOrder, which asks for confirmation before any
            // request is sent.
            case R.id.btn_return_order:
                cancelOrder(beanOrderDetails.get(postion).getID());
                break;
            case R.id.btn_again_this_order:
                againOrder(beanOrderDetails.get(postion).getID());
                break;
            case R.id.btn_go_to_feedback:
                startActivity(new Intent(getContext(), OpinionAndFeedBackActivity.class));
                break;
        }
    }

    private void againOrder(int orderid) {
        // Posts the order id for a repeat order. Only a body equal to the exact text "true" counts
        // as success and opens the shopping cart.
        OkGo.<String>post("https://api.shop.example:1443/api/Order/OneMore")
                .tag(this)
                .params("", orderid)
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
                        // Maps the status to a toast: -1, 404 and 500 each get their own message,
                        // and any other code gets a generic unknown-error message.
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
        // Shows a two-button alert asking the user to confirm a return request; nothing is sent
        // until they answer.
        new AlertView("退货申请",
                "温馨提示,您确定要申请退货吗？",
                null, new String[]{"取消","确定"},
                null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 1 is the second entry of the button array, the confirm button; any
                // other position sends nothing.
                if (position == 1) {
                    OkGo.<String>post("https://api.shop.example:1443/api/Order/Delete1")
                            .tag(this)
                            .params("", orderId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The body is read as a BeanNotice, and its own code field
                                    // decides success, not the HTTP status; 200 there means the
                                    // return was accepted.
                                    BeanNotice notice = new Gson().fromJson(response.body(), BeanNotice.class);
                                    if (notice.getCode() == 200) {
                                        ToastUtils.showToast(getActivity(), "已提交退货申请!");
                                        // Reloads from page 1, so the list is cleared first.
                                        page = 1;
                                        getDatas();
                                    } else {
                                        // On failure the message from the notice is shown as the
                                        // server sent it.
                                        ToastUtils.showToast(getActivity(), notice.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Same status-to-toast mapping as in againOrder's error
                                    // callback.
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


}
