/*
 * Stand-in for the AMap 3D map SDK 8.x (com.amap.api.maps; the served jar loads native libraries that
 * the JVM lacks; a map renderer is not rebuilt): a marker animation: how long it
 * runs and how its progress (0..1) maps to the distance covered.
 */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class Animation {

    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 250;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public long getDuration() {
        return duration;
    }
}
