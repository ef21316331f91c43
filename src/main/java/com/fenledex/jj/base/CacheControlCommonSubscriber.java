/*
 * Seals the one-argument success as a no-op, so subclasses handle results through success(data,
 * isCache).
 */
package com.fenledex.jj.base;

public abstract class CacheControlCommonSubscriber<RESULT> extends CommonSubscriber<RESULT> {

    @Override
    protected final void success(RESULT result) {

    }
}
