/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): a request builder. params(...)
 * go in the query string here (GET); addUrlParams(...) always do. execute(...) runs the call on
 * OkHttp and reports to the callback on the main thread: onStart, then either onSuccess (any
 * answer but 404 and 5xx, whose body the callback converted) or onError (404/5xx with their code,
 * failures with code -1), then onFinish. A call cancelled by OkGo.cancelTag reports nothing more.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected final String baseUrl;
    protected Object tag;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    protected final Map<String, List<String>> urlParams = new LinkedHashMap<>();

    public Request(String url) {
        this.baseUrl = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is left out; isReplace (default true) false adds the value beside earlier ones. */
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) {
            List<String> values = params.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) params.put(key, values = new ArrayList<>());
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Each value is sent under the key in the query string. */
    public R addUrlParams(String key, List<String> values) {
        List<String> kept = urlParams.get(key);
        if (kept == null) urlParams.put(key, kept = new ArrayList<>());
        kept.addAll(values);
        return (R) this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The URL that is called: the base URL with the query parameters. */
    public String getUrl() {
        HttpUrl url = HttpUrl.get(baseUrl);
        HttpUrl.Builder builder = url.newBuilder();
        addQuery(builder, urlParams);
        if (paramsInQuery()) addQuery(builder, params);
        return builder.build().toString();
    }

    private static void addQuery(HttpUrl.Builder builder, Map<String, List<String>> map) {
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            for (String value : e.getValue()) builder.addQueryParameter(e.getKey(), value);
        }
    }

    protected boolean paramsInQuery() {
        return true;
    }

    protected abstract okhttp3.Request generateRequest(String url, AbsCallback<T> callback);

    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        if (Looper.myLooper() == Looper.getMainLooper()) callback.onStart(this);
        else delivery.post(() -> callback.onStart(this));
        final Call call;
        try {
            call = okGo.getOkHttpClient().newCall(generateRequest(getUrl(), callback));
        } catch (RuntimeException e) {
            delivery.post(() -> finish(callback, Response.<T>error(null, e), false));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(Response.<T>error(null, e), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                try {
                    int code = raw.code();
                    if (code == 404 || code >= 500) {
                        deliver(Response.<T>error(raw, new IOException("HTTP " + code + " " + raw.message())), false);
                    } else {
                        deliver(Response.success(callback.convertResponse(raw), raw), true);
                    }
                } catch (Throwable t) {
                    deliver(Response.<T>error(raw, t), false);
                } finally {
                    raw.close();
                }
            }

            private void deliver(Response<T> response, boolean success) {
                delivery.post(() -> {
                    if (!call.isCanceled()) finish(callback, response, success);
                });
            }
        });
    }

    private static <T> void finish(AbsCallback<T> callback, Response<T> response, boolean success) {
        if (success) callback.onSuccess(response);
        else callback.onError(response);
        callback.onFinish();
    }
}
