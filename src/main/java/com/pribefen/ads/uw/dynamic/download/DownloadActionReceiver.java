package com.pribefen.ads.uw.dynamic.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.FlPluginReflect;
import com.pribefen.ads.uw.dynamic.fl.IReceiverImpl;

/** 稳定外壳：下载安装广播，实现类在动态包。 */
public class DownloadActionReceiver extends BroadcastReceiver {
    
    private static final String IMPL = "com.pribefen.ads.uw.fl.adx.base.download.DownloadActionReceiverImpl";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Object impl = FlPluginReflect.newInstance(context, IMPL, new Class<?>[0]);
            if (impl instanceof IReceiverImpl) {
                ((IReceiverImpl) impl).onReceive(context, intent);
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }
}
