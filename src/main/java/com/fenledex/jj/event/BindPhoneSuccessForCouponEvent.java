/*
 * Field-less marker, a separate type from BindPhoneSuccessEvent and without its phone value.
 */
package com.fenledex.jj.event;

//用户绑定手机号完成
public class BindPhoneSuccessForCouponEvent {

    public BindPhoneSuccessForCouponEvent() {

    }
}
