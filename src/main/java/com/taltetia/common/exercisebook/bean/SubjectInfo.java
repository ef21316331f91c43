/*
 * Plain mutable record of one subject's id, name, exercise book count and selected flag.
 */
package com.taltetia.common.exercisebook.bean;

public class SubjectInfo {
    /**
     * 科目id
     */
    public int subject_id;

    /**
     * 科目名称
     */
    public String subject_name;

    /**
     * 科目下习题册数量
     */
    public int book_count;

    /**
     * 是否选中
     */
    public boolean checked;
}
