/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; the served SDK needs Apache HTTP, which
 * this Android runtime lacks): a payment service, which is not rebuilt. payV2 never pays: it answers
 * at once with resultStatus "4000" (payment failed), in the map shape the SDK returns
 * (resultStatus, result, memo).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available: not paid");
        return result;
    }
}
