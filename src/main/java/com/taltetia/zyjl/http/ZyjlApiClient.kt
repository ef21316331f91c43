/*
 * Builds one shared Retrofit and OkHttp stack and exposes a lazily created API service. Each
 * request runs through the interceptors in the order they were added. The first adds identity,
 * version and signature headers. The second may shorten the timeouts when a cached response
 * exists. The third gzips the bodies of matching task requests, and the last is a logger set to
 * log nothing. Cookies persist across launches through shared preferences. Retrofit tries the
 * scalars converter before the gson-backed decoding converter.
 */
package com.taltetia.zyjl.http

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.helper.httphelper.persistentcookiejar.PersistentCookieJar
import com.fenledex.jj.helper.httphelper.persistentcookiejar.cache.SetCookieCache
import com.fenledex.jj.helper.httphelper.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.fenledex.jj.helper.httphelper.retrofit2.DecodeConverterFactory
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy
import com.fenledex.jj.mtj.AppUsingInfoProviderLite
import com.fenledex.jj.newutils.AppInfoProvider
import com.fenledex.jj.util.AnotherBookInfoFetcher
import com.fenledex.jj.util.SplashUtils
import com.taltetia.common.parent.utils.UserManager
import com.taltetia.security.SecurityHelper
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object ZyjlApiClient {
    /**
     * Connect timeout in seconds, and the value used whenever a request's Connect-Timeout header
     * cannot be honored.
     */
    private const val CONNECTION_TIMEOUT = 60
    private const val READ_TIMEOUT = 20

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }
    
    /**
     * Created on first access; the DI module hands out this same instance.
     */
    val zyjlApiService: ZyjlApiService by lazy {
        retrofit.create(ZyjlApiService::class.java)
    }

    private val gson = Gson()

    private val headerInterceptor = Interceptor { chain ->
        val request: Request = chain.request()
        var builder: Request.Builder? = request.newBuilder()
        // 生成 UUID
        var uuid: String = AnotherBookInfoFetcher.getInstance().generateUuid()
        val version = SplashUtils.getVersionCode(MyApp.getAppContext())
        // header中添加 bid和uid
        var value = UserManager.getInstance().getBid()
        // Only positive ids are sent, so a zero or negative bid or uid adds no header.
        if (value > 0) {
            builder!!.addHeader("bid", value.toString())
        }
        value = UserManager.getInstance().getCurrentUid()
        if (value > 0) {
            builder!!.addHeader("uid", value.toString())
        }
        builder!!.addHeader("VERA", version.toString())
        builder.addHeader("UUID", uuid)
        val ts = System.currentTimeMillis()
        // The ts and uuid signed here are the same values sent in the TIME and UUID headers, so
        // the signature matches what the request carries.
        val sign = SecurityHelper.getInstance().signV2(request.url.toString(), ts, uuid, version!!)
        builder.addHeader("SIGN", sign)
        builder.addHeader("TIME", ts.toString())
        
        // 添加 App 使用信息
        AppUsingInfoProviderLite.getInstance().launchDay()
        val tjHeader = AppUsingInfoProviderLite.getInstance().requestHeader()
        builder.addHeader("TJ", tjHeader)
        
        // If appChannel() throws, neither CHANNEL nor SDKVERSION is added, but the request still
        // proceeds.
        kotlin.runCatching {
            // 添加基本 App 信息
            val appChannel = AppInfoProvider.getInstance().appChannel()
            builder.addHeader("CHANNEL", appChannel)
            builder.addHeader("SDKVERSION", Build.VERSION.SDK_INT.toString())
        }

        chain.proceed(builder.build())
    }

    private val connectionTimeOutInterceptor = Interceptor { chain ->
        var request = chain.request()
        val connectTimeout = request.header("Connect-Timeout")
        // The header must be non-empty and contain only digits before it is parsed.
        val isDigitsOnly = !connectTimeout.isNullOrEmpty() && TextUtils.isDigitsOnly(connectTimeout)
        var hasCache = false
        var connectionTimeout = CONNECTION_TIMEOUT
        
        // 有缓存时才使用请求头中指定的较短超时
        if (isDigitsOnly) {
            // toIntOrNull yields null on overflow, for example for "99999999999"; the fallback 0
            // then fails the 1..59 range check and the defaults stay.
            connectionTimeout = connectTimeout!!.toIntOrNull() ?: 0
            val timeout: Int = connectionTimeout
            // With "10" and a non-empty cache, both connect and read use 10 s. With "60", or with
            // no cache, the client defaults apply (60 s connect, 20 s read).
            if (timeout in 1..59) {
                // Any exception from the cache lookup leaves hasCache false, so the request keeps
                // the default timeouts.
                runCatching {
                    val cache = HttpCacheManagerProxy.getCache(
                        request.url.toString(),
                        request.header("bid"),
                        request.header("uid"),
                        true
                    )
                    hasCache = (cache != null && cache.isNotEmpty())
                    connectionTimeout = if (hasCache) timeout else CONNECTION_TIMEOUT
                }
            }
        }
        if (hasCache) {
            chain.withConnectTimeout(connectionTimeout, TimeUnit.SECONDS)
                .withReadTimeout(connectionTimeout, TimeUnit.SECONDS)
                .proceed(request)
        } else {
            chain.proceed(request)
        }
    }

    /**
     * 对 task/zy、task/r、task/app 请求的请求体进行gzip
     */
    private val gzipInterceptor = Interceptor { chain ->
        val request = chain.request()
        val requestBuilder: Request.Builder = request.newBuilder()
        val url: String = request.url.toString()
        // This is a substring test on the full URL, query included, so any URL containing one of
        // these fragments matches.
        if (url.contains("task/zy") ||
            url.contains("task/r") ||
            url.contains("task/app")
        ) {
            val requestBody: RequestBody? = request.body
            // A null body stays null, but the Content-Encoding header is still set.
            val gzipRequestBody = if (requestBody == null) null else gzip(requestBody)
            chain.proceed(
                requestBuilder.header("Content-Encoding", "gzip")
                    .method(request.method, gzipRequestBody)
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
    /**
     * Built when the object initializes, which reads MyApp.getAppContext(), so the app context
     * must be ready before this object is first used.
     */
    private val cookieJar = PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(MyApp.getAppContext())
    )

    /**
     * Interceptors run in insertion order, so headers and signing happen before the body is
     * gzipped, and the logger sees the compressed body.
     */
    private val okhttpClient = OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .addInterceptor(connectionTimeOutInterceptor)
        .addInterceptor(gzipInterceptor)
        .addInterceptor(loggingInterceptor)
        .cookieJar(cookieJar)
        .retryOnConnectionFailure(true)
        .connectTimeout(CONNECTION_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .build()

    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("")
            .client(okhttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(DecodeConverterFactory.create(gson))
            .build()
    }

    private fun gzip(body: RequestBody): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return body.contentType()
            }

            override fun contentLength(): Long {
                // A length of -1 tells OkHttp the size is unknown, so the body is sent with
                // chunked transfer encoding.
                return -1L // We don't know the compressed length in advance!
            }

            override fun writeTo(sink: BufferedSink) {
                val gzipSink: BufferedSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                // Closing the gzip sink writes the gzip trailer; without it the compressed body
                // would be incomplete.
                gzipSink.close()
            }
        }
    }
}
