package com.pribefen.ads.uw.dynamic;

/**
 * 动态调用桥的结果容器：桥向调用方返回（成功/失败原因/异常/返回值）。
 */
public final class DynamicCallResult {

    /** 调用成功（且 {@link #value} 可用作反射返回值，可为 null） */
    public static final int CODE_OK = 0;

    /** 插件未就绪（无对应 key / ClassLoader 或入口实例未就绪） */
    public static final int CODE_NOT_READY = 1;

    /** 方法名为空或找不到方法 */
    public static final int CODE_NO_METHOD = 2;

    /** 反射调用异常 */
    public static final int CODE_INVOKE_ERROR = 3;

    /**
     * True exactly when code is CODE_OK, since only success() sets it.
     */
    public final boolean ok;

    /** 见 {@link #CODE_OK} 及 {@code CODE_*} */
    public final int code;

    /** 方法返回值；可为 null */
    public final Object value;

    /** 失败时的原始异常，成功时为 null */
    public final Throwable error;

    private DynamicCallResult(boolean ok, int code, Object value, Throwable error) {
        this.ok = ok;
        this.code = code;
        this.value = value;
        this.error = error;
    }

    public static DynamicCallResult fail(int code, Throwable error) {
        return new DynamicCallResult(false, code, null, error);
    }

    public static DynamicCallResult success(Object value) {
        return new DynamicCallResult(true, CODE_OK, value, null);
    }

    /** 便捷：包装成某插件约定返回类型 T，类型不匹配返回 {@code null} */
    @SuppressWarnings("unchecked")
    public <T> T valueAs(Class<T> type) {
        // A null here means a failure, a null return value or a wrong type. Check ok or code to
        // tell them apart.
        if (!ok || value == null) {
            return null;
        }
        // Reflection returns primitives boxed, so pass Integer.class. int.class.isInstance is
        // always false.
        if (type == null || !type.isInstance(value)) {
            return null;
        }
        return (T) value;
    }
}
