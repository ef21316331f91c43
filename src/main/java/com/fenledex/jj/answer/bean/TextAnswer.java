/*
 * Plain data holder for a text answer and its question id.
 */
package com.fenledex.jj.answer.bean;

public class TextAnswer {

    public String content;
    public String timuid;

}
