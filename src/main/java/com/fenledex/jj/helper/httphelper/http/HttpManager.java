package com.fenledex.jj.helper.httphelper.http;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.persistentcookiejar.ClearableCookieJar;
import com.fenledex.jj.helper.httphelper.persistentcookiejar.PersistentCookieJar;
import com.fenledex.jj.helper.httphelper.persistentcookiejar.cache.SetCookieCache;
import com.fenledex.jj.helper.httphelper.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.File;

import okhttp3.Cache;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The older API ({@link HttpService}, paths under the host itself) over the same client as
 * {@link HttpManagerNew}: same headers and signature, the one cookie jar and disk cache kept
 * here.
 */
public class HttpManager {

    /** Cookies of every client of the app, kept across starts. */
    public static final ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
            new SharedPrefsCookiePersistor(MyApp.getAppContext()));

    /** OkHttp's disk cache of responses, 50 MB in the app's cache folder. */
    public static final Cache CACHE = new Cache(new File(MyApp.getAppContext().getCacheDir(), "http-cache"), 50L << 20);

    private static volatile HttpManager manager;
    private final HttpService httpService;

    private HttpManager() {
        HttpManagerNew http = HttpManagerNew.getInstance();
        httpService = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(http.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(http.getmOkHttpClient())
                .baseUrl(com.taltetia.common.config.HttpConfig.host() + "/")
                .build()
                .create(HttpService.class);
    }

    public static HttpManager getInstance() {
        if (manager == null) {
            synchronized (HttpManager.class) {
                if (manager == null) {
                    manager = new HttpManager();
                }
            }
        }
        return manager;
    }

    public HttpService getHttpService() {
        return httpService;
    }

    /**
     * Forgets every cookie (logout); the next getInstance() builds fresh clients.
     */
    public void clearCookie() {
        cookieJar.clear();
        manager = null;
        HttpManagerNew.getInstance().clearCookie();
    }
}
