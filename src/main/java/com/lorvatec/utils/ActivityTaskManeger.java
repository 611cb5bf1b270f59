package com.lorvatec.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Activity state checks.
 */
public class ActivityTaskManeger {

    /**
     * True when the activity is null, finishing or destroyed.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
