/*
 * Adapts a section's sub-category entries into a list of selectable labels, each drawn in a
 * ConnerLayout whose border, fill and text colors follow the entry's selected flag. Taps are
 * reported with the row's current layout position through OnCharacteristicDetailsListener. The
 * listener is attached only to rows bound after it was set, so set it before the list is shown.
 */
package com.lorvatec.adapter.home_new;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.views.ConnerLayout;

import java.util.List;

public class AdapterCharacteristicDetails extends RecyclerHolderBaseAdapter {
    private OnCharacteristicDetailsListener onCharacteristicDetailsListener;
    private List<BeanHomeAllData.GetSpecialSectionsBean.MapComListBean> list;

    public AdapterCharacteristicDetails(Context context, List<BeanHomeAllData.GetSpecialSectionsBean.MapComListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_characteristic_details;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View item) {
        return new AdapterCharacteristicDetailsHolder(item);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder baseViewHolder, final int position) {
        final AdapterCharacteristicDetailsHolder holder = (AdapterCharacteristicDetailsHolder) baseViewHolder;
        BeanHomeAllData.GetSpecialSectionsBean.MapComListBean bean = list.get(position);
        holder.title.setText(bean.getCom_Name());
        // Selected rows use the app color for border and fill with light text; unselected rows
        // switch to a light fill and dark text. Both branches set all three colors because holders
        // are reused and must not keep a previous row's look.
        if (bean.isSelected()) {
            holder.item_layout.setBorderColor(getContext().getResources().getColor(R.color.app_color));
            holder.item_layout.setFillColor(getContext().getResources().getColor(R.color.app_color));
            holder.title.setTextColor(getContext().getResources().getColor(R.color.color_f7f7));
        } else {
            holder.item_layout.setBorderColor(getContext().getResources().getColor(R.color.color_f7f7));
            holder.item_layout.setFillColor(getContext().getResources().getColor(R.color.color_f7f7));
            holder.title.setTextColor(getContext().getResources().getColor(R.color.color_2424));
        }
        if (onCharacteristicDetailsListener != null) {
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading the position at click time keeps it correct after items move without
                    // a rebind.
                    int position = holder.getLayoutPosition();
                    onCharacteristicDetailsListener.onCharacteristicDetailsListener(holder.item_layout, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list so the adapter can exist before data arrives.
        return list == null ? 0 : list.size();
    }

    public void setOnCharacteristicDetailsListener(OnCharacteristicDetailsListener onCharacteristicDetailsListener) {
        this.onCharacteristicDetailsListener = onCharacteristicDetailsListener;
    }

    public OnCharacteristicDetailsListener getOnCharacteristicDetailsListener() {
        return onCharacteristicDetailsListener;
    }

    private class AdapterCharacteristicDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.title)
        TextView title;
        @Find(R.id.item_layout)
        ConnerLayout item_layout;

        public AdapterCharacteristicDetailsHolder(View itemView) {
            super(itemView);
            // Fills the @Find-annotated fields from the item view; title and item_layout are null
            // until this runs.
            ViewUtil.find(this, itemView);
        }
    }

    public interface OnCharacteristicDetailsListener {
        /**
         * The view passed is the tapped item_layout.
         */
        void onCharacteristicDetailsListener(View v, int position);
    }
}
