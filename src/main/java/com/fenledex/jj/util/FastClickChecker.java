package com.fenledex.jj.util;

import com.jj.common.utils.ClickThrottler;

/**
 * One app-wide click gate: {@code check()} is true for a click that comes too soon after the
 * last one let through (any caller), false otherwise. The timing is {@link ClickThrottler}'s.
 */
public class FastClickChecker {

    private static final Object KEY = FastClickChecker.class;

    public static boolean check() {
        return !ClickThrottler.INSTANCE.throttle(KEY);
    }

    public static boolean check(long intervalMillis) {
        return !ClickThrottler.INSTANCE.throttle(KEY, intervalMillis);
    }
}
