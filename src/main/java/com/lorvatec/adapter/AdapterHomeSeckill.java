/*
 * Shows at most three seckill goods on the home screen, each with a picture, a title, the current
 * price, an optional struck-through original price and a sold count. onBindViewHolder casts the
 * holder and hands it to bindAdapterHomeSeckillHolder, which fills the views from the entry at
 * that position. Tapping either the whole row or the add-cart icon opens the goods details screen,
 * passing only the goods id.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

public class AdapterHomeSeckill extends RecyclerView.Adapter {
    private List<BeanHomeAllData.GetSpecialOfferBean.RowsBean> listBeans;
    private Context context;


    public AdapterHomeSeckill(List<BeanHomeAllData.GetSpecialOfferBean.RowsBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterHomeSeckillHolder(LayoutInflater.from(context).inflate(R.layout.item_home_seckill, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterHomeSeckillHolder((AdapterHomeSeckillHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: eight entries show three rows, and two entries show two.
        return listBeans.size() <= 3 ? listBeans.size():3;
    }

    private void bindAdapterHomeSeckillHolder(AdapterHomeSeckillHolder holder, int position) {
        final BeanHomeAllData.GetSpecialOfferBean.RowsBean bean = listBeans.get(position);
        holder.tv_seckill_title.setText(bean.getName());
        // The goods picture name is appended to a fixed image base path.
        new GlideUtils().loadImg(context, "https://shop.example:1443/CommodityImage/" + bean.getMainDiagram(), holder.seckill_iv);
        // The original price shows only when it is above the current one, for example 20 against
        // 15. INVISIBLE keeps its space, so the row's layout does not shift.
        if (bean.getSumPrice()<=bean.getPrice()){
            holder.seckill_tvOldPrice.setVisibility(View.INVISIBLE);
        }else {
            holder.seckill_tvOldPrice.setVisibility(View.VISIBLE);
        }
        // The text is set even when hidden, so a recycled view always carries this row's value.
        holder.seckill_tvOldPrice.setText( "原价"+bean.getSumPrice() + "");
        holder.seckill_tvNewPrice.setText("￥" + bean.getPrice() + "");
        // OR-ing in the strike-through flag keeps the paint's other flags, and repeating it on a
        // recycled row changes nothing.
        holder.seckill_tvOldPrice.getPaint().setFlags(holder.seckill_tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The sales count and unit are joined with no space after the sold label.
        holder.tv_seckill_count.setText("已售"+bean.getSales() + bean.getPerUnit()+"");
        // The add-cart icon opens the details screen just as a tap on the row does. bean is final,
        // so each listener keeps the entry it was bound with.
        holder.seckill_imgAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("goodId",bean.getID());
                context.startActivity(new Intent(context, ActivityGoodsDetails.class).putExtras(bundle));
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("goodId",bean.getID());
                context.startActivity(new Intent(context, ActivityGoodsDetails.class).putExtras(bundle));
            }
        });
    }

    class AdapterHomeSeckillHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout)
        ConstraintLayout layout;

        @Bind(R.id.seckill_iv)
        ImageView seckill_iv;
        @Bind(R.id.tv_seckill_title)
        TextView tv_seckill_title;
        @Bind(R.id.seckill_tvOldPrice)
        TextView seckill_tvOldPrice;
        @Bind(R.id.seckill_tvNewPrice)
        TextView seckill_tvNewPrice;
        @Bind(R.id.seckill_imgAddCar)
        ImageView seckill_imgAddCar;
        @Bind(R.id.tv_seckill_count)
        TextView tv_seckill_count;

        public AdapterHomeSeckillHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
