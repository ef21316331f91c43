package com.jj.o5wang.http

/**
 * Marks a bean that Gson fills by reflection, so a shrinker must keep its class and fields.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class KeepClass
