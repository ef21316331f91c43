/*
 * A single point with float x and y coordinates.
 */
package com.taltetia.common.homework.bean.question;

public class Right {
    public float x;
    public float y;
}
