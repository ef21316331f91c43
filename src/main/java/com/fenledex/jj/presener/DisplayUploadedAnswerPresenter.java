/*
 * Passes a book's uploaded-answer lookup and its deletion to UploadedAnsewerModel, then relays
 * each asynchronous outcome to the view held in the inherited mViewRef. The callback is skipped
 * whenever isViewRecycled() reports that the view is gone. Success and failure both reach the same
 * view method, told apart by a boolean flag and an error message that is null on success.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.UploadedAnsewerModel;

public class DisplayUploadedAnswerPresenter extends IDisplayUploadedAnswerPresenter {

    private UploadedAnsewerModel mModel = new UploadedAnsewerModel();
    @Override
    public void fetchUploadedAnswerInfo(int uid, int bookid) {
        mModel.fetchUploadedAnswer(bookid, new OnRequestListener<UploadedAnswerBean>() {
            @Override
            public void onSuccess(UploadedAnswerBean result, boolean isRefresh) {
                if (!isViewRecycled()){
                    // Success sends the bean with true and a null message; failure below sends a
                    // null bean with false and the model's error text.
                    mViewRef.get().fetchUploadedAnswerInfoResult(result,true,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()){
                    mViewRef.get().fetchUploadedAnswerInfoResult(null,false,errMsg);
                }
            }
        });
    }


    @Override
    public void deleteUploadedAnswer(int bookid) {
        mModel.deleteUploadedAnswers(bookid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                if (!isViewRecycled()){
                    mViewRef.get().deleteUploadedAnswerResult(true,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()){
                    mViewRef.get().deleteUploadedAnswerResult(false,errMsg);
                }
            }
        });
    }
}
