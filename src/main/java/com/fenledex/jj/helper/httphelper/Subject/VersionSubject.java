/*
 * Holds a status and a map from string keys to VersionNew entries.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.Map;

public class VersionSubject {
    public int status;
    public Map<String, VersionNew> books;
}
