/*
 * Load state for one H5 page: the starting URL, a current URL that begins equal to it, page
 * listeners, and the first error code seen for each failing URL. The lists are synchronized
 * wrappers and the code map is a ConcurrentHashMap.
 */
package com.pribefen.ads.core.webview;

import android.text.TextUtils;

import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.zd.core.webview.listener.WebViewErrorListener;
import com.pribefen.ads.zd.core.webview.listener.WebViewPageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * H5 加载状态，记录监听器与出错 URL
 */
public class H5LoadState {

    public final String originUrl;
    public String currentUrl;

    public final List<WebViewPageListener> listeners = Collections.synchronizedList(new ArrayList<WebViewPageListener>());


    public final ConcurrentHashMap<String, Integer> errorCodes = new ConcurrentHashMap<>();
    public final List<String> errorUrls = Collections.synchronizedList(new ArrayList<String>());

    public H5LoadState(String originUrl) {
        this.originUrl = originUrl;
        this.currentUrl = originUrl;
    }

    // 注册监听器
    public void addListener(WebViewErrorListener listener) {
        // Only listeners that also implement WebViewPageListener are kept, and one already present
        // by equals is not added twice.
        if (listener instanceof WebViewPageListener && !listeners.contains(listener)) {
            listeners.add((WebViewPageListener) listener);
        }
    }

    //当前请求的 URL 发生错误时，若尚未记录，将该 URL 及其错误码记录下来。
    public void recordErrorUrl(String url, int errorCode) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            int mappedCode = getErrorCode(url);
            // The first error wins, so a URL already in the map keeps its earlier code. Null or
            // empty URLs are ignored.
            if (mappedCode == -1) {
                LogUtil.dev("H5LoadSate", "recordErrorUrl:" + url);
                errorCodes.put(url, errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取某个URL报错时的错误代码
     *
     * @return -1，该url无错误码记录
     */
    public int getErrorCode(String url) {
        try {
            // Checking containsKey before get avoids unboxing a null Integer for URLs that have no
            // entry.
            if (!TextUtils.isEmpty(url) && errorCodes.containsKey(url)) {
                return errorCodes.get(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
