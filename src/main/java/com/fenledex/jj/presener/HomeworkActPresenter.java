/*
 * Requests homework through HomeworkModel.getInstance() and passes the outcome to the attached
 * view, unless it has been recycled. The view gets the refresh flag the model reports back.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.HomeworkEntity;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.HomeworkModel;

import java.util.HashMap;
import java.util.Map;

public class HomeworkActPresenter extends IHomeworkActPresenter {
    @Override
    public void fetchHomeworks(final boolean isRefresh, Map<String, String> params) {
        // A null params is replaced by an empty map, so the model always receives a map.
        if (params == null) {
            params = new HashMap<>();
        }

        HomeworkModel.getInstance().getHomeworks(isRefresh, params, new OnRequestListener<HomeworkEntity>() {
            @Override
            public void onSuccess(HomeworkEntity result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchHomeworksResult(isRefresh, true, result, null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchHomeworksResult(isRefresh, false, null, errMsg);
                }
            }
        });
    }
}
