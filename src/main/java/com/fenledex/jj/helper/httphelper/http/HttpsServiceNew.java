package com.fenledex.jj.helper.httphelper.http;

import com.fenledex.jj.bean.AccountLoginResult;
import com.fenledex.jj.bean.NewApiResult;
import com.fenledex.jj.helper.httphelper.Subject.QQBindSubject;
import com.fenledex.jj.helper.httphelper.Subject.WXBindSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account calls that go over HTTPS (HttpManagerNew.BASE_URL_HTTPS): password login,
 * registration, password reset, and binding/registering a WeChat or QQ sign-in. Passwords are
 * sent as their MD5, as the callers hash them.
 */
public interface HttpsServiceNew {

    @FormUrlEncoded
    @POST("login/username")
    Observable<NewApiBaseEntity<AccountLoginResult>> login(@Field("username") String username,
                                                           @Field("password") String password,
                                                           @Field("code") String code);

    @FormUrlEncoded
    @POST("register/mobile")
    Observable<NewApiBaseEntity<NewApiResult>> register(@Field("mobile") String mobile,
                                                        @Field("vcode") String vcode,
                                                        @Field("password") String password);

    @FormUrlEncoded
    @POST("login/reset_password")
    Observable<NewApiBaseEntity<Object>> resetPassword(@Field("mobile") String mobile,
                                                       @Field("vcode") String vcode,
                                                       @Field("password") String password);

    @FormUrlEncoded
    @POST("login/bind_wx")
    Observable<NewApiBaseEntity<WXBindSubject>> bindWX(@Field("username") String username,
                                                       @Field("password") String password,
                                                       @Field("unionid") String unionid,
                                                       @Field("access_token") String accessToken,
                                                       @Field("openid") String openid);

    @FormUrlEncoded
    @POST("login/bind_qq")
    Observable<NewApiBaseEntity<QQBindSubject>> bindQQ(@Field("username") String username,
                                                       @Field("password") String password,
                                                       @Field("access_token") String accessToken,
                                                       @Field("openid") String openid);

    @FormUrlEncoded
    @POST("register/wx")
    Observable<NewApiBaseEntity<WXBindSubject>> registerByWX(@Field("access_token") String accessToken,
                                                             @Field("openid") String openid,
                                                             @Field("unionid") String unionid);

    @FormUrlEncoded
    @POST("register/qq")
    Observable<NewApiBaseEntity<QQBindSubject>> registerByQQ(@Field("access_token") String accessToken,
                                                             @Field("openid") String openid);
}
