/*
 * Parcelable answer holder with a list of answer strings and a Newbook summary. Only the answer
 * list is written to and read from the Parcel, so a copy rebuilt through CREATOR has newbook null.
 */
package com.fenledex.jj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnswerBean2 implements Parcelable {

    public List<String> answer;
    public Newbook newbook;

    protected AnswerBean2(Parcel in) {
        // Reads the list from the position where writeToParcel wrote it; any added field needs its
        // write and read in matching order.
        answer = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnswerBean2> CREATOR = new Creator<AnswerBean2>() {
        @Override
        public AnswerBean2 createFromParcel(Parcel in) {
            return new AnswerBean2(in);
        }

        @Override
        public AnswerBean2[] newArray(int size) {
            return new AnswerBean2[size];
        }
    };

    public class Newbook {
        public String cover;
        public String id;
        public String year;
    }
}
