/*
 * Parcelable line of a poem with its source text, a translation and a list of Annotation items.
 * writeToParcel writes the two strings and then the list, and the Parcel constructor reads them
 * back in that order.
 */
package com.fenledex.jj.dict.bean.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PoetLine implements Parcelable {
    public String source;
    public String translate;
    public List<Annotation> zhushi;

    public PoetLine() {
    }

    protected PoetLine(Parcel in) {
        source = in.readString();
        translate = in.readString();
        // Needs Annotation.CREATOR because writeTypedList stores only each item's data, not its
        // class.
        zhushi = in.createTypedArrayList(Annotation.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(translate);
        dest.writeTypedList(zhushi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoetLine> CREATOR = new Creator<PoetLine>() {
        @Override
        public PoetLine createFromParcel(Parcel in) {
            return new PoetLine(in);
        }

        @Override
        public PoetLine[] newArray(int size) {
            return new PoetLine[size];
        }
    };
}
