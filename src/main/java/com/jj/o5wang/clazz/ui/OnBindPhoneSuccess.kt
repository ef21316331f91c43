/*
 * Handles a successful phone binding by broadcasting an event, updating the cached profile and
 * phone UI, stopping the countdown and closing the bind dialog.
 */
package com.jj.o5wang.clazz.ui

import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.ev.OnPhoneBindEvent

suspend fun MeFragment.onBindPhoneSuccess(phoneNumber: String) {
    //发送消息
    EventBusHelper.send(
        OnPhoneBindEvent(phoneNumber)
    )
    //修改UI相关
    classResp?.has_bind = 1
    // If classResp is null, both updates are skipped, but the remaining steps still run.
    classResp?.mobile = phoneNumber
    initPhone()
    countDownCanceled()
    DialogFactory.dismiss(mBindPhoneDialog)
    toastCSuccess("绑定成功!")
}
