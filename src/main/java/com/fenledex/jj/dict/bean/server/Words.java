/*
 * Parcelable record for one looked-up entry, carrying character details, related word lists,
 * polyphonic readings, typed sublists, and request fields such as url, method and header. The
 * Parcel constructor reads exactly the 21 fields that writeToParcel writes, in the same order, and
 * rebuilds the nested lists through PolyphonicWords.CREATOR and Type.CREATOR. The remaining fields
 * are set only by direct assignment and do not travel through a parcel.
 */
package com.fenledex.jj.dict.bean.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class Words implements Parcelable{
    /**
     * Not written to the parcel, so a copy made by CREATOR has a null header.
     */
    public Map<String, String> header;
    public String pinyin;
    public String method;
    public String type;
    public String url;
    public String name;
    public int id;
    public String definition;
    public String detail_mean;
    public String bihua;
    public String bushou;
    public String img;
    public String stroke_order;
    public String struct_type;
    public String traditional;
    /**
     * Neither index nor position is parceled, so a rebuilt copy has both at 0.
     */
    public int index;
    public int position;
    public List<PolyphonicWords> zis;
    public List<String> idiom;
    public List<String> term;
    public String mp3;
    public List<String> antonym;
    public List<String> synonym;
    public List<Type> lists;

    /*古诗特有 start*/
    public String dynasty;
    public String author_jianjie;
    public String author_name;
    public String title;
    /**
     * Like the other poem and sentence fields, list stays null in a copy rebuilt from a parcel.
     */
    public List<PoetLine> list;

    /*古诗特有 end*/


    /*句子特有 start*/
    public List<JuziInfo> juzi;
    public String shangxi;

    /*句子特有 end*/

    protected Words(Parcel in) {
        // Reads in writeToParcel's order, not declaration order; id is the only int and comes
        // between url and name, and moving it would misalign every later read.
        definition = in.readString();
        detail_mean = in.readString();
        bihua = in.readString();
        bushou = in.readString();
        img = in.readString();
        stroke_order = in.readString();
        struct_type = in.readString();
        traditional = in.readString();
        zis = in.createTypedArrayList(PolyphonicWords.CREATOR);
        idiom = in.createStringArrayList();
        term = in.createStringArrayList();
        mp3 = in.readString();
        pinyin = in.readString();
        antonym = in.createStringArrayList();
        synonym = in.createStringArrayList();
        lists = in.createTypedArrayList(Type.CREATOR);
        method = in.readString();
        type = in.readString();
        url = in.readString();
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(definition);
        dest.writeString(detail_mean);
        dest.writeString(bihua);
        dest.writeString(bushou);
        dest.writeString(img);
        dest.writeString(stroke_order);
        dest.writeString(struct_type);
        dest.writeString(traditional);
        // Typed lists store only each element's own data, so the reader must pass the matching
        // CREATOR; a null list reads back as null.
        dest.writeTypedList(zis);
        dest.writeStringList(idiom);
        dest.writeStringList(term);
        dest.writeString(mp3);
        dest.writeString(pinyin);
        dest.writeStringList(antonym);
        dest.writeStringList(synonym);
        dest.writeTypedList(lists);
        dest.writeString(method);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Words> CREATOR = new Creator<Words>() {
        @Override
        public Words createFromParcel(Parcel in) {
            return new Words(in);
        }

        @Override
        public Words[] newArray(int size) {
            return new Words[size];
        }
    };

    /**
     * Prints a subset of fields, leaving out url, id, the stroke data and the nested lists.
     */
    @Override
    public String toString() {
        return "Words{" +
                "definition='" + definition + '\'' +
                ", img='" + img + '\'' +
                ", idiom=" + idiom +
                ", term=" + term +
                ", pinyin='" + pinyin + '\'' +
                ", antonym=" + antonym +
                ", synonym=" + synonym +
                ", name='" + name + '\'' +
                '}';
    }
}
