/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): the search for places around a
 * point (its bound) that hold the query's keyword, the nearest first, one page of the query's size.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceService;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /** What is searched: a keyword (may be empty), a kind and a city (both unused around a point), the page size. */
    public static class Query {
        private final String keyword;
        private int pageSize = 20;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle: its centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Map<String, Object> params = new LinkedHashMap<>();
        if (bound != null) {
            params.put("longitude", bound.center.getLongitude());
            params.put("latitude", bound.center.getLatitude());
            params.put("radius", bound.radius);
        }
        params.put("keywords", query.keyword == null ? "" : query.keyword);
        params.put("size", query.pageSize);
        PlaceService.ask("around", params, PlaceService.Place[].class, (places, code) -> {
            if (listener == null) return;
            ArrayList<PoiItem> pois = new ArrayList<>();
            if (places != null) {
                for (PlaceService.Place p : places) pois.add(new PoiItem(p));
            }
            listener.onPoiSearched(places == null ? null : new PoiResult(pois), code);
        });
    }
}
