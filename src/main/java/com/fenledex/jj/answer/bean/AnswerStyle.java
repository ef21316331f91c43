/*
 * Plain data holder that pairs a name with an integer style code.
 */
package com.fenledex.jj.answer.bean;

public class AnswerStyle {

    public String name;
    public int style;

}
