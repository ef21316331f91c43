/*
 * Parcelable paging summary from a response, holding three int counts that Gson fills from
 * hyphenated JSON keys. The Parcel constructor reads the ints in the same order writeToParcel
 * writes them.
 */
package com.fenledex.jj.dict.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Extra implements Parcelable{
    /**
     * SerializedName maps the hyphenated JSON key, which is not a valid Java identifier, onto this
     * field; the two fields below work the same way.
     */
    @SerializedName("entity-num")
    public int entityNum;
    @SerializedName("return-num")
    public int returnNum;
    @SerializedName("total-page")
    public int totalPage;


    protected Extra(Parcel in) {
        entityNum = in.readInt();
        returnNum = in.readInt();
        totalPage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entityNum);
        dest.writeInt(returnNum);
        dest.writeInt(totalPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Extra> CREATOR = new Creator<Extra>() {
        @Override
        public Extra createFromParcel(Parcel in) {
            return new Extra(in);
        }

        @Override
        public Extra[] newArray(int size) {
            return new Extra[size];
        }
    };
}
