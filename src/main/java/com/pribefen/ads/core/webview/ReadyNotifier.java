/*
 * Reports a web page's ready result, once, to the host's web-ready listener and page-start
 * listener.
 */
package com.pribefen.ads.core.webview;

import com.pribefen.ads.zd.core.webview.listener.PageStartListener;
import com.pribefen.ads.zd.core.webview.listener.WebReadyListener;

public abstract class ReadyNotifier {
    /**
     * 就绪标志位，仅由 notifyReady 写入，用于拦截重复回调
     */
    public volatile Boolean ready = null;

    /**
     * Only the first call has effect, because ready stays set afterwards. The cast requires every
     * subclass to be a ReadyNotifierHost, and it would throw outside the try blocks. Each listener
     * is called in its own try, so one that throws does not stop the other.
     */
    public final void notifyReady(boolean success) {
        if (ready != null) {
            return;
        }
        ready = success;
        boolean end = ready;
        ReadyNotifierHost host = (ReadyNotifierHost) this;
        // 通知广告端的网页加载结果
        try {
            WebReadyListener webReadyListener = host.outer.webReadyListener;
            if (webReadyListener != null) {
                webReadyListener.onWebReady(end);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            PageStartListener pageStartListener = host.outer.pageStartListener;
            if (pageStartListener != null) {
                pageStartListener.onPageReady(end);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
