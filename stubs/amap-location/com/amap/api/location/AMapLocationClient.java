/*
 * Stand-in for the AMap location SDK 6.x (com.amap.api.location; the served one asks AMap's servers for every
 * fix, and a device's location isn't rebuilt): fixes come from the framework's LocationManager, the device
 * (under Robolectric: the location a test sets), from the providers that the option's mode names, every
 * interval; with setNeedAddress(true) the place is named as AMap's servers would name it, by the AMap search
 * stand-in's PlaceService (the shop server stand-in's places). A fix goes to the listener as an AMapLocation,
 * on the main thread; no permission or no provider is an AMapLocation with an error code.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.PlaceService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
            locate(location);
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

    /** Hands the fix on, named first (when asked) by the place service that stands in for AMap's servers. */
    private void locate(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (!option.isNeedAddress()) {
            deliver(location);
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("longitude", fix.getLongitude());
        params.put("latitude", fix.getLatitude());
        params.put("radius", 1000);
        PlaceService.ask("regeo", params, PlaceService.Place.class, (place, code) -> {
            if (place != null) {
                location.setAddress(place.formatAddress);
                location.setCity(place.city);
            }
            deliver(location);
        });
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
