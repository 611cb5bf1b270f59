/*
 * A frame the user drags with a finger, kept inside a box of frameWidth by frameHeight that comes
 * from setFrame or else from the parent's size read on a press. onTouchEvent tracks raw screen
 * coordinates between moves, lays the view out at the clamped position, and on release stores its
 * bounds in static fields that all instances share. reLastLocation puts a view back at those
 * stored bounds. A release after only a few move events is reported as a press.
 */
package com.mivatec.commonview.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MoveFrameLayout extends FrameLayout {
    /**
     * Holds the last raw touch point, the target bounds for the next layout, and rem, the count of
     * MOVE events in this gesture.
     */
    private int _lastX, _lastY, _left, _top, _right, _bottom, rem;
    /**
     * Static, so every instance shares one saved position.
     */
    private static int l_left, l_top, l_right, l_bottom;
    private int frameWidth;
    private int frameHeight;
    private OnPressListenser listener;

    public void setOnPressListener(OnPressListenser listener) {
        this.listener = listener;
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrame(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public void reLastLocation() {
        // A saved right edge of 0 counts as nothing saved, since a saved frame always has width.
        if (l_right != 0)
            layout(l_left, l_top, l_right, l_bottom);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {// 触屏事件

            case MotionEvent.ACTION_DOWN : // 按下
                rem = 0;
                _lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                _lastY = (int) event.getRawY();// 获取触摸事件触摸位置的原始Y坐标
                _left = getLeft();
                _top = getTop();
                _right = getRight();
                _bottom = getBottom();
                // frameHeight 0 means no frame was set, so the parent's size is used; once filled,
                // it is kept for later presses.
                if (frameHeight == 0) {
                    View view = (View) getParent();
                    if (view == null)
                        throw new IllegalStateException(
                                "this viewGroup must have a prentView to move");
                    frameWidth = view.getWidth();
                    frameHeight = view.getHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE : // 移动
                rem++;
                int dx = (int) event.getRawX() - _lastX;// 水平移动距离
                int dy = (int) event.getRawY() - _lastY;// 竖直移动距离
                // Clamps the target before laying out. Example with width 100 in a 500 px frame: a
                // target right edge of 520 becomes right 500 and left 400.
                if (_left < 0) {
                    _left = 0;
                    _right = _left + getWidth();
                }
                if (_right > (frameWidth)) {
                    _right = (frameWidth);
                    _left = _right - getWidth();
                }
                if (_top < 0) {
                    _top = 0;
                    _bottom = _top + getHeight();
                }
                if (_bottom > (frameHeight)) {
                    _bottom = (frameHeight);
                    _top = _bottom - getHeight();
                }

                // 按限制在边框内的位置布局
                layout(_left, _top, _right, _bottom);

                // The next target is the current bounds shifted by this event's delta; it is
                // clamped and applied on the following MOVE.
                _lastX = (int) event.getRawX();
                _lastY = (int) event.getRawY();
                _left = getLeft() + dx;
                _top = getTop() + dy;
                _right = getRight() + dx;
                _bottom = getBottom() + dy;
                break;
            // Fewer than 5 MOVE events counts as a press; no break follows, so UP falls through
            // into the CANCEL code.
            case MotionEvent.ACTION_UP :// 离开
                // 移动次数少时视为点击
                if (rem < 5 && listener != null)
                    listener.onPress(this);
            case MotionEvent.ACTION_CANCEL :
                rem = 0;
                // Lays out again at the current bounds and saves them to the shared static fields
                // for reLastLocation.
                layout(l_left = getLeft(), l_top = getTop(), l_right = getRight(),
                        l_bottom = getBottom());
                break;
        }
        // Consumes every event so the frame keeps receiving the whole gesture.
        return true;
    }

    public interface OnPressListenser {
        public void onPress(View view);
    }
}
