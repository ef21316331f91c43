/*
 * A plain data holder pairing a Message with text content and two action strings.
 */
package com.fenledex.jj.remedial.bean.qa2;

public class TeacherTextMsg{
    public Message message;
    public String content;
    public String act1;
    public String act2;
}
