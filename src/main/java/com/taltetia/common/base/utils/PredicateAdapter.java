/*
 * Predicate adapter; call must return non-null, since test unboxes its Boolean result.
 */
package com.taltetia.common.base.utils;

import io.reactivex.functions.Predicate;

/**
 * 将 test 转发给不声明受检异常的 call
 */
public abstract class PredicateAdapter<T, WTF> implements Predicate<T>{

    public abstract Boolean call(T t);

    @Override public boolean test(T t) throws Exception {
        return call(t);
    }
}
