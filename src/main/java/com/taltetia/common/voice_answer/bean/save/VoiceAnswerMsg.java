package com.taltetia.common.voice_answer.bean.save;

/**
 * One saved voice-answer message: msg is the JSON of the message object, msgStructure its class
 * name, date epoch milliseconds.
 */
public class VoiceAnswerMsg {
    public long date;
    public String msg;
    public String msgStructure;
    public int userId;
}
