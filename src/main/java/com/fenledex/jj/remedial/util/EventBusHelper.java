package com.fenledex.jj.remedial.util;

/**
 * The event-bus helper under the name its callers import; the work is
 * {@link com.jj.common.utils.EventBusHelper}'s (null-safe, errors swallowed).
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        com.jj.common.utils.EventBusHelper.INSTANCE.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        com.jj.common.utils.EventBusHelper.INSTANCE.unregister(subscriber);
    }

    public static void post(Object event) {
        com.jj.common.utils.EventBusHelper.INSTANCE.send(event);
    }
}
