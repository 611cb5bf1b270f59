/*
 * Stand-in for the AMap location SDK 6.x (see AMapLocationClient): how to locate. The mode picks the device's
 * providers: satellites, the network, or both.
 */
package com.amap.api.location;

import android.location.LocationManager;

/**
 * Keeps the locating settings, starting at high accuracy, address wanted, a fix every 2000 ms; its
 * getters are package-private in this stub, unlike the public ones of the AMap SDK.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy;

        boolean uses(String provider) {
            switch (this) {
                case Battery_Saving:
                    return LocationManager.NETWORK_PROVIDER.equals(provider);
                case Device_Sensors:
                    return LocationManager.GPS_PROVIDER.equals(provider);
                default:
                    return !LocationManager.PASSIVE_PROVIDER.equals(provider);
            }
        }
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean mockEnable;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    boolean isMockEnable() {
        return mockEnable;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
