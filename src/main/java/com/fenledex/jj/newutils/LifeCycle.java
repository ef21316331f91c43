package com.fenledex.jj.newutils;

/**
 * The lifecycle state of the fragment that owns it, as its callbacks report it.
 */
public class LifeCycle {

    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int RESUMED = 3;
    public static final int PAUSED = 4;
    public static final int STOPPED = 5;
    public static final int DESTROYED = 6;

    private int mState;

    public void onCreate() {
        mState = CREATED;
    }

    public void onStart() {
        mState = STARTED;
    }

    public void onResume() {
        mState = RESUMED;
    }

    public void onPause() {
        mState = PAUSED;
    }

    public void onStop() {
        mState = STOPPED;
    }

    public void onDestroy() {
        mState = DESTROYED;
    }

    public int getState() {
        return mState;
    }
}
