/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics): an analytics service, which is not
 * rebuilt. The served jar's classes fail bytecode verification under Robolectric. Nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
