/*
 * A named unit that groups its chapter details as a list.
 */
package com.fenledex.jj.other.arithmetic2.bean;

import java.util.List;

public class Chapter {
    public String name;//单元名
    public List<ChapterDetail> chapters;
}
