/*
 * Plain holder for a name string and a press_alias string.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class VersionInfo {
    public String name;
    public String press_alias;
}
