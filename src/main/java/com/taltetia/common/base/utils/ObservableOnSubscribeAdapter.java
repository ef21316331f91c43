/*
 * Lets subclasses feed an RxJava 2 Observable through a Subscriber: each onNext, onError and
 * onComplete they send is forwarded to the emitter, and call runs once per subscription.
 */
package com.taltetia.common.base.utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 将 emitter 包装为 Subscriber 交给 call
 */
public abstract class ObservableOnSubscribeAdapter<T> implements ObservableOnSubscribe<T> {
    @Override public void subscribe(final ObservableEmitter<T> observableEmitter) throws Exception {

        call(new Subscriber<T>() {
            @Override public void onComplete() {
                observableEmitter.onComplete();
                // The emitter completes first, then the base Subscriber's own onComplete runs.
                super.onComplete();
            }

            @Override public void onNext(T t) {
                observableEmitter.onNext(t);
            }

            @Override public void onError(Throwable throwable) {
                observableEmitter.onError(throwable);
            }
        });
    }

    protected abstract void call(Subscriber<? super T> subscriber);
}
