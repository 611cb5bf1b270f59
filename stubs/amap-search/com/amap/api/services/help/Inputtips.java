/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): the input tips for a query.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PlaceService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("keywords", query.keyword == null ? "" : query.keyword);
        params.put("city", query.city == null ? "" : query.city);
        params.put("cityLimit", query.getCityLimit());
        PlaceService.ask("inputtips", params, PlaceService.Place[].class, (places, code) -> {
            if (listener == null) return;
            List<Tip> tips = null;
            if (places != null) {
                tips = new ArrayList<>();
                for (PlaceService.Place p : places) tips.add(new Tip(p));
            }
            listener.onGetInputtips(tips, code);
        });
    }
}
