/*
 * Consumer adapter for subclasses; whatever call throws propagates out of accept unchanged.
 */
package com.taltetia.common.base.utils;

import io.reactivex.functions.Consumer;

/**
 * 将 accept 转发给不声明受检异常的 call
 */
public abstract class ActionAdapter<T> implements Consumer<T>{

    public abstract void call(T t);

    @Override public void accept(T t) throws Exception {
        call(t);
    }
}
