/*
 * Shows the message centre: a paged list of messages loaded from the server, with pull-to-refresh
 * and load-more, that opens a detail screen when a message is tapped. lazyLoad binds the views,
 * builds the adapter over messageList and registers the click handlers. onResume or
 * onCreateAnimation then calls netIsTrue, which switches between the online and offline layouts.
 * When online and isFlag is false, netIsTrue installs the refresh listeners and starts an
 * automatic refresh. Refresh and load-more both post a RefreshMsgEntity on EventBus and share the
 * static PAGE counter, while isGetData stops both entry points from starting a load in the same
 * visit.
 */
package com.lorvatec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.MessageDetaillActivity;
import com.lorvatec.adapter.MessageListAdapter;
import com.lorvatec.constant.RefreshMsgEntity;
import com.lorvatec.entity.MessageBean;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：消息中心
 */

public class MessageFragement extends BaseFragement1 implements AdapterView.OnItemClickListener, View.OnClickListener, MessageListAdapter.OnItemClickListener {
    private static final String TAG = "MessageFragement";
    /**
     * Holds the last parsed response; each successful request from refresh or load-more overwrites
     * it.
     */
    private MessageBean messages;

    private ListView lv_message_list;

    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough to redraw
     * without building a new adapter.
     */
    private List<MessageBean.ListBean> messageList; //集合类，装配消息实体类
    private MessageListAdapter messageListAdapter;

    /**
     * Page number sent to the server. It is static, so every instance of this fragment shares it
     * and it outlives recreation. Refresh resets it to 1, and load-more raises it before
     * requesting and lowers it again on error.
     */
    private static int PAGE = 1;
    /**
     * Items asked for per page; a load-more page that comes back with an empty list marks the end
     * of the data.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Load guard, set when loading is triggered and cleared on pause and on non-entering
     * animations, so the next visit loads again.
     */
    private boolean isGetData = false;

    /**
     * Sentinel that means no network, compared both with Utils.getNetype's result and with an OkGo
     * error response code.
     */
    private static final int NO_NET = -1;
    //网络状态


    private LinearLayout ll_not_net; //有网的布局
    private RelativeLayout rl_not_net; //无网的布局
    /**
     * Retry button; its click runs netIsTrue(false), so the refresh is set up whatever isFlag
     * holds.
     */
    private Button btn_load_data;

    private  RefreshLayout refreshLayout; //刷新控件
   /**
    * Read flag returned by the detail screen; while it is true, netIsTrue skips setting up and
    * starting the refresh.
    */
   private boolean isFlag =false;

    @Override
    protected int setContentView() {
        return R.layout.item_fragement_message;
    }

    @Override
    protected void lazyLoad() {
      // The order matters: setAdapter needs lv_message_list found by initUI, and initListener
      // needs the adapter built by setAdapter.
      initUI();
        setAdapter();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isGetData) { //是否第一次进来
           // Passes the field, so a true read result from the detail screen keeps this visit from
           // reloading the list.
           netIsTrue(isFlag);
            isGetData = true;
        }
    }


    /**
     * The parameter shadows the field of the same name; callers pass either that field or false.
     */
    private void netIsTrue(boolean isFlag){
        //判断下网络的状态
        if (NO_NET == Utils.getNetype(getActivity())) {
            rl_not_net.setVisibility(View.VISIBLE); //无网状态
            ll_not_net.setVisibility(View.GONE);
            //显示无网
        } else {
            //显示有网
            ll_not_net.setVisibility(View.VISIBLE);
            rl_not_net.setVisibility(View.GONE);
            if (!isFlag){ //如果已读状态不是true刷新数据
                initFresh(isFlag);

            }
        }
    }


    private void setAdapter() {
        //初始化列表
        messageList = new ArrayList<>();
        messageListAdapter = new MessageListAdapter(this, messageList, R.layout.item_message_list);
        lv_message_list.setAdapter(messageListAdapter);
    }

    /**
     * Reached only when isFlag is false, so each refresh clears the list before loading page 1.
     * Calling it again replaces both listeners and starts another automatic refresh through
     * autoRefresh at the end.
     */
    private void initFresh(final boolean isFlag) {
        //监听刷新



        refreshLayout.setEnableAutoLoadmore(true); //开启自动加载功能（非必须）

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh restarts from the first page; later load-more calls count up from here.
                PAGE = 1;
                //开始刷新

            	EventBus.getDefault().post(new RefreshMsgEntity(0));
                // The network check and the request run 1000 ms later, posted on the refresh
                // layout's view.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The screen may have been left during the delay.
                        if (getActivity() == null) return;
                        //判断下网络的状态
                        if (NO_NET == Utils.getNetype(getActivity())) {
                            rl_not_net.setVisibility(View.VISIBLE); //无网状态
                            ll_not_net.setVisibility(View.GONE);
                            //显示无网
                        } else {
                            //显示有网
                            ll_not_net.setVisibility(View.VISIBLE);
                            rl_not_net.setVisibility(View.GONE);
                            // With isFlag false, getNetDatas empties messageList and then appends
                            // page 1.
                            getNetDatas(PAGE,isFlag);
                           //请求后台的接口

                        }
                        // The refresh is ended as soon as the request has been issued, not in its
                        // callback. resetNoMoreData lets load-more run again after an earlier end
                        // of data.
                        refreshlayout.finishRefresh();
                        //结束刷新
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });

        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {

                // Raised before the request so the next page is asked for; onError lowers it back.
                PAGE++;
            	
                // Load-more posts the same RefreshMsgEntity(0) event that refresh posts.
                EventBus.getDefault().post(new RefreshMsgEntity(0));
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        //判断下网络的状态
                        if (NO_NET == Utils.getNetype(getActivity())) {
                            rl_not_net.setVisibility(View.VISIBLE); //无网状态
                            ll_not_net.setVisibility(View.GONE);
                            //显示无网
                        } else {
                            //显示有网
                            ll_not_net.setVisibility(View.VISIBLE);
                            rl_not_net.setVisibility(View.GONE);


                            // Unlike getNetDatas, this request shows no progress dialog and never
                            // clears the list. Each branch of its callbacks ends the load-more
                            // state. It is tagged with this fragment so onDestroy can cancel it.
                            OkGo.<String>post("https://api.shop.example:1443/api/Message/GetList")//
                                    .tag(MessageFragement.this)//
                                    .params("page", PAGE)
                                    .params("pageSize", PAGE_SIZE)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onStart(Request<String, ? extends Request> request) {
                                        }

                                        @Override
                                        public void onSuccess(Response<String> response) {

                                            // A 401 body is not parsed and the list stays as it
                                            // is, but the load-more indicator is still stopped.
                                            if (401 != response.code()) {
                                                Gson gson = new Gson();
                                                messages = gson.fromJson(response.body().toString(), MessageBean.class);
                                                // An empty page ends paging until the next refresh.
                                                // With 23 messages and PAGE_SIZE 10, page 3 returns
                                                // 3 items and page 4 returns none.
                                                if (messages.getList().size() == 0) {
                                                    //加载完了  没有数据了
                                                    refreshlayout.finishLoadmoreWithNoMoreData();
                                                } else {
                                                    messageList.addAll(messages.getList());
                                                    messageListAdapter.notifyDataSetChanged();
                                                    refreshlayout.finishLoadmore(); //加载完毕
                                                }
                                            } else {
                                                refreshlayout.finishLoadmore();
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            // Rolls the page back so the next load-more retries
                                            // it: a failed request for page 3 leaves PAGE at 2,
                                            // and the next attempt asks for 3 again.
                                            PAGE--;
                                            refreshlayout.finishLoadmore();
                                            // NO_NET, 404 and 500 each get their own message; any
                                            // other code gets a generic one.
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
                                                    Utils.showToast("出现了未知异常～", getActivity());
                                                    break;
                                            }

                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    });
                        }
                    }
                }, 1000);

            }
        });
        //触发自动刷新
        refreshLayout.autoRefresh();
    }

    /**
     * The ListView and the adapter's own item callback both lead to the same detail navigation.
     */
    private void initListener() {

        lv_message_list.setOnItemClickListener(this);
        btn_load_data.setOnClickListener(this);
        messageListAdapter.setmOnItemClickListener(this);
    }

    /**
     * Starts loading when the fragment animates in and the guard is clear. Any other animation
     * resets the guard, so the next entry loads again.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        //  判断是否进行数据请求
        if (enter && !isGetData) {
            // Set before loading so the onResume check in the same visit does not start a second
            // load.
            isGetData = true;
           netIsTrue(isFlag);
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the next onResume runs netIsTrue again.
        isGetData = false;
    }

    /**
     * Requests one page and appends its items to messageList. When isFlag is false, the list is
     * emptied first, at once and before any response arrives, so a refresh replaces the contents
     * instead of adding to them.
     */
    public void getNetDatas(int page,final boolean isFlag) {


        if(!isFlag){
            messageList.clear();
        }

            OkGo.<String>post("https://api.shop.example:1443/api/Message/GetList")//
                    .tag(this)//
                    .params("page", page)
                    .params("pageSize", PAGE_SIZE)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            // A progress dialog stays up while the request runs; onFinish hides it
                            // after either success or error.
                            Utils.dailogShow(getActivity(), "");
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                                if (401 != response.code()) {
                                    Gson gson = new Gson();
                                    messages = gson.fromJson(response.body().toString(), MessageBean.class);
                                    // Items are appended with no end-of-data check; only the
                                    // load-more path marks the last page.
                                    messageList.addAll(messages.getList());
                                    messageListAdapter.notifyDataSetChanged();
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
                                    Utils.showToast("出现了未知异常～", getActivity());
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            //隐藏Dialog
                            Utils.hideProgressDialog();
                        }
                    });

    }


    private void initUI() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout); //刷新控件
        lv_message_list = (ListView) findViewById(R.id.lv_message_list);  //初始化ListView
        ll_not_net = (LinearLayout) findViewById(R.id.ll_not_net);
        rl_not_net = (RelativeLayout) findViewById(R.id.rl_not_net);
        btn_load_data = (Button) findViewById(R.id.btn_load_data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending under this fragment's tag, which covers both
        // getNetDatas and load-more.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Opens the detail screen with the tapped item's id and read flag under request code 1;
     * onActivityResult matches that code.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Bundle bundle = new Bundle();
        bundle.putInt("msgId", messageList.get(position).getID());
        bundle.putBoolean("isRead", messageList.get(position).getIsRead());

        startActivityForResult(new Intent(getActivity(), MessageDetaillActivity.class).putExtras(bundle), 1);
}
    @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // isFlag changes only when request 1 comes back with result code 1; any other result
            // leaves it as it was.
            if (requestCode == 1 && resultCode == 1) {
                // Read by the next netIsTrue call: true skips the refresh setup, false lets it
                // run.
                isFlag =data.getExtras().getBoolean( "isRead");//为刷新状切换做判断
            }
        }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes false on purpose so the refresh is set up even while isFlag is true.
            case R.id.btn_load_data:
                //判断下网络的状态
                netIsTrue(false);
                break;
        }
    }

    /**
     * Works the same way as the ListView handler; position indexes messageList directly.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MessageDetaillActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("msgId", messageList.get(position).getID());
        bundle.putBoolean("isRead", messageList.get(position).getIsRead());
        intent.putExtras(bundle);
        startActivityForResult(intent,1);
    }
}
