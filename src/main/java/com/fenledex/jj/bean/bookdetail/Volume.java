/*
 * One year with its list of SimpleVersionBook volumes.
 */
package com.fenledex.jj.bean.bookdetail;

import java.util.List;

public class Volume {
    public int year;
    public List<SimpleVersionBook> volumes;
}
