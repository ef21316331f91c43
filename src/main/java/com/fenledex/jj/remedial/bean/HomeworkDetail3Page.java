/*
 * One page of a HomeworkDetail3, flattened into a Parcel as int, int, string, int.
 */
package com.fenledex.jj.remedial.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeworkDetail3Page implements Parcelable {
    public int pageid;
    public int page;
    public String img;
    public int imgid;

    public HomeworkDetail3Page() {
    }

    /**
     * Field order here must match writeToParcel exactly: pageid, page, img, imgid. A Parcel
     * carries no field names, so swapping two of the ints would go unnoticed and silently mix
     * their values.
     */
    protected HomeworkDetail3Page(Parcel in) {
        pageid = in.readInt();
        page = in.readInt();
        img = in.readString();
        imgid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageid);
        dest.writeInt(page);
        dest.writeString(img);
        dest.writeInt(imgid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * HomeworkDetail3 uses this through createTypedArrayList to rebuild its page list.
     */
    public static final Creator<HomeworkDetail3Page> CREATOR = new Creator<HomeworkDetail3Page>() {
        @Override
        public HomeworkDetail3Page createFromParcel(Parcel in) {
            return new HomeworkDetail3Page(in);
        }

        @Override
        public HomeworkDetail3Page[] newArray(int size) {
            return new HomeworkDetail3Page[size];
        }
    };
}
