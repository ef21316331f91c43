/*
 * A sub-book entry with id, name and two page limits that can be parcelled and printed. It does
 * not override equals, so two instances with the same fields still compare as different objects.
 */
package com.fenledex.jj.bean.answer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Not the same class as com.fenledex.jj.bean.bookdetail.SubBookInfo, which holds a name and
 * BookFunction boxes.
 */
public class SubBookInfo implements Parcelable {

    public int id;
    public String name;
    public int max_page;
    public int jiexi_maxpage;

    public SubBookInfo() {
    }

    /**
     * Reads id, name, max_page and jiexi_maxpage in the same order as writeToParcel, because a
     * Parcel is read by position and carries no field names.
     */
    protected SubBookInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        max_page = in.readInt();
        jiexi_maxpage = in.readInt();
    }

    public static final Creator<SubBookInfo> CREATOR = new Creator<SubBookInfo>() {
        @Override
        public SubBookInfo createFromParcel(Parcel in) {
            return new SubBookInfo(in);
        }

        @Override
        public SubBookInfo[] newArray(int size) {
            return new SubBookInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(max_page);
        dest.writeInt(jiexi_maxpage);
    }

    /**
     * Produces text such as SubBookInfo{id=3, name='A', max_page=120, jiexi_maxpage=0}; a null
     * name prints as 'null'.
     */
    @Override
    public String toString() {
        return "SubBookInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", max_page=" + max_page +
                ", jiexi_maxpage=" + jiexi_maxpage +
                '}';
    }
}
