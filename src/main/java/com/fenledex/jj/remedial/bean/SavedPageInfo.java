/*
 * Parcelable page selection keyed by typedid, recording a max, a chosen count, a real chosen count
 * and the book name. Equality and hash use typedid only. writeToParcel and the Parcel constructor
 * share one field order.
 */
package com.fenledex.jj.remedial.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedPageInfo implements Parcelable {

    public int typedid;
    public int max;
    public int choosed;
    public int realChoosed;
    public String subname;

    public SavedPageInfo() {
    }

    /**
     * Reads typedid, max, choosed, realChoosed and subname in exactly the order writeToParcel
     * writes them.
     */
    protected SavedPageInfo(Parcel in) {
        typedid = in.readInt();
        max = in.readInt();
        choosed = in.readInt();
        realChoosed = in.readInt();
        subname = in.readString();
    }

    /**
     * Two selections for the same typedid compare equal even when max or choosed differ.
     * HashSet.add therefore keeps the old element, and a replacement needs a remove before the
     * add.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SavedPageInfo that = (SavedPageInfo) o;

        return typedid == that.typedid;

    }

    @Override
    public int hashCode() {
        return typedid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typedid);
        dest.writeInt(max);
        dest.writeInt(choosed);
        dest.writeInt(realChoosed);
        dest.writeString(subname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SavedPageInfo> CREATOR = new Creator<SavedPageInfo>() {
        @Override
        public SavedPageInfo createFromParcel(Parcel in) {
            return new SavedPageInfo(in);
        }

        @Override
        public SavedPageInfo[] newArray(int size) {
            return new SavedPageInfo[size];
        }
    };
}
