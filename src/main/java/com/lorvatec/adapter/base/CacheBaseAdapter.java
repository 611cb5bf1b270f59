/*
 * Serves ListView rows by inflating each position's row once and caching it, so later getView
 * calls for that position return the same view without binding again. Subclasses supply the
 * layout, a new holder and bindView; before bindView runs, each new holder is given its view,
 * passed with that view through ViewUtil.find and ViewUtil.click, and stored as the view's tag.
 * notifyDataSetChanged empties the cache, which is what makes rows inflate and bind afresh.
 */
package com.lorvatec.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.HolderbaseAdapter;

public abstract class CacheBaseAdapter<T extends HolderbaseAdapter.BaseViewHolder> extends BaseAdapter {

    /**
     * Row views keyed by list position; the convertView that ListView passes in is never reused.
     */
    private SparseArray<View> cacheViews = new SparseArray<>();
    private Context context;
    private LayoutInflater inflater;

    public CacheBaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @LayoutRes
    public abstract int getLayout(int type);

    public abstract void bindView(T holder, int position);

    public abstract T newHolder();

    @Deprecated
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = cacheViews.get(i);
        if (convertView == null) {
            convertView = inflater.inflate(getLayout(i), viewGroup, false);
            T holder = newHolder();
            ViewUtil.find(holder, convertView, getIdClass());
            convertView.setTag(holder);
            cacheViews.put(i, convertView);
            holder.itemView = convertView;
            ViewUtil.click(holder, convertView);
            bindView(holder, i);
        }
        return convertView;
    }

    /**
     * Handed to ViewUtil.find for each newly inflated row; subclasses may override it.
     */
    public Class<?> getIdClass() {
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        cacheViews.clear();
        super.notifyDataSetChanged();
    }
}
