package com.fenledex.jj.view;

import com.fenledex.jj.bean.UploadedAnswerBean;

/**
 * 用户上传的答案页（认为原作者答案），服务接口
 */
public interface IDisplayUploadedAnswerView {
    /**
     * @param uploadedAnswerBean
     * @param success
     * @param errorMsg
     */
    void fetchUploadedAnswerInfoResult(UploadedAnswerBean uploadedAnswerBean, boolean success, String errorMsg);

    /**
     * 删除上传的答案结果
     *
     * @param success
     * @param errorMsg
     */
    void deleteUploadedAnswerResult(boolean success, String errorMsg);
}
