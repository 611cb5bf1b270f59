/*
 * Stand-in for the AMap location SDK 6.x (see AMapLocationClient): receives each fix or failure.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
