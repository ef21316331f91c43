package com.pribefen.ads.uw.common.util;

/**
 * Log tags of the framework: "<simple class name>@<identity hash>" for an object,
 * "<channel>-<simple class name>" for a class.
 */
public class CommConstant {

    public static String getObjTag(Object obj) {
        return obj.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    public static String getClassTag(String channel, Class<?> cls) {
        return channel + "-" + cls.getSimpleName();
    }
}
