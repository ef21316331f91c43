/*
 * Parcelable entry holding a word type, a sid, a q string and a list of des strings, used as the
 * element type of Words.lists. writeToParcel writes the three strings and then the list, and the
 * Parcel constructor reads them back in that same order. The public no-arg constructor allows
 * plain construction followed by field assignment.
 */
package com.fenledex.jj.dict.bean.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Type implements Parcelable {
    public String word_type;
    public String sid;
    public String q;
    public ArrayList<String> des;

    public Type() {
    }

    protected Type(Parcel in) {
        word_type = in.readString();
        sid = in.readString();
        q = in.readString();
        des = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word_type);
        dest.writeString(sid);
        dest.writeString(q);
        dest.writeStringList(des);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Type> CREATOR = new Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel in) {
            return new Type(in);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };
}
