// Stand-in for iFlytek's result (com.iflytek.cloud.EvaluatorResult): the text that the engine sent.
package com.iflytek.cloud;

public class EvaluatorResult {

    private final String mResult;

    public EvaluatorResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
