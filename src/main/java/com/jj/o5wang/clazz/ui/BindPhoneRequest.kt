/*
 * Sends the phone number and capture code to bindMobile and returns the parse() result.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun MeFragment.bindPhoneRequest(phoneNumber: String, captureCode: String) =
    HttpManager.getInstance().apiService().bindMobile(
        phoneNumber,
        captureCode
    ).parse()
