/*
 * Keeps the raw payment result map and extracts its status entry on demand.
 */
package com.hikvision.park.common.third.payment.alipay;

import java.util.Map;

/**
 * 支付宝支付结果: reads resultStatus from the map payV2 returns.
 */
public class AlipayResult {

    private final Map<String, String> rawResult;

    private String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Until parse runs, or when the map is null, getResultStatus returns null.
     */
    public void parse() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
