/*
 * Passes a refresh or load-more request for the answer list to UploadAnswerModel and hands the
 * outcome back to the view held in the inherited mViewRef.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.NeedAnswerBean;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.UploadAnswerModel;

import java.util.List;

public class UploadAnswerListPresenter extends IUploadAnswerListPresenter {

    private UploadAnswerModel mModel = new UploadAnswerModel();

    @Override
    public void fetchUploadAnswerList(boolean isRefresh) {
        mModel.fetchUploadAnswerList(isRefresh, new OnRequestListener<List<NeedAnswerBean>>() {
            @Override
            public void onSuccess(List<NeedAnswerBean> result, boolean isRefresh) {
                // The view is called only while isViewRecycled() is false; success passes a null
                // error and failure a null list, each with the isRefresh flag the model returns.
                if (!isViewRecycled()) {
                    mViewRef.get().fetchUploadAnswerListResult(true, null, isRefresh, result);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchUploadAnswerListResult(false, errMsg, isRefresh, null);
                }
            }
        });
    }
}
