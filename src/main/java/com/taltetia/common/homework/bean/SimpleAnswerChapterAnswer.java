/*
 * Holds a string id together with question and answer texts.
 */
package com.taltetia.common.homework.bean;

public class SimpleAnswerChapterAnswer {
    public String id;
    public String question;
    public String answer;
}
