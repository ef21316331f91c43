/*
 * A Parcelable holder for four ints, e, ag, acc and ot, with defaults 0, 35, 15 and 0. Gson's
 * @Expose marks them for serialization. writeToParcel and the private Parcel constructor must keep
 * the same field order.
 */
package com.pribefen.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class DynamicSenInfo implements Parcelable {

    @Expose
    public int e = 0;
    @Expose
    public int ag = 35;
    @Expose
    public int acc = 15;
    @Expose
    public int ot = 0;

    @Override
    public String toString() {
        return "{e=" + this.e + ", ag=" + this.ag + ", acc=" + this.acc + ", ot=" + this.ot + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.e);
        dest.writeInt(this.ag);
        dest.writeInt(this.acc);
        dest.writeInt(this.ot);
    }

    public DynamicSenInfo() {
    }

    /**
     * Thresholds of zero or below keep their defaults, so (1, 0, -5, 3) gives ag=35 and acc=15.
     * The event code and orientation time are stored as given.
     */
    public DynamicSenInfo(int eventCode, int angleThreshold, int accelerationThreshold, int orientationTime) {
        this.e = eventCode;
        if (angleThreshold > 0) {
            this.ag = angleThreshold;
        }
        if (accelerationThreshold > 0) {
            this.acc = accelerationThreshold;
        }
        this.ot = orientationTime;
    }

    /**
     * Reads e, ag, acc and ot in the same order writeToParcel wrote them.
     */
    private DynamicSenInfo(Parcel in) {
        this.e = in.readInt();
        this.ag = in.readInt();
        this.acc = in.readInt();
        this.ot = in.readInt();
    }

    public static final Creator<DynamicSenInfo> CREATOR = new Creator<DynamicSenInfo>() {
        @Override
        public DynamicSenInfo createFromParcel(Parcel source) {
            return new DynamicSenInfo(source);
        }

        @Override
        public DynamicSenInfo[] newArray(int size) {
            return new DynamicSenInfo[size];
        }
    };
}
