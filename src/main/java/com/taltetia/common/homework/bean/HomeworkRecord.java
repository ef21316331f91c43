/*
 * Describes one homework record by ids, page, time, status and several int flags, and can travel
 * in a Parcel. Identity rests on id alone, because equals and hashCode ignore every other field.
 * getPage chooses which number positions the record. The Parcel constructor has to mirror
 * writeToParcel field by field.
 */
package com.taltetia.common.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeworkRecord implements Parcelable {
    public String path;
    public int id;
    public String img;
    public int page;
    public long addtime;
    public int status;
    public String ossUrl; //pic url in oss
    /**
     * Gson fills this from the JSON key other_info instead of the field name.
     */
    @SerializedName("other_info")
    public ExtraBook extraBook;
    public int bookid;
    public int typeid;
    public int can_check;
    public int show_more_pages;
    public int add_collect;
    public int redirect_typeid;

    /**
     * Position of this record: the id for other books, otherwise the page.
     */
    public int getPage(boolean otherHomework) {
        // Example: with id 42 and page 7, passing true returns 42 and passing false returns 7.
        return otherHomework ? id : page;
    }

    public HomeworkRecord() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeworkRecord that = (HomeworkRecord) o;

        // Records sharing an id are equal even when page, img or path differ. hashCode returns id
        // itself, which keeps it consistent with equals.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ossUrl is not written here, so a record rebuilt from a Parcel has ossUrl null; path goes
        // last.
        dest.writeInt(this.id);
        dest.writeString(this.img);
        dest.writeInt(this.page);
        dest.writeLong(this.addtime);
        dest.writeInt(this.status);
        dest.writeParcelable(this.extraBook, flags);
        dest.writeInt(this.bookid);
        dest.writeInt(this.typeid);
        dest.writeInt(this.can_check);
        dest.writeInt(this.show_more_pages);
        dest.writeInt(this.add_collect);
        dest.writeInt(this.redirect_typeid);
        dest.writeString(this.path);
    }

    protected HomeworkRecord(Parcel in) {
        this.id = in.readInt();
        this.img = in.readString();
        this.page = in.readInt();
        this.addtime = in.readLong();
        this.status = in.readInt();
        // Must follow the write order exactly: id, img, page, addtime, status, the nested
        // ExtraBook, six ints, then path.
        this.extraBook = in.readParcelable(ExtraBook.class.getClassLoader());
        this.bookid = in.readInt();
        this.typeid = in.readInt();
        this.can_check = in.readInt();
        this.show_more_pages = in.readInt();
        this.add_collect = in.readInt();
        this.redirect_typeid = in.readInt();
        this.path = in.readString();
    }

    public static final Creator<HomeworkRecord> CREATOR = new Creator<HomeworkRecord>() {
        @Override
        public HomeworkRecord createFromParcel(Parcel source) {
            return new HomeworkRecord(source);
        }

        @Override
        public HomeworkRecord[] newArray(int size) {
            return new HomeworkRecord[size];
        }
    };
}
