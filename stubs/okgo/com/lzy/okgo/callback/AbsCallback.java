/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): the base of the request
 * callbacks. Every method but convertResponse is called on the main thread; convertResponse turns
 * the HTTP answer into the body on OkHttp's thread.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

@SuppressWarnings("rawtypes")
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
