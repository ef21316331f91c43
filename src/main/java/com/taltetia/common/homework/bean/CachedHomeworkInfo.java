/*
 * Groups a book id, type id and page count with HomeworkRecord items keyed by int in a SparseArray
 * and a separate list.
 */
package com.taltetia.common.homework.bean;

import android.util.SparseArray;

import java.util.List;

public class CachedHomeworkInfo {
    public int bookid;
    public int typeid;
    public int maxPage;
    public SparseArray<HomeworkRecord> records;
    public List<HomeworkRecord> original_record;
}
