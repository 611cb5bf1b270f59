/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner; not served by any registry): the base of the
 * app's banner image loaders; each page is a plain ImageView that fills the banner.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
