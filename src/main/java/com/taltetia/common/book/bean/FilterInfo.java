/*
 * Holds the filter chosen in the book filter dialog: for book type, grade and subject, a selected
 * id and its list position, with -1 meaning no choice.
 */
package com.taltetia.common.book.bean;

import java.util.List;

public class FilterInfo {

    public int bookTypeId = -1;
    public List<Integer> bookTypes;

    public int gradeId = -1;
    public List<Integer> gradeIds;

    public int subjectId = -1;
    public List<Integer> subjectIds;

    public int bookTypeIndex = -1;

    public int gradeIdIndex = -1;

    public int subjectIndex = -1;

    public List<Integer> bookTypeIndes;
    public List<Integer> gradeIdIndexs;
    public List<Integer> subjectIndexs;
}
