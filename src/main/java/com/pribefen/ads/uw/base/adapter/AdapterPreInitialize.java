/*
 * Hook found by ServiceLoader and called once with a context during idle pre-initialization.
 */
package com.pribefen.ads.uw.base.adapter;

import android.content.Context;

public interface AdapterPreInitialize {
    void preInit(Context context);
}
