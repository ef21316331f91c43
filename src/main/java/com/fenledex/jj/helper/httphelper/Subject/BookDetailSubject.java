/*
 * Holds one book's detail record, mixing private fields behind getters and setters with public
 * fields read directly. getCover and getCover_big are the only accessors with logic: each returns
 * its stored path unchanged when it starts with http, and otherwise prefixes the fixed CDN base.
 * subject_name, grade_name, version_name, version_id and need_content have no accessors and are
 * read or set as fields.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class BookDetailSubject {
    private int id;
    private String bookcode;
    private String bookname;
    private String cover;
    private String cover_big;
    private int collect_count;
    public String subject_name;
    private int subject_id;
    private int grade_id;
    private String yinci;
    private int volumes_id;
    private int is_collected;
    private int jiexi;
    private int diandu;
    private int gendu;
    /**
     * A String, while the neighbouring jiexi, diandu and gendu are ints.
     */
    private String tingxie;
    private String banci;
    public String grade_name;
    public String version_name;
    public int version_id;
    public int need_content;
    public String getBookcode() {
        return bookcode;
    }

    public void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public String getCover() {
        if (cover.indexOf("http")==0){
            return cover;
        }
        return "http://img.cdn.example/" + cover;
    }

    /**
     * Stores the argument in cover, which getCover later completes into a URL when it is relative.
     */
    public void setCover(String cover_photo) {
        this.cover = cover_photo;
    }

    /**
     * Applies the same rule as getCover to cover_big. The two fields are completed independently,
     * so one may be absolute and the other relative.
     */
    public String getCover_big() {
        if (cover_big.indexOf("http")==0){
            return cover_big;
        }
        return "http://img.cdn.example/" + cover_big;
    }

    public void setCover_big(String cover_big) {
        this.cover_big = cover_big;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getBanci() {
        return banci;
    }

    public void setBanci(String banci) {
        this.banci = banci;
    }

    public String getYinci() {
        return yinci;
    }

    public void setYinci(String yinci) {
        this.yinci = yinci;
    }

    public int getVolumes_id() {
        return volumes_id;
    }

    public void setVolumes_id(int volumes_id) {
        this.volumes_id = volumes_id;
    }

    public int getJiexi() {
        return jiexi;
    }

    public void setJiexi(int jiexi) {
        this.jiexi = jiexi;
    }

    public int getDiandu() {
        return diandu;
    }

    public void setDiandu(int diandu) {
        this.diandu = diandu;
    }

    public int getGendu() {
        return gendu;
    }

    public void setGendu(int gendu) {
        this.gendu = gendu;
    }

    public String getTingxie() {
        return tingxie;
    }

    public void setTingxie(String tingxie) {
        this.tingxie = tingxie;
    }

}
