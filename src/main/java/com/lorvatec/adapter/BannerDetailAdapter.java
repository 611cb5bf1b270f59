/*
 * Shows a banner's detail goods as rows with name and price. Each row's product image is loaded
 * through GlideUtils from a fixed commodity-image path plus the row's main-diagram file name.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.entity.BannerDetailBean;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

public class BannerDetailAdapter extends BaseQuickAdapter<BannerDetailBean.RowsBean, BaseViewHolder> {
    private Context context;

    public BannerDetailAdapter(int layoutResId, @Nullable List<BannerDetailBean.RowsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerDetailBean.RowsBean item) {

        ImageView iv_banner_detail_good_item = helper.getView(R.id.iv_banner_detail_good_item);
        // The empty-string prefix makes the name text, so a null name shows as the word null; the
        // price gets one leading space.
        helper.setText(R.id.tv_banner_detail_good_item_name, "" + item.getName())
                .setText(R.id.tv_banner_good_price, " " + item.getPrice());
        // A new GlideUtils is created on every bind and used only for this one load.
        GlideUtils idUtils = new GlideUtils();
        idUtils.loadImg(context,"https://mall.example:1443/CommodityImage/" + item.getMainDiagram(),iv_banner_detail_good_item);

    }


}
