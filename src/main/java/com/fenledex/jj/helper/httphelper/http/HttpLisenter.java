/*
 * Callbacks that a request caller supplies and that HttpCallBack drives.
 */
package com.fenledex.jj.helper.httphelper.http;

public interface HttpLisenter<T> {

    void beforeRequest();

    void onComplete();

    void onError(String err);

    void onNext(T result);
}
