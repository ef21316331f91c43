/*
 * Exposes the event listener an object holds, typed as a subtype T of AdViewListener.
 */
package com.pribefen.ads.uw.base.base.builder;

import com.pribefen.ads.uw.base.interfaces.AdViewListener;

public interface AdEventListener<T extends AdViewListener> {
    T getEventListener();
}
