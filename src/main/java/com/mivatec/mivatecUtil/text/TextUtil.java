package com.mivatec.mivatecUtil.text;

/**
 * Text checks.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
