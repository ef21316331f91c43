/*
 * Fixes type at 1 and carries the audio url in data.
 */
package com.taltetia.common.homework.bean;

public class PostAudio {
    public int type = 1;
    public String data;//url
}
