/*
 * Stand-in for the AMap 3D map SDK 8.x (com.amap.api.maps; the served jar loads native libraries that
 * the JVM lacks; a map renderer is not rebuilt): a change of the camera, applied by
 * AMap.moveCamera(): a new zoom level and/or a new target (null and NaN keep the current ones).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : zoom);
    }
}
