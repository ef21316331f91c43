/*
 * Holds one question's id, title, content, int reply flag and url.
 */
package com.fenledex.jj.dict.bean;

public class Question {
    public int id;
    public String title;
    public String content;
    public int is_reply;
    public String url;
}
