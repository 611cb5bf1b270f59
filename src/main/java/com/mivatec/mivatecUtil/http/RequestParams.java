package com.mivatec.mivatecUtil.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named request parameters, read for example from a "key=value&key2=value2" result string.
 */
public class RequestParams {

    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * Adds each key=value pair of text (pairs split on '&', key and value on the first '='; a
     * value in double quotes loses them) and returns this.
     */
    public RequestParams fromKeyValue(String text) {
        if (text == null) {
            return this;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            params.put(pair.substring(0, eq), value);
        }
        return this;
    }

    /**
     * The value stored under key, or null.
     */
    public Object getParam(String key) {
        return params.get(key);
    }
}
