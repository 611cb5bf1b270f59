/*
 * Shows a toast from any thread, moving the call onto the UI thread when needed, and reuses one
 * shared Toast so a new message replaces the old text.
 */
package com.lorvatec.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast = null;
    public static void showToast(final Activity act, final String msg) {
        String nowThreadName = Thread.currentThread().getName(); //Toast底层耦合了Handle，所以在UI线程不必切到主线程了
        if ("main".equals(nowThreadName)) {
            thisToast(act,msg);
        } else {
            act.runOnUiThread(new Runnable() {  // 子线程中运行切到主线程
                @Override
                public void run() {
                    thisToast(act,msg);
                }
            });
        }
    }
    public static void thisToast(Activity act,String msg){
        // Created once from the first Activity passed in; later calls only change the text and
        // show it again.
        if(toast == null)toast =Toast.makeText(act,msg,Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }
}
