/*
 * Base class for fluent ad-request builders. Each setter stores its value and returns the builder
 * field so calls chain on the concrete type T. The Context is held only weakly. isValid checks the
 * Context and the key before the builder is used.
 */
package com.pribefen.ads.uw.base.base;

import android.content.Context;
import android.text.TextUtils;

import com.pribefen.ads.uw.base.bean.YdCustomRequestData;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;
import com.pribefen.ads.uw.config.exception.YdError;

import java.lang.ref.WeakReference;

public abstract class BaseBuilder<T> implements AdViewListener {
    /**
     * The subclass must assign this. While it is null, every setter returns null and chained calls
     * fail.
     */
    protected T builder;
    /**
     * Held weakly so the builder does not keep a Context alive, which means get() can return null
     * once the Context is collected.
     */
    private final WeakReference<Context> contextRef;
    private String key;
    private boolean isHot = false;
    private YdCustomRequestData customRequestData;
    /**
     * Starts at -1 until setTimeOut is called. The setter passes its value through without any
     * check.
     */
    private int timeout = -1;

    public BaseBuilder(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Declared abstract again so that each concrete builder must handle failures itself.
     */
    @Override
    public abstract void onAdFailed(YdError errorMsg);

    public T getBuilder() {
        return this.builder;
    }

    public WeakReference<Context> getContextRef() {
        return this.contextRef;
    }

    public YdCustomRequestData getCustomRequestData() {
        return this.customRequestData;
    }

    public String getKey() {
        return this.key;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public boolean isHot() {
        return this.isHot;
    }

    /**
     * Returns false when the Context has been collected, or when the key is null or has length
     * zero.
     */
    public boolean isValid() {
        return this.contextRef.get() != null && !TextUtils.isEmpty(this.key);
    }

    public T setCustomRequestData(YdCustomRequestData requestData) {
        this.customRequestData = requestData;
        return this.builder;
    }

    public T setIsHot(boolean isHot) {
        this.isHot = isHot;
        return this.builder;
    }

    public T setKey(String key) {
        this.key = key;
        return this.builder;
    }

    public T setTimeOut(int timeout) {
        this.timeout = timeout;
        return this.builder;
    }
}
