/*
 * Loads pages of a Qingdou log for a view and tracks the next page number itself. qingdouLog
 * resets to page 1 on refresh, subscribes to the HTTP service on an IO thread and delivers to the
 * main thread. The page advances only when the result code is 0, and errors reach the view as
 * strings.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.entity.qd.QdLogResult;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.view.QdLogActView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QdLogActPresener {

    private QdLogActView actView;
    /**
     * Next page to request, starting at 1.
     */
    private int page;

    public QdLogActPresener(QdLogActView actView) {
        this.actView = actView;
        page = 1;
    }

    public static QdLogActPresener builder(QdLogActView actView) {
        return new QdLogActPresener(actView);
    }

    public void qingdouLog(String type, final boolean isRef) {

        if (isRef)
            page = 1;

        HttpCallBack httpCallBack = new HttpCallBack<QdLogResult>(new HttpLisenter<QdLogResult>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(QdLogResult qdLogResult) {

                // A non-zero code leaves page unchanged, so the next load asks for the same page
                // again, but the result is still passed to the view.
                if (qdLogResult.getCode() == 0)
                    page++;

                actView.success(qdLogResult, isRef);

            }

            @Override
            public void onError(String exception) {

                actView.error(exception);

            }

            @Override
            public void onComplete() {

            }
        });


        // page is read here when the call is built, before any response increments it.
        HttpManagerNew.getInstance().getHttpService().qingdouLog(type, page)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(httpCallBack);
    }


}
