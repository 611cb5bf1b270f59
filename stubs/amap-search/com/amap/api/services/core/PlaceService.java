/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): how the searches get their
 * answers. They ask the shop server stand-in for its places (its stores and its users' addresses) over HTTPS at
 * https://shop-server.example:1443/amap/<what>?<params> (a host that the server's hosts file maps to this machine), off the
 * main thread, and answer on the main thread with AMap's codes: 1000, or 1804 when no answer came.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PlaceService {

    public static final int OK = 1000;
    public static final int NETWORK_ERROR = 1804;

    private static final String BASE = "https://shop-server.example:1443/amap/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** A place as the server names it. */
    public static final class Place {
        public String name;
        public double longitude;
        public double latitude;
        public String country;
        public String province;
        public String city;
        public String district;
        public String street;
        public String number;
        /** Street and number. */
        public String address;
        public String formatAddress;
        public String cityCode;
        public String adCode;

        public LatLonPoint point() {
            return new LatLonPoint(latitude, longitude);
        }
    }

    /** Gets the answer on the main thread: the parsed body and 1000, or null and 1804. */
    public interface Answer<T> {
        void on(T result, int code);
    }

    private PlaceService() {
    }

    public static <T> void ask(String what, Map<String, Object> params, Class<T> type, Answer<T> answer) {
        HttpUrl.Builder url = HttpUrl.get(BASE + what).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer.on(null, NETWORK_ERROR));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                T result = response.isSuccessful() ? new Gson().fromJson(body, type) : null;
                main.post(() -> answer.on(result, result == null ? NETWORK_ERROR : OK));
            }
        });
    }
}
