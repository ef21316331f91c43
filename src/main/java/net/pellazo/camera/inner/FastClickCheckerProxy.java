/*
 * Inverts ClickThrottler.throttle for a view, a resource id or a long key, with an optional
 * interval, so check returns true exactly when throttle returns false.
 */
package net.pellazo.camera.inner;

import android.view.View;

import com.jj.common.utils.ClickThrottler;

public class FastClickCheckerProxy {

    public static boolean check(View view) {
        return !ClickThrottler.INSTANCE.throttle(view);
    }

    public static boolean check(int resId) {
        return !ClickThrottler.INSTANCE.throttle(resId);
    }

    public static boolean check(long key) {
        return !ClickThrottler.INSTANCE.throttle(key);
    }

    /**
     * Same inversion, but the caller's intervalMillis is passed through to the throttler.
     */
    public static boolean check(View view, long intervalMillis) {
        return !ClickThrottler.INSTANCE.throttle(view, intervalMillis);
    }

    public static boolean check(int resId, long intervalMillis) {
        return !ClickThrottler.INSTANCE.throttle(resId, intervalMillis);
    }
}
