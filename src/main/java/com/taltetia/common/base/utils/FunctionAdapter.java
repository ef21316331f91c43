/*
 * Function adapter for map-style steps; call's return value is handed back by apply unchanged.
 */
package com.taltetia.common.base.utils;

import io.reactivex.functions.Function;

/**
 * 将 apply 转发给不声明受检异常的 call
 */
public abstract class FunctionAdapter<T, R> implements Function<T, R> {

    public abstract R call(T t);

    @Override
    public R apply(T t) throws Exception {
        return call(t);
    }
}
