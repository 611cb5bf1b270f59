/*
 * True when the maker or brand is "oppo", ignoring case.
 */
package com.lorvatec.utils;

import android.os.Build;

/**
 * Phone maker checks.
 */
public class Rom {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }
}
