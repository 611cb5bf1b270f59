/*
 * Stand-in for itheima RoundedImageView (com.itheima.roundedimageview; not served by any registry):
 * the app uses it only as an ImageView (avatars, icons); it draws like a plain ImageView.
 */
package com.itheima.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
