/*
 * An HttpCallback that also receives progress reports as a single long total.
 */
package com.pribefen.ads.core.utils;

public interface ProgressCallback extends HttpCallback {
    void onProgress(long total);
}
