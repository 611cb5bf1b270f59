/*
 * Shows a special-offer screen with a strip of tabs and the goods of the selected tab. lazyLoad
 * sets up preferences, EventBus and the tab adapter. initDatas then posts the stored coordinates
 * and fills entityList from the reply. entityList holds every tab, and commodityListBeans holds
 * only the goods of the selected tab. A load, a tab tap or an EventBusRefreshQiang event rewrites
 * both lists in place and notifies the adapters. When the reply has no tabs, qiang_notLayout is
 * shown and tapping it requests again.
 */
package com.lorvatec.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvatec.R;
import com.lorvatec.adapter.AdapterQiangTab;
import com.lorvatec.adapter.QiangAdapter;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.entity.QiangEntity;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 菜单1，抢特惠
 */
public class FragmentQiang extends BaseFragement1 implements AdapterQiangTab.OnItemClickListener {
    @Bind(R.id.qiang_tabRecycler)
    RecyclerView qiang_tabRecycler;
    @Bind(R.id.qiang_goodsRecycler)
    RecyclerView qiang_goodsRecycler;
    @Bind(R.id.qiang_notLayout)
    LinearLayout qiang_notLayout;
    private AdapterQiangTab adapterQiangTab;
    private QiangAdapter qiangAdapter;
    private MySharedPreferences sp;

    /**
     * All tabs from the last successful reply. The tab adapter is given this same list, so it is
     * cleared and refilled in place, never replaced.
     */
    private List<QiangEntity> entityList = new ArrayList<>();
    /**
     * Goods of the selected tab only, copied from that tab's getCommodityList on every selection.
     */
    private List<QiangEntity.CommodityListBean> commodityListBeans = new ArrayList<>();


    @Override
    protected int setContentView() {
        return R.layout.fragment_qiang;
    }

    @Override
    protected void lazyLoad() {
        sp = new MySharedPreferences(getContext());
        // EventBus throws if the same instance registers twice, so lazyLoad must run at most once
        // per fragment instance. This registration is what lets refreshHomeEventBus receive
        // events.
        EventBus.getDefault().register(this);
        bind();
        initDatas();
    }

    /**
     * 绑定
     */
    private void bind() {
        adapterQiangTab = new AdapterQiangTab(entityList, getContext());
        adapterQiangTab.setOnItemClickListener(this);
        qiang_tabRecycler.setAdapter(adapterQiangTab);
        qiang_notLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatas();
            }
        });
    }

    /**
     * 请求抢特惠的数据,注意这个此处后面的经纬度默认值都是写死的,
     */
    public void initDatas() {
        //商品列表接口
        OkGo.<String>post("https://api.shop.example:1443/api/Commodity/SpecialOffer1")
                .tag(this)
                .params("longitude", sp.getString("jingdu", "104.7496530"))
                .params("latitude", sp.getString("weidu", "31.4684780"))
                .execute(new OkGoListener(getContext()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // The old tabs are dropped before parsing, so a reply with no tabs leaves
                        // the strip empty rather than stale.
                        entityList.clear();
                        entityList.addAll(Utils.jsonToArrayList(response.body(), QiangEntity.class));
                        // Returning here keeps entityList.get(0) below from running on an empty
                        // list; commodityListBeans is left as it was.
                        if (entityList == null || entityList.size() == 0) {
                            qiang_notLayout.setVisibility(View.VISIBLE);
                            adapterQiangTab.notifyDataSetChanged();
                            return;
                        } else qiang_notLayout.setVisibility(View.GONE);
                        commodityListBeans.clear();
                        for (QiangEntity entity : entityList) {//全部不选择
                            entity.setSelect(false);
                        }
                        // After each load the first tab is selected. For example, with three tabs
                        // the flags end as true, false, false and the goods list shows tab 0's
                        // items.
                        entityList.get(0).setSelect(true);
                        commodityListBeans.addAll(entityList.get(0).getCommodityList());
                        adapterQiangTab.notifyDataSetChanged();
                        qiangAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(FragmentQiang.this.getContext(), "正在获取...");
                    }
                });
    }

    /**
     * 收到刷新事件时重新请求抢特惠数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeEventBus(EventBusRefreshQiang refresh) {
        // Only events whose type is "refreshQiang" trigger a reload; other EventBusRefreshQiang
        // events are ignored.
        if ("refreshQiang".equals(refresh.getEventType())) {
            // A null context means the fragment is not attached, so no request or dialog is
            // started.
            if (getContext() == null) return;
            Log.e("BaseFragement", "onSuccess: 抢特惠是否刷新");
            initDatas();
        }
    }

    /**
     * 点击
     */
    @Override
    public void onItemClick(View view, int position) {
        // Exactly one tab ends up selected: all flags are cleared, then the tapped one is set.
        // position must be a valid index into entityList.
        for (QiangEntity entity : entityList) {//全部不选择
            entity.setSelect(false);
        }
        entityList.get(position).setSelect(true);
        adapterQiangTab.notifyDataSetChanged();
        commodityListBeans.clear();
        // The goods list is swapped for the tapped tab's goods. For example, tapping position 2
        // shows entityList.get(2).getCommodityList().
        commodityListBeans.addAll(entityList.get(position).getCommodityList());
        qiangAdapter.notifyDataSetChanged();
    }

    /**
     * 加载等待展示一些等待数据
     */
    private static Dialog progressDialog;

    /**
     * Each call builds a new dialog and overwrites the static reference, so hideProgressDialog can
     * only dismiss the latest one. initDatas calls the methods of the same names on Utils, not
     * these.
     */
    public static void dailogShow(Context mContext, String notice) {
        progressDialog = new Dialog(mContext, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.common_dialog);
        progressDialog.setCancelable(true);//按返回键是否可以取消
        progressDialog.setCanceledOnTouchOutside(true);//点击dialog之外，是否取消
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setVisibility(View.VISIBLE);
        msg.setText("" + notice);
        progressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    public static void hideProgressDialog() {
        // Does nothing when no dialog was ever shown, or when it was already dismissed or
        // cancelled by the user.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
