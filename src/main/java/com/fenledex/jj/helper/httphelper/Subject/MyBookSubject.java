/*
 * Book entry with image, id, subject, subject name and volume strings.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class MyBookSubject {
    

    public String book_img;
    public int    bookid;
    public String subject;
    public String subjectname;
    public String volume;
}
