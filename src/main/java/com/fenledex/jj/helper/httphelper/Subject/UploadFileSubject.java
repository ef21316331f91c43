/*
 * Plain holder for an image URL string and an int suc result.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class UploadFileSubject {
    public String imgurl;
    public int suc;
}
