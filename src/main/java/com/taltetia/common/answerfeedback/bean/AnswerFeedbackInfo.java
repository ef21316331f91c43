/*
 * Data holder for one feedback response: the gift total, a score summary and the list of feedback
 * entries.
 */
package com.taltetia.common.answerfeedback.bean;

import java.util.List;

public class AnswerFeedbackInfo {

    /**
     * total_gift : 目前有多少鲜花
     */
    public int total_gift;
    public AnswerFeedbackScore score;
    public List<AnswerFeedbackItemV2> lists;

}
