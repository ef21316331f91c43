/*
 * Adapts a Subscriber to a HttpLisenter. beforeRequest fires in the constructor, before any result
 * arrives, so the listener must not be null. The other callbacks forward to the listener, and
 * errors are turned into a message string by NetException.handleException.
 */
package com.fenledex.jj.helper.httphelper.http;

import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.utils.Subscriber;

/**
 * http回调设置
 */

public class HttpCallBack<T> extends Subscriber<T> {
    private HttpLisenter<T> listener;

    public HttpCallBack(HttpLisenter<T> listener){
        this.listener = listener;
        init();
    }

    private void init(){
        listener.beforeRequest();
    }

    @Override
    public void onCompleted() {
        listener.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(e.toString());
        listener.onError(NetException.handleException(e).message);
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }
}
