/*
 * Plain field holder whose book_info nests one ContributeDetailSubject object inside each record.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SingleContributeSubject {
    public String addtime;
    public int status;
    public String answer_img;
    public int book_id;
    public int id;
    public int ubook_id;
    public int up_uid;
    public ContributeDetailSubject book_info;

}
