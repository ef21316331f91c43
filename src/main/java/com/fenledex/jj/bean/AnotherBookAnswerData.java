/*
 * Carries one answer's list of image regions together with whether the user has collected it.
 */
package com.fenledex.jj.bean;

import java.util.List;

public class AnotherBookAnswerData {

    /**
     * answerPathVoList : List<AnotherBookAnswerBean>
     * isCollected : boolean     是否收藏
     */

    public List<AnotherBookAnswerBean> answerPathVoList;

    public boolean isCollected;

    @Override
    public String toString() {
        // Prints the list through each AnotherBookAnswerBean's own toString.
        return "AnotherBookAnswerData{" +
                "answerPathVoList=" + answerPathVoList +
                ", isCollected=" + isCollected +
                '}';
    }
}
