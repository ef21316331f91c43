/*
 * Pairs a subject name with its list of SubjectBookInfo books.
 */
package com.fenledex.jj.remedial.bean;

import java.util.List;

public class SubjectDailyHomework {

    public String subject_name;
    public List<SubjectBookInfo> books;

}
