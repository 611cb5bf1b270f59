/*
 * Draws a strip of item views, held in an unattached LinearLayout, shifted so the current item
 * sits between the hint lines and offset by scrollOffset while the wheel turns. Drags and fling
 * frames both feed doScroll, which turns each whole row of offset into a changeItem call; that
 * call rebuilds the strip and notifies the changing listeners. When the finger lifts or a fling
 * ends, justify animates to the nearest row and then reports rest. Touch and drawing do nothing
 * until setViewAdapter has been called.
 */
package com.mivatec.commonview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.mivatec.commonview.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the current item sits in the middle between two hint lines, with
 * visibleItems rows shown. Dragging or flinging turns it; when it comes to rest it settles on the
 * nearest item. Changing listeners hear each change of the current item; scrolling listeners hear
 * when turning starts and when the wheel is at rest again.
 */
public class WheelView extends View {
    private static final int SHADOW_COLOR = 0xccffffff;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    /**
     * Sets both the default height in rows and, through buildItems, the strip length: 5 gives
     * visibleItems / 2 + 1 = 3 extra rows on each side, so 7 views in all.
     */
    private int visibleItems = 5;
    private boolean drawShadows = true;
    private int colorHint = 0xffdddddd;
    private int rectMargin;

    /** The items drawn around the current one, from firstItem on. */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the strip's first view. It goes negative near the start, and those slots
     * hold placeholder views.
     */
    private int firstItem;
    private int itemHeight;
    /** How far the items are drawn off their rest position (positive: moved down). */
    private int scrollOffset;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller position at the previous animation frame, so each frame scrolls only by the
     * difference. It is set to 0 before each fling or settle because both start the scroller at 0.
     */
    private int lastScrollY;
    /**
     * True from the first drag or fling until justify finds no offset left, so each turn is
     * announced once at its start and once at rest.
     */
    private boolean scrolling;
    private final Paint hintPaint = new Paint();
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{SHADOW_COLOR, 0x00ffffff});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{SHADOW_COLOR, 0x00ffffff});

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or settle so the finger takes over. Returning true makes
                // onTouchEvent claim the down event, so the rest of the gesture reaches this view.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old position minus the new one, so negating it gives a positive
                // delta when the finger moves down, the same sign as scrollOffset.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7fffffff, 0x7fffffff);
                postOnAnimation(animation);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        hintPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    /**
     * Feeds each frame of a fling or settle into doScroll. When the scroller is done it calls
     * justify, which either starts a settle that comes back here or, at zero offset, reports rest.
     */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollY);
                lastScrollY = y;
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    /**
     * Dropping the old views first keeps buildItems from reusing views of the previous adapter.
     * currentItem is clamped without telling listeners: 9 with a new 4-item adapter becomes 3, and
     * an empty adapter gives 0.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        itemsLayout.removeAllViews();
        itemHeight = 0;
        scrollOffset = 0;
        if (currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        buildItems();
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        buildItems();
        requestLayout();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
    }

    /** The colour of the two lines round the middle item. */
    public void setColorHint(int color) {
        colorHint = color;
    }

    /** How far the hint lines stay from the left and right edges. */
    public void setRectMargin(int margin) {
        rectMargin = margin;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollOffset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void changeItem(int index) {
        // Clamps the index, so -2 becomes 0 and 12 with 10 items becomes 9; an unchanged index
        // neither rebuilds nor notifies.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        buildItems();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /** Puts the views of the items around the current one into itemsLayout, reusing the old ones. */
    private void buildItems() {
        if (adapter == null) {
            return;
        }
        // Only real item views, which have no tag, are kept for reuse; tagged placeholders are
        // dropped.
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (child.getTag() == null) {
                cached.add(child);
            }
        }
        itemsLayout.removeAllViews();
        // Adds one row beyond the visible half on each side, so a row is already drawn as it
        // scrolls in. With 5 visible items and currentItem 2, half is 3 and firstItem is -1,
        // giving views for indexes -1 to 5.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = firstItem; i <= currentItem + half; i++) {
            View view = null;
            if (i >= 0 && i < adapter.getItemsCount()) {
                view = adapter.getItem(i, cached.isEmpty() ? null : cached.remove(0), itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
                view.setTag("empty");
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Before the first layout the width is 0 and this does nothing; onLayout lays the strip
        // out later.
        layoutItems(getWidth());
    }

    private int getItemHeight() {
        // Measures the first real item with no constraints and caches the result. With no real
        // item, or one that measures 0 tall, the 40 dp fallback is returned uncached, so a later
        // call measures again.
        if (itemHeight == 0) {
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                View child = itemsLayout.getChildAt(i);
                if (child.getTag() == null) {
                    child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    itemHeight = child.getMeasuredHeight();
                    break;
                }
            }
        }
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    private void layoutItems(int width) {
        if (width <= 0) {
            return;
        }
        int height = getItemHeight();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            // Every row, placeholders included, is forced to the item height so that onDraw can
            // place row n at n times that height.
            itemsLayout.getChildAt(i).getLayoutParams().height = height;
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getItemHeight() * visibleItems;
        // The width is taken as offered. The height is visibleItems rows unless the parent fixes
        // or caps it: 5 rows of 80 px is 400, which AT_MOST 300 caps to 300.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems(right - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int height = getItemHeight();
        int middleTop = (getHeight() - height) / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // Moves row currentItem - firstItem to middleTop, then shifts it by the offset. For a view
        // 400 px high with 80 px rows, middleTop is 160; currentItem 2 and firstItem -1 put row 3
        // at 240, so the shift is -80 plus scrollOffset.
        canvas.translate(0, middleTop - (currentItem - firstItem) * height + scrollOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        hintPaint.setColor(colorHint);
        canvas.drawLine(rectMargin, middleTop, getWidth() - rectMargin, middleTop, hintPaint);
        canvas.drawLine(rectMargin, middleTop + height, getWidth() - rectMargin, middleTop + height, hintPaint);

        if (drawShadows) {
            topShadow.setBounds(0, 0, getWidth(), middleTop);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, middleTop + height, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector runs first because it detects a fling on the up event and starts the
        // scroller, which the next check then sees.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // With no fling running, the wheel settles now; a running fling reaches justify through
        // the animation when it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the items by delta pixels; each whole item passed changes the current item. */
    private void doScroll(int delta) {
        int height = getItemHeight();
        int count = adapter.getItemsCount();
        // The division truncates toward zero. With 80 px rows, an offset of 170 passes 2 items
        // back (index currentItem - 2) and leaves 10; an offset of -170 passes 2 forward and
        // leaves -10.
        scrollOffset += delta;
        int passed = scrollOffset / height;
        int index = currentItem - passed;
        // At the ends, only the items up to the first or last one are passed. From item 1 with
        // offset 300, passing 3 would give index -2, so passed becomes 1, the index becomes 0 and
        // the offset becomes 220.
        if (index < 0) {
            passed = currentItem;
            index = 0;
        } else if (index >= count) {
            passed = currentItem - count + 1;
            index = count - 1;
        }
        scrollOffset -= passed * height;
        // At either end the wheel can be pulled at most half a row past the item, so the 220 above
        // becomes 40. This also keeps justify from settling past an end.
        if (index == 0) {
            scrollOffset = Math.min(scrollOffset, height / 2);
        }
        if (index == count - 1) {
            scrollOffset = Math.max(scrollOffset, -height / 2);
        }
        changeItem(index);
        invalidate();
    }

    /** Settles on the nearest item, then tells the scrolling listeners that the wheel is at rest. */
    private void justify() {
        int height = getItemHeight();
        // More than half a row down settles onto a full row, which doScroll turns into the
        // previous item at offset 0. More than half a row up settles onto the next item; otherwise
        // the offset returns to 0. With 80 px rows, 50 goes to 80 by moving 30, and -30 goes to 0
        // by moving 30.
        int target = scrollOffset > height / 2 ? height : scrollOffset < -height / 2 ? -height : 0;
        if (scrollOffset != target) {
            lastScrollY = 0;
            // When this 200 ms settle completes, doScroll has already turned the reached target
            // into offset 0, and the animation's call to justify reports rest.
            scroller.startScroll(0, 0, 0, target - scrollOffset, 200);
            postOnAnimation(animation);
            return;
        }
        scrollOffset = 0;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
