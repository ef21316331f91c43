/*
 * Runtime-visible type annotation that carries an integer key, a list of key classes and an extra
 * integer. Reflection can read all three at run time.
 */
package com.pribefen.ads.uw.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Advertiser {

    /**
     * 广告商key
     *
     * @return 广告商key
     */
    int value();

    /**
     * When this is omitted, readers get one Object.class element rather than an empty array.
     */
    Class<?>[] keyClass() default {Object.class};

    /**
     * 自定义value，默认为 -1
     */
    int custom() default -1;
}
