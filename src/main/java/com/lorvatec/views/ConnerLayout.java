package com.lorvatec.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn as a rounded rectangle with a fill and a border colour, used as a button
 * around its children. A plain colour given as android:background becomes both the fill and the
 * border.
 */
public class ConnerLayout extends LinearLayout {
    private final GradientDrawable shape = new GradientDrawable();
    private final int borderWidth;

    public ConnerLayout(Context context) {
        this(context, null);
    }

    public ConnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderWidth = Math.max(1, (int) density);
        shape.setCornerRadius(5 * density);
        Drawable background = getBackground();
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        shape.setColor(color);
        shape.setStroke(borderWidth, color);
        if (background == null || background instanceof ColorDrawable) {
            setBackground(shape);
        }
    }

    public void setFillColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setBorderColor(int color) {
        shape.setStroke(borderWidth, color);
        setBackground(shape);
    }
}
