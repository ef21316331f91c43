/*
 * Parcelable image record whose identity is its id. writeToParcel and the Parcel constructor must
 * keep the same field order. Because equals and hashCode depend only on id, instances with an
 * equal id are interchangeable in collections.
 */
package com.fenledex.jj.remedial.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeworkPigaiInfo implements Parcelable {
    public int id;
    public int subject;
    public String img;
    public long addtime;
    public int page;
    public boolean show;
    /**
     * idStr is neither written to nor read from the Parcel, so it comes back null after a round
     * trip.
     */
    public String idStr;

    public HomeworkPigaiInfo() {
    }

    /**
     * Reads id, img, addtime, page, show and subject in the order they were written; subject comes
     * last even though it is declared second.
     */
    protected HomeworkPigaiInfo(Parcel in) {
        id = in.readInt();
        img = in.readString();
        addtime = in.readLong();
        page = in.readInt();
        // show travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        show = in.readByte() != 0;
        subject = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(img);
        dest.writeLong(addtime);
        dest.writeInt(page);
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeInt(subject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeworkPigaiInfo> CREATOR = new Creator<HomeworkPigaiInfo>() {
        @Override
        public HomeworkPigaiInfo createFromParcel(Parcel in) {
            return new HomeworkPigaiInfo(in);
        }

        @Override
        public HomeworkPigaiInfo[] newArray(int size) {
            return new HomeworkPigaiInfo[size];
        }
    };

    /**
     * Only id counts for equality and for the hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeworkPigaiInfo that = (HomeworkPigaiInfo) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * The text leaves out subject, show and idStr.
     */
    @Override
    public String toString() {
        return "HomeworkPigaiInfo{" +
                "id=" + id +
                ", img='" + img + '\'' +
                ", addtime=" + addtime +
                ", page=" + page +
                '}';
    }
}
