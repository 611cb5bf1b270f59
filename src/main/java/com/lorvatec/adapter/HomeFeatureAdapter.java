/*
 * Shows the home page's featured sections, each row holding a title, a banner image, a tag
 * coloured at random, a look-more link and a nested list of goods handled by FeatureMoreAdapter.
 * On each bind the row's goods list is padded with placeholder entries up to a multiple of three.
 * Clicks inside the nested list are handled here: an add-to-cart click is passed to the outer
 * listener with both the row and the item index, and a detail click opens ActivityGoodsDetails
 * with the item's data in a Bundle. Banner and look-more clicks reach the outer listener only when
 * it was set before the row was bound.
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
import com.lorvatec.entity.FeatureBean;
import com.lorvatec.views.SpacesItemDecoration;

import java.util.List;
import java.util.Random;

/**
 * 首页特色产品
 */
public class HomeFeatureAdapter extends RecyclerView.Adapter<HomeFeatureAdapter.ViewHolder> {
    private static final String TAG = "AllOrderListAdapter";
    private List<FeatureBean> featureList;
    private Context context;
    /**
     * Twenty colour resource ids; each bind picks one at random for the row's tag background.
     */
    int array[] = {R.color.one, R.color.two, R.color.three, R.color.four, R.color.five, R.color.six, R.color.seven,
            R.color.eight, R.color.nine, R.color.ten, R.color.one1, R.color.two1, R.color.three1, R.color.four1, R.color.five1,
            R.color.six1, R.color.seven1, R.color.eight1,R.color.nine1,R.color.ten1};
    /**
     * Receives clicks from rows and from their nested goods lists; set it before rows are bound,
     * since bind only wires the banner and look-more clicks when it is non-null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * These fields hold the last clicked goods item's data and are shared by all rows, each detail
     * click overwriting them before building the Bundle.
     */
    private Bundle bundles;
    private String icon_url, perUnit, name,goodsComment;
    private int sale;
    private double price;
    private int goodId;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public HomeFeatureAdapter(Context context, List<FeatureBean> featureList) {
        this.context = context;
        this.featureList = featureList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_feature_list, parent, false);
        ViewHolder hodler = new ViewHolder(view);
        hodler.tv_feature_title = (TextView) view.findViewById(R.id.tv_feature_title);
        hodler.rv_feature_goods_list = (RecyclerView) view.findViewById(R.id.rv_feature_goods_list);
        // Added once per holder here, since adding it on every bind would stack another spacing
        // decoration each time the holder is reused.
        hodler.rv_feature_goods_list.addItemDecoration(new SpacesItemDecoration(6));
        hodler.iv_feature_show = (ImageView) view.findViewById(R.id.iv_feature_show);
        hodler.tv_home_item_feature_tag = (TextView) view.findViewById(R.id.tv_home_item_feature_tag);
        hodler.tv_feature_look_more = (TextView) view.findViewById(R.id.tv_feature_look_more);
        return hodler;
    }

    public static void loadIntoUseFitWidth(Context context, String imageUrl, final ImageView imageView) {
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Random mRandom = new Random();
        // The pick comes from all the entries, and the colour can change each time the row is
        // rebound.
        int num = mRandom.nextInt(array.length);
        holder.tv_home_item_feature_tag.setBackgroundResource(array[num]);
        holder.tv_feature_title.setText("" + featureList.get(position).getTitle());
        Glide.with(context).load("https://shop.example:1443/PicUrl/" + featureList.get(position).getPicUrl()).into(holder.iv_feature_show);

        // A new inner adapter is made on each bind from the row's current goods list.
        FeatureMoreAdapter moreAdapter = new FeatureMoreAdapter(featureList.get(position).getComList(), context);

        // Pad the goods list with placeholders so it fills complete rows of three
        switch (featureList.get(position).getComList().size() % 3) {
            case 1:
                featureList.get(position).getComList().add(new FeatureBean.ComListBean("卖完了"));
                featureList.get(position).getComList().add(new FeatureBean.ComListBean("卖完了"));
                break;
            case 2:
                featureList.get(position).getComList().add(new FeatureBean.ComListBean("卖完了"));
                break;
        }

        holder.rv_feature_goods_list.setAdapter(moreAdapter);
        // firstposition is the index of the clicked item inside the nested list, while position is
        // this row's index captured at bind time.
        moreAdapter.setmOnItemClickListener(new FeatureMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int firstposition) {
                switch (view.getId()) {
                    case R.id.iv_add_cart:
                        // Forwards through the three-argument callback so the listener learns both
                        // which section and which goods item was clicked.
                        mOnItemClickListener.onItemClick(view.findViewById((R.id.iv_add_cart)), position, firstposition);
                        break;

                    // Reads the clicked item's picture, name, sales, price, unit, comment and id,
                    // then sends them as extras to the details screen.
                    case R.id.iv_feature_detail_good_item:
                        icon_url = featureList.get(position).getComList().get(firstposition).getMainDiagram();
                        name = featureList.get(position).getComList().get(firstposition).getName();
                        sale = featureList.get(position).getComList().get(firstposition).getSales();
                        price = featureList.get(position).getComList().get(firstposition).getPrice();
                        perUnit = featureList.get(position).getComList().get(firstposition).getPerUnit();
                        goodsComment = featureList.get(position).getComList().get(firstposition).getComment();
                        goodId=featureList.get(position).getComList().get(firstposition).getID();
                        bundles = new Bundle();
                        bundles.putString("icon_url", icon_url);
                        bundles.putString("goodsname", name);
                        bundles.putInt("sale", sale);
                        bundles.putDouble("price", price);
                        bundles.putString("perunit", perUnit);
                        bundles.putString("goodsComment", goodsComment);
                        bundles.putInt("goodId",goodId);
                        // The Intent is started from the adapter's context, so that context is
                        // what launches the details screen.
                        context.startActivity(new Intent(context, ActivityGoodsDetails.class).putExtras(bundles));
                        break;
                }
            }
        });

        if (mOnItemClickListener != null) {
            holder.iv_feature_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects where the row is
                    // now rather than where it was at bind time.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.iv_feature_show, layoutPosition);
                }
            });
            holder.tv_feature_look_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.tv_feature_look_more, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // featureList must be non-null, as its size is read directly.
        return featureList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_feature_title, tv_feature_look_more, tv_home_item_feature_tag;
        ImageView iv_feature_show;
        RecyclerView rv_feature_goods_list;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Three overloads serve different click sources: this adapter uses the two-argument form for
     * banner and look-more clicks and the three-argument form for add-to-cart clicks in the nested
     * list.
     */
    public interface OnItemClickListener {

        void onItemClick(int p);

        void onItemClick(View view, int p);

        void onItemClick(View view, int p, int q);
    }
}
