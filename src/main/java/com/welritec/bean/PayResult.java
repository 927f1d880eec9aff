package com.welritec.bean;

import java.util.Map;

/** Reads the result map that Alipay's PayTask.payV2 returns; "9000" means paid. */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
