/*
 * Holds an integer other and a list of HomeworkBook entries.
 */
package com.fenledex.jj.bean.analysis;

import java.util.List;

@SuppressWarnings("ALL")
public class HomeworkInfo {

    public int other;

    public List<HomeworkBook> books;
}
