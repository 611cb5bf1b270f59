package com.lorvatec.utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String and amount helpers.
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Rounds an amount to 2 decimal places (half up).
     */
    public static double convert(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Removes the double quotes around (and in) a JSON string reply such as "\"OK\"".
     */
    public static String stringReplace(String s) {
        return s == null ? null : s.replace("\"", "");
    }

    /**
     * Splits a ','-joined string (see listToString) into its parts.
     */
    public static String[] StringTolist(String s) {
        return s.split(",");
    }

    /**
     * True for an 11-digit mainland mobile number (1, then 3-9, then 9 digits).
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * Joins the items' strings with separator; an empty list gives "".
     */
    public static String listToString(List<?> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
