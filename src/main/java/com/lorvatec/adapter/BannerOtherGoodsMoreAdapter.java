/*
 * Fills each cell of the nested goods grid built by BannerOtherGoodsAdapter. A cell shows the
 * good's name, its price after one leading space, and its main image loaded through GlideUtils
 * from the fixed commodity-image path.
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

public class BannerOtherGoodsMoreAdapter extends BaseQuickAdapter<BannerDetailBean.ComCatListBean.ComListBean, BaseViewHolder> {
    private Context context;

    public BannerOtherGoodsMoreAdapter(int layoutResId, @Nullable List<BannerDetailBean.ComCatListBean.ComListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerDetailBean.ComCatListBean.ComListBean item) {

        ImageView iv_banner_detail_good_item = helper.getView(R.id.iv_banner_detail_good_item);
        helper.setText(R.id.tv_banner_detail_good_item_name, "" + item.getName())
                .setText(R.id.tv_banner_good_price, " " + item.getPrice());
        // The load uses the context passed in by the parent adapter, and a fresh GlideUtils is
        // created on every bind.
        GlideUtils idUtils = new GlideUtils();
        idUtils.loadImg(context,"https://mall.example:1443/CommodityImage/" + item.getMainDiagram(),iv_banner_detail_good_item);
    }


}
