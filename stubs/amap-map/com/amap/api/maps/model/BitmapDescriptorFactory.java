/*
 * Stand-in for the AMap 3D map SDK 8.x (com.amap.api.maps; the served jar loads native libraries that
 * the JVM lacks; a map renderer is not rebuilt): makes BitmapDescriptors.
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
