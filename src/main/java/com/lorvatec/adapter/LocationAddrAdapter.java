/*
 * Lists nearby AMap points of interest with BaseQuickAdapter, showing each point's name and a
 * detail address. The first row differs from the others only in the flag passed for the
 * current-location marker.
 */
package com.lorvatec.adapter;

import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;

import java.util.List;

public class LocationAddrAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public LocationAddrAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // 只有第一项显示当前位置标记
        if(helper.getAdapterPosition() == 0) {
            // The detail line joins province, city and district names with the same text used for
            // the name, with no separators between them. setGone receives true only for adapter
            // position 0; every other row receives false.
            helper.setText(R.id.tv_community_name, item.toString())
                    .setText(R.id.tv_detail_address, item.getProvinceName() + item.getCityName() + item.getAdName() + item.toString())
                    .setGone(R.id.tv_temp_my_location, true);
        }else {
            helper.setText(R.id.tv_community_name, item.toString())
                    .setText(R.id.tv_detail_address, item.getProvinceName() + item.getCityName() + item.getAdName() + item.toString())
                    .setGone(R.id.tv_temp_my_location, false);
        }
    }
}
