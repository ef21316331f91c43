package com.fenledex.jj.bean;

/**
 * The analysis of a wrong question (or a teacher's answer to it).
 */
public class CuotiJiexiBean {
    public String id;
    public String question;
    public String answer;
    public String analysis;
    public String video_url;
}
