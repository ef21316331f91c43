package com.fenledex.jj.helper.httphelper.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A cookie jar that can forget every cookie it holds (on logout).
 */
public interface ClearableCookieJar extends CookieJar {
    void clear();
}
