/*
 * Offers one shared instance whose loads use the same placeholder and error picture. A load is
 * skipped when its activity is finishing or destroyed.
 */
package com.lorvatec.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads that are skipped when the screen that asks for them is already gone (Glide refuses
 * a destroyed activity).
 */
public class GlideLoadUtils {

    private static GlideLoadUtils instance;

    public static synchronized GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int defaultRes) {
        // A context that is not an activity, such as the application, always loads.
        if (!(context instanceof Activity) || !ActivityTaskManeger.isDestroy((Activity) context)) {
            Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
        }
    }

    public void glideLoad(Fragment fragment, String url, ImageView imageView, int defaultRes) {
        // The fragment must be attached (its activity is not null) and its activity still alive.
        if (fragment != null && fragment.getActivity() != null && !ActivityTaskManeger.isDestroy(fragment.getActivity())) {
            Glide.with(fragment).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
        }
    }
}
