/*
 * One book volume entry with cover strings, two id strings, a name, a year and int flags. It can
 * be parcelled, and equals and hashCode use only id and id2. So lists and sets treat volumes with
 * the same two ids as one book, whatever their cover or year.
 */
package com.fenledex.jj.bean.bookdetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SimpleVersionBook implements Parcelable {

    /**
     * 书籍封面
     */
    public String cover;
    public String cover_big;
    /**
     * 书籍ID，即isbn
     */
    public String id;
    public String id2;
    public int has_content;//是否开通练习本
    /**
     * 书籍名称，例如：四年级上册 数学
     */
    public String volumes_name;
    public String originalCover = "";
    public int need_jiexi;
    public int year;//年份

    /**
     * Reads nine values in the exact order writeToParcel writes them; a new field must go in at
     * the same position in both methods, or every later read shifts.
     */
    protected SimpleVersionBook(Parcel in) {
        cover = in.readString();
        cover_big = in.readString();
        id = in.readString();
        id2 = in.readString();
        has_content = in.readInt();
        volumes_name = in.readString();
        originalCover = in.readString();
        need_jiexi = in.readInt();
        year = in.readInt();
    }

    public static final Creator<SimpleVersionBook> CREATOR = new Creator<SimpleVersionBook>() {
        @Override
        public SimpleVersionBook createFromParcel(Parcel in) {
            return new SimpleVersionBook(in);
        }

        @Override
        public SimpleVersionBook[] newArray(int size) {
            return new SimpleVersionBook[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(cover_big);
        dest.writeString(id);
        dest.writeString(id2);
        dest.writeInt(has_content);
        dest.writeString(volumes_name);
        dest.writeString(originalCover);
        dest.writeInt(need_jiexi);
        dest.writeInt(year);
    }

    /**
     * Objects.equals allows either id to be null, so two books with null id and the same id2 are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SimpleVersionBook book = (SimpleVersionBook) o;
        return Objects.equals(id, book.id) &&
                Objects.equals(id2, book.id2);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, id2);
    }


    /**
     * Prints only id, for example SimpleVersionBook:123, so books that differ only in id2 print
     * the same.
     */
    @Override
    public String toString() {
        return "SimpleVersionBook:" + id;
    }
}
