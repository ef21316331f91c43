/*
 * Carries one image URL string, stored as given by the constructor.
 */
package com.fenledex.jj.event;

public class HeadChangedEvent  {
    public HeadChangedEvent(String imgurl) {
        this.imgurl = imgurl;
    }
    public String imgurl;
}
