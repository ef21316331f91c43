/*
 * Public-field record for one uploaded answer: book name, subject, grade, version, volumes, cover
 * with its thumbnail, answer image lists, text, uploader and an integer no_up_answer.
 */
package com.fenledex.jj.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class UploadedAnswerBean {

    public int no_up_answer;

    public String book_name;

    public List<String> answer_img;

    public String subject;

    public String grade;

    public String version;

    public String cover;

    public String text;

    /**
     * Kept separate from answer_img; this class does not check that the two lists match in length
     * or order.
     */
    public List<String> answer_img_thumb;

    public String volumes;

    public String cover_thumb;

    public String up_user;

}
