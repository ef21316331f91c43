/*
 * Declares an empty public class with no fields or methods.
 */
package com.pribefen.ads.uw.saas.adx.api;

public class FLSDK {
}
