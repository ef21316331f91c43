/*
 * Pairs an int status with a list of MyBookSubject entries.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class TrueBookSubject {
    public int status;
    public List<MyBookSubject> book_info;
}
