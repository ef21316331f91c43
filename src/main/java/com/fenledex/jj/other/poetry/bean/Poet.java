package com.fenledex.jj.other.poetry.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A poem of the recite list (parsed from poet_fixed.json), passed to PoetryMainActivity as "poet".
 */
public class Poet implements Parcelable {

    public String title;
    public String dynasty;
    public String author;
    public List<String> content;
    public List<String> translate;
    public String appreciation;

    public Poet() {
    }

    protected Poet(Parcel in) {
        title = in.readString();
        dynasty = in.readString();
        author = in.readString();
        content = in.createStringArrayList();
        translate = in.createStringArrayList();
        appreciation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(dynasty);
        dest.writeString(author);
        dest.writeStringList(content);
        dest.writeStringList(translate);
        dest.writeString(appreciation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Poet> CREATOR = new Creator<Poet>() {
        @Override
        public Poet createFromParcel(Parcel in) {
            return new Poet(in);
        }

        @Override
        public Poet[] newArray(int size) {
            return new Poet[size];
        }
    };
}
