/*
 * Each instance opens the same private preferences file, so values written through one are read
 * through any other. Getters return defValue when the key is absent.
 */
package com.lorvatec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state (login, location, store, search history, ...), one preferences file.
 */
public class MySharedPreferences {

    private static final String FILE_NAME = "lorvatec";
    private final SharedPreferences preferences;

    public MySharedPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        // apply changes memory at once and writes to disk in the background, so a read straight
        // after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in the file, not only one screen's values.
        preferences.edit().clear().apply();
    }
}
