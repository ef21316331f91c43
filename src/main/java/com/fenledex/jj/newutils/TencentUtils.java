/*
 * Checks for the QQ mobile client and opens chats or groups in it through URI intents. Each open
 * method builds a URI from its argument and resolves it against the application's PackageManager.
 * It starts the intent from the passed Activity only if some activity can handle it. It returns
 * true in that case, and false otherwise or on any exception.
 */
package com.fenledex.jj.newutils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;

public class TencentUtils {

    /*
    根据包名检查应用程序是否存在
     */
    public static boolean isQQInstalled() {
        String pkgQQName = "com.tencent.mobileqq";
        return Checker.checkApkExist(MyApp.getAppContext(), pkgQQName);
    }

    public static boolean openQQ(Activity context, String qq) {
        try {
            // qq is appended as is, so it must already be URI-safe; for example, 12345 gives a URI
            // ending in uin=12345.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin是发送过去的qq号码
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            //uri跳转
            PackageManager packageManager = MyApp.getAppContext().getPackageManager();
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger.d("openQQ exception=" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
        return false;
    }

    public static boolean openQQun(Activity context, String qqunKey) {
        try {
            // The group key is appended to a web URL that is already percent-encoded and carried
            // as the url parameter.
            String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqunKey;
            // Unlike openQQ, no action is set here, so resolution depends on the data URI alone.
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));

            PackageManager packageManager = MyApp.getAppContext().getPackageManager();
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
                return true;
            }

        } catch (Exception e) {
            try {
                Logger.d("TencentUtils-openQQun失败:" + e.getMessage());
            } catch (Exception e2) {
            }
        }
        return false;
    }


}
