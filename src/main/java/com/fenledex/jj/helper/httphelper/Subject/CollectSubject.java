/*
 * Deprecated holder for one collected book: a long id plus name, cover, code and grade, volume,
 * subject, sort and collect-count numbers. Identity rests on id alone, since equals and hashCode
 * read no other field. Cover is private and reached only through its getter and setter, while the
 * other fields are also public.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

@Deprecated
public class CollectSubject {

    @Id
    public long id;   // 唯一id
    public String bookname;
    private String cover;
    public String bookcode;
    public int grade_id;
    public int volumes_id;
    public int collect_count;
    public int subject_id;
    public int sort_id;


    public CollectSubject() {
    }

    @Keep
    public CollectSubject(long id, String bookname, String cover, String bookcode, int grade_id, int volumes_id, int collect_count, int subject_id, int sort_id) {
        this.id = id;
        this.bookname = bookname;
        this.cover = cover;
        this.bookcode = bookcode;
        this.grade_id = grade_id;
        this.volumes_id = volumes_id;
        this.collect_count = collect_count;
        this.subject_id = subject_id;
        this.sort_id = sort_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollectSubject that = (CollectSubject) o;

        return id == that.id;

    }

    /**
     * Folds the 64-bit id into 32 bits by XOR of its high and low halves. For example, id 5 gives
     * 5, and id 4294967297 (high 1, low 1) gives 0x100000000, which casts to 0.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public long getId() {
        return id;
    }

    /**
     * An int argument picks this overload, which widens it to the same long the long overload
     * below would store.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookcode() {
        return bookcode;
    }

    public void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getVolumes_id() {
        return volumes_id;
    }

    public void setVolumes_id(int volumes_id) {
        this.volumes_id = volumes_id;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
