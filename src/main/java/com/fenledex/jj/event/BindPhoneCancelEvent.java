/*
 * Marker with no fields; its empty constructor does nothing.
 */
package com.fenledex.jj.event;

//用户取消绑定手机号
public class BindPhoneCancelEvent {

    public BindPhoneCancelEvent() {

    }
}
