/*
 * Stand-in for flyco FlycoTabLayout 2.x SlidingTabLayout (com.flyco.tablayout; not served by any
 * registry): a row of tab titles above a ViewPager. setViewPager(pager, titles) puts one tab per
 * title over the pager's own adapter; a tap on a tab shows its page, and the selected tab is
 * coloured and underlined as the pager moves.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab colours, 15sp titles and the 2dp underline are fixed in code; the layout attributes that
 * style the library's tabs are ignored.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFE53935;
    private static final int COLOR_UNSELECTED = 0xFF666666;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int currentTab;
    private float pageOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The title count is not checked against the pager's page count, whereas the library throws an
     * IllegalStateException when they differ or when the titles are empty.
     */
    public void setViewPager(final ViewPager vp, final String[] titles) {
        tabs.removeAllViews();
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> vp.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentTab = position;
                pageOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        currentTab = position;
        pageOffset = 0f;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentTab >= tabs.getChildCount()) return;
        View tab = tabs.getChildAt(currentTab);
        float left = tab.getLeft(), right = tab.getRight();
        if (pageOffset > 0f && currentTab + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(currentTab + 1);
            left += (next.getLeft() - left) * pageOffset;
            right += (next.getRight() - right) * pageOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
