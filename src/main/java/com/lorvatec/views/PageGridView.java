package com.lorvatec.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A RecyclerView that shows a PagingAdapter's items in a grid of three columns. When the adapter is also an
 * OnItemClickListener, a tap on an item goes to it with the item's position.
 */
public class PageGridView extends RecyclerView {

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof OnItemClickListener) {
            final OnItemClickListener listener = (OnItemClickListener) adapter;
            addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = getChildAdapterPosition(v);
                            if (position != NO_POSITION) {
                                listener.onItemClick(PageGridView.this, position);
                            }
                        }
                    });
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    /** The items of the grid: getData() holds them and getEmpty() stands in a cell left blank. */
    public abstract static class PagingAdapter<VH extends ViewHolder> extends Adapter<VH> {
        public abstract List getData();

        public abstract Object getEmpty();
    }

    public interface OnItemClickListener {
        void onItemClick(PageGridView pageGridView, int position);
    }
}
