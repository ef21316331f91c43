/*
 * Pairs a list of BookInfo with a list of VersionInfo entries.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class VersionNew {
    public List<BookInfo> book_info;
    public List<VersionInfo> version_info;
}
