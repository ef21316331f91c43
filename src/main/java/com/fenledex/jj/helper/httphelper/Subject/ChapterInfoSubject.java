/*
 * Holds an int status, lxc_chapter as a list of plain strings, and msg. toString prints all three,
 * quoting only msg, and a null list prints as null.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class ChapterInfoSubject {
    public int status;
    public List<String> lxc_chapter;
    public String msg;

    @Override
    public String toString() {
        return "ChapterInfoSubject{" +
                "status=" + status +
                ", lxc_chapter=" + lxc_chapter +
                ", msg='" + msg + '\'' +
                '}';
    }
}
