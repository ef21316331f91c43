/*
 * Callback contract for a loader: it receives load events, builds concrete adapters from a seed,
 * and supplies an optional Context.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.common.util.feature.Optional;

/**
 * 广告加载的回调
 *
 */
public interface AdapterFactory<S extends AdapterAPI> extends AdLoadListener {

    /**
     * The returned adapter receives a Context and a listener before it loads.
     */
    S createAdapter(S seed);

    /**
     * An empty Optional makes the loader skip both adapter creation and bidding.
     */
    Optional<Context> getContext();

}
