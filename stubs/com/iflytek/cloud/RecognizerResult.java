// Stand-in for iFlytek's result (com.iflytek.cloud.RecognizerResult): the text that the engine sent.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
