/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app; the served SDK needs Apache HTTP, which
 * this Android runtime lacks): a sign-in service, which is not rebuilt. authV2 never authorises: it
 * answers at once with resultStatus "4000" (failed) and no result, in the map shape the SDK returns
 * (resultStatus, result, memo).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available: not authorised");
        return result;
    }
}
