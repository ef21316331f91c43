/*
 * Holds the user's jindou amount, the amount needed to pay, the subjects allowed for questions and
 * a contact map. Only the two ints are written to and read from a Parcel. After unparceling,
 * allow_subjects and contact therefore stay null whatever the sender held. The only constructor
 * reads from a Parcel.
 */
package com.fenledex.jj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class PiGaiPriceBean implements Parcelable {

    public int jindou_user;
    public int jindou_need_pay;
    // 允许提问的科目
    public List<Integer> allow_subjects;
    public Map<String,String> contact;

    /**
     * Reads jindou_user then jindou_need_pay, the same order writeToParcel writes them.
     */
    protected PiGaiPriceBean(Parcel in) {
        jindou_user = in.readInt();
        jindou_need_pay = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jindou_user);
        dest.writeInt(jindou_need_pay);
    }

    public static final Creator<PiGaiPriceBean> CREATOR = new Creator<PiGaiPriceBean>() {
        @Override
        public PiGaiPriceBean createFromParcel(Parcel in) {
            return new PiGaiPriceBean(in);
        }

        @Override
        public PiGaiPriceBean[] newArray(int size) {
            return new PiGaiPriceBean[size];
        }
    };
}
