/*
 * Lists a section's sub-categories as rows of a cached base adapter, each holding a title and a
 * nested RecyclerView of its goods built by AdapterCharacteristicDetailsGoodsItem. Only the first
 * row shows the section header images, loaded from the address set with setUrl. A tap in a nested
 * grid is forwarded with both the row position and the goods position through
 * OnCharacteristicDetailsClick.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.adapter.HolderbaseAdapter;
import com.lorvatec.R;
import com.lorvatec.adapter.base.CacheBaseAdapter;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

public class AdapterCharacteristicDetailsGoods extends CacheBaseAdapter {
    private OnCharacteristicDetailsClick onCharacteristicDetailsClick;
    private List<BeanHomeAllData.GetSpecialSectionsBean.MapComListBean> list;
    private String url;

    public AdapterCharacteristicDetailsGoods(Context context, List<BeanHomeAllData.GetSpecialSectionsBean.MapComListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_characteristic_details_goods;
    }

    @Override
    public HolderbaseAdapter.BaseViewHolder newHolder() {
        return new AdapterCharacteristicDetailsHolder();
    }

    @Override
    public void bindView(HolderbaseAdapter.BaseViewHolder baseViewHolder, final int position) {
        AdapterCharacteristicDetailsHolder holder = (AdapterCharacteristicDetailsHolder) baseViewHolder;
        BeanHomeAllData.GetSpecialSectionsBean.MapComListBean bean = list.get(position);
        // Only row 0 shows the header and second image; other rows hide them with GONE so they
        // take no space. Both branches set visibility because rows are reused.
        if (position != 0) {
            holder.details_img.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
        } else {
            holder.details_img.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
        }
        // The image loads for every row, hidden ones included; if setUrl was not called, getUrl is
        // null and Java string concatenation appends the text null.
        new GlideUtils().loadImg(getContext(), "https://shop.example:1443/PicUrl/" + getUrl(), holder.details_img);
        holder.title.setText(bean.getCom_Name());
        // A new nested adapter is built on each bind from the row's goods list.
        AdapterCharacteristicDetailsGoodsItem adapter = new AdapterCharacteristicDetailsGoodsItem(getContext(), bean.getComList());
        holder.itemRecycler.setAdapter(adapter);
        adapter.setOnCharacteristicDetailsGoodsItemClick(new AdapterCharacteristicDetailsGoodsItem.OnCharacteristicDetailsGoodsItemClick() {
            @Override
            public void onCharacteristicDetailsGoodsItemClick(View v, int position2) {
                // The listener is checked at click time, so it may be set after binding; position
                // is the final bind-time row index.
                if (onCharacteristicDetailsClick != null) {
                    onCharacteristicDetailsClick.onCharacteristicDetailsClick(v, position, position2);
                }
            }
        });
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    private class AdapterCharacteristicDetailsHolder extends HolderbaseAdapter.BaseViewHolder {
        @Find(R.id.details_img)
        ImageView details_img;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.itemRecycler)
        RecyclerView itemRecycler;
        @Find(R.id.img2)
        ImageView img2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public interface OnCharacteristicDetailsClick {
        void onCharacteristicDetailsClick(View v, int position, int position2);
    }

    public OnCharacteristicDetailsClick getOnCharacteristicDetailsClick() {
        return onCharacteristicDetailsClick;
    }

    public void setOnCharacteristicDetailsClick(OnCharacteristicDetailsClick onCharacteristicDetailsClick) {
        this.onCharacteristicDetailsClick = onCharacteristicDetailsClick;
    }
}
