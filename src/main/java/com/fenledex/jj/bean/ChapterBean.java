package com.fenledex.jj.bean;

import java.util.List;

/**
 * A chapter of the answer analysis and its pages (image names).
 */
public class ChapterBean {
    public String chapterid;
    public String chaptername;
    public List<String> pages;

    public String getChapterid() {
        return chapterid;
    }

    public String getChaptername() {
        return chaptername;
    }

    public List<String> getPages() {
        return pages;
    }
}
