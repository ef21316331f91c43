/*
 * Loads the native encryption library in its constructor and exposes that library's native init,
 * signing, obscuring and verifying methods.
 */
package com.taltetia.security;

import android.content.Context;
import android.util.Log;

class Security {

    boolean inited = false;

    public Security() {
        // A failed load is caught and logged instead of thrown, which leaves inited false so
        // callers can check it before using any native method.
        try {
            System.loadLibrary("encryption");
            inited = true;
            Log.d("SecurityHelper", "load Security success");
        } catch (Throwable th) {
            Log.d("SecurityHelper", "load Security wrong:" + th.getMessage());
        }
    }

    //初始化
    public native boolean init(Context context);

    //获取iv
    public native String iv();

    //签名
    public native String sign(String method, long timestamp, String data);

    //签名
    public native String signV2(String method, long timestamp, String data, int type);

    //数据混淆
    public native String obscure(String data, int type, int index);

    //验证
    public native String verify(String data, String sign);
}
