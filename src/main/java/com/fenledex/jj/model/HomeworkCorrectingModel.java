/*
 * Loads pages of shared homework for a book and reports them through OnRequestListener, echoing
 * the caller's refresh flag. The page counter persists across calls: a refresh resets it to 1, and
 * it advances only when a page comes back full. A short page therefore makes the next load-more
 * ask for that page again. A code of 0 counts as success even with an empty or null result, and
 * any other code reports the server message. The String overload answers at once with an empty
 * list.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.HomeworkCorrectingBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Use:作业批改模块的逻辑层
 */
public class HomeworkCorrectingModel {

    /**
     * The next page to request, starting at 1 and shared by every call on this instance.
     */
    private int mPageIndex = 1;

    public void fetchHomework(int bookId,
                              final boolean isRefresh,
                              final OnRequestListener<List<HomeworkCorrectingBean>> listener) {
        // The reset happens before the request is built, so a refresh always starts at page 1.
        if (isRefresh) {
            mPageIndex = 1;
        }

        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchSharedHomeworks(bookId, mPageIndex, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<HomeworkCorrectingBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (listener != null) {
                            // Transport errors leave the page counter unchanged.
                            listener.onFailure("网络异常,请检查网络!", isRefresh);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<HomeworkCorrectingBean>> response) {

                        if (response.getCode() == 0) {

                            List<HomeworkCorrectingBean> result = response.getResult();

                            if (result != null && result.size() > 0) {

                                // a full page means there may be more to load
                                if (result.size() >= 10) {
                                    // Example: a 10-item response on page 2 moves the counter to
                                    // 3, while a 7-item response keeps it at 2.
                                    mPageIndex += 1;
                                }

                                if (listener != null) {
                                    listener.onSuccess(result, isRefresh);
                                }
                            } else {

                                // Empty or null results still count as success, so the listener
                                // may receive null or an empty list and must treat it as no data.
                                if (listener != null) {
                                    listener.onSuccess(result, isRefresh);
                                }
                            }
                        } else {

                            if (listener != null) {
                                listener.onFailure(response.getMsg(), isRefresh);
                            }
                        }

                        CommonResponseHandler.getInstance().handleTask(response);
                    }
                });
    }

    /**
     * Makes no request; the listener synchronously gets a new empty list and the caller's refresh
     * flag.
     */
    public void fetchHomework(String onlyId,
                              final boolean isRefresh,
                              final OnRequestListener<List<HomeworkCorrectingBean>> listener) {

        if (listener != null) {
            listener.onSuccess(new ArrayList<>(), isRefresh);
        }
    }
}
