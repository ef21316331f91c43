/*
 * Fetches a URL synchronously with a dedicated OkHttpClient, then passes the response text through
 * body2Json and json2Bean. body2Json keeps only the span from the first "{" to the last "}", and
 * json2Bean parses that span with Gson into a RealVideoUrlBean. converte returns that bean's
 * data.l field, or null on any failed step.
 */
package com.fenledex.jj.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenledex.jj.bean.RealVideoUrlBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 不要使用application的ok http client
 */
public class VideoRealUrlConverter {
    private static volatile VideoRealUrlConverter sInstance;
    /**
     * Built once in the static initializer and shared by every call to converte.
     */
    private static OkHttpClient mClient;

    static {
        mClient = new OkHttpClient.Builder().build();
    }

    private VideoRealUrlConverter() {

    }

    /**
     * Double-checked locking on a volatile field creates the single instance at most once, even
     * across threads.
     */
    public static VideoRealUrlConverter getInstance() {
        if (sInstance == null) {
            synchronized (VideoRealUrlConverter.class) {
                if (sInstance == null) {
                    sInstance = new VideoRealUrlConverter();
                }
            }
        }
        return sInstance;
    }

    /**
     * 阻塞执行
     * 无缓存
     * 返回原始URL
     * @throws IOException
     */
    public String converte(String url) throws IOException {
        Request request = buildRequest(url);
        Call call = mClient.newCall(request);
        //同步执行
        Response response = call.execute();
        // string() reads the whole body and closes it; a non-2xx response is closed explicitly and
        // yields null.
        if (response.isSuccessful()){
            String body = body2Json(response.body().string());
            RealVideoUrlBean bean = json2Bean(body, RealVideoUrlBean.class);
            return bean != null && bean.data != null ? bean.data.l : null;
        }
        response.body().close();
        return null;
    }

    private Request buildRequest(String url) {
        return new Request.Builder().url(url).build();
    }

    /**
     * 获取响应真正的json数据
     */
    private String body2Json(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        // For x({"k":1}), start is 2, the last "}" is at 8 and end is 9, so the result is {"k":1}.
        int start = body.indexOf("{");
        int end = body.lastIndexOf("}") + 1;
        // end is 0 only when no "}" exists.
        if (start != -1 && end != 0 && start < end){
            return body.substring(start, end);
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    //gson解析
    ///////////////////////////////////////////////////////////////////////////
    public static <T> T json2Bean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A new Gson per call; malformed JSON throws rather than returning null.
        return new Gson().fromJson(json,clazz);
    }
}
