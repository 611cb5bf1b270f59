/*
 * Builds the home page's special-section list: each row shows a section banner image and a nested
 * grid of that section's goods, fed by AdapterFeatureMore. Before the nested adapter is attached,
 * the goods list is padded to a multiple of three with placeholder items. Clicks from the nested
 * grid and from the banner go to one CharacteristicClickListener. The banner click is wired only
 * for rows bound after that listener was set, so set it before the list is shown.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.views.SpacesItemDecoration;

import java.util.List;

public class AdapterCharacteristic extends RecyclerView.Adapter {
    private Context context;
    private List<BeanHomeAllData.GetSpecialSectionsBean> sectionsBeanList;
    private CharacteristicClickListener characteristicClickListener;

    public AdapterCharacteristic(List<BeanHomeAllData.GetSpecialSectionsBean> sectionsBeanList, Context context) {
        this.sectionsBeanList = sectionsBeanList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterCharacteristicHolder(LayoutInflater.from(context).inflate(R.layout.item_home_feature_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterCharacteristicHolder((AdapterCharacteristicHolder) holder, position);
    }

    //特色专区显示
    private void bindAdapterCharacteristicHolder(AdapterCharacteristicHolder holder, int position) {
        final BeanHomeAllData.GetSpecialSectionsBean bean = sectionsBeanList.get(position);
        // The banner picture address is the server's relative path appended to the fixed image
        // base address.
        Glide.with(context).load("https://shop.example:1443/PicUrl/" + bean.getPicUrl()).into(holder.iv_feature_show);
        AdapterFeatureMore adapterFeatureMore = new AdapterFeatureMore(bean.getComList(), context);
        // 补齐到3的倍数，空位用占位商品填充
        switch (bean.getComList().size() % 3) {
            case 1:
                bean.getComList().add(new BeanHomeAllData.GetSpecialSectionsBean.ComListBean("卖完了"));
                bean.getComList().add(new BeanHomeAllData.GetSpecialSectionsBean.ComListBean("卖完了"));
                break;
            case 2:
                bean.getComList().add(new BeanHomeAllData.GetSpecialSectionsBean.ComListBean("卖完了"));
                break;
        }
        /**
         * 特色专场商品列表
         */
        holder.rv_feature_goods_list.setAdapter(adapterFeatureMore);
        adapterFeatureMore.setOnFeatureItemClickListener(new AdapterFeatureMore.OnFeatureItemClickListener() {
            @Override
            public void onOnFeatureItemClickListener(View view, int position2) {
                switch (view.getId()) {
                    case R.id.iv_add_cart:
                        // Add-to-cart reports the outer row position captured at bind time plus
                        // the inner item position, through the three-argument callback.
                        characteristicClickListener.onCharacteristicClickListener(view.findViewById(R.id.iv_add_cart), position, position2);
                        break;
                    case R.id.iv_feature_detail_good_item://跳转商品详情
                        Bundle bundle = new Bundle();
                        // The goods id is read from the padded list, so position2 indexes the same
                        // entries the grid shows.
                        bundle.putInt("goodId", bean.getComList().get(position2).getID());
                        context.startActivity(new Intent(context, ActivityGoodsDetails.class).putExtras(bundle));
                        break;
                }
            }
        });
        if (characteristicClickListener != null) {
            holder.iv_feature_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The banner click uses the holder's current layout position rather than the
                    // bind-time one.
                    int position = holder.getLayoutPosition();
                    characteristicClickListener.onCharacteristicClickListener(holder.iv_feature_show, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return sectionsBeanList == null ? 0 : sectionsBeanList.size();
    }

    class AdapterCharacteristicHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_feature_show)
        ImageView iv_feature_show;
        @Bind(R.id.rv_feature_goods_list)
        RecyclerView rv_feature_goods_list;

        public AdapterCharacteristicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The decoration is added once per created holder, not per bind, so recycled holders
            // do not pile up extra spacing.
            int spacingInPixels = 6;
            rv_feature_goods_list.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        }
    }

    public interface CharacteristicClickListener {
        /**
         * The three-argument form carries the section and goods positions for grid clicks; the
         * two-argument form carries only the section position for banner clicks.
         */
        void onCharacteristicClickListener(View view, int position, int position2);

        void onCharacteristicClickListener(View view, int position);
    }

    public CharacteristicClickListener getCharacteristicClickListener() {
        return characteristicClickListener;
    }

    public void setCharacteristicClickListener(CharacteristicClickListener characteristicClickListener) {
        this.characteristicClickListener = characteristicClickListener;
    }
}
