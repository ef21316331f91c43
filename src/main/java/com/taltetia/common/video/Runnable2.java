/*
 * Two-argument callback taking a T and an R, returning nothing.
 */
package com.taltetia.common.video;

public interface Runnable2<T, R> {
   void run(T t, R r);
}
