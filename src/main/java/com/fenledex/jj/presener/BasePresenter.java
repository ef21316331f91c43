/*
 * Holds the view through a WeakReference, so the presenter never keeps it alive. isViewRecycled is
 * true before attachView, after detachView, or once the view is collected, and getView then
 * returns null. detachView returns early in those cases, before clearing the reference.
 */
package com.fenledex.jj.presener;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> implements IPresenter<V> {

    protected WeakReference<V> mViewRef;

    @Override
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if(isViewRecycled()){
            return;
        }

        mViewRef.clear();
        mViewRef = null;
    }

    protected boolean isViewRecycled(){
        return mViewRef == null || mViewRef.get() == null;
    }

    protected V getView(){
        return isViewRecycled() ? null : mViewRef.get();
    }
}
