package com.lorvatec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorvatec.R;
import com.lorvatec.adapter.home_new.AdapterCharacteristicDetails;
import com.lorvatec.adapter.home_new.AdapterCharacteristicDetailsGoods;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A special section of a newer model (not 0), from the "featureList" extra: its goods in groups
 * (MapComList), a strip of group names above a list with one block of goods a group. The header,
 * picture, cart button, badge and add-to-cart are ActivityCharacteristicDetailsOld's.
 */
public class ActivityCharacteristicDetails extends ActivityCharacteristicDetailsOld implements
        AdapterCharacteristicDetails.OnCharacteristicDetailsListener, AdapterCharacteristicDetailsGoods.OnCharacteristicDetailsClick {

    private List<BeanHomeAllData.GetSpecialSectionsBean.MapComListBean> groups = new ArrayList<>();
    private AdapterCharacteristicDetails adapterGroups;
    private ListView lv_groups;

    @Override
    protected int getLayout() {
        return R.layout.activity_characteristic_details;
    }

    @Override
    protected void initView() {
        super.initView();
        BeanHomeAllData.GetSpecialSectionsBean featureList = (BeanHomeAllData.GetSpecialSectionsBean) getIntent().getSerializableExtra("featureList");
        if (featureList.getMapComList() != null) {
            groups.addAll(featureList.getMapComList());
        }
        // The group names take the place of the old screen's flat goods list.
        adapterGroups = new AdapterCharacteristicDetails(this, groups);
        adapterGroups.setOnCharacteristicDetailsListener(this);
        rv_feature_goods.setAdapter(adapterGroups);
        AdapterCharacteristicDetailsGoods adapterGoods = new AdapterCharacteristicDetailsGoods(this, groups);
        adapterGoods.setUrl(featureList.getPicUrl());
        adapterGoods.setOnCharacteristicDetailsClick(this);
        lv_groups = (ListView) findViewById(R.id.lv_groups);
        lv_groups.setAdapter(adapterGoods);
    }

    @Override
    public void onCharacteristicDetailsListener(View v, int position) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setSelected(i == position);
        }
        adapterGroups.notifyDataSetChanged();
        lv_groups.setSelection(position);
    }

    @Override
    public void onCharacteristicDetailsClick(View v, int position, int position2) {
        int goodId = groups.get(position).getComList().get(position2).getID();
        if (v.getId() != R.id.imgAddCar) {
            startActivity(new Intent(this, ActivityGoodsDetails.class).putExtra("goodId", goodId));
        } else if (new MySharedPreferences(this).getBoolean("login_flag", false)) {
            addBuyCart(goodId);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
