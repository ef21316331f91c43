/*
 * Flags a call as quick when it comes within threshold milliseconds of the previous call.
 */
package com.fenledex.jj.widget.rance;

/**
 * 快速点击检查,防误点
 */

public class QuickClickChecker {

    private long lastClickTime = 0;
    private int threshold;

    public QuickClickChecker(int threshold) {
        this.threshold = threshold;
    }

    public boolean isQuick() {
        boolean isSpace = System.currentTimeMillis() - lastClickTime <= threshold;
        // The time is stored on every call, quick or not, so a steady run of rapid taps stays
        // quick.
        lastClickTime = System.currentTimeMillis();
        return isSpace;
    }


}
