/*
 * Public-field record of one book: id, subject, name, volume name, cover and grade.
 */
package com.fenledex.jj.bean.analysis;

@SuppressWarnings("ALL")
public class HomeworkBook {

    public int id;

    public String subject_name;

    public String bookname;

    public String volumes_name;

    public String cover;

    public String grade_name;

}
