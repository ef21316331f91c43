/*
 * Fetches the homework books available for analysis and passes the parsed HomeworkInfo to an
 * OnRequestListener along with the caller's refresh flag. A counter is reset to 1 on refresh and
 * advanced whenever a response holds at least one book. Errors are classified by CommonSubscriber
 * and forward the throwable's message.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.HomeworkInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Use:作业分析模块的Model层
 */
public class HomeworkMainModel {

    private int mCurrentIndex = 1;

    public HomeworkMainModel() {

    }

    /**
     * 获取可以查看作业分析的数据
     *
     * @param isRefresh 是否是刷新
     */
    public void fetchHomeworkBooks(final boolean isRefresh, final OnRequestListener<HomeworkInfo> listener) {

        if (isRefresh) {
            mCurrentIndex = 1;
        }

        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchHomeworkBookList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HomeworkInfo>() {
                    @Override
                    protected void error(Throwable throwable) {

                        if (listener != null) {
                            listener.onFailure(throwable.getMessage(), isRefresh);
                        }
                    }

                    @Override
                    protected void success(HomeworkInfo info) {

                        // A null info, null books or an empty list leaves the counter unchanged
                        // but is still passed to onSuccess, so the listener must handle a null
                        // info.
                        if (info != null && info.books != null && info.books.size() > 0) {
                            mCurrentIndex += 1;
                        }

                        if (listener != null) {
                            listener.onSuccess(info, isRefresh);
                        }
                    }
                });
    }
}
