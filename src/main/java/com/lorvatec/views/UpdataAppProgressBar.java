/*
 * Creates a horizontal-style ProgressBar whose maximum is set to 100 in code, so its progress
 * values read as percentages.
 */
package com.lorvatec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar from 0 to 100 (a percentage). */
public class UpdataAppProgressBar extends ProgressBar {

    public UpdataAppProgressBar(Context context) {
        this(context, null);
    }

    public UpdataAppProgressBar(Context context, AttributeSet attrs) {
        // The style is passed as defStyleAttr, so both constructors produce the horizontal bar.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
