/*
 * Plain holder for a single int status field.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class UploadHomeWorkAnswerSubject {
    public int status;
}
