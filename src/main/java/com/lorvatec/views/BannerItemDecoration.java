package com.lorvatec.views;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves space pixels between the cells of a grid: right of each cell but the last of a row, and below each cell. */
public class BannerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BannerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        outRect.right = (position + 1) % spanCount == 0 ? 0 : space;
        outRect.bottom = space;
    }
}
