/*
 * Shows a list of subclass-supplied views in a ViewFlipper as a rotating banner that advances on a
 * timer and on horizontal swipes. The constructor fills the flipper through getCount and getView
 * and keeps the same views in a parallel list, so one index addresses both. startTimer posts ticks
 * through a Handler to switchAd, which moves the shared adIndex, slides in the chosen child, and
 * updates the listener and the dot indicator built by getStr. The touch listener clears the shared
 * start flag while a finger is down, so timer ticks are skipped, and on release it either swipes
 * or reports a tap through onItemClick.
 */
package com.mivatec.commonview.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ViewFlipperBannerAdapter {

    protected Context context;
    private ArrayList<View> views;

    private ViewFlipper flipper;
    private ViewGroup parentViewGroup;
    private TextView circlesTextView;
    // 动画
    private TranslateAnimation leftIn, leftOut, rightIn, rightOut;

    /**
     * adIndex starts large and positive so that many decrements still leave a non-negative value,
     * since Java's % keeps the sign of the left operand; peroid is the timer repeat in
     * milliseconds.
     */
    private int adIndex = 1073741823,
            adSize, width, peroid = 5000;
    /**
     * start gates timer ticks: the touch listener sets it false on ACTION_DOWN and true on
     * ACTION_UP or ACTION_CANCEL.
     */
    private boolean start;

    private LayoutInflater inflater;

    private Timer timer;

    private OnPageChangeListener listener;

    public ViewFlipperBannerAdapter(Context context, ViewGroup parent, ViewFlipper flipper, TextView textView) {
        this.context = context;
        this.flipper = flipper;
        circlesTextView = textView;
        parentViewGroup = parent;
        inflater = LayoutInflater.from(context);
        start = true;
        // Called from this constructor, so the subclass's getCount and getView run before the
        // subclass's own field initializers and constructor body.
        loadBannerData();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置动画间隔
     * @param peroid
     */
    public void setAnimationPeroid(int peroid) {
        // Only read when startTimer schedules, so a new value takes effect at the next startTimer
        // call.
        this.peroid = peroid;
    }

    /**
     * 加载广告条数据
     */
    protected void loadBannerData() {
        adSize = getCount();
        views = new ArrayList<>();
        // Clearing first lets a reload replace the children instead of appending to them, which
        // keeps child i and views.get(i) the same view.
        flipper.removeAllViews();
        for (int i = 0; i < adSize; i++) {
            View view = getView(inflater, i);
            views.add(view);
            flipper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        flipper.setOnTouchListener(new AdSwitchListener());
    }

    /*
     * 计时器开始
     */
    public void startTimer() {
        // Cancelling any previous timer first means repeated calls never leave two timers ticking.
        stopTimer();
        timer = new Timer();
        // The first tick comes after a fixed 5000 ms and later ones every peroid ms.
        timer.schedule(new TimerTask() {
            // The Handler is built when this TimerTask is constructed, so it belongs to the thread
            // that calls startTimer; that thread needs a Looper, and switchAd then runs there
            // instead of on the Timer thread.
            @SuppressLint("HandlerLeak")
            private Handler handler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    if (start) {
                        try {
                            switchAd(true);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });

            @Override
            public void run() {
                handler.sendMessage(new Message());
            }
        }, 5000, peroid);
    }

    /*
     * 计时器关闭
     */
    public void stopTimer() {
        if (timer != null)
            timer.cancel();
        timer = null;
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        leftIn = new TranslateAnimation(-1 * width, 0, 0, 0);
        leftIn.setDuration(500);
        leftOut = new TranslateAnimation(0, -1 * width, 0, 0);
        leftOut.setDuration(500);
        rightIn = new TranslateAnimation(1 * width, 0, 0, 0);
        rightIn.setDuration(500);
        rightOut = new TranslateAnimation(0, 1 * width, 0, 0);
        rightOut.setDuration(500);
    }

    /**
     *
     * @param isAdd true:播放下一个 false 播放上一个
     * @throws Exception
     */
    private void switchAd(boolean isAdd) throws Exception {
        // Width is read at each switch rather than once, because the flipper has no width until it
        // is laid out; the animations slide by exactly one flipper width.
        width = flipper.getWidth();
        initAnimation();
        if (isAdd) {
            flipper.setInAnimation(rightIn);
            flipper.setOutAnimation(leftOut);
            // Example with adSize 3: adIndex goes from 1073741823 to 1073741824, whose remainder
            // by 3 is 1, so the second view follows the first. With adSize 0 the modulo throws
            // ArithmeticException, which both callers catch and print.
            final int yu = ++adIndex % adSize;
            onViewSwitched(views.get(yu), yu);
            flipper.setDisplayedChild(yu);
            if (listener!=null) {
                listener.change(yu);
            }
            if (circlesTextView!=null) {
                circlesTextView.setText(Html
                        .fromHtml(getStr(yu)));
            }
        } else {
            flipper.setInAnimation(leftIn);
            flipper.setOutAnimation(rightOut);
            // Going back from the start with adSize 3, adIndex becomes 1073741822, whose remainder
            // by 3 is 2, so the last view appears.
            final int yu = --adIndex % adSize;
            onViewSwitched(views.get(yu), yu);
            flipper.setDisplayedChild(yu);
            if (listener!=null) {
                listener.change(yu);
            }
            if (circlesTextView!=null) {
                circlesTextView.setText(Html
                        .fromHtml(getStr(yu)));
            }
        }
    }

    /**
     * Hook called before each switch with the incoming view and its index; the default does
     * nothing.
     */
    public void onViewSwitched(View view, int position){};

    /**
     * 改变标签图片
     *
     * @param showIndex
     * @return
     */
    protected String getStr(int showIndex) {
        // Builds one dot per banner, with the dot at showIndex in the highlight color and the rest
        // grey, as HTML for Html.fromHtml.
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < adSize; i++) {
            if (i == showIndex)
                str.append("<font color='#0bcba4'>●</font>");
            else
                str.append("<font color='#c9c9c9'>●</font>");
        }
        return str.toString();
    }

    /**
     * switchAd动作的触摸事件监听
     *
     */
    public class AdSwitchListener implements View.OnTouchListener {
        private float downX, downY;
        private long pressTime;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pausing here stops timer ticks from switching views while the finger is
                    // down.
                    start = false;
                    pressTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    if (parentViewGroup!=null) {
                        // Stops the parent from taking the gesture, so horizontal drags reach this
                        // listener.
                        parentViewGroup.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float lastXMove = event.getX();
                    float lastYMove = event.getY();
                    // Gives the drag's angle from horizontal. Example: dx 10 and dy 20 give
                    // atan(2), about 63 degrees, which is over 60, so the parent may intercept
                    // again; dx 0 with a nonzero dy gives Infinity and 90 degrees.
                    double tanMove = Math.atan(Math.abs(lastYMove - downY)
                            / Math.abs(lastXMove - downX));
                    // 滑动角度超过60度时交还父控件处理
                    if (parentViewGroup!=null) {
                        if (tanMove * 180 / Math.PI > 60) {
                            parentViewGroup.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    start = true;
                    float lastXup = event.getX();
                    try {
                        // Horizontal travel over 100 px counts as a swipe: rightward shows the
                        // previous view and leftward the next.
                        if (lastXup - downX > 100) {// 从左向右
                            switchAd(false);
                        } else if (downX - lastXup > 100) {// 从右向左
                            switchAd(true);
                        } else {// 点击
                            // A press under 2000 ms without a swipe counts as a tap on the
                            // currently displayed child.
                            if (System.currentTimeMillis() - pressTime < 2000) {
                                onItemClick(flipper.getDisplayedChild());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    start = true;
                    if (parentViewGroup!=null) {
                        parentViewGroup.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                default:
                    break;
            }
            // Returning true for every action keeps the flipper receiving the MOVE and UP events
            // of the gesture.
            return true;
        }

    }

    /**
     * 获取广告条的数量
     *
     * @return
     */
    public abstract int getCount();

    /**
     * 获取广告条的图片
     *
     * @param inflater   view填装器
     * @param showIndex  广告条在广告集合中的索引
     * @return
     */
    public abstract View getView(LayoutInflater inflater, int showIndex);

    /**
     * 点击事件
     *
     * @param showIndex
     */
    public abstract void onItemClick(int showIndex);

    public interface OnPageChangeListener{
        void change(int index);
    }

}
