/*
 * Callback for loading native ad views: onLoaded gets the finished view, onAdFailed gets the
 * error.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.config.exception.YdError;

public interface LoadCallback<T extends NativeViews> {
        void onLoaded(T view);

        void onAdFailed(YdError error);
    }
