/*
 * Loads a qiuzhu book's detail, its list of user uploads, and uploaded content or answers through
 * QiuzhuModel, passing each result to the view held by the parent presenter. The detail fetch and
 * the two uploaded fetches show loading before the request and dismiss it after reporting.
 * getUploadedContent and getUploadedAnswer share mIsFetching, so while either is in flight a call
 * to either returns at once. The flag is cleared in every callback even when the view is gone, so
 * a later call can run.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuBookDetail;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadBean;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.QiuzhuModel;

import java.util.ArrayList;
import java.util.List;

public class QiuzhuDetailPresenter extends IQiuzhuDetailPresenter {


    private QiuzhuModel mModel;
    /**
     * Single in-flight guard shared by both uploaded-content and uploaded-answer requests.
     */
    private boolean mIsFetching = false;


    public QiuzhuDetailPresenter() {
        mModel = new QiuzhuModel();
    }

    @Override
    public void getQiuzhuBookInfo(String bookid) {
        if (!isViewRecycled()) {
            mViewRef.get().showLoading();
        }
        mModel.getQiuzhuBookInfo(bookid, new OnRequestListener<QiuzhuBookDetail>() {
            @Override
            public void onSuccess(QiuzhuBookDetail result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    // The result is reported before loading is dismissed.
                    mViewRef.get().getQiuzhuBookInfoSuccess(result);
                    mViewRef.get().dismissLoading();
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().getQiuzhuBookInfoFailure(errMsg);
                    mViewRef.get().dismissLoading();
                }
            }
        });
    }

    @Override
    public void getQiuzhuUploadList(String bookid, final boolean isRefresh) {
        // The outer isRefresh goes to the model. Inside the listener the callback's own isRefresh
        // parameter shadows it.
        mModel.getUserUploadList(bookid, isRefresh, new OnRequestListener<List<QiuzhuUploadBean>>() {
            @Override
            public void onSuccess(List<QiuzhuUploadBean> result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    // The empty view shows only for a refresh with a null or empty result. For
                    // example, a refresh with 0 items shows it, while a load-more with 0 items
                    // hides it.
                    if (isRefresh && (result == null || result.size() == 0)) {
                        mViewRef.get().showEmptyView();
                    } else {
                        mViewRef.get().hideEmptyView();
                    }
                    mViewRef.get().getQiuzhuUploadListSuccess(result, isRefresh);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().getQiuzhuUploadListFailure(errMsg, isRefresh);
                }
            }
        });
    }

    @Override
    public void getUploadedContent(String bookid) {
        // A duplicate call while a request is pending is ignored and shows no loading.
        if (mIsFetching) return;
        mIsFetching = true;
        if (!isViewRecycled()) {
            mViewRef.get().showLoading();
        }

        mModel.getUploadedContent(bookid, new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    // A null result becomes an empty list, so the view never receives null.
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    mViewRef.get().getUploadedContentSuccess(result);
                    mViewRef.get().dismissLoading();
                }
                // Cleared outside the view check so the guard cannot stay set after the view is
                // gone.
                mIsFetching = false;
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().getUploadedContentFailure(errMsg);
                    mViewRef.get().dismissLoading();
                }
                mIsFetching = false;
            }
        });
    }

    @Override
    public void getUploadedAnswer(String bookid) {
        if (mIsFetching) return;
        mIsFetching = true;
        if (!isViewRecycled()) {
            mViewRef.get().showLoading();
        }

        mModel.getUploadedAnswer(bookid, new OnRequestListener<UploadedAnswerBean>() {
            @Override
            public void onSuccess(UploadedAnswerBean result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    // Copies result.answer_img into a new list, and a null result yields an empty
                    // list.
                    ArrayList<String> answerList = result != null ?
                            new ArrayList<>(result.answer_img) : new ArrayList<String>();
                    mViewRef.get().getUploadedAnswerSuccess(answerList);
                    mViewRef.get().dismissLoading();
                }
                mIsFetching = false;
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().getUploadedAnswerFailure(errMsg);
                    mViewRef.get().dismissLoading();
                }
                mIsFetching = false;
            }
        });
    }
}
