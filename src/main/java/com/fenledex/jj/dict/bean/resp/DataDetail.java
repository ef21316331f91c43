/*
 * Parcelable bundle of detail data for one entry: an optional BaikeInfo plus many string lists
 * covering pronunciation, strokes, meanings, related words and poem sources. writeToParcel writes
 * baike_info first and then 24 lists in a fixed order that the Parcel constructor mirrors, and
 * CREATOR is the entry point used to rebuild it. The parcel order differs from the field
 * declaration order, so any change must be made in both methods at the same position.
 */
package com.fenledex.jj.dict.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DataDetail implements Parcelable{
    /**
     * Nested Parcelable written together with its class name, so a null value is carried too and
     * read back as null.
     */
    public BaikeInfo baike_info;
    public List<String> pinyin;
    public List<String> line_type;
    public List<String> radicals;
    public List<String> stroke_count;
    public List<String> stroke_order_gif;
    public List<String> struct_type;
    public List<String> definition;
    public List<String> detail_mean;
    public List<String> traditional;
    public List<String> mp4_addr;
    public List<String> name;
    public List<String> source;
    public List<String> liju;
    public List<String> grammar;
    public List<String> synonym; //近义词
    public List<String> antonym; //反义词
    public List<String> sid;
    public List<String> type;
    public List<String> dynasty;
    public List<String> display_name;
    public List<String> literature_author;
    public List<String> source_poem;
    public List<String> source_poem_body;
    public List<String> source_poem_sid;
    /**
     * body is neither written nor read, so an object rebuilt from a parcel has it null.
     */
    public List<String> body;


    /**
     * Reads in writeToParcel's order: definition comes right after baike_info although it is
     * declared seventh, and a mismatch would shift every later list.
     */
    protected DataDetail(Parcel in) {
        // The class loader lets the Parcel find BaikeInfo.CREATOR when it rebuilds the nested
        // object.
        baike_info = in.readParcelable(BaikeInfo.class.getClassLoader());
        definition = in.createStringArrayList();
        detail_mean = in.createStringArrayList();
        mp4_addr = in.createStringArrayList();
        name = in.createStringArrayList();
        pinyin = in.createStringArrayList();
        line_type = in.createStringArrayList();
        radicals = in.createStringArrayList();
        stroke_count = in.createStringArrayList();
        stroke_order_gif = in.createStringArrayList();
        struct_type = in.createStringArrayList();
        traditional = in.createStringArrayList();
        source = in.createStringArrayList();
        liju = in.createStringArrayList();
        grammar = in.createStringArrayList();
        synonym = in.createStringArrayList();
        antonym = in.createStringArrayList();
        sid = in.createStringArrayList();
        type = in.createStringArrayList();
        dynasty = in.createStringArrayList();
        display_name = in.createStringArrayList();
        literature_author = in.createStringArrayList();
        source_poem = in.createStringArrayList();
        source_poem_body = in.createStringArrayList();
        source_poem_sid = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(baike_info, flags);
        // writeStringList marks a null list, so createStringArrayList returns null for it rather
        // than an empty list.
        dest.writeStringList(definition);
        dest.writeStringList(detail_mean);
        dest.writeStringList(mp4_addr);
        dest.writeStringList(name);
        dest.writeStringList(pinyin);
        dest.writeStringList(line_type);
        dest.writeStringList(radicals);
        dest.writeStringList(stroke_count);
        dest.writeStringList(stroke_order_gif);
        dest.writeStringList(struct_type);
        dest.writeStringList(traditional);
        dest.writeStringList(source);
        dest.writeStringList(liju);
        dest.writeStringList(grammar);
        dest.writeStringList(synonym);
        dest.writeStringList(antonym);
        dest.writeStringList(sid);
        dest.writeStringList(type);
        dest.writeStringList(dynasty);
        dest.writeStringList(display_name);
        dest.writeStringList(literature_author);
        dest.writeStringList(source_poem);
        dest.writeStringList(source_poem_body);
        dest.writeStringList(source_poem_sid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must be a public static field named CREATOR so the Parcel framework can rebuild single
     * instances and arrays.
     */
    public static final Creator<DataDetail> CREATOR = new Creator<DataDetail>() {
        @Override
        public DataDetail createFromParcel(Parcel in) {
            return new DataDetail(in);
        }

        @Override
        public DataDetail[] newArray(int size) {
            return new DataDetail[size];
        }
    };
}
