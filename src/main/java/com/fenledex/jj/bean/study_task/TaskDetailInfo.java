package com.fenledex.jj.bean.study_task;

import com.fenledex.jj.bean.study_task.VideoInfo;
import java.util.List;

/**
 * A study task in detail: its questions and videos.
 */
public class TaskDetailInfo {
    public int questionCount;
    public List<VideoInfo> videos;

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }
}
