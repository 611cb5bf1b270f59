/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): a POST with a form, multipart
 * or JSON body (see BodyRequest).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(String url, AbsCallback<T> callback) {
        return new okhttp3.Request.Builder().url(url).tag(tag).post(generateRequestBody(callback)).build();
    }
}
