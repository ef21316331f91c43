package com.fenledex.jj.bean.answer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chapter tag of the answers: the chapter and the page it starts on. Parcelable, since the answer
 * page receives the list as the intent extra "tag_chapter_list".
 */
public class TagChapter implements Parcelable {
    public String id;
    public String name;
    public int page;

    public TagChapter() {
    }

    protected TagChapter(Parcel in) {
        id = in.readString();
        name = in.readString();
        page = in.readInt();
    }

    public static final Creator<TagChapter> CREATOR = new Creator<TagChapter>() {
        @Override
        public TagChapter createFromParcel(Parcel in) {
            return new TagChapter(in);
        }

        @Override
        public TagChapter[] newArray(int size) {
            return new TagChapter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(page);
    }
}
