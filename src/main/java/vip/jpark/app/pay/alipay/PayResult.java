/*
 * Copies two entries out of the map given to the constructor.
 */
package vip.jpark.app.pay.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: its "resultStatus" ("9000" = paid) and "result" entries.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and a missing key gives null for that field too.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
