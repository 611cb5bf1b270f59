/*
 * Shows a vertical list of collection entries built from three parallel demo arrays. onCreate
 * fills the list, then sets up the toolbar, title header, adapter and elastic touch handling, and
 * finally hooks the header's back control to close the screen. The adapter receives the list field
 * when the views are set up.
 */
package com.lorvatec.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.adapter.RecyclerViewForMyCollection;
import com.lorvatec.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.CollectionBean;
import com.lorvatec.impl.ElasticTouchListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    @Bind(R.id.recycler_my_collection_for_view)
    RecyclerView recycler_my_collection_for_view;
    private TopMenuHeader menuHeader;
    private RecyclerViewForMyCollection adapter;
    private List<CollectionBean> list;
    private int mStatusBarColor;
    private LinearLayout ll_content;

    /**
     * Parallel arrays: entry i takes img[i], starts[i] and sales[i]. initData walks img.length
     * (six), so the other two arrays need at least that many entries.
     */
    private int[] img = new int[]{R.mipmap.ic_launcher, R.mipmap.icon_lrw_user, R.mipmap.ic_launcher, R.mipmap.icon_lrw_user, R.mipmap.ic_launcher, R.mipmap.icon_lrw_user};
    private float[] starts = new float[]{1.5f, 3.0f, 5.0f, 2.5f, 4.0f, 1.0f};
    private long[] sales = new long[]{90000, 100000, 123456, 99887, 10000, 456};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Binding must follow setContentView, because the annotated recycler field is looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        // initData runs first because initView hands the list to the adapter; initListener runs
        // last because menuHeader is only created in initView.
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        menuHeader.rl_back.setOnClickListener(this);
    }

    private void initView() {
        // The header wraps the window's decor view, so it finds its views in the layout set in
        // onCreate.
        menuHeader = new TopMenuHeader(this.getWindow().getDecorView());
        menuHeader.tv_title.setText("我的收藏");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        setSupportActionBar(toolbar);
        adapter = new RecyclerViewForMyCollection(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_my_collection_for_view.setLayoutManager(linearLayoutManager);
        recycler_my_collection_for_view.setAdapter(adapter);
        //弹性滑动效果
        recycler_my_collection_for_view.setOnTouchListener(new ElasticTouchListener());
    }

    @Override
    public void onClick(View view) {
        // Only the header's back control is handled; clicks from any other id fall to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {
        list = new ArrayList<CollectionBean>();
        // For example, i = 2 yields an entry with ic_launcher, sales 123456 and start 5.0.
        for (int i = 0; i < img.length; i++) {
            CollectionBean collectionBean = new CollectionBean();
            collectionBean.setImg(img[i]);
            collectionBean.setSales(sales[i]);
            collectionBean.setStart(starts[i]);
            list.add(collectionBean);
        }
    }

}
