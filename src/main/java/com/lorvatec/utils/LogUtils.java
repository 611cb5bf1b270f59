package com.lorvatec.utils;

import android.util.Log;

/**
 * Verbose logging of server replies and states.
 */
public class LogUtils {

    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
