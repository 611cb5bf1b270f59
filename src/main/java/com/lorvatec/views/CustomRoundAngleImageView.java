/*
 * Clips an ImageView's drawing to a rounded rectangle that covers the whole view. The corner
 * radius is 8 dp, fixed at construction. Each onDraw rebuilds the clip path from the view's
 * current width and height.
 */
package com.lorvatec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose picture is clipped to rounded corners. */
public class CustomRoundAngleImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset on every draw so that the reused path never keeps an older rectangle,
        // for example after a size change.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip, so it applies only to the image drawn by super.onDraw
        // and not to anything drawn on the canvas afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
