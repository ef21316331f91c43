/*
 * Callback contract for start, success result and failure notifications of a compression.
 */
package com.draravik.kirino;

public interface OnCompressListener<T> {


    void onStart();

    void onSuccess(T t);

    void onError(Throwable throwable);

}
