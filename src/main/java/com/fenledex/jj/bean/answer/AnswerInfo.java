/*
 * Two int flags and two separate lists of Answer objects, with no behaviour.
 */
package com.fenledex.jj.bean.answer;

import java.util.List;

public class AnswerInfo {
    public int need_answer;
    public int need_content;
    public List<Answer> answer1;
    public List<Answer> answer2;
}
