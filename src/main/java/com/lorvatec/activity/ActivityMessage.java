/*
 * Lists the user's messages page by page with pull-to-refresh and load-more, and shows a separate
 * layout when the device is offline. Each time the activity resumes, netIsTrue checks the network.
 * Unless the isFlag field is set, it also installs the refresh and load-more listeners and starts
 * a refresh. Refresh resets the shared PAGE counter to 1 and reloads through getNetDatas.
 * Load-more advances PAGE and appends the next page, undoing the advance on any failure. Tapping a
 * message opens its detail screen for a result, and the isRead value returned there is stored in
 * isFlag.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterMsg;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.constant.RefreshMsgEntity;
import com.lorvatec.entity.MessageBean;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityMessage extends BaseActivity implements View.OnClickListener, AdapterMsg.JumpMsgDetails {

    /**
     * Value that Utils.getNetype returns when there is no connection; every network check compares
     * against it to pick which layout to show.
     */
    private static final int NO_NET = -1;
    private static final int PAGE_SIZE = 10;
    private static final String TAG = "MessageFragement";
    @Bind(R.id.lv_message_recycler)
    RecyclerView lv_message_recycler;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_not_net)
    LinearLayout ll_not_net;
    @Bind(R.id.rl_not_net)
    RelativeLayout rl_not_net;
    @Bind(R.id.btn_load_data)
    Button btn_load_data;
    private AdapterMsg adapterMsg;
    private List<MessageBean.ListBean> messageList = new ArrayList<>();
    private MessageBean messages;
    /**
     * Limits onResume to one load per resume; onPause clears it so the next resume runs the check
     * again.
     */
    private boolean isGetData = false;
    /**
     * Static, so the page counter is shared by every instance of this activity and survives
     * between them; refresh sets it back to 1 before each reload.
     */
    private static int PAGE = 1;
    private TopMenuHeader topMenu;
    /**
     * Set from the detail screen's result. While true, netIsTrue only switches layouts, without
     * installing listeners or refreshing.
     */
    private boolean isFlag=false;

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the detail screen, onActivityResult has already run, so this call sees
        // the isFlag it just stored.
        if (!isGetData) {
            netIsTrue(isFlag);
            isGetData = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }

    @Override
    protected void initView() {
        super.initView();
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("消息");
        topMenu.rl_back.setOnClickListener(this);

        btn_load_data.setOnClickListener(this);

        // The adapter shares messageList, so the in-place clear and addAll calls elsewhere are
        // what update the screen; item taps come back through setJumpMsgDetails.
        adapterMsg = new AdapterMsg(this, messageList);
        adapterMsg.setJumpMsgDetails(this);
        lv_message_recycler.setAdapter(adapterMsg);
    }

    /**
     * Offline shows rl_not_net and hides ll_not_net; online does the reverse. Setup only runs for
     * false, so initFresh here always receives false.
     */
    private void netIsTrue(boolean isFlag) {
        if (NO_NET == Utils.getNetype(this)) {
            rl_not_net.setVisibility(View.VISIBLE);
            ll_not_net.setVisibility(View.GONE);
        } else {
            ll_not_net.setVisibility(View.VISIBLE);
            rl_not_net.setVisibility(View.GONE);
            if (!isFlag) {
                initFresh(isFlag);
            }
        }
    }

    private void initFresh(final boolean isFlag) {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Resetting before the delayed reload means the next load-more asks for page 2.
                PAGE = 1;
                // A RefreshMsgEntity carrying 0 is posted on the default EventBus before each
                // refresh and each load-more.
                EventBus.getDefault().post(new RefreshMsgEntity(0));
                // The network check and reload run one second after the gesture. The refresh
                // indicator is finished right after the request is issued, not when its response
                // arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NO_NET == Utils.getNetype(ActivityMessage.this)) {
                            rl_not_net.setVisibility(View.VISIBLE);
                            ll_not_net.setVisibility(View.GONE);
                        } else {
                            ll_not_net.setVisibility(View.VISIBLE);
                            rl_not_net.setVisibility(View.GONE);
                            getNetDatas(PAGE, isFlag);
                        }
                        refreshlayout.finishRefresh();
                        // Clears any no-more-data state that an earlier load-more set, so loading
                        // can resume on the fresh list.
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The counter advances before the request. For example, from page 2 this asks for
                // page 3, and every failure path below brings it back to 2, so the next attempt
                // retries page 3.
                PAGE++;
                EventBus.getDefault().post(new RefreshMsgEntity(0));
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NO_NET == Utils.getNetype(ActivityMessage.this)) {
                            rl_not_net.setVisibility(View.VISIBLE);
                            ll_not_net.setVisibility(View.GONE);
                            PAGE--;
                            refreshlayout.finishLoadmore();
                        } else {
                            ll_not_net.setVisibility(View.VISIBLE);
                            rl_not_net.setVisibility(View.GONE);
                            OkGo.<String>post("https://shop.example:1443/api/Message/GetList")
                                    .tag(this)
                                    .params("page", PAGE)
                                    .params("pageSize", PAGE_SIZE)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            // A 401 response is not parsed and counts as a failed
                                            // load.
                                            if (401 != response.code()) {
                                                messages = new Gson().fromJson(response.body(), MessageBean.class);
                                                // An empty page marks the end, so the layout stops
                                                // offering load-more until resetNoMoreData runs on
                                                // the next refresh.
                                                if (messages.getList().size() == 0) {
                                                    refreshlayout.finishLoadmoreWithNoMoreData();
                                                } else {
                                                    messageList.addAll(messages.getList());
                                                    adapterMsg.notifyDataSetChanged();
                                                    refreshlayout.finishLoadmore();
                                                }
                                            } else {
                                                PAGE--;
                                                refreshlayout.finishLoadmore();
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            // Undo the page advance first, then pick the same
                                            // code-to-message toast as getNetDatas.
                                            PAGE--;
                                            refreshlayout.finishLoadmore();
                                            switch (response.code()) {
                                                case -1:
                                                    Utils.showToast("似乎网络开小差～", ActivityMessage.this);
                                                    break;
                                                case 404:
                                                    Utils.showToast("系统维护，请稍后再试", ActivityMessage.this);
                                                    break;
                                                case 500:
                                                    Utils.showToast("系统故障，请稍后再试", ActivityMessage.this);
                                                    break;
                                                default:
                                                    Utils.showToast("出现了未知异常～", ActivityMessage.this);
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                }, 1000);
            }
        });
        // Starts a refresh at once, which runs the refresh listener above and loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Posts page and pageSize as form parameters for one page. With isFlag false, the list is
     * emptied and the adapter notified first, so the result replaces the old pages; with true, the
     * page is appended. The refresh path passes false.
     */
    public void getNetDatas(int pageNum, boolean isFlag) {
        if (!isFlag) {
            messageList.clear();
            adapterMsg.notifyDataSetChanged();
        }
        OkGo.<String>post("https://shop.example:1443/api/Message/GetList")
                .tag(this)
                .params("page", pageNum)
                .params("pageSize", PAGE_SIZE)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // As in load-more, a 401 leaves the list untouched; any other code
                        // reaching onSuccess is parsed and appended.
                        if (401 != response.code()) {
                            messages = new Gson().fromJson(response.body(), MessageBean.class);
                            messageList.addAll(messages.getList());
                            adapterMsg.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors only show a toast, so after a clearing reload the list stays
                        // empty.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityMessage.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityMessage.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityMessage.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityMessage.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 1 updates isFlag; any other result leaves
        // it unchanged.
        if (requestCode==1&&resultCode==1){
            //请求码1与结果码1协商一致
            isFlag = data.getExtras().getBoolean("isRead");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_load_data:
                // The reload button forces the check with false, so a connected device installs
                // the listeners and refreshes even while isFlag is set.
                netIsTrue(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onJumpMsgDetails(View view, int position) {
        MessageBean.ListBean bean = messageList.get(position);
        switch (view.getId()) {
            case R.id.msg_layout:
                Bundle bundle = new Bundle();
                bundle.putInt("msgId", bean.getID());
                bundle.putBoolean("isRead", bean.getIsRead());
                // Request code 1 pairs with the check in onActivityResult; the bundle carries the
                // message id and its current read state.
                startActivityForResult(new Intent(ActivityMessage.this, MessageDetaillActivity.class).putExtras(bundle),1);
                break;
            default:
                break;
        }
    }

}
