/*
 * Holds one answer book's catalogue data and lets Android pass it between components as a
 * Parcelable. Private fields have getters and setters, and getCover_img is the one accessor with
 * logic, building a full image URL from a relative path. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. CREATOR hands that constructor to the framework
 * when a parcel is read back. The public fields note and cover_big sit outside that pair and are
 * not carried through a parcel.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerSubject implements Parcelable {
    private String banci;
    private int book_id;
    private String bookname;
    private String cover_img;
    private int credit;
    private int grade_id;
    private String grade_name;
    private int has_need;
    private int id;
    private String isbn;
    private int need_num;
    private int sort;
    private String sort_name;
    private int subject_id;
    private String subject_name;
    private String uids;
    private int up_uid;
    private int volumes_id;
    private String volumes_name;
    private String yinci;
    private int version_id;
    private String version;
    /**
     * Public and left out of both writeToParcel and the Parcel constructor, so an instance rebuilt
     * from a parcel has note and cover_big null.
     */
    public String note;
    public String cover_big;

    /**
     * Leaves every field at its Java default, null strings and zero ints, so getCover_img on such
     * an instance throws NullPointerException until setCover_img is called.
     */
    public AnswerSubject(){
    }
    /**
     * Reads twenty-two values in the same sequence writeToParcel writes them. Reordering one side,
     * or adding a field to only one, shifts every later read onto the wrong value or type.
     */
    protected AnswerSubject(Parcel in) {
        banci = in.readString();
        book_id = in.readInt();
        bookname = in.readString();
        cover_img = in.readString();
        credit = in.readInt();
        grade_id = in.readInt();
        grade_name = in.readString();
        has_need = in.readInt();
        id = in.readInt();
        isbn = in.readString();
        need_num = in.readInt();
        sort = in.readInt();
        sort_name = in.readString();
        subject_id = in.readInt();
        subject_name = in.readString();
        uids = in.readString();
        up_uid = in.readInt();
        volumes_id = in.readInt();
        volumes_name = in.readString();
        yinci = in.readString();
        version_id = in.readInt();
        version = in.readString();
    }

    /**
     * The framework finds this static field by the name CREATOR to rebuild instances. newArray
     * only allocates an array of the given size with every slot null.
     */
    public static final Creator<AnswerSubject> CREATOR = new Creator<AnswerSubject>() {
        @Override
        public AnswerSubject createFromParcel(Parcel in) {
            return new AnswerSubject(in);
        }

        @Override
        public AnswerSubject[] newArray(int size) {
            return new AnswerSubject[size];
        }
    };

    public String getBanci() {
        return banci;
    }

    public void setBanci(String banci) {
        this.banci = banci;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getCover_img() {
        if (cover_img.indexOf("http://")==0||cover_img.indexOf("https://")==0){
            return cover_img;
        }
        return "http://img.cdn.example/" + cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getHas_need() {
        return has_need;
    }

    public void setHas_need(int has_need) {
        this.has_need = has_need;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public int getNeed_num() {
        return need_num;
    }

    public void setNeed_num(int need_num) {
        this.need_num = need_num;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public int getUp_uid() {
        return up_uid;
    }

    public void setUp_uid(int up_uid) {
        this.up_uid = up_uid;
    }

    public int getVolumes_id() {
        return volumes_id;
    }

    public void setVolumes_id(int volumes_id) {
        this.volumes_id = volumes_id;
    }

    public String getYinci() {
        return yinci;
    }

    public void setYinci(String yinci) {
        this.yinci = yinci;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getVolumes_name() {
        return volumes_name;
    }

    public void setVolumes_name(String volumes_name) {
        this.volumes_name = volumes_name;
    }

    public int getVersion_id() {
        return version_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banci);
        dest.writeInt(book_id);
        dest.writeString(bookname);
        dest.writeString(cover_img);
        dest.writeInt(credit);
        dest.writeInt(grade_id);
        dest.writeString(grade_name);
        dest.writeInt(has_need);
        dest.writeInt(id);
        dest.writeString(isbn);
        dest.writeInt(need_num);
        dest.writeInt(sort);
        dest.writeString(sort_name);
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
        dest.writeString(uids);
        dest.writeInt(up_uid);
        dest.writeInt(volumes_id);
        dest.writeString(volumes_name);
        dest.writeString(yinci);
        dest.writeInt(version_id);
        dest.writeString(version);
    }
}
