/*
 * Shows a list of the user's withdrawal records. initView builds the header and adapter, then
 * loadData posts one request with no parameters. On success it replaces the contents of the list
 * the adapter was built on. There is no paging: every success clears and refills the list, and an
 * error only shows a toast chosen by HTTP code.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterIntergralLog;
import com.lorvatec.adapter.AdapterIntergralQuota;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanIntegralLog;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityIntegralLog extends BaseActivity implements View.OnClickListener, AdapterIntergralQuota.SelectItemClickListener {
    @Bind(R.id.integral_log_recycler)
    RecyclerView integral_log_recycler;
    /**
     * The adapter holds this same list, so loadData changes it in place and calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private List<BeanIntegralLog> beanIntegralLogs = new ArrayList<>();
    private AdapterIntergralLog adapterIntergralLog;
    private TopMenuHeader topMenu;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_log;
    }

    @Override
    protected void initView() {
        super.initView();

        // Header views are found under the window's decor view; only the title and the back area
        // are used, and the back area routes to onClick.
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("提现记录");
        topMenu.rl_back.setOnClickListener(this);

        adapterIntergralLog = new AdapterIntergralLog(beanIntegralLogs, this);
        integral_log_recycler.setAdapter(adapterIntergralLog);
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener, so rl_back is the one case handled.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onSelectItemClickListener(View view, int position) {

    }

    public void loadData() {
        OkGo.<String>post("https://api.shop.example:1443/api/JFBusiness/FindJFCasOutLog")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("1111", "onSuccess: "+response.body() );
                        // Clearing before addAll makes a repeated load replace the records instead
                        // of duplicating them.
                        beanIntegralLogs.clear();
                        // Utils.jsonToArrayList turns the response body into BeanIntegralLog items
                        // for the adapter.
                        beanIntegralLogs.addAll(Utils.jsonToArrayList(response.body(), BeanIntegralLog.class));
                        adapterIntergralLog.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The HTTP code picks the toast: -1, 404 and 500 each have their own
                        // message, and any other code gets a generic one; the list is left as it
                        // was.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～",ActivityIntegralLog.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试",ActivityIntegralLog.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试",ActivityIntegralLog.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～",ActivityIntegralLog.this);
                                break;
                        }
                    }
                });
    }


}
