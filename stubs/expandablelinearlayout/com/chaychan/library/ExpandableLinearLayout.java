/*
 * Stand-in for chaychan ExpandableLinearLayout (com.chaychan.library; not served by any registry):
 * a vertical list of item views (addItem) that, folded, shows only the first 3 items (the goods
 * screen shows its own fold/unfold bar from the 4th item on) and, unfolded, all of them. toggle()
 * flips between the two and tells OnStateChangeListener.onStateChanged(expanded). A layout with no
 * OnStateChangeListener, i.e. no fold control of its own, gets a "点击展开"/"点击收起" bar below the
 * items once there are more than 3. A tap on an item calls OnItemClickListener.onItemClick(item, index).
 */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableLinearLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean isExpanded);
    }

    private static final int FOLDED_ITEM_COUNT = 3;

    private final List<View> items = new ArrayList<>();
    private boolean expanded;
    private TextView bottomBar;
    private OnItemClickListener onItemClickListener;
    private OnStateChangeListener onStateChangeListener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void addItem(final View view) {
        final int position = items.size();
        items.add(view);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
        });
        addView(view, bottomBar == null ? -1 : indexOfChild(bottomBar));
        refresh();
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        items.clear();
        bottomBar = null;
    }

    public void toggle() {
        expanded = !expanded;
        refresh();
        if (onStateChangeListener != null) onStateChangeListener.onStateChanged(expanded);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setVisibility(expanded || i < FOLDED_ITEM_COUNT ? VISIBLE : GONE);
        }
        boolean ownBar = onStateChangeListener == null && items.size() > FOLDED_ITEM_COUNT;
        if (ownBar && bottomBar == null) {
            bottomBar = new TextView(getContext());
            bottomBar.setGravity(Gravity.CENTER);
            bottomBar.setTextColor(0xFF666666);
            bottomBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = Math.round(10 * getResources().getDisplayMetrics().density);
            bottomBar.setPadding(pad, pad, pad, pad);
            bottomBar.setOnClickListener(v -> toggle());
            addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(ownBar ? VISIBLE : GONE);
            bottomBar.setText(expanded ? "点击收起" : "点击展开");
        }
    }
}
