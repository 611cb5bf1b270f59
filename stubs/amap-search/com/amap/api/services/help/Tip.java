/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): one input tip: a place whose
 * name or address holds the typed text.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceService;

public class Tip {

    private final PlaceService.Place place;

    Tip(PlaceService.Place place) {
        this.place = place;
    }

    public String getName() {
        return place.name;
    }

    /** Province, city and district. */
    public String getDistrict() {
        return place.province + place.city + place.district;
    }

    public String getAddress() {
        return place.address;
    }

    public LatLonPoint getPoint() {
        return place.point();
    }
}
