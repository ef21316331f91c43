/*
 * Parcelable homework record carrying an id, a book name and a typed list of HomeworkDetail3Page
 * items, so it can be passed between Android components.
 */
package com.fenledex.jj.remedial.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeworkDetail3 implements Parcelable {
    public int hid;
    public String subname;
    public List<HomeworkDetail3Page> pages;

    public HomeworkDetail3() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: hid, subname, pages. Changing one
     * order without the other corrupts the read. The page list is rebuilt through
     * HomeworkDetail3Page.CREATOR.
     */
    protected HomeworkDetail3(Parcel in) {
        hid = in.readInt();
        subname = in.readString();
        pages = in.createTypedArrayList(HomeworkDetail3Page.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hid);
        dest.writeString(subname);
        dest.writeTypedList(pages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<HomeworkDetail3> CREATOR = new Creator<HomeworkDetail3>() {
        @Override
        public HomeworkDetail3 createFromParcel(Parcel in) {
            return new HomeworkDetail3(in);
        }

        @Override
        public HomeworkDetail3[] newArray(int size) {
            return new HomeworkDetail3[size];
        }
    };
}
