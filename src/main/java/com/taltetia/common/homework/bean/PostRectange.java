/*
 * Fixes type at 4 and carries a box's float width, height and position.
 */
package com.taltetia.common.homework.bean;

public class PostRectange {
    public int type = 4;
    public float w;
    public float h;
    public float x;
    public float y;
}
