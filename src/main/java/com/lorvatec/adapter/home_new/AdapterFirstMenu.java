/*
 * Turns first-level category beans into a grid of icon-and-label cells, each a fifth of the screen
 * wide. BindViewHodler sizes the cell, shows a bundled icon for category ids 0 to 3 or loads the
 * remote icon through Picasso for any other id, sets the label and wires the cell click. Clicks go
 * to the listener passed to setFirstMenuItemClickListener, except for a category named with the
 * coming-soon text 敬请期待, which shows a centred toast instead. Click handlers are attached only if
 * the listener exists when the cell is bound.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *首页商品一级菜单适配器
 */

public class AdapterFirstMenu extends RecyclerView.Adapter {
    private Context context;
    private List<BeanHomeAllData.GetCategories1Bean> goodsOneList;
    public AdapterFirstMenu(List<BeanHomeAllData.GetCategories1Bean> goodsOneList, Context context){
        this.goodsOneList = goodsOneList;
        this.context = context;
    }
    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHodler vh = new ViewHodler(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_sort_one, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindViewHodler((ViewHodler) holder, position);
    }

    public void BindViewHodler(final ViewHodler holder, int position) {
        BeanHomeAllData.GetCategories1Bean bean = goodsOneList.get(position);
       // The cast requires ll_sort's layout params to be GridLayoutManager.LayoutParams; any other
       // params type throws ClassCastException here.
       GridLayoutManager.LayoutParams linearParams = (GridLayoutManager.LayoutParams) holder.ll_sort.getLayoutParams();
        linearParams.height = GridLayoutManager.LayoutParams.WRAP_CONTENT;// 控件的高自适应
        // Integer division: a screen width of 1080 gives 216 per cell, and a width of 1083 still
        // gives 216, with the remainder left unused.
        linearParams.width = Utils.getScreenWidth(context)/5; // 控件的宽设为屏幕宽度的五分之一
        holder.ll_sort.setLayoutParams(linearParams);
        // Cancelling a pending Picasso load on a recycled icon view stops a late remote image from
        // overwriting the bundled icon set below.
        Picasso.with(context).cancelRequest(holder.iv_sort_icon);
        // Only ids 0 to 3 get bundled drawables; every other id, including negative ones, falls
        // through to the remote icon.
        switch (bean.getID()) {
            case 0:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_other);
                break;
            case 1:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_fruit);
                break;
            case 2:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_fish);
                break;
            case 3:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_wait);
                break;
            default:
                // fit() makes Picasso wait until the view has been measured and resize to it, and
                // centerCrop fills the view by cropping the overflow.
                Picasso.with(context)
                        .load("https://shop.example:1443/CommodityCategoryImage/" + bean.getIconUrl())
                        .fit()
                        .centerCrop()
                        .into(holder.iv_sort_icon);
                break;
        }
        holder.tv_sort_txt.setText(bean.getName());
        /**
         * 点击获取position
         */
        if (firstMenuItemClickListener != null) {
            // The bean is not captured here; the click handler reads it again from the list at
            // click time.
            holder.ll_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local hides the method parameter and holds the row's current layout
                    // position, which is then used to fetch the bean from the list.
                    int position = holder.getLayoutPosition();
                    // A name equal to the coming-soon text blocks the listener and only shows the
                    // toast.
                    if(!"敬请期待".equals(goodsOneList.get(position).getName())) {
                        firstMenuItemClickListener.onFirstMenuItemClickListener(holder.ll_sort, position);
                    }else {
                        Utils.toastCenter(context,"让我们一起期待吧!");
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return goodsOneList.size();
    }

    public  class ViewHodler extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_sort_icon)
        RoundedImageView iv_sort_icon;
        @Bind(R.id.tv_sort_txt)
        TextView tv_sort_txt;
        @Bind(R.id.ll_sort)
        LinearLayout ll_sort;
        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //    第一个item点击
    public interface  FirstMenuItemClickListener{
        void onFirstMenuItemClickListener(View view,int position);
    }
    /**
     * Stays null until it is set, and it is read when each cell is bound.
     */
    private FirstMenuItemClickListener firstMenuItemClickListener;

    public FirstMenuItemClickListener getFirstMenuItemClickListener() {
        return firstMenuItemClickListener;
    }

    public void setFirstMenuItemClickListener(FirstMenuItemClickListener firstMenuItemClickListener) {
        this.firstMenuItemClickListener = firstMenuItemClickListener;
    }
}
