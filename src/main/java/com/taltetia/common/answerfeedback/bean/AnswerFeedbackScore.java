/*
 * Rating summary: rater count, average score and per-level count pairs.
 */
package com.taltetia.common.answerfeedback.bean;

import java.util.List;

public class AnswerFeedbackScore {
    public int amount;
    public float avg;

    public List<List<Integer>> items;
}
