/*
 * Groups a URL string with a public list of DianDuResult chapters and has no logic.
 */
package com.fenledex.jj.helper.httphelper.Subject.diandu;

import java.util.List;

/**
 * 点读book
 */

public class DianduV2 {
    public String url;
    public List<DianDuResult> chapter;
}
