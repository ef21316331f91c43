/*
 * Holds a picture count alongside a list of Banner entries.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class TrueBanner {
    public int picCount;
    public List<Banner> picData;
}
