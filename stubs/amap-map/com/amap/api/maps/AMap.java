/*
 * Stand-in for the AMap 3D map SDK 8.x (com.amap.api.maps; the served jar loads native libraries that
 * the JVM lacks; a map renderer is not rebuilt): the map of a MapView. It holds the camera (target
 * at the view's centre, zoom; starts at 0,0 zoom 10), the markers and the listeners:
 * - moveCamera(), and a drag on the MapView, change the camera and call onCameraChange, then
 *   onCameraChangeFinish (a drag: at each move, then once when it ends);
 * - onMapLoaded is called once, after MapView.onCreate, when the view has its size;
 * - setMyLocationEnabled(true) asks the framework's LocationManager for fixes (every provider but
 *   the passive one) and hands each to onMyLocationChange; with MyLocationStyle.myLocationType(1)
 *   it stops after the first fix and moves the camera there.
 * getProjection() maps between view pixels and points consistently with the camera.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private static final int LOCATION_TYPE_LOCATE = 1;

    private final Context context;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnCameraChangeListener onCameraChangeListener;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            boolean once = myLocationStyle.getMyLocationType() == LOCATION_TYPE_LOCATE;
            if (once) stopLocating();
            if (onMyLocationChangeListener != null) onMyLocationChangeListener.onMyLocationChange(location);
            if (once) moveCamera(new CameraUpdate(new LatLng(location.getLatitude(), location.getLongitude()), Float.NaN));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(MapView view) {
        this.context = view.getContext();
        this.projection = new Projection(this, view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, projection);
        markers.add(marker);
        return marker;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        stopLocating();
        if (!enabled) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        try {
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                manager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0f, locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w("AMap", "no location permission", e);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    void stopLocating() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(locationListener);
    }

    void setCamera(CameraPosition position) {
        camera = position;
    }

    void dispatchMapLoaded() {
        if (onMapLoadedListener != null) onMapLoadedListener.onMapLoaded();
    }

    /** A drag on the view moved the content by (dx, dy) pixels: the camera moves the other way. */
    void dragBy(float dx, float dy) {
        Point center = projection.toScreenLocation(camera.target);
        camera = new CameraPosition(projection.fromScreenLocation(
                new Point(Math.round(center.x - dx), Math.round(center.y - dy))), camera.zoom);
        if (onCameraChangeListener != null) onCameraChangeListener.onCameraChange(camera);
    }

    void dragEnded() {
        if (onCameraChangeListener != null) onCameraChangeListener.onCameraChangeFinish(camera);
    }
}
