/*
 * Carries the phone string given to the constructor, stored without checks.
 */
package com.fenledex.jj.event;

//用户绑定手机号完成时通知刷新页面
public class BindPhoneSuccessEvent {
    public String phone;

    public BindPhoneSuccessEvent(String phone) {
        this.phone = phone;
    }
}
