/*
 * Reads this app's version name, version code and package name through the application context,
 * and caches each in a static field after the first successful lookup. A cached value counts as
 * missing while it is empty or 0, so a failed lookup is retried on the next call. openAppStore
 * opens the store listing for a fixed package id through a market URI.
 */
package com.fenledex.jj.newutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;

/**
 * 获取各种版本信息
 */
public class VersionUtils {

    private static String sPackageName;
    private static String mVersionName = "";
    private static int    mVersionCode = 0;

    public static String versionName() {
        if (TextUtils.isEmpty(mVersionName)) {
            Context context = MyApp.getAppContext();
            PackageManager manager = context.getPackageManager();
            try {
                // Flags of 0 ask for the basic PackageInfo only, looked up for the app's own
                // package.
                mVersionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // should never happened...
                e.printStackTrace();
            }
        }
        return mVersionName;
    }

    public static int versionCode() {
        if (mVersionCode == 0) {
            Context context = MyApp.getAppContext();
            PackageManager manager = context.getPackageManager();
            try {
                mVersionCode = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // should never happened...
                e.printStackTrace();
            }
        }
        return mVersionCode;
    }
    public static String packageName() {
        if (TextUtils.isEmpty(sPackageName)) {
            sPackageName = MyApp.getAppContext().getPackageName();
        }
        return sPackageName;
    }

    public static void openAppStore(Context ctx) {
        try {
            String packageName = "com.fenledex.jj";
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app handles market URIs, startActivity throws ActivityNotFoundException, which
            // is caught below and printed.
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
