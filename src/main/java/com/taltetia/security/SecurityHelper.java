/*
 * Forwards calls to the native Security methods through one lazily created instance, and falls
 * back to an empty string or false when the library did not load. The holder class builds the
 * instance on the first getInstance call. That constructor creates the single Security object
 * whose load result gates every method below.
 */
package com.taltetia.security;

import android.content.Context;
import android.util.Log;

public class SecurityHelper {

    private final Security sb = new Security();

    private static final String SIGN1 = "SIGN1_PLACEHOLDER";

    private static final String SIGN2 = "SIGN2_PLACEHOLDER";

    private boolean isSecurityEnabled() {
        // sb is final and assigned at construction, so this check reduces to whether the native
        // library loaded.
        return sb != null && sb.inited;
    }


    private SecurityHelper() {
    }

    public static SecurityHelper getInstance() {
        return SecurityHelperHolder.INSTANCE;
    }

    private static class SecurityHelperHolder {
        private static SecurityHelper INSTANCE = new SecurityHelper();
    }

    public boolean init(Context context) {
        if (isSecurityEnabled()) {
            boolean result = sb.init(context);
            Log.d("SecurityHelper", "init state:" + result);
            return result;
        }
        Log.d("SecurityHelper", "init:false,Security is disable");
        return false;
    }

    //获取iv
    public String iv() {
        if (isSecurityEnabled()) {
            return sb.iv();
        }
        return "";
    }

    public String sign(String data, long timestamp, String secretKey) {
        String result = "";
        if (isSecurityEnabled()) {
            try {
                // Any Throwable from native code is swallowed and the empty string is kept. Here
                // data fills the native method slot and secretKey fills its data slot.
                result = sb.sign(data, timestamp, secretKey);
            } catch (Throwable ignore) {

            }
        }
        return result;
    }

    /**
     * @param data 数据
     * @param timestamp 时间戳
     * @param secretKey 秘钥
     * @return 签名
     */
    public String signV2(String data, long timestamp, String secretKey, int type) {
        String result = "";
        if (isSecurityEnabled()) {
            try {
                result = sb.signV2(data, timestamp, secretKey, type);
            } catch (Throwable ignore) {

            }
        }
        return result;
    }

    public String obscure(String input, int type, int len) {
        if (isSecurityEnabled()) {
            // Unlike sign and signV2, errors thrown by the native call are not caught here and
            // reach the caller.
            String result = sb.obscure(input, type, len);
            return result;
        }
        return "";
    }

    public String verify(String input, String sign) {
        if (isSecurityEnabled()) {
            String result = sb.verify(input, sign);
            return result;
        }
        return "";
    }

}
