/*
 * Async result callback: a typed success that may throw IOException, or an IOException failure.
 */
package com.pribefen.ads.core.utils;

import java.io.IOException;

public interface GenericCallback<T> {
    void onSuccess(T response) throws IOException;

    void onFailure(IOException e);
}
