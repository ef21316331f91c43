/*
 * A plain data holder pairing a Message with image content and its width and height.
 */
package com.fenledex.jj.remedial.bean.qa2;

public class UserImageMsg{
    public Message message;
    public String content;
    public int width;
    public int height;

}
