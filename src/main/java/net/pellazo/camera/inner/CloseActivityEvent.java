/*
 * Event object that carries one activity name in a public, mutable field.
 */
package net.pellazo.camera.inner;

public class CloseActivityEvent {

    public CloseActivityEvent(String activityName) {
        mActivityName = activityName;
    }

    public String mActivityName;
}
