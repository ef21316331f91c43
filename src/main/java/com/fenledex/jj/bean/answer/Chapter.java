/*
 * One chapter entry with page, name and lev; it can be parcelled and used as a hash key.
 */
package com.fenledex.jj.bean.answer;

import android.os.Parcel;
import android.os.Parcelable;

public class Chapter implements Parcelable {
    /**
     * 页码
     */
    public int page;
    /**
     * 名称
     */
    public String name;
    /**
     * 级别
     */
    public int lev;

    /**
     * Reads lev, name and page to match writeToParcel's order, not the order the fields are
     * declared; both methods must change together.
     */
    protected Chapter(Parcel in) {
        lev = in.readInt();
        name = in.readString();
        page = in.readInt();
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lev);
        dest.writeString(name);
        dest.writeInt(page);
    }

    /**
     * Equal only when class, lev, page and name all match; a null name equals only another null
     * name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Chapter chapter = (Chapter) o;

        if (lev != chapter.lev) return false;
        if (page != chapter.page) return false;
        return name != null ? name.equals(chapter.name) : chapter.name == null;
    }

    /**
     * Hashes lev and name and leaves out page, which stays consistent with equals. For example,
     * lev 1 with a null name gives 31*1+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = lev;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
