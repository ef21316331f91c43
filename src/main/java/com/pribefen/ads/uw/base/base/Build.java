/*
 * Single-method contract for producing a value of type T.
 */
package com.pribefen.ads.uw.base.base;

public interface Build<T> {

    T build();
}
