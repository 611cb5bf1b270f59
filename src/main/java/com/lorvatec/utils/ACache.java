package com.lorvatec.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small string cache in files under the app's cache folder, each entry with its own lifetime.
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * Stores value under key for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        long expires = System.currentTimeMillis() + saveTime * 1000L;
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write((expires + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value stored under key, or null when there is none or it has expired (it is then
     * removed).
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        String text;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            text = new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        }
        int newline = text.indexOf('\n');
        try {
            if (newline < 0 || Long.parseLong(text.substring(0, newline)) < System.currentTimeMillis()) {
                file.delete();
                return null;
            }
        } catch (NumberFormatException e) {
            file.delete();
            return null;
        }
        return text.substring(newline + 1);
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
