/*
 * Joins a request for a given AdSource with a step that configures an adapter of type T and
 * returns it.
 */
package com.pribefen.ads.uw.base.base;

import com.pribefen.ads.uw.common.saas.bean.AdSource;

public interface AdapterConfig<T extends AdapterAPI> {

    void requestAd(AdSource adSource);

    T initAdapterConfig(T adapter);
}
