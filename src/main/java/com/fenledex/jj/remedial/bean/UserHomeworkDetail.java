/*
 * Holds an image plus two lists of point-based regions, timu and check.
 */
package com.fenledex.jj.remedial.bean;

import java.util.List;

public class UserHomeworkDetail {

    public String image;
    public List<UserHomeworkDetailQuestionRect> timu;
    public List<UserHomeworkDetailAnswerRect> check;
}
