/*
 * Shows contact-service phone entries. initView sets the header, attaches an AboutAdapter over the
 * datas list to the RecyclerView, then starts a GET request tagged with this activity. On success
 * the list is cleared and refilled in place from the JSON body, so the adapter, which was given
 * the same list, shows the new items after notifyDataSetChanged; an empty result shows a toast
 * instead. Tapping an item opens the dialer with that entry's phone number.
 */
package com.lorvatec.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AboutAdapter;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.AboutDTO;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系客服
 */
public class ActivityContactService extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.rv_tel_phone_list)
    RecyclerView rv_tel_phone_list;
    private AboutAdapter aboutAdapter;
    /**
     * Shared with aboutAdapter; it is changed in place and never replaced, so the adapter keeps
     * reading the current contents.
     */
    private List<AboutDTO> datas = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_service;
    }

    @Override
    protected void initView() {
        super.initView();
        TopMenuHeader topMenuHeader = new TopMenuHeader(getWindow().getDecorView());
        topMenuHeader.tv_title.setVisibility(View.VISIBLE);
        topMenuHeader.tv_title.setText("联系客服");
        topMenuHeader.rl_back.setOnClickListener(this);

        aboutAdapter = new AboutAdapter(R.layout.item_about_layout, datas);
        aboutAdapter.setOnItemClickListener(this);
        rv_tel_phone_list.setAdapter(aboutAdapter);
        // The request starts only after the adapter is attached, so the success callback's notify
        // reaches a list already on screen.
        getNetData();
    }

    private void getNetData() {
        OkGo.<String>get("https://api.example:1443/api/Base/AfterSale")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("AboutUsActivity", response.body());
                        // Clearing first means a repeated fetch replaces the entries instead of
                        // appending duplicates.
                        datas.clear();
                        datas.addAll(Utils.jsonToArrayList(response.body(), AboutDTO.class));
                        if (datas == null || datas.size() == 0) {
                            ToastUtils.showToast(ActivityContactService.this, "当前无客服电话,请重新进入界面");
                        } else {
                            // Only the non-empty case refreshes the adapter; an empty result
                            // leaves the list blank and shows the toast.
                            aboutAdapter.notifyDataSetChanged();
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

    public void callPhone(String phoneNum) {
        Uri uri = Uri.parse("tel:" + phoneNum);
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(uri);
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes datas directly, which matches the rows because the adapter shows that
        // same list.
        callPhone(datas.get(position).getPhone());
    }
}
