/*
 * Same two fields as UploadFileSubject: an int suc and an imgurl string.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class UploadImageSubject {
    public int suc;
    public String imgurl;
}
