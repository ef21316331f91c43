/*
 * An answer string placed in a float box given by x, y, w and h.
 */
package com.taltetia.common.homework.bean.question;

public class Wrong {
    public String answer;
    public float x;
    public float y;
    public float w;
    public float h;
}
