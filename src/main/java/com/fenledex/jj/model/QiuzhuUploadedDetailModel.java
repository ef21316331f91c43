/*
 * Fetches the detail of one uploaded item by id and type and delivers it to an OnRequestListener
 * on the main thread. Code 0 goes to onSuccess with the result, any other code goes to onFailure
 * with the server message, and network errors pass the exception's message. The refresh flag given
 * to the listener is always false. Each reply is also handed to CommonResponseHandler once the
 * listener has been called.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadDetailBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述: 求助已上传页面详情数据model
 */

public class QiuzhuUploadedDetailModel {

    public void getUplaodedDetail(String uploadedId, String type, final OnRequestListener<QiuzhuUploadDetailBean> listener){
        HttpManagerNew.getInstance().getHttpService()
                .getQiuzhuUploadDetail(uploadedId, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<QiuzhuUploadDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Throwable.getMessage() can be null, so onFailure may receive a null
                            // message.
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<QiuzhuUploadDetailBean> qud) {
                        if (qud.getCode() == 0) {
                            if(listener != null) {
                                listener.onSuccess(qud.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(qud.getMsg(), false);
                            }
                        }
                        // Runs after the listener and for every reply, whatever the code.
                        CommonResponseHandler.getInstance().handleTask(qud);
                    }
                });
    }
}
