/*
 * Same shape as PigaiStateChangedEvent2, except that the image id is a String.
 */
package com.jj.o5wang.bookinfo.ev;

import com.jj.o5wang.bookinfo.JiexiImg;

public class PigaiStateChangedEvent3 {

    public String imgId;
    public JiexiImg jiexiImg;

    public PigaiStateChangedEvent3(String imgId, JiexiImg jiexiImg) {
        this.imgId = imgId;
        this.jiexiImg = jiexiImg;
    }
}
