package com.taltetia.common.base.utils;

import android.os.Handler;
import android.os.Looper;

import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.interf.OnRequestListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks that the main server answers before the app starts on it; the listener runs on the main
 * thread (any HTTP answer is success, no answer within the timeout is failure).
 */
public class NetworkChecker {

    public static void checkMainDomainNetwork(final OnRequestListener<Object> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build();
        client.newCall(new Request.Builder().url(HttpConfig.host()).head().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                main.post(() -> listener.onSuccess(response.code()));
            }
        });
    }
}
