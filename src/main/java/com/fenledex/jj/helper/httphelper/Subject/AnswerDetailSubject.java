/*
 * Holds one answer record as private fields with getters and setters, most of them plain
 * pass-throughs. Only getAnswer_img adds logic, turning a stored relative image path into a full
 * URL.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class AnswerDetailSubject {
    private int ubook_id;
    private String answer_img;
    private int book_id;
    private int up_uid;
    private int status;
    private int id;
    private String addtime;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAnswer_img() {
        if (answer_img.indexOf("http://")==0||answer_img.indexOf("https://")==0){
            return answer_img;
        }
        return "http://img.cdn.example/" + answer_img;
    }

    public void setAnswer_img(String answer_img) {
        this.answer_img = answer_img;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUbook_id() {
        return ubook_id;
    }

    public void setUbook_id(int ubook_id) {
        this.ubook_id = ubook_id;
    }

    public int getUp_uid() {
        return up_uid;
    }

    public void setUp_uid(int up_uid) {
        this.up_uid = up_uid;
    }
}
