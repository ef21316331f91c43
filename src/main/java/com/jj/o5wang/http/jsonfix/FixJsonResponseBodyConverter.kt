/*
 * Converts a Retrofit response body to T by first passing the text through SecurityHelper and, if
 * that throws or yields nothing, falling back to the raw text. Each attempt first probes the code
 * field via HttpResponseGhost and, when it is non-zero, swaps the text for that re-serialized
 * object before the TypeAdapter parses it. If no attempt succeeds, a synthetic HttpResponse
 * carrying code -1 is returned instead.
 */
package com.jj.o5wang.http.jsonfix

import android.text.TextUtils
import com.google.gson.TypeAdapter
import com.jj.common.utils.Logger
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.HttpResponse
import com.jj.o5wang.http.HttpResponseGhost
import com.taltetia.security.SecurityHelper
import java.io.IOException
import net.pellazo.camera.inner.GsonUtils
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * json 字符串验证方法
 */
class FixJsonResponseBodyConverter<T> constructor(private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        // string() consumes the body, so the raw text is kept here for every later retry.
        val response = value.string()
        var realResponse: String? = null
        var parseJsonError = false
        var decryptEmpty = false
        try { //优先解析成加密数据
            realResponse = SecurityHelper.getInstance().obscure(response, 2, 1)
            decryptEmpty = TextUtils.isEmpty(realResponse)
        } catch (e: Throwable) {
            // A throw leaves realResponse null, which the second fallback block below turns into
            // the raw text.
            parseJsonError = true
        }
        /**
         * 如果解密结果为空 直接使用原始数据解析
         */
        if (decryptEmpty) {
            try {
                Logger.d("解密失败[1]:开始尝试不解密直接解析JSON")
                realResponse = response
            } catch (e: Throwable) {
                realResponse = response
                parseJsonError = true
            }
        }
        if (!parseJsonError) { //如果解析成功了 判断下是否是返回产品代码的异常 如果是数据就给替换下
            try {
                try {
                    // A failed probe is swallowed, leaving realResponse unchanged for
                    // adapter.fromJson.
                    val realData = HttpManager.instance.gson.fromJson(realResponse, HttpResponseGhost::class.java)
                    if (realData.code != 0) { //接口返回了异常数据
                        realResponse = GsonUtils.toJson(realData)
                    }
                } catch (e: Throwable) {
                }
                return adapter.fromJson(realResponse)
            } catch (e: Throwable) {
            }
        }
        // Reset so the raw-text attempt runs even when obscure threw above.
        parseJsonError = false
        if (realResponse == null) { //如果解密失败 走解析方案1
            try {
                Logger.d("解密失败[2]:尝试不解密直接解析JSON")
                realResponse = response
            } catch (e: Throwable) {
                realResponse = response
                parseJsonError = true
            }
        }
        if (!parseJsonError) { //如果解析成功了 判断下是否是返回产品代码的异常 如果是数据就给替换下
            try {
                try {
                    val realData = HttpManager.instance.gson.fromJson(realResponse, HttpResponseGhost::class.java)
                    if (realData.code != 0) { //接口返回了异常数据
                        realResponse = GsonUtils.toJson(realData)
                    }
                } catch (e: Throwable) {
                }
                return adapter.fromJson(realResponse)
            } catch (e: Throwable) {
            }
        }
        // Reached only when both attempts threw; code -1 and this message stay unless the text
        // still yields code and msg.
        val iHttpResponse: HttpResponse<T> = HttpResponse()
        iHttpResponse.code = -1
        iHttpResponse.msg = "其他错误"
        iHttpResponse.result = null
        Logger.d("解密与非解密情况下都解析失败，只读取相关字段")
        try {
            val fakeIHttpResponse = HttpManager.instance.gson.fromJson(realResponse, HttpResponseGhost::class.java)
            iHttpResponse.code = fakeIHttpResponse.code
            iHttpResponse.msg = fakeIHttpResponse.msg
        } catch (e: Throwable) {
        }
        // Unchecked cast: the caller receives an HttpResponse whatever T is.
        return iHttpResponse as T
    }
}
