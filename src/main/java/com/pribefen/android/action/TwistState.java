/*
 * Holds one twist detection's locked direction, start time, trigger flag, single-direction mode
 * and required duration.
 */
package com.pribefen.android.action;

public final class TwistState {
    public int lastDirection = -1;
    public int direction = -1;
    public long startTimestamp;
    public boolean directionChanged;
    public boolean triggered;
    public boolean singleDirection = true;
    public long windowMs;
}
