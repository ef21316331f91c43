/*
 * Supplies study-task data to a caller through an OnRequestListener, building the results in
 * memory and delivering them synchronously on the calling thread. The constructor fills a
 * code-to-subject table with keys 2, 4, 8 and 16, and the built task entries cycle through those
 * keys. A refresh resets the page counter and returns five built tasks, while a load-more returns
 * an empty list, so a paging list sees nothing beyond the first page. Task details come back as
 * one built record holding three videos.
 */
package com.fenledex.jj.model;

import android.util.SparseArray;

import com.fenledex.jj.bean.study_task.TaskDetailInfo;
import com.fenledex.jj.bean.study_task.TaskInfo;
import com.fenledex.jj.bean.study_task.VideoInfo;
import com.fenledex.jj.interf.OnRequestListener;
import com.taltetia.common.parent.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习任务相关的model
 */

public class StudyTaskModel {

    private int mPageIndex = 1;
    /**
     * Static, so every instance shares one table, and each new instance replaces it with a fresh
     * copy.
     */
    private static SparseArray<String> mSubjects;

    public StudyTaskModel() {
        mSubjects = new SparseArray<>();
        mSubjects.put(2, "语文");
        mSubjects.put(4, "数学");
        mSubjects.put(8, "英语");
        mSubjects.put(16, "其他");
    }

    /**
     * 获取学习任务信息（目前返回mock数据，加载更多时返回空列表）
     *
     * @param isRefresh 是否为下拉刷新
     * @param listener  数据状态的监听器
     */
    public void fetchTaskInfos(boolean isRefresh, OnRequestListener<List<TaskInfo>> listener) {
        if (isRefresh)
            mPageIndex = 1;

        if (listener != null) {
            // Load-more hands back a new empty list rather than null, so a listener can check its
            // size without a null test.
            if (isRefresh)
                listener.onSuccess(mockTaskInfos(), isRefresh);
            else
                listener.onSuccess(new ArrayList<TaskInfo>(), isRefresh);
        }
    }

    /**
     * 获取学习任务详情信息（目前返回mock数据）
     *
     * @param taskId   学习任务ID
     * @param listener 响应状态的监听器
     */
    public void fetchTaskDetailInfo(String taskId, OnRequestListener<TaskDetailInfo> listener) {
        if (listener != null)
            listener.onSuccess(mockTaskDetailInfo(), false);
    }

    /**
     * mock的学习任务数据
     */
    private List<TaskInfo> mockTaskInfos() {
        List<TaskInfo> results = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            TaskInfo info = new TaskInfo();
            info.setAvator("");
            info.setDate("1月5号-1月6号");
            // Status alternates 0, 1, 0, 1, 0 across the five tasks.
            info.setStatus(i % 2);
            // SparseArray keeps its keys sorted, so index i % 4 walks 2, 4, 8, 16; for i = 4 the
            // index wraps to 0 and the fifth task gets subject 2 again.
            info.setSubjectId(mSubjects.keyAt(i % mSubjects.size()));
            info.setSubject(mSubjects.valueAt(i % mSubjects.size()));
            info.setTaskName("初一总预习" + (i + 1));
            info.setUsername(UserManager.getInstance().getUsername());

            results.add(info);
        }
        return results;
    }

    /**
     * mock的任务详情数据
     */
    private TaskDetailInfo mockTaskDetailInfo() {
        TaskDetailInfo info = new TaskDetailInfo();
        info.setQuestionCount(5);

        info.videos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            VideoInfo subInfo = new VideoInfo();
            // Durations are stored as strings, giving 20, 40 and 60 for the three videos; the
            // videos at i = 0 and i = 2 are marked watched and the middle one is not.
            subInfo.setVideoDuration((i + 1) * 20 + "");
            subInfo.setVideoLector("刘老师");
            subInfo.setVideoName("初一数学预习题第" + (i + 1) + "讲");
            subInfo.setWatched(i % 2 == 0);

            info.videos.add(subInfo);
        }

        return info;
    }
}
