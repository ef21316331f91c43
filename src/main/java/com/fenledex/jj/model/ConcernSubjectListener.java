/*
 * Adapts a BaseSubject follow response to OnConcernListener: status 1 reports the fixed success
 * text, any other status reports the response message, and an HTTP error reports the error string.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;

class ConcernSubjectListener implements HttpLisenter<BaseSubject> {

    final ConcernFragModel outer;
    final ConcernFragModel.OnConcernListener listener;

    ConcernSubjectListener(ConcernFragModel concernFragModel, ConcernFragModel.OnConcernListener listener) {
        this.outer = concernFragModel;
        this.listener = listener;
    }

    @Override
    public void onNext(BaseSubject baseSubject) {
        // A null response produces no callback at all.
        if (baseSubject != null) {
            String msg = baseSubject.message;
            if (baseSubject.status == 1) {
                //关注成功
                if (listener != null) {
                    listener.onSuccess("关注成功");
                }

            } else {
                //关注失败
                if (listener != null) {
                    listener.onFailure(msg);
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        if (listener != null) {
            listener.onFailure(error);
        }
    }

    /**
     * No loading hook is forwarded, so the listener's onBefore is not called from here.
     */
    @Override
    public void beforeRequest() {

    }

    @Override
    public void onComplete() {
    }
}
