/*
 * Pages through a user's integral records from a remote GET endpoint and shows them in a
 * RecyclerView inside a SmartRefreshLayout. Two fields, page and type, drive every request.
 * Pull-to-refresh sets page back to 1 and load-more increments it, while the buttons handled in
 * onIntegralClick switch type and restart at page 1; each path then calls getIntegralData. Each
 * callback keeps the page and type its request was sent with and drops a response that no longer
 * matches them, so only the latest request fills IntegralsList, the list the adapter renders. A
 * DataBus key can also force a reload.
 */
package com.lorvatec.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterIntegral;
import com.lorvatec.entity.BeanIntegralData;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.WrapContentLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityIntegral extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, AdapterIntegral.OnIntegralClick, DataBusReceiver {
    @Bind(R.id.integral_recycler)
    RecyclerView integral_recycler;
    @Bind(R.id.integral_smart)
    SmartRefreshLayout integral_smart;
    /**
     * Backing list handed to AdapterIntegral at construction and changed in place: it is cleared
     * only when a page-1 response arrives and appended to otherwise.
     */
    private List<BeanIntegralData.UserIntegralsBean> IntegralsList = new ArrayList<>();
    private LinearLayoutManager rightManager;
    private AdapterIntegral adapterIntegral;

    /**
     * Last parsed response; the rule dialog reads its comment, so it stays null until the first
     * successful page.
     */
    private BeanIntegralData beanIntegralDatal;
    /**
     * 1-based page number sent as pageNo; a failed load-more gives back its increment in onError.
     */
    private int page = 1;
    /**
     * integralType code sent to the server; onIntegralClick and receiveData switch it among three
     * codes.
     */
    private int type=10010001;
    private boolean isLoadMore = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        super.initView();


        // From Lollipop on, the layout extends under a transparent status bar; older versions keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        integral_smart.setRefreshHeader(new ClassicsHeader(this));
        integral_smart.setRefreshFooter(new ClassicsFooter(this));
        // The activity handles both gestures itself, and each one adjusts page before requesting.
        integral_smart.setOnRefreshListener(this);
        integral_smart.setOnLoadmoreListener(this);

        // The adapter keeps this same list instance, so clearing or adding to it and then calling
        // notifyDataSetChanged is enough to refresh the screen.
        adapterIntegral = new AdapterIntegral(IntegralsList, this);
        adapterIntegral.setOnIntegralClick(this);
        integral_recycler.setAdapter(adapterIntegral);

        // The first load uses the field defaults: page 1 and the first type code.
        getIntegralData();
    }

    public void getIntegralData() {
        // Each request asks for 10 records.
        int pageSize=10;
        final String url = "?pageNo=" + page + "&pageSize=" + pageSize+"&integralType="+type;
        // Snapshot of the state this request was built from. For example, if the user switches
        // type while page 1 of the old type is in flight, type changes and that old response is
        // dropped in onSuccess.
        final int requestPage = page;
        final int requestType = type;

        // tag(this) labels the request with the activity, so OkGo can cancel it by that tag.
        OkGo.<String>get("https://api.shop.example:1443/api/JFChangeRecord/PageUserIntegralRecord")
                .tag(this)
                .params("pageNo",page)
                .params("pageSize",pageSize)
                .params("integralType",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both spinners stop before the staleness check, so even an ignored
                        // response ends the refresh or load-more animation.
                        integral_smart.finishRefresh();
                        integral_smart.finishLoadmore();
                        // A response for a page or type that is no longer current is ignored.
                        if (requestPage != page || requestType != type) {
                            return;
                        }
                        // Only an HTTP 200 body is parsed; any other code reaching onSuccess
                        // leaves the list and adapter untouched.
                        if (response.code()==200){
                            Log.e("是否请求", "onSuccess: "+response.body() );
                            beanIntegralDatal = new Gson().fromJson(response.body(), BeanIntegralData.class);
                            // A missing or empty record list still reaches the page-1 clear below,
                            // so a type with no records shows an empty list rather than the
                            // previous type's rows.
                            if (beanIntegralDatal.getUserIntegrals()==null||beanIntegralDatal.getUserIntegrals().size() == 0) {
                                ToastUtils.showToast(ActivityIntegral.this,"无更多数据");
                            }
                            // Page 1 replaces the list and later pages append; for example, page 3
                            // adds rows 21 to 30 after the 20 already shown.
                            if (page==1){
                                IntegralsList.clear();
                            }
                            if (beanIntegralDatal.getUserIntegrals() != null) {
                                IntegralsList.addAll(beanIntegralDatal.getUserIntegrals());
                            }
                            // The balance from the response is narrowed to int and given to the
                            // adapter before it redraws.
                            adapterIntegral.setCurrentIntegral((int) beanIntegralDatal.getCurrentIntegral());
                            adapterIntegral.notifyDataSetChanged();

                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        integral_smart.finishRefresh();
                        integral_smart.finishLoadmore();
                        // Undoes the increment that triggered this load, so the next load-more
                        // asks for the same page again; for example, a failed page 3 sets page
                        // back to 2. Page 1 is never decremented, and a failure for an older page
                        // leaves the current page alone.
                        if (requestPage == page && page > 1) {
                            page--;
                        }
                        // The HTTP code picks the toast: -1, 404 and 500 each have their own
                        // message, and any other code gets a generic one.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～",ActivityIntegral.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试",ActivityIntegral.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试",ActivityIntegral.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～",ActivityIntegral.this);
                                break;
                        }
                    }


                    @Override
                    public void onFinish() {
                        // Runs after either success or error and closes the progress dialog opened
                        // in onStart.
                        Utils.hideProgressDialog();
                    }



                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(ActivityIntegral.this,"获取中");
                    }

                });
    }


    private void setClick() {
        rightManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        integral_recycler.setLayoutManager(rightManager);
        integral_recycler.setAdapter(adapterIntegral);
        integral_recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) integral_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        rightManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        rightManager.setOrientation(LinearLayoutManager.VERTICAL);
        integral_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //拿到当前的LinearLayoutManager
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //新状态为停止滚动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当前加载的item的最后一个itemCount数量
                    int itemCount = manager.getItemCount();
                    //当前完全可见的item的position，position是从0开始算起的，一般情况下findLastCompletelyVisibleItemPosition所返回的数值再加一应该等于itemCount
                    int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    //如果当前最后完全可见的item的position+1==itemCount,就说明已经滚动到底部了
                    if (lastItemPosition == itemCount - 1 && isLoadMore) {
                        //调用我们的上拉加载方法
                        page++;
                        getIntegralData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts at page 1 of the current type, so the success path clears the
        // list.
        page=1;
        getIntegralData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances before requesting, and onError steps back if this page fails.
        page++;
        getIntegralData();
    }



    @Override
    public void onIntegralClick(View view,int position) {
        // The clicked view's id picks the action; position is not used.
        switch (view.getId()){
            case R.id.integral_imgBack:
                finish();
                break;
            case R.id.integral_tvRule:
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityIntegral.this);
                View dialogView=getLayoutInflater().inflate(R.layout.dialog_integral_rule,null);
                TextView textview = (TextView) dialogView.findViewById(R.id.integral_rule);
                // Until a response has been parsed, or when its comment is empty, the dialog shows
                // a loading placeholder instead of the rules.
                if (beanIntegralDatal != null && !TextUtils.isEmpty(beanIntegralDatal.getComment())){
                    textview.setText(beanIntegralDatal.getComment());
                }else {
                    textview.setText("正在加载积分规则");
                }
                builder.setView(dialogView);
                builder.create().show();
                break;
            case R.id.integral_tvWithdraw:
                startActivity(new Intent(this,ActivityIntegralWithdraw.class));
                break;
            case R.id.integral_layoutLoad:
                // Each filter button sets page 1 and its own type code before loading, so the
                // success path replaces the previous type's rows.
                page=1;
                type=10010001;
                isLoadMore=true;
                getIntegralData();

                break;
            case R.id.integral_layoutEnter:
                page=1;
                type=10010002;
                isLoadMore=true;
                getIntegralData();

                break;
            case R.id.integral_layoutOut:
                page=1;
                type=10010003;
                isLoadMore=true;
                getIntegralData();

                break;

        }
    }

    @Override
    public void receiveData(String key, Intent data) {
        // Only the smartIntegralData key reacts. It reloads from page 1 with the third type code,
        // whatever type was selected before.
        if (TextUtils.equals(key,"smartIntegralData")){
            page=1;
            type=10010003;
            getIntegralData();
        }

    }
}
