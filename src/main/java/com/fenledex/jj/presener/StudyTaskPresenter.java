/*
 * Loads study task info through the model and drives the view's loading, result and error-layout
 * states. getView() is checked for null before every view call, both before the request and inside
 * the callbacks.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.study_task.TaskInfo;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.StudyTaskModel;
import com.fenledex.jj.view.IStudyTaskView;

import java.util.List;

public class StudyTaskPresenter extends IStudyTaskPresenter{
    private StudyTaskModel mModel=new StudyTaskModel();
    @Override
    public void fetchTaskInfos(boolean isRefresh) {
        // The error layout is hidden before every fetch, and hidden again on success after the
        // results are shown.
        if (getView()!=null) {
            getView().showLoading();
            getView().showErrorLayout(false);
        }
        mModel.fetchTaskInfos(isRefresh, new OnRequestListener<List<TaskInfo>>() {

            @Override
            public void onSuccess(List<TaskInfo> result, boolean isRefresh) {
                if (getView()!=null) {
                    getView().fetchTaskInfosSuccess(result,isRefresh);
                    getView().dismissLoading();
                    getView().showErrorLayout(false);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                // A failed refresh shows the error layout, while a failed load-more keeps it
                // hidden; loading is dismissed in both cases.
                if (getView()!=null) {
                    getView().fetchTaskInfosFailure(errMsg,isRefresh);
                    if (isRefresh) {
                        getView().showErrorLayout(true);
                    }else {
                        getView().showErrorLayout(false);
                    }
                    getView().dismissLoading();
                }
            }
        });
    }
}
