/*
 * Requests image URLs with one shared OkHttpClient and reports the outcome through RemoteLog. The
 * first check overload is a fire-and-forget probe that only logs. The second downloads the body
 * into FileManager and notifies a listener. Each check overload builds the client on first use if
 * it is missing. postResult formats every logged outcome as one line; a saved image from the
 * second overload is the only outcome it never receives.
 */
package com.taltetia.common.homework.utils;

import android.text.TextUtils;

import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.MD5;
import com.fenledex.jj.util.TaskManager;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.RemoteLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.braberia.compat.FileManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class JiexiImageChecker {

    private static OkHttpClient client;

    /**
     * Runs the request synchronously on a TaskManager thread and returns at once. On success the
     * logged entry carries the body length.
     */
    public static void check(final String _url) {
        // The client is built on first use and shared by both overloads afterwards; it sets only a
        // 5-second connect timeout.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            client = builder.build();
        }
        TaskManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(_url).build();

                    Response response = client.newCall(request).execute();

                    if (response.isSuccessful()) {
                        long contentLength = -1;

                        ResponseBody body = response.body();
                        if (body != null) {
                            // OkHttp reports -1 when the length is unknown, so a successful
                            // response can still log -1.
                            contentLength = body.contentLength();
                        }

                        postResult(_url, null, contentLength, true);

                    } else {

                        String error = "code=" + response.code() + ",message=" + response.message();
                        postResult(_url, error, -1, false);
                    }
                    response.close();
                } catch (Throwable e) {

                    String error = e.toString();
                    postResult(_url, error, -1, false);

                }

            }
        });
    }

    /**
     * Downloads asynchronously and hands the saved File to the listener; the callbacks run on
     * OkHttp's dispatcher thread, not the caller's.
     */
    public static void check(final String _url, final OnRequestListener<File> listener) {

        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            client = builder.build();
        }

        Logger.d("JiexiImageChecker,check,url=" + _url);

        try {

            // An empty URL is rejected before Request.Builder.url sees it, and the same message
            // goes to the log and to the listener.
            if (TextUtils.isEmpty(_url)) {
                String error = "请求的URL为空";
                postResult(_url, error, -1, false);
                if (listener != null) {
                    listener.onFailure(error);
                }
                return;
            }

            Request request = new Request.Builder().url(_url).build();
            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String error = null;
                    if (e == null) {
                        error = "e为null";
                    } else {
                        error = e.toString();
                    }
                    postResult(_url, error, -1, false);
                    if (listener != null) {
                        listener.onFailure(error);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {

                        ResponseBody body = response.body();
                        if (body != null) {

                            // Naming by the MD5 of the URL makes repeated checks of one URL reuse
                            // the same file name; a date string is the fallback when md5 returns
                            // null.
                            String _fileName = MD5.md5(_url);
                            if (_fileName == null) {
                                _fileName = DateUtil.getSimpleDate3();
                            }
                            // A successful save is not sent to postResult, so this overload logs
                            // only its failures.
                            File image = FileManager.INSTANCE.save(_fileName, body.byteStream());

                            if (listener != null) {
                                listener.onSuccess(image);
                            }

                        } else {
                            if (listener != null) {
                                listener.onFailure("request.body为空");
                            }
                            postResult(_url, "request.body为空", -1, false);
                        }
                    } else {
                        String error = "code=" + response.code() + ",message=" + response.message();
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                        postResult(_url, error, -1, false);
                    }
                    response.close();
                }
            });

        } catch (Throwable e) {
            // Catches failures while building or enqueuing the call, such as a malformed URL.
            String error = e.toString();
            postResult(_url, error, -1, false);
            if (listener != null) {
                listener.onFailure(error);
            }
        }

    }


    /**
     * Writes one line such as
     * "[JiexiImageChecker],url=U,success=false,contentLength=-1,error=code=404,message=Not Found".
     * A failing postLog is swallowed, so logging cannot break a check.
     */
    private static void postResult(String url, String error, long contentLength, boolean success) {
        StringBuffer log = new StringBuffer();
        log.append("[JiexiImageChecker]");
        log.append(",url=");
        log.append(url);
        log.append(",success=");
        log.append(success);
        log.append(",contentLength=");
        log.append(contentLength);
        log.append(",error=");
        if (error == null) {
            log.append("null");
        } else {
            log.append(error);
        }

        try {
            RemoteLog.INSTANCE.postLog(log.toString(), true);
        } catch (Throwable e) {
            //do nothing
        }

    }

}
