/*
 * Shows one tab's goods in a vertical list, taking them from the fragment arguments, and listens
 * for local broadcasts with the action "zachary". The static newInstance puts the list in the
 * arguments and the application context in a static field, which initView later passes to the
 * layout manager. The receiver registered in onCreateView is unregistered in onDetach.
 */
package com.lorvatec.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvatec.R;
import com.lorvatec.entity.QiangEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 废弃
 *
 */
@Deprecated
public class ItemQiangFragment extends BaseFragement {
    private View view;
    private RecyclerView rv_qiang_goods;
    private LocalBroadcastManager broadcastManager;
    /**
     * Static, so it is shared by every instance and holds whichever application context was passed
     * last.
     */
    private static Context context;
    private List<QiangEntity.CommodityListBean> comList;
    private final static String KEY_LIST = "featureList";
    private int pagePosition;

    @Override
    protected void loadData() {
        Log.d("FeatureDetailFragment", "loadData( )");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters of the layout's root element are not
        // applied.
        view = inflater.inflate(R.layout.item_qiang_fragment_for_layout, null);
        initView(view);
        registerReceiver();
        return view;
    }
    private void initView(View view) {
        Log.d("ItemQiangFragment", "initView(View view)");
        rv_qiang_goods = (RecyclerView) view.findViewById(R.id.rv_qiang_goods);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_qiang_goods.setLayoutManager(manager);
        bindData();
    }

    public void  bindData(){
        Log.v("ItemQiangFragment","bindData");
        // comList is null when the fragment has no arguments, and addData needs it non-null.
        comList = getArguments() != null ? (List)getArguments().getSerializable(KEY_LIST) : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Relies on onCreateView having set broadcastManager and registered the receiver.
        broadcastManager.unregisterReceiver(mRefreshReceiver);
    }
    /**
     * Ignores its argument and sets no arguments, so a fragment made here ends with a null
     * comList.
     */
    public ItemQiangFragment newInstance(Context context1) {
        ItemQiangFragment fragment = new ItemQiangFragment();
        return fragment;
    }

    /**
     * Replaces the contents in place rather than swapping the list object.
     */
    public void addData(List<QiangEntity.CommodityListBean> commodityBeanList) {
        comList.clear();
        comList.addAll(commodityBeanList);
    }
    public static ItemQiangFragment newInstance(Context context,List<QiangEntity.CommodityListBean> comListList) {
        ItemQiangFragment fragment = new ItemQiangFragment();
        Bundle bundle = new Bundle();
        // The cast needs the list to be Serializable at runtime, such as an ArrayList; otherwise
        // it throws ClassCastException.
        bundle.putSerializable(KEY_LIST, (Serializable) comListList);
        fragment.setArguments(bundle);
        ItemQiangFragment.context = context.getApplicationContext();

        return fragment;
    }

    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zachary");
        broadcastManager.registerReceiver(mRefreshReceiver, intentFilter);
    }

    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {

            String refresh = intent.getStringExtra("refreshInfo");
            // Acts only when the "refreshInfo" extra is "yes"; any other value or a missing extra
            // is ignored.
            if ("yes".equals(refresh)) {
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }

        }

    };
}
