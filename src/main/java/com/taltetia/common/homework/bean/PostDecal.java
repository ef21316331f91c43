/*
 * Fixes type at 3 and carries a sticker id plus float size and position.
 */
package com.taltetia.common.homework.bean;

public class PostDecal {
    public int type = 3;
    public float w;
    public float h;
    public float x;
    public float y;
    public int tzid;//贴纸id
}
