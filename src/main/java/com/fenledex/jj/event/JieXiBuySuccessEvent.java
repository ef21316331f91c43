/*
 * Field-less marker type; the constructor is present but empty.
 */
package com.fenledex.jj.event;

/**
 * 解析（答案）购买成功
 */
public class JieXiBuySuccessEvent {
    public JieXiBuySuccessEvent() {

    }
}
