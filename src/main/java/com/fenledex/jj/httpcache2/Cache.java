package com.fenledex.jj.httpcache2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a request method of HttpServiceNew whose responses are kept and served by
 * {@link HttpCacheManager}: its strategy, and how long (seconds) a kept response stays fresh.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cache {
    CacheStrategy cacheStrategy() default CacheStrategy.CACHE_FRIST;

    long cacheAlive() default 3600L;
}
