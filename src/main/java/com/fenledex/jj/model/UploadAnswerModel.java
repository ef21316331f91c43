/*
 * Loads the paged list of books needing answers from the newer HTTP service and reports each page
 * to an OnRequestListener on the main thread. The model owns the page counter: a refresh resets it
 * to 1, and a successful full page advances it, so the next non-refresh call asks for the
 * following page. A non-zero response code and any transport error both end in onFailure, carrying
 * either the server message or a fixed network-error text.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.NeedAnswerBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 功能描述：上传答案Model
 */
public class UploadAnswerModel {
    private int mPageIndex = 1;

    public void fetchUploadAnswerList(final boolean isRefresh, final OnRequestListener<List<NeedAnswerBean>> listener) {
        if (isRefresh)
            mPageIndex = 1;

        // The page number is sent as a string, for example "1" after a refresh.
        HttpManagerNew.getInstance().getHttpService().fetchUploadAnswerList("" + mPageIndex)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<NeedAnswerBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null)
                            listener.onFailure("网络错误!", isRefresh);
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<NeedAnswerBean>> response) {
                        if (response.getCode() == 0) {
                            // A refresh that gets 10 items moves the counter to 2. A following
                            // load-more that gets only 3 items stays on 2, so the next load-more
                            // asks for page 2 again.
                            List<NeedAnswerBean> needAnswerBeanList = response.getResult();
                            // 满一页（10条）时才翻到下一页
                            if (needAnswerBeanList != null && needAnswerBeanList.size() >= 10)
                                mPageIndex++;

                            if (listener != null)
                                listener.onSuccess(needAnswerBeanList, isRefresh);
                        } else {
                            if (listener != null)
                                listener.onFailure(response.getMsg(), isRefresh);
                        }
                        // Runs after the listener for every response, whether or not the code was
                        // 0.
                        CommonResponseHandler.getInstance().handleTask(response);
                    }
                });
    }

}
