/*
 * Supplies list rows for goods evaluations, each with a user icon taken from a resource id and a
 * delete area. getView reuses rows through a ViewHolder kept in the view tag. Tapping delete
 * removes that entry from the list, asks the adapter given to setAdapter to refresh, and toasts
 * the one-based number removed. setAdapter must have been called before any delete tap, because
 * the click handler notifies that field.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvatec.R;
import com.lorvatec.entity.EvaluateBean;

import java.util.List;

// 商品评价BaseAdapter
public class LinearLayoutForAtyBaseAdapter extends BaseAdapter {

    private Context mContext;
    private List<EvaluateBean> list;
    private LayoutInflater mInflater;
    private static final String TAG = "LinearLayoutBaseAdapter";
    /**
     * Holds the adapter that is notified after a delete; it is set only through setAdapter.
     */
    private LinearLayoutForAtyBaseAdapter adapter;

    public LinearLayoutForAtyBaseAdapter(Context c, List<EvaluateBean> list) {
        this.mContext = c;
        this.list = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    public void setAdapter(LinearLayoutForAtyBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the EvaluateBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the root layout params in the item XML are
            // not applied.
            convertView = mInflater.inflate(R.layout.item_evaluate_for_aty, null);
            holder.iv_user_icon = (ImageView) convertView.findViewById(R.id.iv_user_icon);

            holder.ll_onclicklistener_for_null = (LinearLayout) convertView.findViewById(R.id.ll_onclicklistener_for_null);
            holder.rl_delete_evaluation_item = (RelativeLayout) convertView.findViewById(R.id.rl_delete_evaluation_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.iv_user_icon.setImageResource(list.get(position).getImg());

        // Passing null removes any listener, but View.setOnClickListener still makes the view
        // clickable, so taps on this area are consumed and do nothing.
        holder.ll_onclicklistener_for_null.setOnClickListener(null);

        holder.rl_delete_evaluation_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. Deleting index 2, for
                // example, removes the third entry and toasts 您删除了第3个.
                list.remove(position);
                adapter.notifyDataSetChanged();
                Toast.makeText(mContext, "您删除了第" + (position + 1) + "个", Toast.LENGTH_SHORT).show();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView iv_user_icon;
        LinearLayout ll_onclicklistener_for_null;
        RelativeLayout rl_delete_evaluation_item;
    }

}
