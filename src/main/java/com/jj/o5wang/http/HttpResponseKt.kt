/*
 * Converts response envelopes into payloads or exceptions by status code.
 */
package com.jj.o5wang.http

import com.jj.common.utils.EventBusHelper
import com.jj.o5wang.ev.LogoutEvent
import com.jj.o5wang.http.error.NetworkError
import com.jj.o5wang.http.error.NormalError
import com.jj.o5wang.http.error.UnLoginError
import com.jj.o5wang.manage.UserManager

/**
 * A success code returns the payload, which may be null. An unlogin code logs the user out and
 * sends a LogoutEvent before throwing UnLoginError. A fail code throws NormalError with the code
 * and message. Any other code throws NetworkError.
 */
fun <T> HttpResponse<T>.parse():T?{
    if (this.code == HttpsApiService.CODE_SUCCESS){
        return this.result
    }else if (this.code == HttpsApiService.CODE_UNLOGIN){
            UserManager.logout()
            EventBusHelper.send(LogoutEvent())
            throw UnLoginError(this.msg)
    }else if (this.code == HttpsApiService.CODE_FAIL){
        throw NormalError(this.code ,this.msg)
    }else {
        throw NetworkError()
    }
}
/**
 * Maps codes like parse but does no logout or event, so session state is left unchanged.
 */
fun <T> HttpResponse<T>.result():T?{
    if (this.code == HttpsApiService.CODE_SUCCESS){
        return this.result
    }else if (this.code == HttpsApiService.CODE_UNLOGIN){
        throw UnLoginError(this.msg)
    }else if (this.code == HttpsApiService.CODE_FAIL){
        throw NormalError(this.code ,this.msg)
    }else {
        throw NetworkError()
    }
}

/**
 * Without distinct JVM names, these wrappers would clash with the extensions' identical JVM
 * signatures.
 */
@JvmName("parseOf")
fun <T> parse(response: HttpResponse<T>): T? = response.parse()

@JvmName("resultOf")
fun <T> result(response: HttpResponse<T>): T? = response.result()
