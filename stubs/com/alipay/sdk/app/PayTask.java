// Stand-in for the Alipay SDK (PayTask.payV2), a plain billing stand-in: it ALWAYS answers unpaid (resultStatus
// "6001", the user cancelled) unless test code switches it to answer paid with setPaidForTests(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** For test code only: make payV2 answer paid ("9000"). */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        if (paidForTests) {
            answer.put("resultStatus", "9000");
            answer.put("memo", "");
            answer.put("result", orderInfo);
        } else {
            answer.put("resultStatus", "6001");
            answer.put("memo", "用户取消");
            answer.put("result", "");
        }
        return answer;
    }
}
