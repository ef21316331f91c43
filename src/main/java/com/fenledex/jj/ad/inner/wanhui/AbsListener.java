/*
 * Wraps a value in a SoftReference; get returns null once the collector has reclaimed it.
 */
package com.fenledex.jj.ad.inner.wanhui;

import java.lang.ref.SoftReference;

public abstract class AbsListener<T> {
    private final SoftReference<T> mSoftReference;

    public AbsListener(T reference){
        mSoftReference = new SoftReference<>(reference);
    }

    public T get(){
        return mSoftReference.get();
    }
}
