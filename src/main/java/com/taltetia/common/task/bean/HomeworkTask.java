/*
 * Parcelable homework-task record that carries page range, daily allotment, rest and duration
 * settings between Android components. Its current state is read from the shared TaskStateManager
 * by id.
 */
package com.taltetia.common.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltetia.common.task.utils.TaskStateManager;

public class HomeworkTask implements Parcelable {
    public int id;
    public String name;//名称
    public String des;//描述
    public int pageFrom;//页码
    public int pageTo;//页码
    public int each_time;//每天分配
    /**
     * New objects default to 3; reading from a parcel always overwrites this with the written
     * value.
     */
    public int rest_minutes =3 ;//休息时间，单位分钟
    public int duration_time;//时间长度，单位分钟
    public HomeworkTask() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one without the other garbles every later value.
     */
    protected HomeworkTask(Parcel in) {
        id = in.readInt();
        name = in.readString();
        des = in.readString();
        pageFrom = in.readInt();
        pageTo = in.readInt();
        each_time = in.readInt();
        rest_minutes = in.readInt();
        duration_time = in.readInt();
    }

    public static final Creator<HomeworkTask> CREATOR = new Creator<HomeworkTask>() {
        @Override
        public HomeworkTask createFromParcel(Parcel in) {
            return new HomeworkTask(in);
        }

        @Override
        public HomeworkTask[] newArray(int size) {
            return new HomeworkTask[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.des);
        dest.writeInt(this.pageFrom);
        dest.writeInt(this.pageTo);
        dest.writeInt(this.each_time);
        dest.writeInt(this.rest_minutes);
        dest.writeInt(this.duration_time);
    }

    /**
     * The state is looked up by id on every call rather than stored, so it is not carried through
     * the parcel.
     */
    public int state() {
        return TaskStateManager.getInstance().taskState(id);
    }
}
