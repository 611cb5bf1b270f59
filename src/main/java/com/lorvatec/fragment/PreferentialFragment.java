/*
 * Lists the current user's vouchers in a vertical RecyclerView. onCreateView inflates the layout,
 * and initView sets up the list and requests the vouchers at once. The request therefore starts
 * when the view is created rather than in the empty loadData hook. The success callback parses the
 * JSON array into VoucherEntity objects and installs a new ADMyCardAdapter over them.
 */
package com.lorvatec.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvatec.R;
import com.lorvatec.adapter.ADMyCardAdapter;
import com.lorvatec.entity.VoucherEntity;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券
 */
@Deprecated
public class PreferentialFragment extends BaseFragement {

    private View rootView;
    private RecyclerView rv_preferential_lise;
    /**
     * Recreated on each request and handed to the adapter as its backing list.
     */
    private List<VoucherEntity> voucherList;

    @Override
    protected void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_preferential_page, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        rv_preferential_lise = (RecyclerView) view.findViewById(R.id.rv_preferential_lise);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_preferential_lise.setLayoutManager(manager);
        getPreferentialData();
    }

    private void getPreferentialData() {
        voucherList = new ArrayList<>();
        // Tagged with this fragment so requests can be cancelled by tag.
        OkGo.<String>get("https://shop-api.example:1443/api/Voucher/GetMyVouchers")
                .tag(this)
                .execute(new OkGoListener(getActivity()) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        new LogUtils().v("PreferentialFragment", response.body().toString());
                        // An empty body, "[]" or "null" only logs a message and leaves the list
                        // without an adapter.
                        if ("".equals(response.body().toString()) || "[]".equals(response.body().toString()) || "null".equals(response.body().toString()) || response.body().toString() == null) {
                            Log.d("PreferentialFragment", "呵呵，空空如也");
                        } else {
                            // A 401 code is treated as an expired login: nothing is shown.
                            if (401 == response.code()) {
                                Log.d("PreferentialFragment", "登录失效了");
                            } else {
                                // Clearing first makes the list hold only the latest response's
                                // vouchers before a fresh adapter replaces any earlier one.
                                voucherList.clear();
                                voucherList.addAll(Utils.jsonToArrayList(response.body().toString(), VoucherEntity.class));
                                ADMyCardAdapter adMyCardAdapter = new ADMyCardAdapter(R.layout.item_ad_for_image, voucherList, getActivity());
                                rv_preferential_lise.setAdapter(adMyCardAdapter);
                            }
                        }
                    }
                });
    }

}
