/*
 * Declares a public class in this package with no declared members.
 */
package com.fenledex.jj.ad.inner.wanhui;

public class WanhuiAdFetcher {
}
