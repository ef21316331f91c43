package com.pribefen.ads.core.utils;

/**
 * Base type of the framework's request callbacks (ProgressCallback adds the progress value).
 */
public interface HttpCallback {
}
