/*
 * Holds one answer's ids, image path, text, status, time and is_me flag as plain fields. Only the
 * image and content getters change what they return.
 */
package com.fenledex.jj.helper.httphelper.Subject.Answer;

public class AnswerFullInfo {
    private int id;     // 答案id
    private int book_id; // 教材id
    private int chapter_id; // 章节id
    private int question_id;  // 题目id
    private String img; //答案图片
    private String content; // 答案内容
    private int uid; // 答案的/id
    private int answer_status; // 答案状态
    private String created_at; // 时间
    private int is_me; //是不是自己

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getImg() {
        // Null and empty both come back as an empty string, never null.
        if (img == null || img.isEmpty())
            return "";
        // Any value starting with "http", which includes "https", is taken as a full address and
        // returned as is.
        if (img.indexOf("http") == 0)
            return this.img;
        // A relative path gets the fixed image host prepended, e.g. "a/1.jpg" becomes that host
        // followed by "a/1.jpg".
        return "http://images.example/" + this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        if (this.content != null)
            this.content = this.content.replaceAll("\\\\n", "\n");
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAnswer_status() {
        return answer_status;
    }

    public void setAnswer_status(int answer_status) {
        this.answer_status = answer_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_me() {
        return is_me;
    }

    public void setIs_me(int is_me) {
        this.is_me = is_me;
    }
}
