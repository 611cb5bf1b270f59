/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): a callback whose body is the
 * answer's text (decoded with the charset of its Content-Type, UTF-8 by default).
 */
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    public StringCallback() {
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
