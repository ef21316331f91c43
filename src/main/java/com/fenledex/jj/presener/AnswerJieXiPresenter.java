/*
 * Presenter for an answer's JieXi that relays three AnswerJiexiModel requests keyed by onlyid:
 * info, status/price and purchase. Each request reports to the attached view with a success flag,
 * the result (null on failure) and the error message (null on success). Every callback drops its
 * outcome when the view is detached or collected.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.AnswerJieXiBean;
import com.fenledex.jj.bean.AnswerJieXiPriceBean;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.AnswerJiexiModel;

public class AnswerJieXiPresenter extends IAnswerJieXiPresenter {

    /**
     * Model singleton taken at field initialisation and shared by all three requests.
     */
    private AnswerJiexiModel mModel = AnswerJiexiModel.getInstance();

    @Override
    public void fetchAnswerJiexiInfo(String onlyid) {
        mModel.getAnswerList(onlyid, new OnRequestListener<AnswerJieXiBean>() {
            @Override
            public void onSuccess(AnswerJieXiBean result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                // The argument order here is (flag, result, error), unlike
                // AnswerDetailAct2Presenter's (result, flag, error).
                mViewRef.get().fetchAnswerJieXiInfoResult(true, result, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().fetchAnswerJieXiInfoResult(false, null, errMsg);
            }
        });
    }

    @Override
    public void fetchAnswerJieXiStatus(String onlyid) {
        // Fetches an AnswerJieXiPriceBean and passes it unchanged to the status callback.
        mModel.getAnswerJiexiStatus(onlyid, new OnRequestListener<AnswerJieXiPriceBean>() {
            @Override
            public void onSuccess(AnswerJieXiPriceBean result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().fetchAnswerJieXiStatusResult(true, result, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().fetchAnswerJieXiStatusResult(false, null, errMsg);
            }
        });
    }

    @Override
    public void purchaseAnswerJieXi(String onlyid) {
        // The purchase response body is ignored; only success or failure with its message reaches
        // the view.
        mModel.purchaseAnswerJiexi(onlyid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().purchaseAnswerJiexiResult(true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().purchaseAnswerJiexiResult(false, errMsg);
            }
        });
    }
}
