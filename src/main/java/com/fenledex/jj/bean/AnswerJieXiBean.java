package com.fenledex.jj.bean;

import com.fenledex.jj.bean.ChapterBean;
import java.util.List;

/**
 * The chapters of a book's answer analysis.
 */
public class AnswerJieXiBean {
    public List<ChapterBean> chapters;

    public List<ChapterBean> getChapters() {
        return chapters;
    }
}
