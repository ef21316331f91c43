/*
 * Holds a width and height; note that the constructor takes width first.
 */
package com.fenledex.jj.bean;

public class PhotoSize {

    public int height;
    public int width;

    public PhotoSize(int nw, int nh){
        width = nw;
        height = nh;
    }

}
