/*
 * Wraps one grade id, readable and writable through the public field or the getter and setter.
 */
package com.fenledex.jj.event;

public class ShowSettingGradeEvent {
    public int mGradeId;

    public ShowSettingGradeEvent(int gradeId) {
        mGradeId = gradeId;
    }

    public int getmGradeId() {
        return mGradeId;
    }

    public void setmGradeId(int mGradeId) {
        this.mGradeId = mGradeId;
    }
}
