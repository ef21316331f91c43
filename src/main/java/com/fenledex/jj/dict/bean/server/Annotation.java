package com.fenledex.jj.dict.bean.server;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One note of a poem line (PoetLine.zhushi): s is the annotated text, z the note.
 */
public class Annotation implements Parcelable {
    public String s;
    public String z;

    public Annotation() {
    }

    protected Annotation(Parcel in) {
        s = in.readString();
        z = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(s);
        dest.writeString(z);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Annotation> CREATOR = new Creator<Annotation>() {
        @Override
        public Annotation createFromParcel(Parcel in) {
            return new Annotation(in);
        }

        @Override
        public Annotation[] newArray(int size) {
            return new Annotation[size];
        }
    };
}
