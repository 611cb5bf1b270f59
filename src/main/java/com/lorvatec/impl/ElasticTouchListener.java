package com.lorvatec.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes a view stretch when it is pulled past its end: dragged down at its top (or up at its
 * bottom) it follows the finger at half the distance, and springs back when let go.
 */
public class ElasticTouchListener implements View.OnTouchListener {
    private float startY;
    private boolean pulling;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                pulling = false;
                // A view that scrolls itself gets the press too; one that doesn't needs the moves.
                return !v.canScrollVertically(1) && !v.canScrollVertically(-1);
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                if (!pulling) {
                    startY = y;
                }
                float dy = y - startY;
                boolean atTop = !v.canScrollVertically(-1);
                boolean atBottom = !v.canScrollVertically(1);
                if ((dy >= 0 && atTop) || (dy <= 0 && atBottom)) {
                    pulling = true;
                    v.setTranslationY(dy / 2);
                    return dy != 0;
                }
                pulling = false;
                v.setTranslationY(0);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasPulling = pulling && v.getTranslationY() != 0;
                pulling = false;
                v.animate().translationY(0).setDuration(300).start();
                return wasPulling;
            default:
                return false;
        }
    }
}
