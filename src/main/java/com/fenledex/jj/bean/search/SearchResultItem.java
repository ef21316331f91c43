package com.fenledex.jj.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book found by a search.
 */
public class SearchResultItem implements Parcelable {
    public String onlyid;
    public String bookname;
    public String cover;
    public int grade_id;
    public String grade_name;
    public int subject_id;
    public String subject_name;
    public int version_id;
    public String version_name;
    public String city_name;
    public int show_need;

    public SearchResultItem() {
    }

    protected SearchResultItem(Parcel in) {
        onlyid = in.readString();
        bookname = in.readString();
        cover = in.readString();
        grade_id = in.readInt();
        grade_name = in.readString();
        subject_id = in.readInt();
        subject_name = in.readString();
        version_id = in.readInt();
        version_name = in.readString();
        city_name = in.readString();
        show_need = in.readInt();
    }

    public static final Creator<SearchResultItem> CREATOR = new Creator<SearchResultItem>() {
        @Override
        public SearchResultItem createFromParcel(Parcel in) {
            return new SearchResultItem(in);
        }

        @Override
        public SearchResultItem[] newArray(int size) {
            return new SearchResultItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(onlyid);
        dest.writeString(bookname);
        dest.writeString(cover);
        dest.writeInt(grade_id);
        dest.writeString(grade_name);
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
        dest.writeInt(version_id);
        dest.writeString(version_name);
        dest.writeString(city_name);
        dest.writeInt(show_need);
    }

    public String getOnlyid() {
        return onlyid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getCover() {
        return cover;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getCity_name() {
        return city_name;
    }
}
