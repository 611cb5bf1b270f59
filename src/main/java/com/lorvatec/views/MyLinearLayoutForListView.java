package com.lorvatec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that stands where a list would, inside a scrolling page. */
public class MyLinearLayoutForListView extends LinearLayout {

    public MyLinearLayoutForListView(Context context) {
        super(context);
    }

    public MyLinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
