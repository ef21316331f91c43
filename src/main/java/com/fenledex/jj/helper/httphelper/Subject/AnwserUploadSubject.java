/*
 * Public-field record of an uploaded answer book with no methods. Unlike AnswerSubject it types
 * banci, isbn and yinci as int, and it adds addtime, cip_img and status.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class AnwserUploadSubject {
    public String addtime;
    public int banci;
    public int book_id;
    public String bookname;
    public String cip_img;
    public String cover_img;
    public int credit;
    public int grade_id;
    public int has_need;
    public int id;
    public int isbn;
    public int need_num;
    public int sort_id;
    public String sort_name;
    public int status;
    public int subject_id;
    public String uids;
    public int up_uid;
    public String version;
    public int volumes_id;
    public int yinci;
}
