package com.mivatec.mivatecUtil.convert;

import java.io.UnsupportedEncodingException;

/**
 * URL-style UTF-8 escaping.
 */
public final class UrlUtf8Util {

    private UrlUtf8Util() {
    }

    /**
     * Keeps characters 0-255 as they are and writes every other character as the %XX escapes of
     * its UTF-8 bytes. A null string gives "".
     */
    public static String toUtf8String(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= 255) {
                sb.append(c);
                continue;
            }
            // A surrogate pair is encoded as one code point.
            int end = Character.isHighSurrogate(c) && i + 1 < s.length() ? i + 2 : i + 1;
            byte[] bytes;
            try {
                bytes = s.substring(i, end).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            for (byte b : bytes) {
                sb.append('%').append(String.format("%02X", b & 0xff));
            }
            i = end - 1;
        }
        return sb.toString();
    }
}
