package com.lorvatec.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's shared helpers: toasts, the loading dialog, JSON lists, screen sizes, network state
 * and the soft keyboard.
 */
public class Utils {

    private static progressDialog loading;

    public static void showToast(String msg, Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast in the middle of the screen.
     */
    public static void toastCenter(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the loading dialog with message; hideProgressDialog closes it.
     */
    public static void dailogShow(Context context, String message) {
        hideProgressDialog();
        loading = new progressDialog(context);
        loading.initDialog(message);
        loading.showProgressDialog();
    }

    public static void hideProgressDialog() {
        if (loading != null) {
            loading.hideProgressDialog();
        }
        loading = null;
    }

    /**
     * Parses a JSON array into a list of clazz; null or empty JSON gives an empty list.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new Gson().fromJson(json,
                TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * -1 (the callers' NO_NET) without a connection, 1 on Wi-Fi, 2 on any other connected
     * network.
     */
    public static int getNetype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getTextViewStr(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static String getEditTextStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Hides the soft keyboard shown for view's window.
     */
    public static void hideSoftInputFromWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideSoftInputFromWindow(activity, focus);
        }
    }
}
