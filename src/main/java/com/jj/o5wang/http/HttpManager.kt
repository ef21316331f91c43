/*
 * Holds one shared pair of Retrofit services built on the OkHttp client from HttpManagerNew, so
 * both use the same cookie jar. One targets ApiService.BASE_URL, the other
 * HttpsApiService.BASE_URL. Callers can also reach that client and check or clear the API host's
 * cookies.
 */
package com.jj.o5wang.http

import com.google.gson.Gson
import com.jj.o5wang.http.jsonfix.FixJsonConverterFactory
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.helper.httphelper.persistentcookiejar.ClearableCookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Http请求管理
 */
class HttpManager private constructor() {
    private val realHttpManager: HttpManagerNew = HttpManagerNew.getInstance()
    val gson: Gson = Gson()
    private val httpClient = realHttpManager.getmOkHttpClient()
    private val retrofit: Retrofit = Retrofit.Builder().apply {
        // Retrofit asks converters in the order they were added, so String bodies go to the
        // scalars converter before the JSON converters see them.
        addConverterFactory(ScalarsConverterFactory.create())
        addConverterFactory(FixJsonConverterFactory.create(gson))
        // This fallback converter makes its own Gson rather than reusing the gson field.
        addConverterFactory(GsonConverterFactory.create())
        callFactory(httpClient)
        baseUrl(ApiService.BASE_URL)
    }.build()
    private val httpsRetrofit: Retrofit = Retrofit.Builder().apply {
        addConverterFactory(ScalarsConverterFactory.create())
        addConverterFactory(FixJsonConverterFactory.create(gson))
        addConverterFactory(GsonConverterFactory.create())
        callFactory(httpClient)
        baseUrl(HttpsApiService.BASE_URL)
    }.build()

    private val httpService = retrofit.create(ApiService::class.java)
    private val httpsService = httpsRetrofit.create(HttpsApiService::class.java)


    fun apiService(): ApiService = httpService
    fun okhttpClient(): OkHttpClient = httpClient
    fun httpsApiService(): HttpsApiService = httpsService
    /**
     * True when the cookie jar has a cookie to send to the API host, i.e. a login's session.
     */
    fun hasSessionCookie(): Boolean =
        httpClient?.cookieJar?.loadForRequest(ApiService.BASE_URL.toHttpUrl())?.isNotEmpty() == true

    fun clearCookie() {
        // Only a ClearableCookieJar can be emptied; any other jar is left unchanged.
        if (httpClient?.cookieJar is ClearableCookieJar) {
            (httpClient.cookieJar as ClearableCookieJar).clear()
        }
    }

    companion object {
        /**
         * Built once, when the class is first used, and shared by every caller.
         */
        val instance: HttpManager = HttpManager()

        /**
         * Java callers use HttpManager.instanceOf(), since the name getInstance() would clash with
         * the getter Kotlin makes for instance.
         */
        @JvmName("instanceOf")
        fun getInstance(): HttpManager = instance
    }
}
