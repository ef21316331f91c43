/*
 * Holds one record of flat string and int fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes all nineteen fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two sequences must
 * stay aligned field for field, since a Parcel carries no field names. The public no-argument
 * constructor leaves every field at its Java default.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleContributePlasticSubject implements Parcelable {
    public String addtime;
    public String banci;
    public int book_id;
    public String cip_img;
    public String cover_img;
    public int credit;
    public int grade_id;
    public int id;
    public String isbn;
    public int need_num;
    public int sort_id;
    public String sort_name;
    public int status;
    public int subject_id;
    public int up_uid;
    public String version;
    public int volumes_id;
    public String yinci;
    public String chapter_img;

    public SingleContributePlasticSubject() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a write here needs the same change in the Parcel
        // constructor, or every later field is read from the wrong slot.
        dest.writeString(this.addtime);
        dest.writeString(this.banci);
        dest.writeInt(this.book_id);
        dest.writeString(this.cip_img);
        dest.writeString(this.cover_img);
        dest.writeInt(this.credit);
        dest.writeInt(this.grade_id);
        dest.writeInt(this.id);
        dest.writeString(this.isbn);
        dest.writeInt(this.need_num);
        dest.writeInt(this.sort_id);
        dest.writeString(this.sort_name);
        dest.writeInt(this.status);
        dest.writeInt(this.subject_id);
        dest.writeInt(this.up_uid);
        dest.writeString(this.version);
        dest.writeInt(this.volumes_id);
        dest.writeString(this.yinci);
        dest.writeString(this.chapter_img);
    }

    /**
     * Reads in exactly the write order of writeToParcel. Swapping two reads, for example isbn and
     * need_num, would read a string slot as an int and shift every read after it.
     */
    protected SingleContributePlasticSubject(Parcel in) {
        this.addtime = in.readString();
        this.banci = in.readString();
        this.book_id = in.readInt();
        this.cip_img = in.readString();
        this.cover_img = in.readString();
        this.credit = in.readInt();
        this.grade_id = in.readInt();
        this.id = in.readInt();
        this.isbn = in.readString();
        this.need_num = in.readInt();
        this.sort_id = in.readInt();
        this.sort_name = in.readString();
        this.status = in.readInt();
        this.subject_id = in.readInt();
        this.up_uid = in.readInt();
        this.version = in.readString();
        this.volumes_id = in.readInt();
        this.yinci = in.readString();
        this.chapter_img = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays when
     * unparceling.
     */
    public static final Creator<SingleContributePlasticSubject> CREATOR = new Creator<SingleContributePlasticSubject>() {
        @Override
        public SingleContributePlasticSubject createFromParcel(Parcel source) {
            return new SingleContributePlasticSubject(source);
        }

        @Override
        public SingleContributePlasticSubject[] newArray(int size) {
            return new SingleContributePlasticSubject[size];
        }
    };
}
