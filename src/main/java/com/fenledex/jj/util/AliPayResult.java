package com.fenledex.jj.util;

import java.util.Map;

/**
 * The outcome of an Alipay payment as the payment SDK hands it back: its status code
 * ("9000" = paid) and the result text.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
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
