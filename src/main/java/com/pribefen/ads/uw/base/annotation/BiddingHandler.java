/*
 * Runtime-visible type annotation that pairs an integer key with one or more adapter classes, read
 * through reflection.
 */
package com.pribefen.ads.uw.base.annotation;

import com.pribefen.ads.uw.base.base.AdapterAPI;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BiddingHandler {

    /**
     * 广告商key
     *
     * @return 广告商key
     */
    int value();

    /**
     * The bound means only AdapterAPI types can be listed. When this is omitted, the single entry
     * is AdapterAPI itself.
     */
    Class<? extends AdapterAPI>[] extend() default {AdapterAPI.class};
}
