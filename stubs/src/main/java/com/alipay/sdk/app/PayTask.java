// Stand-in for the Alipay SDK: PayTask. There is no Alipay cashier, so nobody pays: payV2 answers resultStatus
// "6001" (the payer left without paying) unless a test has set the next answer with answerNextWith. It records the
// order string it was last asked to pay (lastOrderInfo), as the channel would see it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String nextResultStatus;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Stand-in only: the resultStatus the next payV2 answers (e.g. "9000"); it is used once.
     */
    public static void answerNextWith(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * Stand-in only: the order string of the last payV2 call, or null.
     */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        String status = nextResultStatus;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
