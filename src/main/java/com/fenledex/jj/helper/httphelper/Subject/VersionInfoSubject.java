/*
 * Plain holder of version-check data. to_app_store is explicitly initialized to 0, the same as the
 * int default.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class VersionInfoSubject {
    public String v;
    public String url;
    public int code;
    public List<String> des;
    public int filter;
    public String pichost;
    public int to_app_store = 0;
    public int forceupdate;
    public String size;
}
