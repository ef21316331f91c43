/*
 * Holds one question string and has no other fields or behaviour.
 */
package com.taltetia.common.voice_answer.bean;

public class Question {
    public String question;
}
