/*
 * Groups a named set of PostHomeworkImg entries with a max and a hid.
 */
package com.fenledex.jj.remedial.bean;

import java.util.List;

public class PendingPostHomeworkInfo {
    public String name;
    public List<PostHomeworkImg> imgs;
    public int max;
    public int hid;
}
