package com.pribefen.ads.uw.dynamic;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于反射的动态调用桥。
 * <p>
 * 4 步：byKey 找 ClassLoader → loadClass → Method 缓存 → invoke。
 * 方法对象缓存（{@link ConcurrentHashMap}）：同方法不重复反射。
 */
public final class DynamicCallBridge {
    private static final String TAG = "DynamicCallBridge";

    private DynamicCallBridge() { }

    /**
     * 方法缓存，key：{@code key|类名|方法名|签名串}。
     */
    private static final ConcurrentHashMap<String, Method> METHOD_CACHE = new ConcurrentHashMap<>();

    /**
     * 在指定 key 对应的入口 ClassLoader 上反射调用方法。
     * <p>
     * {@code className} 为空时：以 {@link PluginHandle#entryInstance} 的类查找方法，
     * 非 static 方法以该实例为接收者。
     * <p>
     * {@code className} 非空时：{@link ClassLoader#loadClass} 加载目标类；method
     * 若不是 static，接收者取自 {@link PluginHandle#entryInstance}（须该实例是目标类实例）。
     *
     * @param key 插件 id
     * @param className 全限定类名，空即入口
     * @param methodName 方法名
     * @param parameterTypes 参数类型（无参传 {@code null} 或空数组）
     * @param args 参数（无参传空）
     * @return 调用结果；无该 key / ClassLoader 或入口未就绪 → {@link DynamicCallResult#CODE_NOT_READY}，
     *    方法名为空或方法不存在 → {@link DynamicCallResult#CODE_NO_METHOD}，异常 → {@link DynamicCallResult#CODE_INVOKE_ERROR}
     */
    public static DynamicCallResult invoke(int key, String className, String methodName,
            Class<?>[] parameterTypes, Object... args) {
        // Checked before the registry lookup, so an empty name yields CODE_NO_METHOD even when the
        // plugin is absent.
        if (TextUtils.isEmpty(methodName)) {
            return DynamicCallResult.fail(
                    DynamicCallResult.CODE_NO_METHOD, new IllegalArgumentException("methodName empty"));
        }
        final PluginHandle handle = PluginRegistry.get(key);
        if (handle == null || handle.classLoader == null) {
            return DynamicCallResult.fail(
                    DynamicCallResult.CODE_NOT_READY,
                    new IllegalStateException("plugin not ready, key=" + key));
        }
        try {
            Object receiver = null;
            Method m;
            if (TextUtils.isEmpty(className)) {
                if (handle.entryInstance == null) {
                    return DynamicCallResult.fail(
                            DynamicCallResult.CODE_NOT_READY,
                            new IllegalStateException("entry null, key=" + key));
                }
                Class<?> entryClass = handle.entryInstance.getClass();
                m = resolveMethod(key, entryClass, methodName,
                        parameterTypes == null ? new Class<?>[0] : parameterTypes);
                if (m == null) {
                    return DynamicCallResult.fail(
                            DynamicCallResult.CODE_NO_METHOD,
                            new NoSuchMethodException(methodName));
                }
                // Static methods are invoked with a null receiver, so an entry instance of a
                // subclass still works.
                receiver = Modifier.isStatic(m.getModifiers()) ? null : handle.entryInstance;
                return DynamicCallResult.success(
                        m.invoke(receiver, args == null ? new Object[0] : args));
            } else {
                // A missing class throws ClassNotFoundException. The catch turns it into
                // CODE_INVOKE_ERROR, not CODE_NOT_READY.
                Class<?> target = handle.classLoader.loadClass(className);
                m = resolveMethod(key, target, methodName,
                        parameterTypes == null ? new Class<?>[0] : parameterTypes);
                if (m == null) {
                    return DynamicCallResult.fail(
                            DynamicCallResult.CODE_NO_METHOD,
                            new NoSuchMethodException(methodName));
                }
                if (!Modifier.isStatic(m.getModifiers())) {
                    // A receiver that is not a target instance would make invoke throw
                    // IllegalArgumentException. This check reports it explicitly instead.
                    if (handle.entryInstance != null && target.isInstance(handle.entryInstance)) {
                        receiver = handle.entryInstance;
                    } else {
                        return DynamicCallResult.fail(
                                DynamicCallResult.CODE_INVOKE_ERROR,
                                new IllegalStateException(
                                        "need instance for " + methodName));
                    }
                }
            }
            return DynamicCallResult.success(
                    m.invoke(receiver, args == null ? new Object[0] : args));
        } catch (Throwable t) {
            return DynamicCallResult.fail(DynamicCallResult.CODE_INVOKE_ERROR, t);
        }
    }

    /**
     * 语义糖：{@code invoke(key, null, ...)}。
     */
    public static DynamicCallResult invokeOnEntry(int key, String methodName,
            Class<?>[] parameterTypes, Object... args) {
        return invoke(key, (String) null, methodName, parameterTypes, args);
    }

    /**
     * 查缓存，未命中 {@link Class#getMethod} 并写入。
     */
    private static Method resolveMethod(int key, Class<?> target, String methodName,
            Class<?>[] sig) throws NoSuchMethodException {
        StringBuilder b = new StringBuilder();
        // Example: key 2, class a.B, run(String, int) gives "2|a.B|run|java.lang.String;int;".
        b.append(key).append('|').append(target.getName()).append('|').append(
                methodName).append('|').append(sig(sig));
        String mk = b.toString();
        Method cached = METHOD_CACHE.get(mk);
        if (cached != null) {
            return cached;
        }
        // Only public methods, including inherited ones, are found. Parameter types must match
        // exactly, so int.class and Integer.class differ.
        Method m = target.getMethod(methodName, sig);
        // Concurrent misses may both resolve. The last put wins with an equivalent Method, which
        // is harmless.
        METHOD_CACHE.put(mk, m);
        return m;
    }

    private static String sig(Class<?>[] sig) {
        if (sig == null || sig.length == 0) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (Class<?> c : sig) {
            b.append(c == null ? "null" : c.getName()).append(';');
        }
        return b.toString();
    }

    /** 清空方法缓存 */
    public static void clearMethodCache() {
        METHOD_CACHE.clear();
    }
}
