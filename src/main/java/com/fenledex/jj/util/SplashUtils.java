/*
 * App-start helpers: cached reads of the package's version code and name, two checks for whether
 * this start is the first or follows an update, a connectivity check, a background file download
 * that reports to a listener, and a copy of an asset file into an inner cache directory. The
 * version values are kept in static fields after the first successful lookup, so later calls skip
 * the PackageManager.
 */
package com.fenledex.jj.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.interf.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import net.braberia.compat.FileManager;

public class SplashUtils {

    private static int sVersionCode;
    private static String sVersionName="";

    public static int getVersionCode(Context cts){
        // A cached code above zero is returned directly; if the lookup fails, the field stays 0
        // and the next call tries again.
        if(sVersionCode>0){
            return sVersionCode;
        }
        PackageManager packageManager = cts.getPackageManager();
        try {
            sVersionCode =packageManager.getPackageInfo(cts.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sVersionCode;
    }
    public static boolean checkForFirstOrUpdatedStart(Context context) {
        MyApp appContext = MyApp.getAppContext();
        String currVersionName = getVersionName(appContext);
        // The value stored under "versionName" through SpUtil; empty means no earlier version was
        // saved.
        String lastVerName = SpUtil.get(context, "versionName", "");
        if (!lastVerName.equals("")) {
            // String.compareTo orders names character by character, e.g. current "1.2" against
            // stored "1.1" gives a positive result and so true; an equal or lower-sorting name
            // gives false.
            int result = currVersionName.compareTo(lastVerName);
            if (result > 0)
                return true;
        } else
            return true;
        return false;
    }

    public static boolean  checkForFirstOrUpdatedStart2(Context context) {
        // The code stored under "LAST_APP_CODE" in the "file_simple_data" store, 0 when absent, so
        // any positive current code reports a first start.
        int lastCode = SpUtil.get(MyApp.getAppContext(), "LAST_APP_CODE", Integer.valueOf(0),"file_simple_data");
        int versionCode = MyApp.getAppContext().getAppVersion();
        if(versionCode> lastCode){
            return true;
        }
        return false;
    }

    public static String getVersionName(Context cts){

        // Same caching as the version code, with the empty string as the not-yet-read state.
        if(!TextUtils.isEmpty(sVersionName)){
            return sVersionName;
        }
        PackageManager packageManager = cts.getPackageManager();
        try {
            sVersionName=packageManager.getPackageInfo(cts.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sVersionName;
    }


    /**
     * <pre>
     *     desc   :检测网络状况
     *     note   :false（无网）  true（有网）
     * </pre>
     */
    public static boolean checkedConnStates(Context cts) {
        ConnectivityManager connectivityManager = (ConnectivityManager) cts.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return false;
        }
        int current_net_type = activeNetInfo.getType();
        // Only mobile or Wi-Fi active networks count as connected; any other type, such as
        // Ethernet, returns false.
        if (current_net_type == ConnectivityManager.TYPE_MOBILE
                || current_net_type == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }



    public static String getAKPName(String url) {
        // Takes the text after the last slash, e.g. "a/b/app.apk" gives "app.apk"; with no slash,
        // lastIndexOf gives -1, so the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }


    /**
     *  下载应用
     *  @param apkUrl  下载地址
     *  @param dir  保存地址
     */
    public static void downLoad(final String apkUrl , final File dir, final OnDownloadListener listener){

        // Runs on a new thread, so onSuccess or onFail is called off the caller's thread, and
        // downLoad returns before the transfer starts.
        new Thread(new Runnable() {
            @Override
            public void run() {

                InputStream input = null;
                OutputStream fOut = null;
                try {
                        input = new URL(apkUrl).openStream();
                        File file = new File(dir,getAKPName(apkUrl));
                   Log.i("uuuu",getAKPName(apkUrl));
                        fOut = new FileOutputStream(file);
                        // 下载文件
                        byte[] buff = new byte[1024];
                        int readLen = 0;

                        while ((readLen = input.read(buff)) != -1) {
                            fOut.write(buff, 0, readLen);
                        }
                    // Success is reported before the finally block closes the streams.
                    listener.onSuccess(file);
                } catch (Exception e) {
                    // Any failure, including an unreachable URL or a missing dir, reaches onFail;
                    // a partly written file may remain in dir.
                    listener.onFail();
                        e.printStackTrace();
                }finally {
                    if(input!=null){
                        try {
                            input.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(fOut!=null){
                        try {
                            fOut.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /***
     * 将assets中的单个文件复制到内部缓存目录
     *
     * @param newPath
     *            String assets中的文件名
     */
    public static void copyFile(String newPath,Context context) {
        InputStream inStream = null;

        OutputStream fs = null;

        try {
            inStream = context.getAssets().open(newPath); // 读入原文件
            //构造内部存储空间
            File file = new File(FileManager.INSTANCE.innerCacheDir("assets"),newPath);
            fs = new FileOutputStream(file);

            byte[] buffer = new byte[1024 ];
            int byteRead = 0;
            while ((byteRead = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteRead);
            }
            fs.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(inStream!=null){
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }if(fs!=null){
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
