/*
 * Public-field holder tying book ids to chapter and content image strings, with id, status and
 * time.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class ContentSubject{

    public String addtime;
    public int    book_id;
    public String chapter_img;
    public String content_img;
    public int    id;
    public int    status;
    public int    ubook_id;
    public int    up_uid;
}
