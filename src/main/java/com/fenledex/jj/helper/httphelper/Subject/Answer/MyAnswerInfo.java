/*
 * Holds an answer's book id, up_uid, text and image path; the image getter turns relative paths
 * into full addresses.
 */
package com.fenledex.jj.helper.httphelper.Subject.Answer;

public class MyAnswerInfo {
    private int book_id;
    private String answer_img;
    private int up_uid;
    private String text;

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getAnswer_img() {
        // Null and empty yield an empty string rather than null.
        if (this.answer_img == null  || this.answer_img.equals(""))
            return "";
        if (this.answer_img.indexOf("http://") == 0 || this.answer_img.indexOf("https://") == 0)
            return this.answer_img;
        return "http://images.example/" + this.answer_img;
    }

    public void setAnswer_img(String answer_img) {
        this.answer_img = answer_img;
    }

    public int getUp_uid() {
        return up_uid;
    }

    public void setUp_uid(int up_uid) {
        this.up_uid = up_uid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
