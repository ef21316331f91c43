/*
 * Callbacks for a task list screen: loading toggles, fetch success or failure tagged by whether it
 * was a refresh, and an error layout switch.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.study_task.TaskInfo;

import java.util.List;

public interface IStudyTaskView {


    void showLoading();

    void dismissLoading();

    void fetchTaskInfosSuccess(List<TaskInfo> taskInfoList,boolean isRefresh);

    void fetchTaskInfosFailure(String msg,boolean isRefresh);

    void showErrorLayout(boolean flag);



}
