package com.fenledex.jj.bean;

/**
 * A school grade to choose: its number (1 = first grade ... 12), its name, and whether it is the
 * chosen one.
 */
public class GradeEntity {
    public int mGradeIndex;
    public String mValue;
    public boolean mChoosedStatus;

    public GradeEntity(int gradeIndex, String value) {
        mGradeIndex = gradeIndex;
        mValue = value;
    }
}
