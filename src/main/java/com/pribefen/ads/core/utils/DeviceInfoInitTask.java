/*
 * Fills static fields of DeviceInfo from a context held by a soft reference, then calls
 * DeviceInfo.onCollectFinished. Display metrics and the available-storage string are read only
 * while still unset and then reused, while context info and extra context info are read again on
 * every run. Errors in the metrics and storage steps are caught locally and still reach
 * onCollectFinished; an error in any other step skips it and is only printed.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pribefen.ads.zd.base.AppContext;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;

//设备信息收集任务
public class DeviceInfoInitTask extends SafeRunnable {

    public final SoftReference<Context> contextRef;

    public DeviceInfoInitTask(SoftReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void safeRun() {
        try {
            Context ctx = contextRef.get();
            if (DeviceInfo.displayMetrics == null) { //使用缓存的屏幕参数
                try {
                    // A cleared soft reference makes ctx null; the exception is printed and the
                    // metrics stay null, so a later run tries again.
                    DeviceInfo.displayMetrics = ctx.getResources().getDisplayMetrics();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DisplayMetrics metric = DeviceInfo.displayMetrics;
            DeviceInfo.contextInfo = DeviceInfo.readContextInfo(contextRef.get());
            DeviceInfo.extraContextInfo = DeviceInfo.readExtraContextInfo(contextRef.get());

            try {
                if (TextUtils.isEmpty(DeviceInfo.availableStorageMb) && !DeviceInfo.isStorageQueryRestricted()) {
                    DecimalFormat df = new DecimalFormat("0.00");//保留两位小数
                    File file = AppContext.getContext().getExternalFilesDir(null);
                    if(file != null) {
                        // The float cast keeps the fraction, so 5,767,168 usable bytes / 1,048,576
                        // = 5.5, stored as "5.50"; a null directory leaves the field empty so a
                        // later run retries.
                        DeviceInfo.availableStorageMb = df.format((float) file.getUsableSpace() / (1024 * 1024));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            DeviceInfo.onCollectFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
