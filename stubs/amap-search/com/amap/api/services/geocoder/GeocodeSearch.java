/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): the search for the address at a
 * point (reverse geocoding): the place within the query's radius, else only the region around it.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PlaceService;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeocodeSearch {

    /** Coordinates as AMap gives them. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("longitude", query.getPoint().getLongitude());
        params.put("latitude", query.getPoint().getLatitude());
        params.put("radius", query.radius);
        PlaceService.ask("regeo", params, PlaceService.Place.class, (p, code) -> {
            if (listener == null) return;
            listener.onRegeocodeSearched(p == null ? null : new RegeocodeResult(query, new RegeocodeAddress(p.country,
                    p.province, p.city, p.district, p.street, p.number, p.formatAddress, p.cityCode, p.adCode, p.name)), code);
        });
    }
}
