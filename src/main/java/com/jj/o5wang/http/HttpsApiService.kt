/*
 * Retrofit interface of form-encoded POST suspend calls returning HttpResponse envelopes.
 */
package com.jj.o5wang.http

import com.taltetia.common.config.HttpConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HttpsApiService {
    companion object {
        /**
         * Evaluated once, when the companion initialises, from the configured hosts.
         */
        val BASE_URL = HttpConfig.hosts() + "/api/v9/"
        /**
         * parse and result compare these codes.
         */
        const val CODE_SUCCESS = 0
        const val CODE_UNLOGIN = 1
        const val CODE_FAIL = -1
    }
    /**
     * 登录 注册接口 access_token
     */
    @FormUrlEncoded
    @POST("c_register/by_wx")
    suspend fun loginByWX(@Field("access_token") accessToken : String,@Field("openid") openid : String,@Field("unionid") unionid : String) : HttpResponse<RegisterResult>

    /**
     * Posts only the code field and returns the same result envelope.
     */
    @FormUrlEncoded
    @POST("c_login/wx")
    suspend fun loginByWXCode(@Field("code") code : String) : HttpResponse<RegisterResult>
}
