/*
 * Holds Question items, an image string and three answer lists; answers and wrongs both use the
 * Wrong type.
 */
package com.taltetia.common.homework.bean;

import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.bean.question.Right;
import com.taltetia.common.homework.bean.question.Wrong;

import java.util.List;

public class HomeworkPigaiDetail {
    public List<Question> timu;
    public String image;
    public List<Wrong> answers;
    public List<Right> rights;
    public List<Wrong> wrongs;
}
