/*
 * Parcelable pair of a pinyin string and an mp3 string, held in lists such as Words.zis.
 * writeToParcel writes pinyin then mp3, and the protected Parcel constructor reads them back in
 * that order, so the two must change together. CREATOR is how Words rebuilds its zis list.
 */
package com.fenledex.jj.dict.bean.server;

import android.os.Parcel;
import android.os.Parcelable;

public class PolyphonicWords implements Parcelable{
    public String pinyin;
    public String mp3;


    protected PolyphonicWords(Parcel in) {
        pinyin = in.readString();
        mp3 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pinyin);
        dest.writeString(mp3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PolyphonicWords> CREATOR = new Creator<PolyphonicWords>() {
        @Override
        public PolyphonicWords createFromParcel(Parcel in) {
            return new PolyphonicWords(in);
        }

        @Override
        public PolyphonicWords[] newArray(int size) {
            return new PolyphonicWords[size];
        }
    };
}
