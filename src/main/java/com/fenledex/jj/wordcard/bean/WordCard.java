/*
 * Word entry holding the word, a thumbnail URL and a video URL. It is Parcelable so the card list
 * can travel in an Intent to the video screen.
 */
package com.fenledex.jj.wordcard.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WordCard implements Parcelable {

    public String word;
    public String thumb_url;
    public String video_url;

    public WordCard() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Changing one order without the
     * other puts values into the wrong fields.
     */
    protected WordCard(Parcel in) {
        word = in.readString();
        thumb_url = in.readString();
        video_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(thumb_url);
        dest.writeString(video_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WordCard> CREATOR = new Creator<WordCard>() {
        @Override
        public WordCard createFromParcel(Parcel in) {
            return new WordCard(in);
        }

        @Override
        public WordCard[] newArray(int size) {
            return new WordCard[size];
        }
    };
}
