package com.fenledex.jj.model;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * How the models send a request: on an IO thread, the answer handed to the callback on the main
 * thread.
 */
final class Requests {

    private Requests() {
    }

    static <T> void send(Observable<T> request, Observer<? super T> callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
