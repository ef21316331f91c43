/*
 * Parcelable task variant carrying per-day award and reduction counters. Two factory methods build
 * instances for one counting scheme or the other; both leave icon null, which writeString accepts.
 */
package com.taltetia.common.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskV2 implements Parcelable {
    public int    id;
    public String name;//任务名称
    public String icon;

    public int day;
    public int award_times;
    public int reduce_times;
    public int award_by_time;
    public int reduce_by_time;


    public TaskV2() {
    }

    /**
     * Must read in the same order writeToParcel writes: id, name, icon, then the five ints.
     */
    protected TaskV2(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        day = in.readInt();
        award_times = in.readInt();
        reduce_times = in.readInt();
        award_by_time = in.readInt();
        reduce_by_time = in.readInt();
    }

    public static final Creator<TaskV2> CREATOR = new Creator<TaskV2>() {
        @Override
        public TaskV2 createFromParcel(Parcel in) {
            return new TaskV2(in);
        }

        @Override
        public TaskV2[] newArray(int size) {
            return new TaskV2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(day);
        dest.writeInt(award_times);
        dest.writeInt(reduce_times);
        dest.writeInt(award_by_time);
        dest.writeInt(reduce_by_time);
    }

    /**
     * Fills only the times-based counters; award_by_time and reduce_by_time stay 0.
     */
    public static TaskV2 mockTime(int id,String name,int day,int award_time,int reduce_time) {
        TaskV2 v2 = new TaskV2();
        v2.id = id;
        v2.name = name;
        v2.day = day;
        v2.award_times = award_time;
        v2.reduce_times = reduce_time;
        return v2;
    }
    /**
     * Counterpart that fills only the by-time counters; award_times and reduce_times stay 0.
     */
    public static TaskV2 mockByTime(int id,String name,int day,int award_by_time,int reduce_by_time) {
        TaskV2 v2 = new TaskV2();
        v2.id = id;
        v2.name = name;
        v2.day = day;
        v2.award_by_time=  award_by_time;
        v2.reduce_by_time = reduce_by_time;
        return v2;
    }
}
