/*
 * Maps an unfollow response onto OnConcernListener: status 1 gives the fixed success text, and any
 * other status gives the response message.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.taltetia.common.base.utils.Subscriber;

class UnconcernSubscriber extends Subscriber<BaseSubject> {

    final ConcernFragModel outer;
    final ConcernFragModel.OnConcernListener listener;

    UnconcernSubscriber(ConcernFragModel concernFragModel, ConcernFragModel.OnConcernListener listener) {
        this.outer = concernFragModel;
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The exception message is passed as is and may be null.
        if (listener != null) {
            listener.onFailure(e.getMessage());
        }

    }

    @Override
    public void onNext(BaseSubject baseSubject) {
        // The response is read without a null check, and status 1 is the only success value.
        if (baseSubject.status == 1) {
            if (listener != null) {
                listener.onSuccess("取消关注成功");
            }
        } else {
            if (listener != null) {
                listener.onFailure(baseSubject.message);
            }
        }
    }
}
