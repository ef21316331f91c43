/*
 * A page number and an image string that can be parcelled; img starts empty, not null.
 */
package com.fenledex.jj.bean.bookdetail;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadingInfo implements Parcelable {

    public int page;
    public String img = "";

    public ReadingInfo() {
    }

    /**
     * Reads page then img, the order writeToParcel uses; a null img that was written out comes
     * back as null, not the empty default.
     */
    protected ReadingInfo(Parcel in) {
        page = in.readInt();
        img = in.readString();
    }

    /**
     * Android's factory for rebuilding single instances and typed arrays.
     */
    public static final Creator<ReadingInfo> CREATOR = new Creator<ReadingInfo>() {
        @Override
        public ReadingInfo createFromParcel(Parcel in) {
            return new ReadingInfo(in);
        }

        @Override
        public ReadingInfo[] newArray(int size) {
            return new ReadingInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeString(img);
    }
}
