/*
 * Shows a paged wallet transaction history under three filter tabs, all backed by one
 * RecyclerView. Tab selection, pull-to-refresh and load-more each change the shared page and type
 * fields and then call getWalletDetailsData, which builds its request from those fields. The
 * callbacks compare the page and type they captured against the current fields and drop replies
 * that no longer match, so only the latest request changes the list. Page 1 replaces the list
 * contents, while later pages append to it.
 */
package com.lorvatec.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterWalletDetails;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanWalletDetails;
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

public class ActivityWalletDetails extends BaseActivity implements View.OnClickListener
        , TabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadmoreListener {


    @Bind(R.id.wallet_tabLayout)
    TabLayout wallet_tabLayout;
    @Bind(R.id.walletDetails_recycler)
    RecyclerView walletDetails_recycler;
    @Bind(R.id.wallet_smart)
    SmartRefreshLayout wallet_smart;

    private AdapterWalletDetails adapterWalletDetails;

    /**
     * One-based page number sent to the server; refresh and tab changes reset it to 1, and
     * load-more raises it.
     */
    private int page = 1;
    /**
     * Server filter code, not the tab index: tab 0 sends 0, tab 1 sends 2 and tab 2 sends 1.
     */
    private int type = 0;
    //全部，充值记录，消费记录
    private String[] mTitles = new String[]{"全部", "充值记录", "消费记录"};
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<BeanWalletDetails.ListBean> beanWalletDetails = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet_details;
    }

    @Override
    protected void initView() {
        super.initView();
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("消费明细");
        topMenu.rl_back.setOnClickListener(this);

        wallet_smart.setRefreshHeader(new ClassicsHeader(this));
        wallet_smart.setRefreshFooter(new ClassicsFooter(this));
        wallet_smart.setOnRefreshListener(this);
        wallet_smart.setOnLoadmoreListener(this);

        // Each tab carries its index as a tag, but the selection logic reads getPosition instead.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = wallet_tabLayout.newTab();
            tab.setTag(i);
            tab.setText(mTitles[i]);
            wallet_tabLayout.addTab(tab);
        }

        // The listener is added only after the tabs exist, so adding them triggers no load; the
        // first load is started explicitly below.
        wallet_tabLayout.addOnTabSelectedListener(this);

        adapterWalletDetails = new AdapterWalletDetails(beanWalletDetails, this);
        walletDetails_recycler.setAdapter(adapterWalletDetails);

        getWalletDetailsData();
    }

    /**
     * 获取钱包明细数据
     */
    private void getWalletDetailsData() {
        // Snapshot of this request's parameters for the staleness check in both callbacks.
        // Example: while page 2 of tab 0 is loading, switching to tab 1 sets page 1 and type 2, so
        // the late page-2 reply finds requestType 0 != 2 and is discarded.
        final int requestPage = page;
        final int requestType = type;
        OkGo.<String>get("https://api.shop.example:1443/api/" + "Wallet/GetWalletList?" +
                "type=" + type + "" +
                "&startTine=" + 1 + "" +
                "&endTime=" + 1 + "" +
                "&page=" + page + "" +
                "&pageSize=10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("消费记录", "onSuccess: " + response.body());
                        // A response for an earlier page or filter no longer matches the list.
                        if (requestType != type || requestPage != page) {
                            return;
                        }
                        // Both animations are stopped because the same request serves
                        // pull-to-refresh and load-more.
                        wallet_smart.finishRefresh();
                        wallet_smart.finishLoadmore();
                        BeanWalletDetails bean = new Gson().fromJson(response.body(), BeanWalletDetails.class);
                        if (bean != null) {
                            // Page 1 means a fresh list after a refresh or tab change, so the old
                            // rows are removed before the new ones are added.
                            if (page == 1) {
                                beanWalletDetails.clear();
                            }
                            beanWalletDetails.addAll(bean.getList());
                            adapterWalletDetails.notifyDataSetChanged();

                            // An empty page still goes through the adapter update and only adds a
                            // notice for the user.
                            if (bean.getList().size() == 0) {
                                ToastUtils.showToast(ActivityWalletDetails.this, "尚无更多数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (requestType == type && requestPage == page) {
                            wallet_smart.finishRefresh();
                            wallet_smart.finishLoadmore();
                            // Undoes the increment made by onLoadmore so the next load-more asks
                            // for the same page again; e.g. a failed page 3 sets page back to 2.
                            if (page > 1) {
                                page--;
                            }
                        }
                        // The toast appears even for a stale request: 404 and 500 get maintenance
                        // and fault messages, -1 a network message, and any other code a generic
                        // one.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityWalletDetails.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityWalletDetails.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityWalletDetails.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityWalletDetails.this);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.e("tablayout", "onTabSelected: " + tab.getTag());
        // Any tab change restarts paging from the first page before the filter code is chosen.
        page = 1;
        switch (tab.getPosition()) {
            case 0:
                //全部
                type = 0;
                getWalletDetailsData();
                break;
            case 1:
                //充值记录
                type = 2;
                getWalletDetailsData();
                break;
            case 2:
                //消费记录
                type = 1;
                getWalletDetailsData();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        getWalletDetailsData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getWalletDetailsData();
    }
}
