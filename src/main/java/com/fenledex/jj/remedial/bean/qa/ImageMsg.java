/*
 * A plain data holder pairing a message string with pixel dimensions and a user flag.
 */
package com.fenledex.jj.remedial.bean.qa;

public class ImageMsg{

    public int width;
    public int height;
    public boolean user;
    public String msg;

}
