/*
 * Notification record of ids, status, type, user and book fields that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor move all eleven fields in
 * one fixed order, with strings and ints interleaved. CREATOR rebuilds instances from that stream.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationSubject implements Parcelable{

    public String add_time;
    public int    has_read;
    public int    hid;
    public int    huid;
    public int    id;
    public int    status;
    public String type;
    public int    uid;
    public String username;
    public String bookname;
    public String bookid;


    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping or adding a field on
     * only one side shifts every later read, for example reading an int where a string was
     * written.
     */
    protected NotificationSubject(Parcel in) {
        add_time = in.readString();
        has_read = in.readInt();
        hid = in.readInt();
        huid = in.readInt();
        id = in.readInt();
        status = in.readInt();
        type = in.readString();
        uid = in.readInt();
        username = in.readString();
        bookname = in.readString();
        bookid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(add_time);
        dest.writeInt(has_read);
        dest.writeInt(hid);
        dest.writeInt(huid);
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(type);
        dest.writeInt(uid);
        dest.writeString(username);
        dest.writeString(bookname);
        dest.writeString(bookid);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationSubject> CREATOR = new Creator<NotificationSubject>() {
        @Override
        public NotificationSubject createFromParcel(Parcel in) {
            return new NotificationSubject(in);
        }

        @Override
        public NotificationSubject[] newArray(int size) {
            return new NotificationSubject[size];
        }
    };
}
