package com.fenledex.jj.util;

import android.view.View;

/**
 * Per-target click gate under the name its callers import: true for a click on the same target
 * that comes too soon. The work is {@link net.pellazo.camera.inner.FastClickCheckerProxy}'s.
 */
public class FastClickCheckerProxy {

    public static boolean check(View view) {
        return net.pellazo.camera.inner.FastClickCheckerProxy.check(view);
    }

    public static boolean check(int resId) {
        return net.pellazo.camera.inner.FastClickCheckerProxy.check(resId);
    }

    public static boolean check(long key) {
        return net.pellazo.camera.inner.FastClickCheckerProxy.check(key);
    }

    public static boolean check(View view, long intervalMillis) {
        return net.pellazo.camera.inner.FastClickCheckerProxy.check(view, intervalMillis);
    }

    public static boolean check(int resId, long intervalMillis) {
        return net.pellazo.camera.inner.FastClickCheckerProxy.check(resId, intervalMillis);
    }
}
