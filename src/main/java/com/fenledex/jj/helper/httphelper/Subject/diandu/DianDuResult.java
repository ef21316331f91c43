package com.fenledex.jj.helper.httphelper.Subject.diandu;

import com.fenledex.jj.helper.httphelper.Subject.diandu.Lesson;
import java.util.List;

/**
 * A unit of a point-reading book and its lessons.
 */
public class DianDuResult {
    public String title;
    public List<Lesson> list;

    public String getTitle() {
        return title;
    }

    public List<Lesson> getList() {
        return list;
    }
}
