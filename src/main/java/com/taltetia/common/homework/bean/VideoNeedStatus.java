/*
 * Holds ints gap and suc with a note string, without behaviour.
 */
package com.taltetia.common.homework.bean;

public class VideoNeedStatus {
    public int gap;
    public String note;
    public int suc;
}
