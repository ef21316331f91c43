/*
 * Grading detail for a page: a question list, graded answers and an image string.
 */
package com.taltetia.common.homework.bean.pigai;

import com.taltetia.common.homework.bean.question.Question;

import java.util.List;

public class HomeworkPigaiDetail {
    public List<Question> timu;
    public List<Answer> answers;
    public String jiexi_img;
}
