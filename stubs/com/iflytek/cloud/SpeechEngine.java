// Stand-in for iFlytek's speech engine (com.iflytek.cloud), a cloud service that is not rebuilt:
// the shared part of the recognizer and the evaluator. Parameters are kept as given; a session
// ends at once in onError, as there is no engine here to listen.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

abstract class SpeechEngine {

    /** Error code of the stand-in: no speech engine here. */
    static final int ERROR_NO_ENGINE = -1;

    private final Map<String, String> mParameters = new HashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    /** A null value removes the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            mParameters.remove(key);
        } else {
            mParameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return mParameters.get(key);
    }

    void post(Runnable action) {
        mMain.post(action);
    }

    static SpeechError noEngine(String session) {
        return new SpeechError(ERROR_NO_ENGINE, "no speech engine here for " + session);
    }
}
