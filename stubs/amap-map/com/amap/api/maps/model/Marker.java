/*
 * Stand-in for the AMap 3D map SDK 8.x (com.amap.api.maps; the served jar loads native libraries that
 * the JVM lacks; a map renderer is not rebuilt): a point marked on the map, made by
 * AMap.addMarker(). setPositionByPixels pins it to a place on the MapView, so that its position is
 * whatever point the camera shows there. A TranslateAnimation, while it runs, moves the position
 * from where it was toward the animation's target (as far as its interpolator says), then back.
 */
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {

    private final Projection projection;
    private final MarkerOptions options = new MarkerOptions();
    private Point pinnedPixels;
    private Animation animation;
    private LatLng animatedPosition;

    public Marker(MarkerOptions from, Projection projection) {
        this.projection = projection;
        options.position(from.position).title(from.title).snippet(from.snippet).perspective(from.perspective)
                .draggable(from.draggable).icon(from.icon).anchor(from.anchorU, from.anchorV);
    }

    public void setPositionByPixels(int x, int y) {
        pinnedPixels = new Point(x, y);
    }

    public LatLng getPosition() {
        if (animatedPosition != null) return animatedPosition;
        if (pinnedPixels != null) return projection.fromScreenLocation(new Point(pinnedPixels));
        return options.position;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (!(animation instanceof TranslateAnimation)) return;
        final TranslateAnimation translate = (TranslateAnimation) animation;
        final LatLng from = getPosition();
        final LatLng to = translate.getTarget();
        if (from == null || to == null) return;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(translate.getDuration());
        animator.addUpdateListener(a -> {
            if (a.getAnimatedFraction() >= 1f) {
                animatedPosition = null;
                return;
            }
            float f = translate.getInterpolator().getInterpolation(a.getAnimatedFraction());
            animatedPosition = new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                    from.longitude + (to.longitude - from.longitude) * f);
        });
        animator.start();
    }
}
