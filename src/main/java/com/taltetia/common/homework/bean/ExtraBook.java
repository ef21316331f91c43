/*
 * A Parcelable holder of book id, type id, name and cover, so it can travel inside Android
 * Parcels, as HomeworkRecord does when it writes one nested.
 */
package com.taltetia.common.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraBook implements Parcelable {
    public int bookid;
    public int typeid;
    public String bookname;
    public String cover;

    public ExtraBook() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, then two strings. Changing one
     * side alone would misalign every later field.
     */
    protected ExtraBook(Parcel in) {
        bookid = in.readInt();
        typeid = in.readInt();
        bookname = in.readString();
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookid);
        dest.writeInt(typeid);
        dest.writeString(bookname);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraBook> CREATOR = new Creator<ExtraBook>() {
        @Override
        public ExtraBook createFromParcel(Parcel in) {
            return new ExtraBook(in);
        }

        @Override
        public ExtraBook[] newArray(int size) {
            return new ExtraBook[size];
        }
    };
}
