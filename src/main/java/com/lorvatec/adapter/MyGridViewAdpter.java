/*
 * Feeds one page of a paged grid of special-offer goods. Each adapter sees a slice of the shared
 * list that starts at mIndex × mPargerSize and holds at most mPargerSize items. getCount, getItem,
 * getItemId and getView each turn the page-local position into that global index. Each cell shows
 * the name, two prices with tv_now_price struck through, and an image loaded with Glide.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.SpecialBean;

import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {
  private   Context context;
  private   List<SpecialBean> lists;
    /**
     * 由于是将数据分成多个页面显示，每个页面的position从0开始。所以需要用一个变量mIndex记录当前是第几个页面
     */
    private int mIndex;
    /**
     * 由于是将数据分成多个页面显示，每个页面最多显示mPagerSize个数据项。所以需要用一个变量mPagerSize记录每一个页面最多显示多少个数据项
     */
    private int mPargerSize;

    public MyGridViewAdpter(Context context, List<SpecialBean> list, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = list;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

        @Override
    public int getCount() {
        // With 23 items and 10 per page, pages 0 and 1 get 10 because 23 > 10 and 23 > 20, and
        // page 2 gets 23 − 20 = 3. With exactly 20 items, page 1 gets 20 − 10 = 10, because 20 >
        // 20 is false.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
    }

    @Override
    public SpecialBean getItem(int position) {
        // With 10 per page, page 2 and position 1 read list index 21.
        return lists.get(mIndex * mPargerSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are global list indexes, so they stay unique across pages.
        return mIndex * mPargerSize + position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View.inflate with a null root ignores the layout params of the item layout's root.
            convertView = View.inflate(context, R.layout.item_rcv_special, null);
            holder.tv_special_goods_name = (TextView) convertView.findViewById(R.id.tv_special_goods_name);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.tv_now_price = (TextView) convertView.findViewById(R.id.tv_now_price);
            holder.iv_special_icon = (ImageView) convertView.findViewById(R.id.iv_special_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /**
         * 求出当前position
         */
        int pos = position + (mIndex * mPargerSize);
        // pos is the same global index that getItem uses; for page 1 and position 3 with 8 per
        // page, it is 11.
        holder.tv_special_goods_name.setText("" + lists.get(pos).getName());
        holder.tv_now_price.setText("¥ " + lists.get(pos).getSumPrice());
        holder.tv_original_price.setText("¥ " + lists.get(pos).getPrice());
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, and the paint
        // belongs to this TextView, so the whole current-price text is drawn struck through.
        holder.tv_now_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 给划掉的字上加上横线
        // Glide's request follows the lifecycle of context, and the main image path is appended
        // directly to the server's image base path.
        Glide.with(context).load("https://api.shop.example:1443/CommodityImage/" + lists.get(pos).getMainDiagram()).into(holder.iv_special_icon);
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_special_goods_name, tv_now_price, tv_original_price;
        public ImageView iv_special_icon;
    }
}
