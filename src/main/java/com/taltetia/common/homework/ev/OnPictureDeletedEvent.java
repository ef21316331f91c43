/*
 * Event carrying the image path given to its constructor.
 */
package com.taltetia.common.homework.ev;

public class OnPictureDeletedEvent {

    public OnPictureDeletedEvent(String imgPath) {
        this.imgPath = imgPath;
    }

    public String imgPath;
}
