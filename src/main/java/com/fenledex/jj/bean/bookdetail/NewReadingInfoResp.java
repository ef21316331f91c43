/*
 * Wraps one list of ReadingInfo entries in the content field.
 */
package com.fenledex.jj.bean.bookdetail;

import java.util.List;

public class NewReadingInfoResp {
    public List<ReadingInfo> content;
}
