package com.fenledex.jj.bean.bookdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book as the book detail and answer pages show it.
 */
public class BookInfo implements Parcelable {
    public String bookname;
    public String cover;
    public String cover_big;
    public String subject_name;
    public String grade_name;
    public String version_name;

    public BookInfo() {
    }

    protected BookInfo(Parcel in) {
        bookname = in.readString();
        cover = in.readString();
        cover_big = in.readString();
        subject_name = in.readString();
        grade_name = in.readString();
        version_name = in.readString();
    }

    public static final Creator<BookInfo> CREATOR = new Creator<BookInfo>() {
        @Override
        public BookInfo createFromParcel(Parcel in) {
            return new BookInfo(in);
        }

        @Override
        public BookInfo[] newArray(int size) {
            return new BookInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookname);
        dest.writeString(cover);
        dest.writeString(cover_big);
        dest.writeString(subject_name);
        dest.writeString(grade_name);
        dest.writeString(version_name);
    }

    public String getBookname() {
        return bookname;
    }

    public String getCover() {
        return cover;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getVersion_name() {
        return version_name;
    }
}
