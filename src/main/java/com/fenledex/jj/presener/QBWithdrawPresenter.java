/*
 * Forwards three withdrawal-related requests (mobile check, upload answer list, QB withdrawal) to
 * QbWithdrawModel and relays each outcome through one view result method per request. Each result
 * method takes a success flag, an error message and a payload: success passes a null message, and
 * failure passes a null payload. Results are dropped whenever isViewRecycled() reports the view
 * gone, and mViewRef comes from the parent presenter.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.QbWithdrawResult;
import com.fenledex.jj.bean.UploadAnswerListBean;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.QbWithdrawModel;

public class QBWithdrawPresenter extends IQBWithdrawPresenter {


    private QbWithdrawModel mModel;


    public QBWithdrawPresenter() {
        mModel = new QbWithdrawModel();
    }

    @Override
    public void checkMobile(String mobile) {
        mModel.checkMobile(mobile, new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer result, boolean isRefresh) {
                // The recycled check runs before mViewRef.get() so the dereference does not hit a
                // cleared view.
                if (!isViewRecycled()) {
                    mViewRef.get().checkMobileResult(true, null, result);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().checkMobileResult(false, errMsg, null);
                }
            }
        });
    }

    @Override
    public void fetchUploadAnswerList() {
        // The first argument is always 1, so every call issues the same request.
        mModel.fetchUploadAnswerList(1, new OnRequestListener<UploadAnswerListBean>() {
            @Override
            public void onSuccess(UploadAnswerListBean result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchUploadAnswerListResult(true, null, result);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchUploadAnswerListResult(false, errMsg, null);
                }
            }
        });
    }

    @Override
    public void withdrawQb(String qq) {
        // The qq string is passed to the model unchanged.
        mModel.withdrawQb(qq, new OnRequestListener<QbWithdrawResult>() {
            @Override
            public void onSuccess(QbWithdrawResult result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().withdrawQbResult(true, null, result);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().withdrawQbResult(false, errMsg, null);
                }
            }
        });
    }
}
