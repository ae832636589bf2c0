/*
 * Wraps the Alipay SDK result map and keeps only its resultStatus entry, as a string.
 */
package com.valsanor.mtedu.pay.alipay;

import java.util.Map;

/**
 * 支付宝SDK返回的支付结果
 */
public class PayResult {

    /**
     * 9000 支付成功，6001 用户取消，其他为失败
     */
    String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // Stays null when the map has no resultStatus key.
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
