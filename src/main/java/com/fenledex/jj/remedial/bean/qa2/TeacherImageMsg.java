/*
 * A plain data holder pairing a Message with image content and its width and height.
 */
package com.fenledex.jj.remedial.bean.qa2;

public class TeacherImageMsg{
    public Message message;
    public int height;
    public int width;
    public String content;

}
