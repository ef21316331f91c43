/*
 * Parcelable task definition holding schedule, reminder, reward and penalty settings; it is passed
 * between Android components and compared by id alone. newCopy gives a field-by-field duplicate.
 * The parcel constructor and writeToParcel mirror each other's field order. state() combines the
 * TaskStateManager state with an expiry check.
 */
package com.taltetia.common.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltetia.common.task.utils.TaskStateManager;

public class Task implements Parcelable {
    public int id;
    public String name;//任务名称
    public String des;//描述
    public String icon;
    public String weekdays;//一周中的哪几天，如"1,3,7"：1代表周一，7代表周日
    public String remind_time;//提醒时间，多个用逗号分隔
    public String expired_time;//过期提醒时间，多个用逗号分隔
    public int each_time;//每天分配，单位分钟
    public int duration_time;//时间长度，单位分钟
    public int reward_qingdou;//完成任务奖励青豆
    public int punish_qingdou;//任务未完成惩罚青豆
    public int rest_minutes;//休息时间，单位分钟
    public int added;
    public Task() {
    }

    /**
     * Copies every field into a new Task, sharing the String references. A field added to the
     * class must also be added here, or copies lose it.
     */
    public Task newCopy() {
        Task task = new Task();
        task.id = this.id;
        task.name = this.name;
        task.des = this.des;
        task.icon = this.icon;
        task.weekdays = this.weekdays;
        task.remind_time = this.remind_time;
        task.expired_time = this.expired_time;
        task.each_time = this.each_time;
        task.duration_time = this.duration_time;
        task.reward_qingdou = this.reward_qingdou;
        task.punish_qingdou = this.punish_qingdou;
        task.rest_minutes = this.rest_minutes;
        task.added = this.added;
        return task;
    }

    /**
     * Field order must match writeToParcel exactly, for ints and strings alike; a mismatch shifts
     * every later read.
     */
    protected Task(Parcel in) {
        id = in.readInt();
        name = in.readString();
        des = in.readString();
        icon = in.readString();
        weekdays = in.readString();
        remind_time = in.readString();
        expired_time = in.readString();
        each_time = in.readInt();
        duration_time = in.readInt();
        reward_qingdou = in.readInt();
        punish_qingdou = in.readInt();
        rest_minutes = in.readInt();
        added = in.readInt();
    }

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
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
        dest.writeString(this.icon);
        dest.writeString(this.weekdays);
        dest.writeString(this.remind_time);
        dest.writeString(this.expired_time);
        dest.writeInt(this.each_time);
        dest.writeInt(this.duration_time);
        dest.writeInt(this.reward_qingdou);
        dest.writeInt(this.punish_qingdou);
        dest.writeInt(this.rest_minutes);
        dest.writeInt(this.added);
    }

    /**
     * Two tasks with the same id are equal whatever their other fields, so an edited copy from
     * newCopy still equals its source. hashCode returns the id to stay consistent with this.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Task task = (Task) obj;
        return id == task.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public int state() {
        // The state is fetched from TaskStateManager on each call, so two calls can differ as time
        // passes. Only state 0 is checked against expired_time; other states are returned
        // unchanged.
        int state = TaskStateManager.getInstance().taskState(id);
        // state 0 turns into 3 once the expiry time has passed
        if (state == 0){
            if (TaskStateManager.getInstance().expired(expired_time)){
                state = 3;
            }
        }
        return state;
    }
}
