/*
 * A plain data holder pairing a Message with a single content string.
 */
package com.fenledex.jj.remedial.bean.qa2;

public class UserTextMsg{
    public Message message;
    public String content;
}
