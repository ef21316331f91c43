/*
 * Carries no data; constructing it writes a debug line to the Android log.
 */
package com.fenledex.jj.event;

import android.util.Log;

public class ThirdLoginFinishedEvent {

    public ThirdLoginFinishedEvent() {
        Log.d("ThirdLoginFinishedEvent", "ThirdLoginFinishedEvent:--- ");
    }

}
