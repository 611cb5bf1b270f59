/*
 * Shows the user's vouchers. The layout comes from getLayout. initView, overridden from
 * BaseActivity, sets the title, wires the back button and fetches the vouchers with a tagged GET.
 * The reply is parsed into VoucherEntity objects and shown through ADMyCardAdapter. An empty, "[]"
 * or "null" reply, or one that parses to no entries, shows the coupon_not placeholder instead.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.ADMyCardAdapter;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.VoucherEntity;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PreferentialActivity extends BaseActivity implements View.OnClickListener {
    private TopMenuHeader topMenu;

    private List<VoucherEntity> voucherList = new ArrayList<>();
    private ADMyCardAdapter adMyCardAdapter;
    /**
     * The bound fields are package-private so the generated ViewBinder in the same package can
     * assign them.
     */
    @Bind(R.id.preferential_recycler)
    RecyclerView preferential_recycler;
    @Bind(R.id.coupon_not)
    LinearLayout coupon_not;
    @Override
    protected int getLayout() {
        return R.layout.activity_preferential;
    }

    @Override
    protected void initView() {
        super.initView();

        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("代金券");
        topMenu.rl_back.setOnClickListener(this);
        getPreferentialData();
    }
    /**
     * 获取我的代金券
     */
    private void getPreferentialData() {
        // A fresh list is made for each fetch; the callback also clears it before filling it.
        voucherList = new ArrayList<>();
        OkGo.<String>get("https://shop.example:1443/api/Voucher/GetMyVouchers")
                .tag(this)
                .execute(new OkGoListener(PreferentialActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // super.onSuccess runs first, so the shared OkGoListener handling still
                        // happens before the list is built.
                        super.onSuccess(response);
                        new LogUtils().v("PreferentialFragment", response.body());
                        // Each literal .equals(null) returns false rather than throwing, so a null
                        // body safely reaches the final null test.
                        if ("".equals(response.body()) || "[]".equals(response.body()) || "null".equals(response.body()) || response.body() == null) {
                            coupon_not.setVisibility(View.VISIBLE);
                        } else {
                            voucherList.clear();
                            voucherList.addAll(Utils.jsonToArrayList(response.body(), VoucherEntity.class));
                            Log.e("??", "onSuccess: " + new Gson().toJson(voucherList));
                            // A body that parses to no entries also shows the placeholder.
                            if (voucherList == null || voucherList.size() == 0) {
                                coupon_not.setVisibility(View.VISIBLE);
                            } else {
                                coupon_not.setVisibility(View.GONE);
                                // A new adapter is created for each successful fetch rather than
                                // updating the old one.
                                adMyCardAdapter = new ADMyCardAdapter(R.layout.item_ad_for_image, voucherList, PreferentialActivity.this);
                                preferential_recycler.setAdapter(adMyCardAdapter);
                            }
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
}
