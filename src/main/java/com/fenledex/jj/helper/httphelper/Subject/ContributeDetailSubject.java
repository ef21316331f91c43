/*
 * Flat holder for one book record: codes, name, ISBN, cover thumbnail, counts, ids and flags.
 * Counts and ids such as clicks, need_count and grade_id are int, but done, editable, is_buy,
 * status and sort are Strings, so readers must compare text for those.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class ContributeDetailSubject {

    public String addtime;
    public int    addtype;
    public String bookcode;
    public String bookcode_1010;
    public String bookname;
    public int    clicks;
    public int    collect_count;
    public String cover_photo_thumbnail;
    public String done;
    public String editable;
    public int    fid;
    public int    grade_id;
    public int    hdid;
    public int    id;
    public String is_buy;
    public String isbn;
    public int    need_count;
    public int    oldclicks;
    public String oss;
    public String pingbi;
    public String redirect_id;
    public String relatedid;
    public String sort;
    public String status;
    public int    subject_id;
    public String t_status;
    public int    uid;
    public int    volumes_id;
    public int    zhuanti;
}
