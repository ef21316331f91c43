/*
 * Parcelable holder for five strings: a meaning, url, tts value, pinyin and name. writeToParcel
 * writes them in declaration order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order; null strings come back as null.
 */
package com.fenledex.jj.dict.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class BaikeInfo implements Parcelable {
    public String baike_mean;
    public String baike_url;
    public String baike_tts;
    public String pinyin;
    public String name;


    protected BaikeInfo(Parcel in) {
        baike_mean = in.readString();
        baike_url = in.readString();
        baike_tts = in.readString();
        pinyin = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baike_mean);
        dest.writeString(baike_url);
        dest.writeString(baike_tts);
        dest.writeString(pinyin);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors.
        return 0;
    }

    public static final Creator<BaikeInfo> CREATOR = new Creator<BaikeInfo>() {
        @Override
        public BaikeInfo createFromParcel(Parcel in) {
            return new BaikeInfo(in);
        }

        @Override
        public BaikeInfo[] newArray(int size) {
            return new BaikeInfo[size];
        }
    };
}
