/*
 * Retrofit interface that HttpManagerNew creates with the secure base URL, its second client, Gson
 * conversion and RxJava2 Observables. The POST methods send a caller-built header map and a form
 * field map.
 */
package com.fenledex.jj.helper.httphelper.http;

import com.fenledex.jj.bean.AnotherBookAnswerEntity;
import com.fenledex.jj.bean.AnotherBookEntity;
import com.fenledex.jj.dict.bean.resp.ResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 管理app接口
 */

public interface HttpServiceAnother {
    /**
     * 获取根据条形码
     */
    @FormUrlEncoded
    @POST("recommend/getRecommendAnswerByBarcode.do")
    Observable<AnotherBookEntity> getBooksByBarCode(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> params);

    /**
     * 通过objectId获取答案路径
     */
    @FormUrlEncoded
    @POST("selfAnswerPath/getSelfAnswerPathByObjectId.do")
    Observable<AnotherBookAnswerEntity> getBookAnswerByObjectId(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> params);

    /**
     * An absolute URL in the annotation overrides the base URL; the response body is converted to
     * ResponseEntity.
     */
    @GET("https://hanyuapp.baidu.com/dictapp/v3/s")
    Observable<ResponseEntity> searchResult(@Query("pn") int pagepn, @Query("source") String source, @Query("wd") String word);

    /**
     * Same request as searchResult, but returns the raw ResponseBody, which the caller must read
     * and close.
     */
    @GET("https://hanyuapp.baidu.com/dictapp/v3/s")
    Observable<ResponseBody> searchResult2(@Query("pn") int pagepn, @Query("source") String source, @Query("wd") String word);

    @GET
    Observable<ResponseBody> searchResult3(@Url String value, @HeaderMap Map<String, String> headerMap);

    @GET
    Observable<ResponseBody> searchResult4(@Url String value, @HeaderMap Map<String, String> headerMap);

    /**
     * The empty path resolves to the base URL itself, with sid appended as a query parameter.
     */
    @GET("")
    Observable<ResponseEntity> searchBySid(@Query("sid") String sid);
}
