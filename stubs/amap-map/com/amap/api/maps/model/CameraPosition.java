/*
 * Stand-in for the AMap 3D map SDK 8.x (com.amap.api.maps; the served jar loads native libraries that
 * the JVM lacks; a map renderer is not rebuilt): where the map looks: the point at the
 * centre of the MapView and the zoom level.
 */
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
