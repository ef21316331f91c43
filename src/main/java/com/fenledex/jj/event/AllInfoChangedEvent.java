/*
 * Mutable holder for one set of book values: isbn, sort_name, two URLs, and grade, subject,
 * version and volumes fields. The constructor takes isbn fifth, after grade_id, not in field
 * order, so positional arguments need care.
 */
package com.fenledex.jj.event;

public class AllInfoChangedEvent {
    public String isbn;
    public String sort_name;
    public String url1;
    public String url2;
    public int grade_id;
    public int subject_id;
    public String version;
    public int volumes_id;

    public AllInfoChangedEvent(String sort_name, String url1, String url2, int grade_id, String isbn, int
            subject_id, String version, int volumes_id) {
        this.sort_name = sort_name;
        this.url1 = url1;
        this.url2 = url2;
        this.grade_id = grade_id;
        this.isbn = isbn;
        this.subject_id = subject_id;
        this.version = version;
        this.volumes_id = volumes_id;
    }
}
