/*
 * Wraps Java reflection so that lookups, calls and field access return null or do nothing on
 * failure instead of throwing. Class and method lookups and method calls swallow any Throwable
 * silently, while field reads and writes print the Exception's stack trace. The overloads without
 * an instance pass null, so they reach static fields only.
 */
package com.pribefen.ads.core.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {


    public static Class<?> getClass(String clazz) {
        try {
            return Class.forName(clazz);
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * getDeclaredMethod sees only methods declared on this exact class, not inherited ones; a
     * miss, or a null class, yields null.
     */
    public static Method getMethod(Class cldr, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        try {
            method = cldr.getDeclaredMethod(methodName, parameterTypes);
        } catch (Throwable ignored) {
        }
        return method;
    }


    public static <T> T getValue(Class clazz, String fieldName) {
        return getValue(clazz, fieldName, null);
    }

    /**
     * A null result can mean a void or null-returning method, a null method, or a call that threw;
     * callers cannot tell these apart.
     */
    public static <T> T invokeMethod(Method method, Object object, Object... args) {
        T result = null;
        try {
            method.setAccessible(true);
            result = (T) method.invoke(object, args);
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static void setValue(Class clazz, String key, Object value) {
        setValue(clazz, key, null, value);
    }

    @SuppressWarnings({"unchecked"})
    public static <T> T getValue(Class clazz, String fieldName, Object object) {
        T value = null;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The cast is unchecked, so a type that does not match T fails later, where the caller
            // uses the value.
            value = (T) field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void setValue(Class clazz, String key, Object object, Object value) {
        try {
            Field field = clazz.getDeclaredField(key);
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
