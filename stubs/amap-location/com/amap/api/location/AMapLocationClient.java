/*
 * Stand-in for the AMap location SDK 6.x (com.amap.api.location; the served one asks AMap's servers for every
 * fix, and a device's location isn't rebuilt): fixes come from the framework's LocationManager, the device
 * (under Robolectric: the location a test sets), from the providers that the option's mode names, every
 * interval; with setNeedAddress(true) the framework's Geocoder names the place. A fix goes to the listener
 * as an AMapLocation, on the main thread; no permission or no provider is an AMapLocation with an error code.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location.isFromMockProvider() && !option.isMockEnable()) {
                return;
            }
            if (option.isOnceLocation()) {
                stopLocation();
            }
            deliver(located(location));
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    /** The user's consent to AMap's privacy terms; nothing leaves the device here, so there is nothing it allows. */
    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    /** Whether the privacy terms were shown; see updatePrivacyAgree. */
    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        for (String provider : manager.getProviders(true)) {
            if (option.getLocationMode().uses(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            deliver(AMapLocation.failed(AMapLocation.NO_PROVIDER, "没有可用的定位来源"));
            return;
        }
        try {
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0, fixes, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliver(AMapLocation.failed(AMapLocation.NO_PERMISSION, "缺少定位权限"));
        }
    }

    public void stopLocation() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixes);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation located(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    location.setAddress(found.get(0).getAddressLine(0));
                    location.setCity(found.get(0).getLocality());
                }
            } catch (IOException e) {
                // no address: the fix stands without one
            }
        }
        return location;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
