package com.mivatec.commonview.wheel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Items of a WheelView as TextViews: getItem shows getItemText(index) in the set colour and size.
 * getTestViews holds every TextView made so far, so a caller can recolour them.
 */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private final ArrayList<View> textViews = new ArrayList<>();
    private int textColor = 0xff585858;
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    /** The view of item index, reusing cachedView when given. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view;
        if (cachedView instanceof TextView) {
            view = (TextView) cachedView;
        } else {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            textViews.add(view);
        }
        view.setText(getItemText(index));
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        return view;
    }
}
