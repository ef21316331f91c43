/*
 * Sends profile updates for gender, grade, role and temporary role through the shared HTTP
 * service. Each method subscribes on an IO thread and delivers the result on the main thread. It
 * passes the result to the listener, if one is given: onSuccess with the response body, or
 * onFailure with a message extracted from the error. The second argument is false in every call.
 * The methods return at once, and a null listener just discards the outcome.
 */
package com.fenledex.jj.newutils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.WeixinAndQQInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoSetter {
    /**
     * 设置性别
     *
     */
    public static void setGender(int gender, OnRequestListener<Object> l) {
        // The anonymous subscriber captures this local, which must be effectively final.
        OnRequestListener<Object> listener = l;
        // The int goes straight to setGender with no range check here.
        HttpManagerNew.getInstance().getHttpService()
                .setGender(gender)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable throwable) {
                        // With a null listener the request still runs and its result is dropped.
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                        }
                    }

                    @Override
                    protected void success(Object object) {
                        if (listener != null) {
                            listener.onSuccess(object, false);
                        }
                    }
                });

    }

    /**
     * 设置学历
     *
     */
    public static void setGrade(int grade, OnRequestListener<Object> l) {
        // Same flow as setGender, but the int goes to setGrade.
        OnRequestListener<Object> listener = l;
        HttpManagerNew.getInstance().getHttpService()
                .setGrade(grade)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                        }
                    }

                    @Override
                    protected void success(Object object) {
                        if (listener != null) {
                            listener.onSuccess(object, false);
                        }
                    }
                });

    }

    /**
     * 设置角色
     */
    public static void setRole(String role, OnRequestListener<WeixinAndQQInfo> l) {
        // Role responses are typed WeixinAndQQInfo, unlike gender and grade, so the listener
        // receives the parsed body.
        OnRequestListener<WeixinAndQQInfo> listener = l;
        HttpManagerNew.getInstance().getHttpService()
                .setRole(role)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<WeixinAndQQInfo>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                        }
                    }

                    @Override
                    protected void success(WeixinAndQQInfo weixinAndQQInfo) {
                        if (listener != null) {
                            listener.onSuccess(weixinAndQQInfo, false);
                        }
                    }
                });
    }

    /**
     * 设置临时角色
     *
     */
    public static void setRoleTemp(String role, OnRequestListener<WeixinAndQQInfo> l) {
        OnRequestListener<WeixinAndQQInfo> listener = l;
        // Uses setTempRole instead of setRole; otherwise the flow matches setRole.
        HttpManagerNew.getInstance().getHttpService()
                .setTempRole(role)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<WeixinAndQQInfo>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                        }
                    }

                    @Override
                    protected void success(WeixinAndQQInfo object) {
                        // The parsed body is forwarded unchanged, with the same false flag as the
                        // other setters.
                        if (listener != null) {
                            listener.onSuccess(object, false);
                        }
                    }
                });
    }
}
