/*
 * Wraps one ValueAnimator of floats whose callbacks pass values to whichever listeners are set at
 * the time each event fires. Listeners can therefore be added before or after setValueAnimator, as
 * long as that happens before the events they should see. startAnimator runs only what
 * setValueAnimator last built.
 */
package com.lorvatec.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A float value animation with a progress listener and an end listener.
 */
public class AnimUtil {

    /**
     * Stays null until setValueAnimator runs, and startAnimator does nothing until then.
     */
    private ValueAnimator valueAnimator;
    /**
     * Each listener has one slot, so a second add replaces the first.
     */
    private UpdateListener updateListener;
    private EndListener endListener;

    /**
     * Animates from start to end over duration ms.
     */
    public void setValueAnimator(float start, float end, long duration) {
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // The cast holds because ofFloat makes the animator produce Float values.
                    updateListener.progress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }
        });
    }

    public void addUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    public void addEndListner(EndListener listener) {
        endListener = listener;
    }

    public void startAnimator() {
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    public interface UpdateListener {
        /**
         * The animated value, from start to end.
         */
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
