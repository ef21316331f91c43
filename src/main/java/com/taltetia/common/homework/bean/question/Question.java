package com.taltetia.common.homework.bean.question;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question marked on a homework/answer page: its rectangle as fractions of the page
 * (x, y, w, h), an optional cropped band (kc_y, kc_h) that replaces y and h when positive, its
 * timuid, and whether it has a video analysis.
 */
public class Question implements Parcelable {
    public String timuid;
    public float x;
    public float y;
    public float w;
    public float h;
    public float kc_y;
    public float kc_h;
    public int has_video;

    public Question() {
    }

    /**
     * kc_y when positive, else y.
     */
    public float getY() {
        return kc_y > 0 ? kc_y : y;
    }

    /**
     * kc_h when positive, else h.
     */
    public float getH() {
        return kc_h > 0 ? kc_h : h;
    }

    protected Question(Parcel in) {
        timuid = in.readString();
        x = in.readFloat();
        y = in.readFloat();
        w = in.readFloat();
        h = in.readFloat();
        kc_y = in.readFloat();
        kc_h = in.readFloat();
        has_video = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timuid);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(w);
        dest.writeFloat(h);
        dest.writeFloat(kc_y);
        dest.writeFloat(kc_h);
        dest.writeInt(has_video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
