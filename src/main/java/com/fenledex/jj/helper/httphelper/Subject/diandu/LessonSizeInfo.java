/*
 * Carries an index and a size as ints and implements Android Parcelable so the object can travel
 * through a Parcel. writeToParcel writes index and then size, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.fenledex.jj.helper.httphelper.Subject.diandu;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonSizeInfo implements Parcelable {
    public static final Parcelable.Creator<LessonSizeInfo> CREATOR = new Parcelable.Creator<LessonSizeInfo>() {

        @Override
        public LessonSizeInfo createFromParcel(Parcel source) {
            return new LessonSizeInfo(source);
        }

        @Override
        public LessonSizeInfo[] newArray(int size) {
            return new LessonSizeInfo[size];
        }
    };

    public LessonSizeInfo(int index, int size) {
        this.index = index;
        this.size = size;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping either side would silently
     * exchange index and size on the receiving end.
     */
    protected LessonSizeInfo(Parcel in) {
        this.index = in.readInt();
        this.size = in.readInt();
    }

    private int index;
    private int size;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(index);
        parcel.writeInt(size);
    }
}
