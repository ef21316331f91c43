// Stand-in for iFlytek's recognizer (com.iflytek.cloud.SpeechRecognizer), a cloud service that is
// not rebuilt: init reports the missing engine and recognition ends in onError.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer extends SpeechEngine {

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ERROR_NO_ENGINE);
                }
            });
        }
        return recognizer;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(noEngine("recognition"));
                }
            });
        }
        return ERROR_NO_ENGINE;
    }

    /** Nothing is ever listening here. */
    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
