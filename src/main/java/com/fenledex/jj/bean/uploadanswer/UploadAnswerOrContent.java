/*
 * Parcelable record of one uploaded page (page number, image string, note, status and book id)
 * that Android components can pass to each other. Its identity is the page number alone, and
 * copy() gives a separate instance with the same field values.
 */
package com.fenledex.jj.bean.uploadanswer;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadAnswerOrContent implements Parcelable {

    public int page;
    public String img;
    public String note;
    public int status;
    public int bookid;
    /**
     * Equality looks only at page. Two entries for page 3 with different img or status are equal,
     * so a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadAnswerOrContent that = (UploadAnswerOrContent) o;

        return page == that.page;

    }

    /**
     * Returns page itself so that the hash code stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return page;
    }

    public UploadAnswerOrContent() {
    }

    /**
     * Copies each field in turn. The String fields point to the same immutable strings, so
     * changing the copy's fields never affects this object.
     */
    public UploadAnswerOrContent copy() {
        UploadAnswerOrContent c = new UploadAnswerOrContent();
        c.img = img;
        c.note = note;
        c.page = page;
        c.status = status;
        c.bookid = bookid;
        return c;
    }

    /**
     * Must read in the same order writeToParcel writes: page, img, note, status, bookid.
     */
    protected UploadAnswerOrContent(Parcel in) {
        page = in.readInt();
        img = in.readString();
        note = in.readString();
        status = in.readInt();
        bookid = in.readInt();
    }

    public static final Creator<UploadAnswerOrContent> CREATOR = new Creator<UploadAnswerOrContent>() {
        @Override
        public UploadAnswerOrContent createFromParcel(Parcel in) {
            return new UploadAnswerOrContent(in);
        }

        @Override
        public UploadAnswerOrContent[] newArray(int size) {
            return new UploadAnswerOrContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and also read in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeString(img);
        dest.writeString(note);
        dest.writeInt(status);
        dest.writeInt(bookid);
    }

    @Override
    public String toString() {
        return "UploadAnswerOrContent{" +
                "page=" + page +
                ", img='" + img + '\'' +
                ", note='" + note + '\'' +
                ", status=" + status +
                '}';
    }
}
