package com.taltetia.common.homework.bean;

/**
 * Holds a recording's local path, its uploaded url and its length.
 */
public class AudioRecord {
    public String path;//save audio to sdcard
    public String url;//audio url, if uploaded to oss
    public int length;//audio length
}
