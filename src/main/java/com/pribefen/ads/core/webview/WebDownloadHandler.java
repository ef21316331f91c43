/*
 * Handles WebView download requests by opening the URL with an ACTION_VIEW intent, then notifying
 * an optional callback. create prefers a subclass named in the ad config, built reflectively
 * through its Context constructor. It falls back to this class on any failure.
 */
package com.pribefen.ads.core.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.pribefen.ads.zd.base.AppContext;
import com.pribefen.ads.core.utils.LogUtil;

import java.lang.reflect.Constructor;

public class WebDownloadHandler implements DownloadListener {
    public static final String TAG = "i";

    public Context context;

    public DownloadStartCallback callback;

    public WebDownloadHandler(Context context) {
        this.context = context;
    }

    public static WebDownloadHandler create(Context context) {
        try {
            if (AppContext.adConfig() != null && AppContext.adConfig().webViewDownloadListener() != null) {
                // getDeclaredConstructor with setAccessible allows a non-public constructor to be
                // used. A subclass without a Context constructor throws here and gets the default
                // handler.
                Constructor<? extends WebDownloadHandler> constructor = AppContext.adConfig().webViewDownloadListener().getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                return constructor.newInstance(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new WebDownloadHandler(context);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            LogUtil.d(TAG, "dStart");
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            // The callback fires only after startActivity returns. If no activity can handle the
            // URL, the exception is swallowed and no callback is made.
            if (callback != null) {
                callback.onDownloadStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DownloadStartCallback {
        void onDownloadStart();
    }


}
