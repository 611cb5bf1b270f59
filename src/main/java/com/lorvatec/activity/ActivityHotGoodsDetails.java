/*
 * Lists bestselling goods by category, with one tab per category taken from the launching intent.
 * The start tab is selected and its goods loaded directly. Later tab selections request goods for
 * the selected category's Cat_ID1. Each response is checked against the tab selected when it
 * arrives, and only the current one replaces the shared list the adapter shows. Tapping a goods
 * row, or its add-to-cart button, opens that goods' details.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.home_new.AdapterHotDetails;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.entity.BeanHotDteails;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 热卖商品详情
 */
public class ActivityHotGoodsDetails extends BaseActivity implements View.OnClickListener, AdapterHotDetails.HotDetailsClick {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.hot_tablayout)
    TabLayout hot_tablayout;
    @Bind(R.id.hot_recycler)
    RecyclerView hot_recycler;

    /**
     * This list is replaced by the "NavigationList" extra. Tab positions match its indices, which
     * is how a selected tab maps back to a category.
     */
    private List<BeanHomeAllData.NavigationListBean> navigationList = new ArrayList<>();

    private AdapterHotDetails adapterHotDetails;

    /**
     * The start tab comes from the "index" extra. It must be within the category list, because it
     * is used with both getTabAt and get.
     */
    private int index = 0;
    /**
     * The same instance is given to the adapter. It is cleared and refilled in place, never
     * reassigned.
     */
    private List<BeanHotDteails.DataBean> dataBeanList = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_hot_goods_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // On Lollipop and later, the status bar is drawn white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }

        back.setOnClickListener(this);

        adapterHotDetails=new AdapterHotDetails(this,dataBeanList);
        adapterHotDetails.setHotDetailsClick(this);
        hot_recycler.setAdapter(adapterHotDetails);

        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", 0);
            // The unchecked cast requires the caller to pass a List of NavigationListBean under
            // "NavigationList".
            navigationList = (List<BeanHomeAllData.NavigationListBean>) getIntent().getSerializableExtra("NavigationList");
            for (BeanHomeAllData.NavigationListBean navigationListBean : navigationList) {
                hot_tablayout.addTab(hot_tablayout.newTab().setText(navigationListBean.getName()));
            }
            // The start tab is selected before the listener is attached, so this selection does
            // not trigger initData. The load for it is made explicitly two lines below.
            hot_tablayout.getTabAt(index).select();
            Log.e("??",  "initView: "+navigationList.get(index).getCat_ID1());
            initData(navigationList.get(index).getCat_ID1());
        }


        // Only onTabSelected triggers a load. Reselecting the current tab requests nothing.
        hot_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initData(navigationList.get(tab.getPosition()).getCat_ID1());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initData(final int catId1) {
        // nodeId comes from preferences and is sent as 0 when it was never stored.
        int node=new MySharedPreferences(this).getInt("nodeId",0);

        OkGo.<String>get("https://shop.example:1443/api/Commodity/FindTopBestsellerList").tag(this).params("categoryId", catId1)
                .params("nodeId", node)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Drops responses for a category that is no longer selected. For example,
                        // tab 0 has id 5 and the user switches to tab 1 with id 8; when the late
                        // response for 5 arrives, the selected id is 8, so it returns without
                        // touching the list.
                        if (navigationList.get(hot_tablayout.getSelectedTabPosition()).getCat_ID1() != catId1) {
                            return;
                        }
                        // A literal "null" body or a 401 keeps the goods already shown.
                        if ("null".equals(response.body())) {
                            return;
                        }

                        if (401 == response.code()) {
                            return;
                        }
                        BeanHotDteails beanHotDteails = new Gson().fromJson(response.body(), BeanHotDteails.class);
                        // The result always replaces the previous tab's goods, even when empty.
                        dataBeanList.clear();
                        dataBeanList.addAll(beanHotDteails.getData());
                        adapterHotDetails.notifyDataSetChanged();
                        Log.e("??",  "onSuccess: "+response.body());



                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Status codes map to fixed toasts. Every code other than 404, 500 and -1
                        // gets the default message.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityHotGoodsDetails.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityHotGoodsDetails.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityHotGoodsDetails.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityHotGoodsDetails.this);
                                break;
                        }
                    }

                });
    }

    @Override
    public void onHotDetailsClick(View view, int position) {
        BeanHotDteails.DataBean dataBean=dataBeanList.get(position);
        switch (view.getId()){
            // The whole row and its add-to-cart button both open the details screen with the
            // "goodId" extra. Nothing is added to a cart from here.
            case R.id.layout:
            case R.id.item_hot_addCar:
                Bundle bundle=new Bundle();
                bundle.putInt("goodId",dataBean.getID());
                startActivity(new Intent(this, ActivityGoodsDetails.class).putExtras(bundle));
                break;
        }
    }
}
