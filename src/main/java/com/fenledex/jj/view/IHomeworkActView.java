/*
 * One callback for the homework page fetch with a success flag, an mDataIsNull flag, a
 * HomeworkEntity and an error.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.HomeworkEntity;

/**
 * 作业页主界面（作业）服务接口
 */
public interface IHomeworkActView {
    void fetchHomeworksResult(boolean success, boolean mDataIsNull, HomeworkEntity homework, String errorMsg);
}
