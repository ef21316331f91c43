/*
 * Wraps one list of NewArea entries in the area field.
 */
package com.fenledex.jj.bean.bookdetail;

import java.util.List;

public class ReadingDetailInfo {
    public List<NewArea> area;
}
