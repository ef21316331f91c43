/*
 * Fetches the wrong-question list through the shared WrongQuestionModel instance and returns
 * either the list or the error text to the view, together with the refresh flag.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.WrongQuestionBean;
import com.fenledex.jj.model.WrongQuestionModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongQuestionActPresenter extends IWrongQuestionActPresenter {

    private WrongQuestionModel mModel = WrongQuestionModel.getInstance();

    @Override
    public void fetchWrongQuestionList(final boolean isRefresh, Map<String, String> params) {
        // A null params becomes an empty map, so the model always receives a map.
        if(params == null){
            params = new HashMap<>();
        }
        mModel.fetchWrongQuestionList(isRefresh, params,
                new WrongQuestionModel.OnResultListener<List<WrongQuestionBean>>() {
                    @Override
                    public void onSuccess(List<WrongQuestionBean> result) {
                        // Results are dropped once isViewRecycled() is true; otherwise success
                        // passes a null error and failure a null list.
                        if (!isViewRecycled()) {
                            mViewRef.get().fetchResult(true, result, isRefresh, null);
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        if (!isViewRecycled()) {
                            mViewRef.get().fetchResult(false, null, isRefresh, err);
                        }
                    }
                });
    }
}
