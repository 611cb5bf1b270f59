/*
 * Shows product categories as rows, each with a name and an icon loaded with Glide. Each holder's
 * views are bound by ButterKnife when the holder is created. If an OnCategoryClick is registered,
 * a click on a row's layout reports the row's current position to it.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.BeanCategory;

import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter {
    private List<BeanCategory> categoryList;
    private Context context;

    public AdapterCategory(List<BeanCategory> categoryList, Context context) {
        this.categoryList = categoryList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself.
        return new AdapterCategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterCategoryHolder((AdapterCategoryHolder) holder,position);
    }

    private void bindAdapterCategoryHolder(final AdapterCategoryHolder holder, int position) {
        BeanCategory bean=categoryList.get(position);
        holder.category_title.setText(bean.getName());
        // The image address is a fixed base path with the bean's icon value appended as is.
        Glide.with(context).load("https://shop.example:1443/CommodityCategoryImage/" +bean.getIconUrl()).into(holder.category_image);
        // The listener is attached only when a callback exists at bind time. Rows bound before
        // setOnCategoryClick is called stay without one until they are bound again.
        if (onCategoryClick!=null){
            holder.category_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at click time keeps the reported index current
                    // even if rows shift after binding.
                    int position=holder.getLayoutPosition();
                    onCategoryClick.onCategoryClick(holder.category_layout,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return categoryList==null? 0:categoryList.size();
    }

    private OnCategoryClick onCategoryClick;

    public OnCategoryClick getOnCategoryClick() {
        return onCategoryClick;
    }

    public void setOnCategoryClick(OnCategoryClick onCategoryClick) {
        this.onCategoryClick = onCategoryClick;
    }

    public interface OnCategoryClick{
        void onCategoryClick(View view,int position);
    }

    class AdapterCategoryHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.category_image)
        ImageView category_image;
        @Bind(R.id.category_title)
        TextView category_title;
        @Bind(R.id.category_layout)
        ConstraintLayout category_layout;

        AdapterCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
