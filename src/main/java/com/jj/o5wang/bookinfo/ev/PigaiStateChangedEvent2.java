/*
 * Event carrying a numeric image id and its JiexiImg, both set once in the constructor.
 */
package com.jj.o5wang.bookinfo.ev;

import com.jj.o5wang.bookinfo.JiexiImg;

public class PigaiStateChangedEvent2 {

    public long imgId;
    public JiexiImg jiexiImg;

    public PigaiStateChangedEvent2(long imgId, JiexiImg jiexiImg) {
        this.imgId = imgId;
        this.jiexiImg = jiexiImg;
    }
}
