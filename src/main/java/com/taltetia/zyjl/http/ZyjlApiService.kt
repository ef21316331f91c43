/*
 * Declares suspend Retrofit endpoints for feedback and gift payments, each wrapped in
 * NewApiBaseEntity. Every call is a GET with its parameters sent as query strings, so ids and
 * amounts appear in the URL.
 */
package com.taltetia.zyjl.http

import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface ZyjlApiService {

    @GET("feedback/get_gift_type")
    suspend fun getGiftType(): NewApiBaseEntity<List<Any>>

    /**
     * Despite the name, this is a GET, and all four values go into the query string.
     */
    @GET("feedback/ai_answer")
    suspend fun postV2TimuFeedback(
        @Query("timuid") timuid: String,
        @Query("uid") uid: String,
        @Query("text_type") text_type: Int,
        @Query("remark") remark: String
    ): NewApiBaseEntity<Any>

    @GET("feedback/timu_detail")
    suspend fun getV2TimuFeedback(@Query("uid") uid: String, @Query("timuid") timuid: String): NewApiBaseEntity<Any>

    @GET("pay/give_gift_zhifubao")
    suspend fun zfbGivenGift(@Query("amount") amount: String, @Query("uid") uid: String, @Query("timuid") timuid: String): NewApiBaseEntity<Any>

    @GET("pay/give_gift_weixin")
    suspend fun wxGivenGift(@Query("amount") amount: String, @Query("uid") uid: String, @Query("timuid") timuid: String): NewApiBaseEntity<Any>
}
