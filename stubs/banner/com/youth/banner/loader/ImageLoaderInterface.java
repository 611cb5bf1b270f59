/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner; not served by any registry): makes the view of
 * one banner page and shows an image (a URL, resource id, ... as the app's loader understands it) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
