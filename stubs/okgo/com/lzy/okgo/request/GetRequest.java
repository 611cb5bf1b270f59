/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): a GET; its params go in the
 * query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(String url, AbsCallback<T> callback) {
        return new okhttp3.Request.Builder().url(url).tag(tag).get().build();
    }
}
