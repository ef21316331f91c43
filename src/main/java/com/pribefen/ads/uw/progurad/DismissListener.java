/*
 * An ad event listener over LoadedAd that also receives a dismiss callback.
 */
package com.pribefen.ads.uw.progurad;

public interface DismissListener extends AdEventListener<LoadedAd> {

    void onDismiss();
}
