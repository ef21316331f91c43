/*
 * Wraps one PigaiAnswerBean in a mutable holder; because the field is public, the getter and
 * setter are only alternative access paths to the same reference.
 */
package com.fenledex.jj.bean;

public class UserTextMsgWrapper {

    public PigaiAnswerBean msg;

    public UserTextMsgWrapper(PigaiAnswerBean msg) {
        this.msg = msg;
    }

    public PigaiAnswerBean getMsg() {
        return msg;
    }

    public void setMsg(PigaiAnswerBean msg) {
        this.msg = msg;
    }
}
