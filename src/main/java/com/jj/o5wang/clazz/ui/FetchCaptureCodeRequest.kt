/*
 * Requests a verification code for the given phone number through verifyCode.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun MeFragment.fetchCaptureCodeRequest(phoneNumber: String) =
    HttpManager.getInstance().apiService().verifyCode(phoneNumber).parse()
