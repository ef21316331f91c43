/*
 * Groups a press_name with its list of VersionNewNew entries.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class VersionInfoNewNew {
    public String press_name;
    public List<VersionNewNew> press_data;
}
