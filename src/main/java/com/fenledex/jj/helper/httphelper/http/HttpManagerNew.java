/*
 * Builds the app's OkHttp clients and three Retrofit service proxies and keeps them in a lazily
 * created singleton. The constructor builds two clients. The main one passes each request through
 * interceptors that add identity and signature headers, then set per-request timeouts, then gzip
 * selected bodies, then log; the second client has none of those steps. The main client backs the
 * Retrofit instances for both base URLs, while the second backs HttpServiceAnother. Both clients
 * share HttpManager's cookie jar and cache, and clearCookie empties the jar and drops the
 * singleton so the next getInstance rebuilds everything.
 */
package com.fenledex.jj.helper.httphelper.http;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.persistentcookiejar.ClearableCookieJar;
import com.fenledex.jj.helper.httphelper.retrofit2.DecodeConverterFactory;
import com.fenledex.jj.httpcache2.CacheRxJavaCallAdapterFactory;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.mtj.AppUsingInfoProviderLite;
import com.fenledex.jj.newutils.StatisticsMessageDispatcher;
import com.fenledex.jj.util.AnotherBookInfoFetcher;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.MD5;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.SplashUtils;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.security.SecurityHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * OkHttpClient 处理类
 */

public class HttpManagerNew {
    /**
     * Connect timeout in seconds for both clients; it equals the 60-second connect default used by
     * the timeout interceptor.
     */
    public final static int KEEP_LIVE_TIEM = 60;
    /**
     * Cache-Control value that lets a stored response be reused for zero seconds, so every use
     * needs a fetch or a revalidation.
     */
    public static final String CACHE_CONTROL_NETWORK = "max-age=0";

    /**
     * Cache-Control value that accepts only a stored response, up to 604800 seconds (seven days)
     * past expiry; that figure equals CACHE_STALE_LONG.
     */
    public static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=604800";

    /**
     * A whole header line without its seconds; appending 3600 gives "Cache-Control: public,
     * max-age=3600".
     */
    public static final String CACHE_CONTROL_AGE = "Cache-Control: public, max-age=";
    /**
     * Seven days in seconds: 60 * 60 * 24 * 7 = 604800.
     */
    public static final int CACHE_STALE_LONG = 60 * 60 * 24 * 7;

    /*图片前缀*/
    public static final String SERVERT_URL = "http://thumb.images.example/";
    /**
     * 图片尺寸前缀
     */
    public static final String PRECENT = "@80p";

    /**
     * HttpConfig.host() supplies the scheme and host, and /api/v9/ is appended. Retrofit rejects a
     * base URL that does not end in a slash, so the trailing slash must stay.
     */
    public static final String BASE_URL = HttpConfig.host() + "/api/v9/";
    /**
     * Base URL for both HttpsServiceNew and HttpServiceAnother.
     */
    public static final String BASE_URL_HTTPS = HttpConfig.hosts() + "/api/v9/";

    private String mVersionName = SplashUtils.getVersionName(MyApp.getAppContext());

    /**
     * Returns the shared static jar, which is the same object that clearCookie empties.
     */
    public ClearableCookieJar getCookieJar() {
        return cookieJar;
    }

    /**
     * Refers to the same object as HttpManager's static field, so clearing it through this class
     * clears the jar that field points to.
     */
    private static ClearableCookieJar cookieJar = HttpManager.cookieJar;
    /**
     * Cache object also taken from HttpManager; both clients built here are given it.
     */
    private static Cache CACHE = HttpManager.CACHE;

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile HttpManagerNew manager;
    private HttpServiceNew httpService;
    private HttpServiceAnother httpAnother;
    private HttpsServiceNew httpsService;
    private Gson gson;
    private OkHttpClient mHttps;
    private OkHttpClient mOkHttpClient;
    private String signSalt;

    private HttpManagerNew() {

        // Must run before the Retrofit builders below, because they read mOkHttpClient and mHttps.
        // The interceptor fields it uses are already set, since instance field initializers run
        // before the constructor body; creating them after this call would hand null interceptors
        // to the builder.
        initOkHttpClient();

        gson = new Gson();

        // Scalars is added first, so String and primitive results are converted by it and all
        // other types fall through to DecodeConverterFactory. Retrofit asks converter factories in
        // the order they were added.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(DecodeConverterFactory.create(gson))
                .addCallAdapterFactory(CacheRxJavaCallAdapterFactory.create())
                .client(mOkHttpClient)
                .baseUrl(BASE_URL)
                .build();

        // Same setup on the same main client; only the base URL differs.
        Retrofit httpsRetrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(DecodeConverterFactory.create(gson))
                .addCallAdapterFactory(CacheRxJavaCallAdapterFactory.create())
                .client(mOkHttpClient)
                .baseUrl(BASE_URL_HTTPS)
                .build();

        // Uses the second client, which has no header, timeout or gzip interceptors. It adds a
        // stock Gson converter and the RxJava2 call adapter, so the methods of this service return
        // io.reactivex Observables.
        httpAnother = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mHttps)
                .baseUrl(BASE_URL_HTTPS)
                .build().create(HttpServiceAnother.class);

        httpService = retrofit.create(HttpServiceNew.class);
        httpsService = httpsRetrofit.create(HttpsServiceNew.class);
    }

    /**
     * The unsynchronized check skips the lock once the manager exists. The second check, made
     * inside the lock, stops two threads that both saw null from each building a manager.
     */
    public static HttpManagerNew getInstance() {
        if (manager == null) {//detect1
            synchronized (HttpManagerNew.class) {
                if (manager == null) {//detect2
                    manager = new HttpManagerNew();
                }
            }
        }
        return manager;
    }

    /**
     * 获取httpService
     *
     * @return
     */
    public HttpServiceNew getHttpService() {
        return httpService;
    }

    public HttpsServiceNew getHttpsService() {
        return httpsService;
    }

    public HttpServiceAnother getHttpAnother() {
        return httpAnother;
    }

    /**
     * 获取Gson
     *
     * @return
     */
    public Gson getGson() {
        return gson;
    }

    public OkHttpClient getHttpsHttpClient() {
        return mHttps;
    }

    public OkHttpClient getmOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Builds each client only while its field is null. On a new instance both are null, so the
     * constructor's call builds both.
     */
    private void initOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor pass requests through without writing any log output.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        if (mOkHttpClient == null) {
            synchronized (HttpManagerNew.class) {
                if (mOkHttpClient == null) {
                    // Application interceptors run in the order they are added. Headers and
                    // signature come first. The timeout interceptor comes next and reads the bid
                    // and uid headers the first one added. Gzip follows, and logging runs last, so
                    // logging sees the compressed request. The network interceptor runs after the
                    // cache lookup, and only for requests that actually reach the network.
                    OkHttpClient.Builder mOkHttpClientBuilder = new OkHttpClient.Builder()
                            // 设置Cache
                            .cache(CACHE)
                            // 添加公共请求头与签名
                            .addInterceptor(mOfflineCacheControlInterceptor)
                            /* 设置动态调整超时时间的拦截器 */
                            .addInterceptor(mDynamicTimeoutInterceptor)
                            .addNetworkInterceptor(mNetCacheInterceptor)
                            //gzip对请求体的压缩
                            .addInterceptor(new GzipRequestInterceptor())
                            // 添加日志拦截器
                            .addInterceptor(loggingInterceptor)
                            //设置请求Cookie
                            .cookieJar(cookieJar)
                            .retryOnConnectionFailure(true)
                            //设置超时
                            .connectTimeout(KEEP_LIVE_TIEM, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS);
                    mOkHttpClient = mOkHttpClientBuilder.build();
                }
            }
        }
        if (mHttps == null) {
            synchronized (HttpManagerNew.class) {
                if (mHttps == null) {
                    // Lighter client with no header, timeout or gzip interceptors and no explicit
                    // read timeout, so OkHttp's default read timeout applies.
                    OkHttpClient.Builder mOkHttpClientBuilder = new OkHttpClient.Builder()
                            .cache(CACHE)
                            .addNetworkInterceptor(mNetCacheInterceptor)
                            .addInterceptor(loggingInterceptor)
                            .cookieJar(cookieJar)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(KEEP_LIVE_TIEM, TimeUnit.SECONDS);
                    mHttps = mOkHttpClientBuilder.build();
                }
            }
        }
    }


    /**
     * Passes each request on unchanged and returns the response exactly as received.
     */
    private Interceptor mNetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    };

    /**
     * Description: 设置动态调整超时时间的拦截器
     */
    private Interceptor mDynamicTimeoutInterceptor = new Interceptor() {
        // Lets a caller set per-request timeouts through a Connect-Timeout header. The header is
        // honoured only when a cache entry exists for the URL together with the bid and uid
        // headers.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String xConnectTimeoutStr = request.header("Connect-Timeout");

            // These defaults equal the main client's own settings: 20 seconds to read and 60
            // seconds to connect.
            int soTimeout = 20; // default
            int connectTimeout = 60; // default
            // 如果Connect-Timeout不为空，并且为整数，且有缓存，则使用该超时时间
            if (!TextUtils.isEmpty(xConnectTimeoutStr) && TextUtils.isDigitsOnly(xConnectTimeoutStr)) {
                // Examples: "15" with a cache entry gives 15 seconds for both timeouts. "90" is
                // over the limit and "0" is not positive, so both keep the defaults. "-5" fails
                // isDigitsOnly. A digit string too long for an int makes parseInt throw, and the
                // catch swallows it, which also keeps the defaults.
                try {
                    String bid = request.header("bid");
                    String udid = request.header("uid");
                    // A null result leaves both defaults in place, whatever the header says.
                    String oneUrl = HttpCacheManagerProxy.getCache(url, bid, udid, true);
                    int requestTimeout = Integer.parseInt(xConnectTimeoutStr);
                    if (oneUrl != null && requestTimeout > 0 && requestTimeout <= 60) {
                        soTimeout = requestTimeout;
                        connectTimeout = requestTimeout;
                    }
                } catch (Throwable t) {
                }
            }

            // withConnectTimeout and withReadTimeout apply only to this call, so other requests
            // keep the client's own settings.
            return chain.withConnectTimeout(connectTimeout, TimeUnit.SECONDS).withReadTimeout(soTimeout, TimeUnit.SECONDS).proceed(request);

        }

    };

    /**
     * 公共请求头拦截器
     */
    private Interceptor mOfflineCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Logger.d("intercept currentThread:" + Thread.currentThread().getName());
            // Every request is rebuilt with identity, version, signature, statistics and channel
            // headers before it continues down the chain.
            Request request = chain.request();

            /*拦截器加入请求头*/
            String uuid = AnotherBookInfoFetcher.getInstance().generateUuid();
            Request.Builder builder = request.newBuilder();

            // The version code is sent as VERA, passed into the signature, and tested for the TEST
            // header further down.
            int bddm = SplashUtils.getVersionCode(MyApp.getAppContext());
            int bid = UserManager.getInstance().getBid();
            // bid and uid headers are added only when the value is positive. A zero or negative id
            // leaves its header out, and the timeout interceptor then reads null for it.
            if (bid > 0) {
                builder.addHeader("bid", bid + "");
            }

            int uid = UserManager.getInstance().getCurrentUid();
            if (uid > 0) {
                builder.addHeader("uid", uid + "");
            }

            builder.addHeader("VERA", String.valueOf(bddm));
            builder.addHeader("UUID", uuid);
            /*签名算法*/
            long time = System.currentTimeMillis() / 1000;
            // Built only while empty. Both a success and the "error" fallback leave it non-empty,
            // so this block runs only until the first attempt finishes.
            if (TextUtils.isEmpty(signSalt)) {
                try {
                    signSalt = StatisticsMessageDispatcher.destroyMessage(MyApp.getAppContext()) + "-a9H&"+MyApp.getAppContext().getString(R.string.permission_name_nmsl);
                } catch (Throwable e) {
                    signSalt = "error";
                }
            }
            // The signed input is the full URL including its query, the timestamp in seconds, this
            // request's UUID and the version code. The TIME and UUID headers carry the same time
            // and uuid values that were signed.
            String sign = SecurityHelper.getInstance().signV2(request.url().toString(), time, uuid, bddm);
            builder.addHeader("SIGN", sign);
            builder.addHeader("TIME", Long.toString(time));

            // launchDay() runs before requestHeader() on every request, so the TJ value is read
            // after that call.
            AppUsingInfoProviderLite.getInstance().launchDay();

            builder.addHeader("TJ", AppUsingInfoProviderLite.getInstance().requestHeader());

            // One-shot flag: a non-empty MyApp.EXPIRED_URL adds NOCACHE: 1 to this request and is
            // then reset to empty. Later requests go out without the header until something sets
            // the flag again.
            if (!TextUtils.isEmpty(MyApp.EXPIRED_URL)) {
                builder.addHeader("NOCACHE", "1");
                MyApp.EXPIRED_URL = "";
            }

            String channles = MyApp.getAppContext().getAppChannel();
            // A null or empty channel is sent as "unknown".
            channles = TextUtils.isEmpty(channles) ? "unknown" : channles;
            builder.addHeader("CHANNEL", channles);

            try {
                builder.addHeader("SDKVERSION", Integer.toString(Build.VERSION.SDK_INT));
            } catch (Exception e) {
            }

            // Only odd version codes add the header: 205 & 1 = 1 adds TEST: 205.1, while 206 & 1 =
            // 0 adds nothing.
            if ((bddm & 1) > 0) {
                builder.addHeader("TEST", SplashUtils.getVersionCode(MyApp.getAppContext()) + ".1");
            }

            // 返回
            Response response;
            if (NetUtil.isNetworkConnected()) {
                response = chain.proceed(builder.build());
            } else {
                response = chain.proceed(builder.build());
            }

            return response;
        }
    };

    /**
     * Puts the same VERA and UUID values that the header interceptor sends into the caller's
     * parameter map, overwriting any existing keys; a null map is left alone. TEST here is based
     * on getAppVersion, so an odd value such as 205 stores "205.4".
     */
    public void handleRequestParams(Map<String, String> mParams, String url) {
        if (mParams != null) {
            mParams.put("VERA", String.valueOf(SplashUtils.getVersionCode(MyApp.getAppContext())));
            mParams.put("UUID", AnotherBookInfoFetcher.getInstance().generateUuid());
            int version = MyApp.getAppContext().getAppVersion();
            if ((version & 1) > 0) {
                mParams.put("TEST", version + ".4");
            }

        }
    }

    /**
     * Gzips request bodies only when the URL contains task/zy, task/r or task/app. The test is a
     * plain substring match anywhere in the URL, so task/r also matches paths such as task/record;
     * every other request passes through untouched.
     */
    static class GzipRequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            String url = originalRequest.url().toString();
            if (url.contains("task/zy") || url.contains("task/r")
                    || url.contains("task/app")) {
            } else {
                return chain.proceed(originalRequest);
            }
            RequestBody body = originalRequest.body();
            // header() replaces any Content-Encoding already present; the HTTP method is kept and
            // only the body is swapped.
            Request compressedRequest = originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), gzip(body))
                    .build();
            return chain.proceed(compressedRequest);
        }

        /**
         * Wraps the body so it is compressed while being written, without first building the whole
         * compressed result in memory.
         */
        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // A length of -1 makes OkHttp send the body without a Content-Length header,
                    // using chunked transfer instead.
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing the gzip sink flushes the remaining compressed data and writes the
                    // gzip trailer, which the receiver needs in order to finish decoding.
                    gzipSink.close();
                }
            };
        }
    }

    /**
     * Returns the MD5 digest of url, salt, uuid and time joined in that order. For example, url
     * "u", salt "s", uuid "id" and time 100 hash the bytes of "usid100". getBytes() uses the
     * platform's default charset.
     */
    public String combineSign(String url, long time, String uuid, String salt) {
        StringBuilder sb = new StringBuilder();
        sb.append(url).append(salt).append(uuid).append(time);
        return MD5.getMessageDigest(sb.toString().getBytes());
    }

    /**
     * Clears the main client's jar, which is the shared cookieJar, then drops the singleton and
     * this manager's main client so the next getInstance builds a new manager with fresh clients.
     * Once mOkHttpClient is null a second call does nothing. Service proxies already handed out
     * keep using their old client.
     */
    public void clearCookie() {
        if (mOkHttpClient != null) {
            ClearableCookieJar cookieJar = (ClearableCookieJar) mOkHttpClient.cookieJar();
            cookieJar.clear();
            manager = null;
            mOkHttpClient = null;
        }

    }

    /**
     * 为OKHttp设置信任证书：根据输入流中的证书构建 X509TrustManager
     */
    public static X509TrustManager trustManagerForCertificates(InputStream in)
            throws GeneralSecurityException {
        // Reads every X.509 certificate in the stream; an empty result throws
        // IllegalArgumentException.
        CertificateFactory certificateFactory = CertificateFactory
                .getInstance("X.509");
        Collection<? extends Certificate> certificates = certificateFactory
                .generateCertificates(in);
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException(
                    "expected non-empty set of trusted certificates");
        }

        // Put the certificates a key store.
        char[] password = "password".toCharArray(); // Any password will work.
        KeyStore keyStore = newEmptyKeyStore(password);
        // Certificates are stored under the aliases "0", "1", "2" and so on, in the order they
        // were read.
        int index = 0;
        for (Certificate certificate : certificates) {
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }

        // Use it to build an X509 trust manager.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The resulting trust managers accept exactly the certificates held in this key store.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Requires exactly one trust manager, and it must be X509. Anything else throws
        // IllegalStateException listing what was found.
        if (trustManagers.length != 1
                || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    public static KeyStore newEmptyKeyStore(char[] password)
            throws GeneralSecurityException {
        try {
            // Loading with a null stream gives an empty store of the platform's default type. An
            // IOException from load is rethrown as AssertionError instead of being declared.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = null; // By convention, 'null' creates an empty key
            // store.
            keyStore.load(in, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * This can be used to replace the host verifier in
     * HttpsURLConnection. Note that this is a bad idea
     * for production applications.
     */
    public static class VerifyEverythingHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String host, SSLSession sslSession) {
            // Returns true for every host name, whatever certificate the session presents.
            return true;
        }
    }


}
