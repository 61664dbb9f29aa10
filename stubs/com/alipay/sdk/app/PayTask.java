/*
 * Stand-in for Alipay's payment SDK (app.PayTask): no Alipay app or service can be reached here,
 * so every payment answers unpaid, as a user cancelling does (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores both arguments and returns at once, where the SDK blocks.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", "user cancelled");
        return result;
    }
}
