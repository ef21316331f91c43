/*
 * Wraps one PigaiAnswerBean, which is set at construction and can be replaced through the setter.
 */
package com.fenledex.jj.bean;

/**
 * 留给老师的文字信息。
 */
public class TeacherTextMsgWrapper {
    public PigaiAnswerBean msg;

    public TeacherTextMsgWrapper(PigaiAnswerBean msg) {
        this.msg = msg;
    }

    public PigaiAnswerBean getMsg() {
        return msg;
    }

    public void setMsg(PigaiAnswerBean msg) {
        this.msg = msg;
    }
}
