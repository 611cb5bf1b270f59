/*
 * Offers a static post method taking a context, a URL and string parameters.
 */
package com.lorvatec.utils;

import android.content.Context;

public class HttpOkGo {

    public static void  post(Context context, String url, String...params) {
    }

}
