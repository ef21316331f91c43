package com.fenledex.jj.view;

import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.bean.answer.FeedbackItem;

import java.util.List;

/**
 * Each result arrives with a success flag; when it is false, the message argument is the one to
 * show.
 */
public interface IAnswerDetailAct2 {


    /**
     * 获取答案的结果
     *
     * @param answer
     * @param success true的时候,answer应该有值. false,应该有错误信息errorMsg.
     * @param errorMsg
     */
    void fetchAnswerResult(AnswerBean2 answer, boolean success, String errorMsg);

    /**
     * 检查答案下载的结果
     */
    void chechAnswerDownloadStatus(int status, int progress);

    /**
     * 获取用户提交的该答案的历史记录的结果
     *
     * @param imgs 用户提交时拍的图片的url
     * @param success
     * @param msg
     */
    void fetchAnotherAnswerResult(List<String> imgs, boolean success, String msg);

    /**
     * 获取每个答案的反馈。
     *
     * @param items
     * @param success
     * @param msg
     */
    void fetchFeedbackItemsResult(List<FeedbackItem> items, boolean success, String msg);

    /**
     * 反馈的结果
     *
     * @param success
     * @param msg
     */
    void feedbackResult(boolean success, String msg);

    /**
     * 收藏的结果
     * @param success
     * @param msg
     */
    void collectResult(boolean success, String msg);

    /**
     * 取消收藏的结果
     * @param success
     * @param msg
     */
    void discollectResult(boolean success, String msg);
}
