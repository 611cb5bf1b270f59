/*
 * Draws either a loading status or a success status in one view. In the Loading state, which is
 * the starting state, each onDraw draws a 270-degree arc, advances the arc's start angle and
 * schedules another frame, so the arc spins for as long as the state stays Loading. loadSuccess
 * switches the state and redraws the view as a full circle with a check mark. Both states use the
 * same round-capped stroke, about 3 dp wide.
 */
package com.lorvatec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A status mark: while {@link StatusEnum#Loading} a turning arc, after {@link #loadSuccess()} a
 * full circle with a tick.
 */
public class CustomStatusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path tick = new Path();
    private StatusEnum status = StatusEnum.Loading;
    /**
     * The loading arc's start angle in degrees; it steps by 10 and wraps, so it stays between 0
     * and 350.
     */
    private int startAngle;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#f97836"));
    }

    public void loadSuccess() {
        status = StatusEnum.LoadSuccess;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // The stroke width is subtracted twice so that the stroke, which is centred on the oval's
        // edge, stays inside the view. In a 100x60 view with a 9 px stroke, the square oval is 42
        // px on each side and is inset 29 px from the left and 9 px from the top.
        float size = Math.min(getWidth(), getHeight()) - 2 * stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        if (status == StatusEnum.Loading) {
            canvas.drawArc(oval, startAngle, 270, false, paint);
            startAngle = (startAngle + 10) % 360;
            // Requesting the next frame from inside onDraw keeps the arc spinning. Once the state
            // leaves Loading, no further frame is requested.
            postInvalidateOnAnimation();
        } else if (status == StatusEnum.LoadSuccess) {
            canvas.drawArc(oval, 0, 360, false, paint);
            tick.reset();
            // The tick's points are fractions of the oval's side, so the mark scales with the
            // view.
            tick.moveTo(left + size * 0.28f, top + size * 0.52f);
            tick.lineTo(left + size * 0.45f, top + size * 0.68f);
            tick.lineTo(left + size * 0.74f, top + size * 0.36f);
            canvas.drawPath(tick, paint);
        }
    }
}
