/*
 * Marker interface with no members, implemented by AbstractAdLoader.
 */
package com.pribefen.ads.uw.progurad;

public interface AdMarker {
}
