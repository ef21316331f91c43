/*
 * Like ChapterInfoSubject but lxc_chapter holds ChapterInfo objects and there is no msg. toString
 * labels itself CharterSubject.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class ChapterSubject {
    public int status;
    public List<ChapterInfo> lxc_chapter;

    @Override
    public String toString() {
        return "CharterSubject{" +
                "status=" + status +
                ", lxc_chapter=" + lxc_chapter +
                '}';
    }
}
