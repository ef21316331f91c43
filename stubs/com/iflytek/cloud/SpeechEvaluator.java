// Stand-in for iFlytek's evaluator (com.iflytek.cloud.SpeechEvaluator), a cloud service that is
// not rebuilt: init reports the missing engine and evaluation ends in onError.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechEvaluator extends SpeechEngine {

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, final InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            evaluator.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ERROR_NO_ENGINE);
                }
            });
        }
        return evaluator;
    }

    public int startEvaluating(String text, String params, final EvaluatorListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(noEngine("evaluation"));
                }
            });
        }
        return ERROR_NO_ENGINE;
    }

    public void stopEvaluating() {
    }
}
