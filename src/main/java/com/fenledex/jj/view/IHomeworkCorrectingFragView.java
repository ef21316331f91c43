package com.fenledex.jj.view;

import com.fenledex.jj.bean.HomeworkCorrectingBean;

import java.util.List;

/**
 * 作业批改 服务接口
 */
public interface IHomeworkCorrectingFragView {
    /**
     * 获取待批改的作业结果
     * @param success
     * @param data
     * @param errorMsg
     */
    void fetchHomeworkResult(boolean success, List<HomeworkCorrectingBean> data, boolean isRefresh,String errorMsg);
}
