package com.pribefen.ads.uw.dynamic.download;

import android.app.IntentService;
import android.content.Intent;

import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.FlPluginReflect;
import com.pribefen.ads.uw.dynamic.fl.IIntentServiceImpl;

/**
 * 用内部实例字段转发 onHandleIntent / onDestroy，实现类在动态包。
 */
public class DownloadService extends IntentService {
    
    private static final String IMPL = "com.pribefen.ads.uw.fl.adx.base.download.DownloadServiceImpl";
    
    private IIntentServiceImpl inner;
    
    public DownloadService() {
        super("DownloadService");
    }
    
    private void ensureInner() {
        if (inner != null) {
            return;
        }
        try {
            Object obj = FlPluginReflect.newInstance(this, IMPL,
                    new Class<?>[]{IntentService.class}, this);
            if (obj instanceof IIntentServiceImpl) {
                inner = (IIntentServiceImpl) obj;
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }
    
    @Override
    public void onDestroy() {
        try {
            if (inner != null) {
                inner.onDestroy();
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
        inner = null;
        super.onDestroy();
    }
    
    @Override
    public void onHandleIntent(Intent intent) {
        ensureInner();
        try {
            if (inner != null) {
                inner.onHandleIntent(intent);
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }
}
