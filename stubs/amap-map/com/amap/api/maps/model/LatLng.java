/*
 * Stand-in for the AMap 3D map SDK 8.x (com.amap.api.maps; the served jar loads native libraries that
 * the JVM lacks; a map renderer is not rebuilt): a geographic point in degrees.
 */
package com.amap.api.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
