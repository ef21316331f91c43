/*
 * Wraps a status, a msg and a list of VersionInfoNewNew groups.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class VersionNewNewSubject {
    public int status;
    public String msg;
    public List<VersionInfoNewNew> data;
}
