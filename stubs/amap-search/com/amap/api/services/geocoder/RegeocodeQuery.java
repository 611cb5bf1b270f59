/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): a point to name, with the radius
 * in metres within which a place counts as lying there, and the kind of its coordinates.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
