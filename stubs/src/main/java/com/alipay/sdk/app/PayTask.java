// Stand-in for the Alipay SDK: PayTask. There is no Alipay cashier, so nobody pays: payV2 answers resultStatus
// "6001" (the payer left without paying) unless a test has set the next answer with answerNextWith.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Stand-in only: the resultStatus the next payV2 answers (e.g. "9000"); it is used once.
     */
    public static void answerNextWith(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextResultStatus;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
