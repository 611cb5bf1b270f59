/*
 * Builds a tabbed order screen. onCreateView inflates the layout, and initView creates four child
 * order fragments and wraps them with the titles in an OrderFragmentAdapter backed by the child
 * fragment manager. It then binds that adapter to the ViewPager, whose pages drive the TabLayout's
 * tabs. loadData is empty, so any content comes from the child fragments.
 */
package com.lorvatec.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.adapter.OrderFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：订单信息类
 */

@Deprecated
public class OrderFragment extends BaseFragement {
    private static final String TAG = "OrderFragment";
    private View orderFg;
    private TextView tv_order_title;

    //订单列表的数据

    private ViewPager mViewPager;
    private AllOrderListFragment allOrderListFragment;

    private AllOrderCancelledFragment allOrderCancelledFragment;
    private TabLayout mTabLayout;

    private OrderFragmentAdapter mAdapter;

    private List<Fragment> mFragments;

    private AllOrderFinishFragment allOrderFinishFragment;

    private AllOrderEvaluateFragment waitPingJiaFragment;
    /**
     * Tab titles matched by index with mFragments; reordering one means reordering the other to
     * keep each title over its page.
     */
    private String[] titles = {
            "进行中",
            "待评价",
            "已完成",
            "已取消"
    };

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        orderFg = inflater.inflate(R.layout.item_fragment_order, container, false);
        initView(orderFg);


        return orderFg;
    }

    private void initView(View view) {
        Log.v(TAG,"订单1111");
        mViewPager = (ViewPager) view.findViewById(R.id.vp_content_order_list);
        mTabLayout = (TabLayout) view.findViewById(R.id.tl_content);


        mFragments = new ArrayList<>();
        allOrderListFragment = new AllOrderListFragment();
        allOrderCancelledFragment = new AllOrderCancelledFragment();
        allOrderFinishFragment = new AllOrderFinishFragment();
        waitPingJiaFragment = new AllOrderEvaluateFragment();


        // The add order sets the tab order (list, evaluate, finish, cancelled) and must line up
        // with titles.
        mFragments.add(allOrderListFragment);
        mFragments.add(waitPingJiaFragment);
        mFragments.add(allOrderFinishFragment);
        mFragments.add(allOrderCancelledFragment);

        // Uses the child fragment manager because these pages are nested inside this fragment.
        mAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragments, titles);

        setAdapter();
    }

    private void setAdapter() {

        mViewPager.setAdapter(mAdapter);

        // Runs after the pager has its adapter, so the tabs are created from the adapter's pages
        // and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }


}
