/*
 * Carries a page and an index across Android Parcels; writeToParcel writes page then index, and
 * the Parcel constructor reads them back in that same order, so both must change together.
 */
package com.fenledex.jj.bean.analysis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包含页码和索引
 */

public class PageAndIndex implements Parcelable {
    public int page, index;

    public PageAndIndex() {
    }

    /**
     * Read order must match writeToParcel: page first, then index; swapping either side exchanges
     * the two values.
     */
    protected PageAndIndex(Parcel in) {
        page = in.readInt();
        index = in.readInt();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PageAndIndex> CREATOR = new Creator<PageAndIndex>() {
        @Override
        public PageAndIndex createFromParcel(Parcel in) {
            return new PageAndIndex(in);
        }

        @Override
        public PageAndIndex[] newArray(int size) {
            return new PageAndIndex[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(index);
    }
}
