/*
 * Runtime-visible annotation that tags a class with one AdFormat value, which reflection can read
 * when that class is inspected.
 */
package com.pribefen.ads.uw.base.annotation;

import com.pribefen.ads.uw.progurad.AdFormat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface API {

    AdFormat value();

}
