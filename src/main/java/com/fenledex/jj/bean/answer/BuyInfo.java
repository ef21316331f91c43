/*
 * Three int counts that can be passed through an Android Parcel.
 */
package com.fenledex.jj.bean.answer;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyInfo implements Parcelable {
    public int freepage;
    public int need_qingdou;
    public int user_qingdou;

    /**
     * Reads freepage, need_qingdou and user_qingdou in the order writeToParcel writes them;
     * reordering either side puts values into the wrong fields.
     */
    protected BuyInfo(Parcel in) {
        freepage = in.readInt();
        need_qingdou = in.readInt();
        user_qingdou = in.readInt();
    }

    public BuyInfo() {
    }

    /**
     * Lets Android rebuild BuyInfo from a Parcel and create typed arrays of it.
     */
    public static final Creator<BuyInfo> CREATOR = new Creator<BuyInfo>() {
        @Override
        public BuyInfo createFromParcel(Parcel in) {
            return new BuyInfo(in);
        }

        @Override
        public BuyInfo[] newArray(int size) {
            return new BuyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(freepage);
        dest.writeInt(need_qingdou);
        dest.writeInt(user_qingdou);
    }
}
