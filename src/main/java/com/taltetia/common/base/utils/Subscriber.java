package com.taltetia.common.base.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava observer in the older form the callers write: onNext, onError and onCompleted
 * (called when the stream completes). The subscription is kept so that it can be ended.
 */
public abstract class Subscriber<T> implements Observer<T> {

    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    public void onCompleted() {
    }

    public boolean isUnsubscribed() {
        return mDisposable == null || mDisposable.isDisposed();
    }

    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
