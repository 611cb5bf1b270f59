/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): what a callback is given. On
 * onError the body is null and code() is the HTTP status, or -1 when no answer came (the cause is
 * getException()).
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final int code;
    private final String message;
    private final Throwable exception;

    private Response(T body, int code, String message, Throwable exception) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        return new Response<>(body, raw.code(), raw.message(), null);
    }

    public static <T> Response<T> error(okhttp3.Response raw, Throwable exception) {
        return raw == null ? new Response<T>(null, -1, exception.getMessage(), exception)
                : new Response<T>(null, raw.code(), raw.message(), exception);
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
