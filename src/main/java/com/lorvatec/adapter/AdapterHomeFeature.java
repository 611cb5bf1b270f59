/*
 * Builds the home screen's list of feature sections, each row showing a title, a banner image, a
 * randomly colored tag and a nested list of goods. On each bind a new inner goods adapter is
 * created for the section and the section's goods list is padded to a multiple of three. Item taps
 * from the inner adapter are routed by view id: the goods image opens the goods details screen,
 * and the add-cart icon goes to this adapter's own listener. Taps on the banner and the look-more
 * text also go to that listener, which the host sets through setmOnItemClickListener before rows
 * are bound.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.views.SpacesItemDecoration;

import java.util.List;
import java.util.Random;

public class AdapterHomeFeature extends RecyclerView.Adapter<AdapterHomeFeature.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private final static String TAG = "AllOrderListAdapter";
    /**
     * Scratch fields shared by every row, filled by the inner click handler just before the
     * details Bundle is built; they hold the last tapped goods item, not any one row's data.
     */
    private String icon_url, name, perUnit, goodsComment;
    private int sale, goodId;
    private double price;
    private Bundle bundles;
    /**
     * Tag background colors; one is picked at random for each bound row, and any index from 0 to
     * length minus 1 is valid.
     */
    int[] array = {
            R.color.one,
            R.color.two,
            R.color.three,
            R.color.four,
            R.color.five,
            R.color.six,
            R.color.seven,
            R.color.eight,
            R.color.nine,
            R.color.ten,
            R.color.one1,
            R.color.two1,
            R.color.three1,
            R.color.four1,
            R.color.five1,
            R.color.six1,
            R.color.seven1,
            R.color.eight1,
            R.color.nine1,
            R.color.ten1};
    private Context context;
    private List<BeanHomeAllData.GetSpecialSectionsBean> featureList;

    public AdapterHomeFeature(Context context, List<BeanHomeAllData.GetSpecialSectionsBean> featureList) {
        this.context = context;
        this.featureList = featureList;


    }

    public OnItemClickListener getmOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * 方法的作用：填充item样式
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are looked up once here and stored on the holder, so each bind only sets content.
        ViewHolder hodler = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_feature_list, parent, false);
        hodler = new ViewHolder(view);
        hodler.tv_feature_title = (TextView) view.findViewById(R.id.tv_feature_title);
        hodler.rv_feature_goods_list = (RecyclerView) view.findViewById(R.id.rv_feature_goods_list);
        // The spacing decoration is added when the holder is created rather than on bind, so a
        // recycled row does not stack a second decoration on its inner list.
        hodler.rv_feature_goods_list.addItemDecoration(new SpacesItemDecoration(6));
        hodler.iv_feature_show = (ImageView) view.findViewById(R.id.iv_feature_show);
        hodler.tv_home_item_feature_tag = (TextView) view.findViewById(R.id.tv_home_item_feature_tag);
        hodler.tv_feature_look_more = (TextView) view.findViewById(R.id.tv_feature_look_more);
        return hodler;
    }


    public static void loadIntoUseFitWidth(Context context, final String imageUrl, final ImageView imageView) {

    }

    /**
     * 方法的作用：将ViewHolder与数据进行绑定
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new color index covering all twenty colors is drawn on every bind, so a recycled row
        // can show a different tag color each time it is bound.
        final int index = new Random().nextInt(array.length);
        holder.tv_home_item_feature_tag.setBackgroundResource(array[index]);
        holder.tv_feature_title.setText(featureList.get(position).getTitle() + "");
        // The section's picture name is appended to a fixed image base path and loaded into the
        // banner.
        Glide.with(context).load("https://shop.example:1443/PicUrl/" + featureList.get(position).getPicUrl()).into(holder.iv_feature_show);

        // A new inner adapter is made on every bind, so a recycled row never keeps the goods
        // adapter of the section it showed before.
        final AdapterFeatureMore adapterFeatureMore = new AdapterFeatureMore(featureList.get(position).getComList(), context);

        // pad the goods list to a multiple of three with "sold out" placeholders
        switch (featureList.get(position).getComList().size() % 3) {
            // Four goods leave remainder 1, so two placeholders follow to make six.
            case 1:
                featureList.get(position).getComList().add(new BeanHomeAllData.GetSpecialSectionsBean.ComListBean("卖完了"));
                featureList.get(position).getComList().add(new BeanHomeAllData.GetSpecialSectionsBean.ComListBean("卖完了"));
                break;
            // Five goods leave remainder 2, so one placeholder makes six.
            case 2:
                featureList.get(position).getComList().add(new BeanHomeAllData.GetSpecialSectionsBean.ComListBean("卖完了"));
                break;
            // A multiple of three, an empty list included, is left unchanged.
            case 0:
                break;
        }
        holder.rv_feature_goods_list.setAdapter(adapterFeatureMore);
        // Refreshes the inner list after the padding step above.
        adapterFeatureMore.notifyDataSetChanged();
        adapterFeatureMore.setmOnItemClickListener(new AdapterFeatureMore.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The inner adapter reports which view was tapped; its id picks the action, and
                // any other id is ignored.
                switch (view.getId()) {
                    case R.id.iv_feature_detail_good_item:
                        // position is the section row captured at bind time and postion is the
                        // goods index inside it; together they pick one item from featureList and
                        // its goods list.
                        icon_url = featureList.get(position).getComList().get(postion).getMainDiagram();
                        name = featureList.get(position).getComList().get(postion).getName();
                        sale = featureList.get(position).getComList().get(postion).getSales();
                        price = featureList.get(position).getComList().get(postion).getPrice();
                        perUnit = featureList.get(position).getComList().get(postion).getPerUnit();
                        goodsComment = featureList.get(position).getComList().get(postion).getComment();
                        goodId = featureList.get(position).getComList().get(postion).getID();
                        bundles = new Bundle();
                        bundles.putString("icon_url", icon_url);
                        bundles.putString("goodsname", name);
                        bundles.putInt("sale", sale);
                        bundles.putDouble("price", price);
                        bundles.putString("perunit", perUnit);
                        bundles.putString("goodsComment", goodsComment);
                        bundles.putInt("goodId", goodId);
                        // The details screen receives the item's picture, name, sales, price,
                        // unit, comment and id under the Bundle keys set above.
                        context.startActivity(new Intent(context, ActivityGoodsDetails.class).putExtras(bundles));
                        break;
                    case R.id.iv_add_cart:
                        // Reports the add-cart tap with both the section row and the goods index
                        // so the host can find the exact item.
                        mOnItemClickListener.onItemClick(view.findViewById(R.id.iv_add_cart), position, postion);
                        break;
                }
            }
        });


        // Banner and look-more listeners are attached only if a listener was set before this bind.
        if (mOnItemClickListener != null) {
            holder.iv_feature_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row's current position at click time, unlike the inner handler,
                    // which uses the position captured at bind.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.iv_feature_show, position);
                }
            });
            holder.tv_feature_look_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.tv_feature_look_more, position);
                }
            });
        }
    }


    /**
     * 方法的作用：指定列表项的个数
     */
    @Override
    public int getItemCount() {
        return featureList.size();
    }

    /**
     * This adapter calls the two-argument form for banner and look-more taps and the
     * three-argument form for add-cart taps; the one-argument form is not called here.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemClick(View view, int postion, int postion2);

        void onItemClick(int position);
    }

    /**
     * The fields are filled by onCreateViewHolder, not by this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_feature_title, tv_feature_look_more, tv_home_item_feature_tag;
        RecyclerView rv_feature_goods_list;
        ImageView iv_feature_show;


        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
