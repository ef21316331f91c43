package com.pribefen.ads.uw.dynamic.fl;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 供 fl 动态模块调用的宿主能力：经宿主执行 {@link FileProvider#getUriForFile}；
 * {@code authorityUnused} 不使用，authority 固定为包名 + ".fl.update.provider"。
 */
public final class FlHostBridge {
    
    public static Uri getUriForFile(Context context, String authorityUnused, File file) {
        return FileProvider.getUriForFile(context,
                context.getPackageName() + ".fl.update.provider", file);
    }
}
