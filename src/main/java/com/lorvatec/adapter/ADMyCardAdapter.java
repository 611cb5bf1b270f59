/*
 * Lists vouchers; each row shows the voucher's end time as an expiry label and loads its picture
 * into the card image view through GlideUtils.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.entity.VoucherEntity;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

public class ADMyCardAdapter extends BaseQuickAdapter<VoucherEntity, BaseViewHolder> {

    private List<VoucherEntity> voucherList;
    private Context context;
    public ADMyCardAdapter(int layoutResId, @Nullable List<VoucherEntity> data,Context context) {
        super(layoutResId, data);
        this.voucherList=data;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherEntity item) {
        ImageView im_ad_item_card=helper.getView(R.id.im_ad_item_card); //卡片图片
        TextView tv_time=helper.getView(R.id.tv_time);//时间
        // The end time is inserted exactly as getEndTime returns it, with no date formatting.
        tv_time.setText(String.format("过期时间：%s", item.getEndTime()));

        GlideUtils glideUtils = new GlideUtils();
        // The URL is the fixed VoucherImg base followed by picUrl, so picUrl must be a relative
        // path or file name. A new GlideUtils is created for every bound row.
        glideUtils.loadImg(context,"https://api.shop.example:1443/VoucherImg/" + item.getPicUrl(),im_ad_item_card);

    }

    public static void loadIntoUseFitWidth(Context context, String imageUrl, ImageView imageView) {
    }
}
