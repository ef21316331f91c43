/*
 * A des and key string pair that can be passed through an Android Parcel.
 */
package com.fenledex.jj.bean.answer;

import android.os.Parcel;
import android.os.Parcelable;

public class QQunInfo implements Parcelable {
    public String des;
    public String key;

    public QQunInfo() {
    }

    /**
     * Reads des then key, the order writeToParcel uses; either string may come back null.
     */
    protected QQunInfo(Parcel in) {
        des = in.readString();
        key = in.readString();
    }

    /**
     * The factory Android uses to rebuild instances and typed arrays from parcels.
     */
    public static final Creator<QQunInfo> CREATOR = new Creator<QQunInfo>() {
        @Override
        public QQunInfo createFromParcel(Parcel in) {
            return new QQunInfo(in);
        }

        @Override
        public QQunInfo[] newArray(int size) {
            return new QQunInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(des);
        dest.writeString(key);
    }
}
