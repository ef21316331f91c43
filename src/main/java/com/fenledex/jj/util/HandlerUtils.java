package com.fenledex.jj.util;

/**
 * The main-thread handler of this version, under the name its callers import: the one
 * instance of {@link net.pellazo.base.utils.HandlerUtils}.
 */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    public static net.pellazo.base.utils.HandlerUtils getInstance() {
        return net.pellazo.base.utils.HandlerUtils.getInstance();
    }
}
