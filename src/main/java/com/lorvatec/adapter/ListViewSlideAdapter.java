package com.lorvatec.adapter;

import android.content.Context;

import com.lorvatec.R;
import com.lorvatec.entity.AddressInfo;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

/**
 * The address rows of AddressListActivity: contact, phone and address, as the screen returns them
 * when a row is tapped.
 */
public class ListViewSlideAdapter extends CommonAdapter<AddressInfo> {

    public ListViewSlideAdapter(Context context, List<AddressInfo> addressInfos) {
        super(context, addressInfos, R.layout.item_address_list);
    }

    @Override
    public void convert(ViewHolder holder, AddressInfo info, int position) {
        holder.setText(R.id.tv_client_name, info.getContactName())
                .setText(R.id.tv_tv_client_sex, info.getContactSex() ? "先生" : "女士")
                .setText(R.id.tv_client_telephone, info.getContactPhone())
                .setText(R.id.tv_client_address, info.getCellName() + info.getExactAddress());
    }
}
