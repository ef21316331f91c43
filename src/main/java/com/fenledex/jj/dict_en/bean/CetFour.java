/*
 * Holds four strings (cn, come, en, mp3) and implements Parcelable, so instances can travel in
 * Bundles and Intents and be rebuilt through CREATOR.
 */
package com.fenledex.jj.dict_en.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CetFour implements Parcelable {
    public String cn;
    public String come;
    public String en;
    public String mp3;

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other swaps values between fields.
     */
    protected CetFour(Parcel in) {
        cn = in.readString();
        come = in.readString();
        en = in.readString();
        mp3 = in.readString();
    }

    /**
     * CREATOR rebuilds single instances from a Parcel and allocates arrays when a whole list is
     * unparcelled.
     */
    public static final Creator<CetFour> CREATOR = new Creator<CetFour>() {
        @Override
        public CetFour createFromParcel(Parcel in) {
            return new CetFour(in);
        }

        @Override
        public CetFour[] newArray(int size) {
            return new CetFour[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cn);
        dest.writeString(come);
        dest.writeString(en);
        dest.writeString(mp3);
    }
}
