/*
 * Fills a shared address row from one input tip.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.help.Tip;
import com.lorvatec.R;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

/**
 * The input tips of the address search: the place's name above its district and address.
 */
public class SearchAddressAdapter extends CommonAdapter<Tip> {

    public SearchAddressAdapter(List<Tip> tips, Context context) {
        super(context, tips, R.layout.item_location_address_layout);
    }

    @Override
    public void convert(ViewHolder holder, Tip tip, int position) {
        holder.setText(R.id.tv_community_name, tip.getName())
                .setText(R.id.tv_detail_address, tip.getDistrict() + tip.getAddress())
                .getView(R.id.tv_temp_my_location).setVisibility(View.GONE);
    }
}
