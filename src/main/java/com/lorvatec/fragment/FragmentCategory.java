/*
 * Lists product categories for a stored position and opens the goods list for the tapped category.
 * lazyLoad reads the coordinates, sets up pull-down refresh with load-more off, attaches the
 * adapter and fetches. A pull-down, or a data-bus message with the key SmartCategory, fetches
 * again with the same coordinates. Each reply replaces the whole list, which the adapter shares by
 * reference.
 */
package com.lorvatec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.GoodListActivity;
import com.lorvatec.adapter.AdapterCategory;
import com.lorvatec.entity.BeanCategory;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentCategory extends BaseFragement1 implements AdapterCategory.OnCategoryClick, OnRefreshListener, DataBusReceiver {
    @Bind(R.id.category_smart)
    SmartRefreshLayout category_smart;
    @Bind(R.id.category_recycler)
    RecyclerView category_recycler;
    private AdapterCategory adapterCategory;
    private List<BeanCategory> beanCategoryList = new ArrayList();
    private MySharedPreferences sp;
    /**
     * jingdu is sent as longitude and weidu as latitude, both as strings. These defaults hold
     * until lazyLoad runs, and lazyLoad uses the same values again as fallbacks when nothing is
     * stored.
     */
    private String jingdu="104.7496530",weidu="31.4684780";

    @Override
    protected int setContentView() {
        return R.layout.fragment_category;
    }

    @Override
    protected void lazyLoad() {
        // Coordinates are read only here, so changes to the stored values reach requests only
        // after the next lazyLoad.
        sp = new MySharedPreferences(getContext());
        jingdu=sp.getString("jingdu","104.7496530");
        weidu=sp.getString("weidu","31.4684780");
        category_smart.setRefreshHeader(new ClassicsHeader(getContext()));
        category_smart.setOnRefreshListener(this);
        // The whole category list comes in one reply, so only pull-down refresh is enabled.
        category_smart.setEnableLoadmore(false);

        adapterCategory = new AdapterCategory(beanCategoryList, getContext());
        adapterCategory.setOnCategoryClick(this);
        category_recycler.setAdapter(adapterCategory);
        getCategoryData();
    }

    private void getCategoryData(){
        OkGo.<String>post("https://mall.example:1443/api/Commodity/GetBarTable1")
                .tag(this)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        category_smart.finishRefresh();
                        Log.e("BaseFragement", "获取分类数据: " + response.body());
                        // Clearing and refilling keeps the list instance the adapter holds. The
                        // body must be a JSON array of BeanCategory objects.
                        beanCategoryList.clear();
                        beanCategoryList.addAll(Utils.jsonToArrayList(response.body(), BeanCategory.class));
                        adapterCategory.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        category_smart.finishRefresh();
                        // Codes -1, 500 and 404 each get their own message, and any other code
                        // gets a generic one; the list keeps its previous contents.
                        switch (response.code()){
                            case -1:
                                Utils.showToast("似乎网络开小差～",getContext());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试",getContext());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试",getContext());
                                break;
                            default:
                                Utils.showToast("出现了未知异常～",getContext());
                                break;
                        }
                    }
                });
    }

    @Override
    public void onCategoryClick(View view, int position) {//点击分类数据，跳转到商品列表，并携带该分类id进入商品列表
        switch (view.getId()){
            case R.id.category_layout:
                Bundle bundle=new Bundle();
                // The tapped category's ID goes to the goods list under the key id; taps on other
                // view ids are ignored.
                bundle.putInt("id",beanCategoryList.get(position).getID());
                startActivity(new Intent(getContext(), GoodListActivity.class).putExtras(bundle));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getCategoryData();
    }

    @Override
    public void receiveData(String key, Intent intent) {
        // Only the key SmartCategory triggers a reload; other keys sent through the data bus are
        // ignored.
        if (TextUtils.equals("SmartCategory",key)){
            getCategoryData();
        }
    }
}
