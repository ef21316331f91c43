package com.fenledex.jj.newutils;

import android.text.TextUtils;

public class ExceptionUtil {

    /**
     * 从异常中安全地获取错误消息
     * @param throwable 异常对象
     * @return 不为空的错误消息
     */
    public static String getMessageFromExceptionSafely(Throwable throwable){
        String msg = throwable != null ? throwable.getMessage() : null;
        return msg != null ? msg : "";
    }

    /**
     * 从异常中安全地获取错误消息
     * @param throwable 异常对象
     * @param defaultMsg 失败时的错误消息
     * @return 不为空的错误消息或默认错误消息。
     */
    public static String getMessageFromExceptionSafely(Throwable throwable, String defaultMsg){
        String msg = getMessageFromExceptionSafely(throwable);
        // A null throwable or an empty message both yield defaultMsg, which may itself be null.
        return TextUtils.isEmpty(msg) ? defaultMsg : msg;
    }
}
