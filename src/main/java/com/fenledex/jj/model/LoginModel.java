/*
 * Issues login and registration requests and delivers their outcomes to OnRequestListener on the
 * Android main thread. The two verification-code requests never send the phone number as plain
 * text. They wrap it in a small Params or Params2 object, serialize it with the app's shared Gson,
 * and pass the JSON through SecurityHelper.obscure. register replaces the password with its md5
 * and, unlike the other calls, uses the HTTPS service. The class holds no state: the request
 * methods are instance methods, while the encoding helpers and checkVercode are static.
 */
package com.fenledex.jj.model;

import com.google.gson.Gson;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.NewApiResult;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.UrlImageUtils;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.security.SecurityHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginModel {

    /**
     * Sends the obscured {"mobile": ...} payload built by _encryptString. Server failures forward
     * the server's msg.
     */
    public void getVercode(String phone, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().getRegisterCode(_encryptString(phone))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Falls back to an empty string when the throwable is null.
                            listener.onFailure(e == null ? "" : e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(), false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Uses encrypt with type "5", so the obscured JSON carries both mobile and type, unlike
     * getVercode's payload, which carries only mobile.
     */
    public void getLoginVercode(String phone, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .verifyCode2(encrypt(phone, "5"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Passes the throwable's own message rather than a fixed text.
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(), false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * The password is sent as its md5 digest. If hashing throws, the catch leaves pwd as the text
     * the caller passed in.
     */
    public void register(String phone, String vercode, String pwd, final OnRequestListener<NewApiResult> listener) {
        try {
            pwd = UrlImageUtils.md5(pwd);
        } catch (Exception e) {
        }
        // The only call here that goes through getHttpsService; phone and vercode are sent as
        // given.
        HttpManagerNew.getInstance()
                .getHttpsService()
                .register(phone, vercode, pwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<NewApiResult>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Transport errors and non-zero codes both report the same fixed
                            // Chinese message, so the server's msg is not passed to the listener.
                            listener.onFailure("网络或验证码错误", false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<NewApiResult> entity) {
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure("网络或验证码错误", false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Phone and code are sent without obscuring. On code 0 the server's string map is handed to
     * the listener as is.
     */
    public void loginByVercode(String phone, String vercode, final OnRequestListener<Map<String, String>> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .loginByVercode(phone, vercode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Map<String, String>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络或验证码错误", false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Map<String, String>> entity) {
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure("网络或验证码错误", false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Builds {"mobile","type"} with Params, serializes it with the shared Gson, and obscures the
     * JSON. Any Throwable from obscure, including Errors, is caught and logged, and an empty
     * string is returned.
     */
    public static String encrypt(String phone, String type) {
        Params params = new Params();
        params.mobile = phone;
        params.type = type;
        Gson gson = HttpManagerNew.getInstance().getGson();
        String strFun = gson.toJson(params, Params.class);
        String encryptVer = "";
        try {
            // Logs the JSON before obscuring and the result after it, at debug level.
            Logger.d("加密结果前:" + strFun);
            encryptVer = SecurityHelper.getInstance().obscure(strFun, 1, 1);
            Logger.d("加密结果后:" + encryptVer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return encryptVer;
    }

    /**
     * Same steps as encrypt but with Params2, so the JSON has only a mobile key.
     */
    public static String encryptString(String phone) {
        Params2 params = new Params2();
        params.mobile = phone;
        Gson gson = HttpManagerNew.getInstance().getGson();
        String strFun = gson.toJson(params, Params2.class);
        String encryptVer = "";
        try {
            Logger.d("加密结果前:" + strFun);
            encryptVer = SecurityHelper.getInstance().obscure(strFun, 1, 1);
            Logger.d("加密结果后:" + encryptVer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return encryptVer;
    }

    /**
     * Performs the same steps as encryptString; this is the variant getVercode calls.
     */
    public static String _encryptString(String phone) {
        Params2 params = new Params2();
        params.mobile = phone;
        Gson gson = HttpManagerNew.getInstance().getGson();
        String strFun = gson.toJson(params, Params2.class);
        String encryptVer = "";
        try {
            Logger.d("加密结果前:" + strFun);
            encryptVer = SecurityHelper.getInstance().obscure(strFun, 1, 1);
            Logger.d("加密结果后:" + encryptVer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return encryptVer;
    }

    /**
     * Static, so no LoginModel instance is needed. The service takes type, vercode, phone in that
     * order, which differs from this method's parameter order. CommonSubscriber decides which
     * responses count as success, so this method only forwards the outcome, with true as the flag
     * in both callbacks.
     */
    public static void checkVercode(int type, String phone, String vercode, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService()
                .checkVercode(type, vercode, phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), true);
                        }
                    }

                    @Override
                    protected void success(Object o) {
                        if (listener != null) {
                            listener.onSuccess(o, true);
                        }
                    }
                });
    }

    /**
     * Gson serializes public fields by name, so this becomes a JSON object with only a "mobile"
     * key.
     */
    public static class Params2 {
        public String mobile;
    }

    /**
     * Serialized by Gson to an object with "mobile" and "type" keys, as used by encrypt.
     */
    public static class Params {
        public String mobile;
        public String type;
    }
}
