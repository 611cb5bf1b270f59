/*
 * Dims and restores an Activity window around a popup: showShadow lowers the window alpha and sets
 * the dim-behind flag, and hideShadow undoes both.
 */
package com.lorvatec.utils;

import android.app.Activity;
import android.view.WindowManager;

public class PupowindowUtils {
    private Activity activity;
    final WindowManager.LayoutParams lp;
    public PupowindowUtils(Activity activity) {
        // The attributes object is fetched once, so both methods edit and reapply this same
        // instance.
        lp = activity.getWindow().getAttributes();
        this.activity = activity;
    }

    public void showShadow() {
        lp.alpha = 0.7f;  //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//加阴影
        activity.getWindow().setAttributes(lp);
    }

    public void hideShadow() {
        lp.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
