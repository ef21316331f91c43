package com.pribefen.ads.uw.common.util.feature;

/**
 * A value computed on demand (the framework's own, usable below API 24).
 */
public interface Supplier<T> {
    T get();
}
