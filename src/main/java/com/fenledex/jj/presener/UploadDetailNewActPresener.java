/*
 * Asks the server to check an ISBN and tells the view when a response comes back.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.Subject.IsbnSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.view.UploadDetailNewView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadDetailNewActPresener {

    private UploadDetailNewView mUploadDetailNewView;

    public UploadDetailNewActPresener(UploadDetailNewView uploadDetailNewView) {
        this.mUploadDetailNewView = uploadDetailNewView;

    }

    public void checkIsbn(String isbn) {

        // The call is subscribed on the io scheduler and observed on the Android main thread, so
        // the view callback runs on the UI thread.
        HttpManager.getInstance().getHttpService().checkIsbn(isbn)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<IsbnSubject>(new HttpLisenter<IsbnSubject>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onError(String errorMessage) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(IsbnSubject bSubject) {

                        // checkSuccess is called for any IsbnSubject the service emits; the
                        // response's contents are not read, and errors reach no view method.
                        mUploadDetailNewView.checkSuccess();

                    }
                }));
    }


}
