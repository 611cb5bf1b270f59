package com.lorvatec.utils;

import java.util.ArrayList;

/**
 * JSON helpers; jsonToArrayList is Utils.jsonToArrayList under this name.
 */
public class JsonUtils {

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        return Utils.jsonToArrayList(json, clazz);
    }
}
