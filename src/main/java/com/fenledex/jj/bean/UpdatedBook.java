/*
 * Mutable record of one book entry: id, subject, name, version, cover and grade, held in public
 * fields with no logic.
 */
package com.fenledex.jj.bean;

@SuppressWarnings("ALL")
public class UpdatedBook {
    public int id;

    public String subject_name;

    public String bookname;

    public String version_name;

    public String cover;

    public String grade_name;

}
