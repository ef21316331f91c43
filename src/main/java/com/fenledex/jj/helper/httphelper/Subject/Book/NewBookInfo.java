/*
 * Holds a book's sort label, cover thumbnail path, subject, grade and volume ids, and subject and
 * grade names. The cover getter is the only one that rewrites its value; all other accessors pass
 * fields through unchanged.
 */
package com.fenledex.jj.helper.httphelper.Subject.Book;

public class NewBookInfo {
   private String booksort;
    private String cover_photo_thumbnail;
    private int subject_id;
    private int grade_id;
    private int id;
    private int volumes_id;
    private String subject_name;
    private String grade_info;

    public String getBooksort() {
        return booksort;
    }

    public void setBooksort(String booksort) {
        this.booksort = booksort;
    }

    public String getCover_photo_thumbnail() {
        // There is no null check, so a null path makes indexOf throw a NullPointerException; the
        // path must be set before this getter is called.
        if (cover_photo_thumbnail.indexOf("http://") == 0 || cover_photo_thumbnail.indexOf("https://") == 0) {
            return cover_photo_thumbnail;
        }
        // An empty path returns the bare image host, since "" starts with neither scheme;
        // "c/3.jpg" becomes the host followed by "c/3.jpg".
        return "http://images.example/" + cover_photo_thumbnail;
    }

    public void setCover_photo_thumbnail(String cover_photo_thumbnail) {
        this.cover_photo_thumbnail = cover_photo_thumbnail;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVolumes_id() {
        return volumes_id;
    }

    public void setVolumes_id(int volumes_id) {
        this.volumes_id = volumes_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getGrade_info() {
        return grade_info;
    }

    public void setGrade_info(String grade_info) {
        this.grade_info = grade_info;
    }
}
