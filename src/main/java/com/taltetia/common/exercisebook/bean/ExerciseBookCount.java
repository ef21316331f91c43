package com.taltetia.common.exercisebook.bean;

/**
 * Public mutable tally for one region; nothing checks the values, and count may be 0.
 */
public class ExerciseBookCount {
    /**
     * 标识 res 参与运算的标识
     */
    public int index;

    /**
     * 实际参与运算的值
     */
    public int res;

    /**
     * 每个区域的真实数量 0/1/2...
     */
    public int count;
}
