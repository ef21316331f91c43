/*
 * A smaller holder with a feedback count, a chapter list and answer strings.
 */
package com.fenledex.jj.bean.answer;

import java.util.List;

public class AnswerInfo3 {
    public int feedback_num;
    public List<Chapter> chapter;
    public List<String> answer;
}
