/*
 * Reserves a gap after each list item and fills it with a solid colour, in vertical or horizontal
 * lists. getItemOffsets makes room for the gap, and onDraw paints the same strip next to each
 * attached child. Subclasses choose a different thickness and colour through the protected
 * constructor.
 */
package com.lorvatec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws a divider line after each item of a list, below it (vertical) or right of it (horizontal). */
public class RvItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is handled as horizontal.
     */
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public RvItemDecoration(Context context, int orientation) {
        // The default gap is 10 dp, drawn in a fixed opaque colour.
        this(context, orientation, 10, 0xfff5f5f5);
    }

    protected RvItemDecoration(Context context, int orientation, int sizeDp, int color) {
        this.orientation = orientation;
        // At least 1 px, so a small dp value on a low-density screen still leaves a gap; 10 dp at
        // density 1.5 gives 15 px.
        this.size = Math.max(1, (int) (sizeDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children that are currently attached are visited, so each draw paints dividers for
        // on-screen items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts at the child's bottom edge, where getItemOffsets left its gap,
                // and spans the parent's width inside its padding.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
