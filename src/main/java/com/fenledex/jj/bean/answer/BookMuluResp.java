/*
 * Holds a note, a book name and a list of image strings.
 */
package com.fenledex.jj.bean.answer;

import java.util.List;

public class BookMuluResp {
    public String note;
    public String bookname;
    public List<String> imgs;
}
