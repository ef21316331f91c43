/*
 * One-argument callback; the player's feedback button passes an int through it.
 */
package com.taltetia.common.video;

public interface Runnable1<T> {
   void run(T t);
}
