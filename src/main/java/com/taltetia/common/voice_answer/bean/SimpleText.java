/*
 * Holds one text string in content and has no other fields.
 */
package com.taltetia.common.voice_answer.bean;

public class SimpleText {
    public String content;
}
