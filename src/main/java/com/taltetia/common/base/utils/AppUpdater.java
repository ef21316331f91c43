/*
 * Turns server version info into a configured DownloadManager request. Description lines are
 * joined with the system line separator, or replaced by a fixed placeholder when the list is null
 * or empty. The APK is named from the version string, and the setter chain ends with download().
 */
package com.taltetia.common.base.utils;

import android.content.Context;
import android.os.Build;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.VersionInfoSubject;
import com.taltetia.update.config.UpdateConfiguration;
import com.taltetia.update.manager.DownloadManager;

public class AppUpdater {
    public static void checkUpdate(Context ctx, VersionInfoSubject versionInfo) {
        // Only forceupdate == 1 counts as forced; 0, 2 or any other value gives false.
        boolean forceUpdate = versionInfo.forceupdate == 1;
        StringBuilder stringBuilder = new StringBuilder();
        String descriptionNormal = "";
        if (versionInfo.des != null && versionInfo.des.size() > 0) {
            for (int i = 0; i < versionInfo.des.size(); i++) {
                stringBuilder.append(versionInfo.des.get(i));
                // The separator goes only between items: des = [a, b, c] gives a, separator, b,
                // separator, c, with nothing trailing.
                if (i != versionInfo.des.size() - 1) {
                    stringBuilder.append(System.getProperty("line.separator"));
                }
            }
            descriptionNormal = stringBuilder.toString();
        } else {
            descriptionNormal = "暂无更新日志";
        }

        boolean hintForUpgrade = forceUpdate;
        // SDK 33 上不强制更新
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            hintForUpgrade = false;
        }
        String apkSize = versionInfo.size;
        String apkUrl = versionInfo.url;
        String v = versionInfo.v;
        int code = versionInfo.code;
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setForcedUpgrade(hintForUpgrade);

        // For v = "2.1" the file name becomes zyjl_v2.1.apk; any positive to_app_store turns the
        // app-store option on.
        DownloadManager.getInstance(ctx).setApkName("zyjl_v" + v + ".apk")
                .setApkUrl(apkUrl)
                .setToAppStore(versionInfo.to_app_store > 0)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setApkSize(apkSize)
                .setConfiguration(configuration)
                .setApkVersionCode(code)
                .setApkVersionName(v)
                .setApkDescription(descriptionNormal)
                .download();
    }



}
