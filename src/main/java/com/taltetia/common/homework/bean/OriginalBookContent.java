/*
 * Plain holder of three ints, an image string and a float named wh.
 */
package com.taltetia.common.homework.bean;

public class OriginalBookContent {
    public int up;
    public int view_suc;
    public int view_fail;
    public String img;
    public float wh;
}
