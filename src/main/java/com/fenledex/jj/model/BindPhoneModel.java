/*
 * Sends the two requests for linking a phone number: one asking for a verification code and one
 * submitting the phone together with that code. Both use the shared HTTP service on an IO thread
 * and deliver on the main thread. Each turns the response envelope into OnRequestListener calls,
 * with code 0 meaning success and any other code a failure carrying the server message; the
 * envelope is then passed to CommonResponseHandler. Nothing in the class ties the two calls
 * together, and the authcode is passed through exactly as given.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定手机号请求类
 */

public class BindPhoneModel {

    /**
     * Volatile for the same reason as in the other lazily created models: the unlocked read in
     * getInstance must see a fully built object.
     */
    private static volatile BindPhoneModel sInstance;

    private BindPhoneModel() {
    }

    /**
     * Lazily creates the single shared instance with double-checked locking.
     */
    public static BindPhoneModel getInstance() {
        if (sInstance == null) {
            synchronized (BindPhoneModel.class) {
                if (sInstance == null) {
                    sInstance = new BindPhoneModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param listener
     */
    public void getVercode(String phone, final OnRequestListener<Object> listener) {

        // The phone number is transformed by LoginModel.encrypt with the argument "3" before it is
        // sent, whereas bindPhone sends the raw phone.
        HttpManagerNew.getInstance().getHttpService()
                .verifyCode2(LoginModel.encrypt(phone, "3"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error reports the exception message, which may be null, with
                        // the same false flag as a server failure.
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> object) {
                        if (object.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(object.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(object.getMsg(), false);
                            }
                        }
                        //异常处理
                        CommonResponseHandler.getInstance().handleTask(object);
                    }
                });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String phone, String authcode, final OnRequestListener<Object> listener) {

        // Phone and authcode go to the service unchanged; no format checking is done here.
        HttpManagerNew.getInstance().getHttpService()
                .bindPhone(phone, authcode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> object) {
                        if (object.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(object.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(object.getMsg(), false);
                            }
                        }
                        //异常处理
                        CommonResponseHandler.getInstance().handleTask(object);
                    }
                });
    }
}
