/*
 * Adds one mp3 string field to what Area already holds.
 */
package com.fenledex.jj.bean.bookdetail;

import com.fenledex.jj.bean.analysis.Area;

public class NewArea extends Area {
    public String mp3;
}
