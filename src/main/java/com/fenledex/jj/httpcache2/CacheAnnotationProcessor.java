package com.fenledex.jj.httpcache2;

import java.lang.reflect.Method;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Reads {@link Cache} and {@link ChildRelated} off a request method. The subKey is the method's
 * relative URL up to its first path parameter, e.g. "user/collect/add_onlybook/" for
 * "user/collect/add_onlybook/{onlyid}".
 */
class CacheAnnotationProcessor {

    static CacheMethodInfo parse(Method method) {
        Cache cache = method.getAnnotation(Cache.class);
        if (cache == null) {
            return null;
        }
        String path = null;
        GET get = method.getAnnotation(GET.class);
        if (get != null) {
            path = get.value();
        } else {
            POST post = method.getAnnotation(POST.class);
            if (post != null) {
                path = post.value();
            }
        }
        if (path == null || path.isEmpty()) {
            return null;
        }
        int brace = path.indexOf('{');
        if (brace == 0) {
            return null;
        }
        CacheMethodInfo info = new CacheMethodInfo();
        info.methodName = method.getName();
        info.subKey = brace >= 0 ? path.substring(0, brace) : path;
        info.cacheAlive = cache.cacheAlive();
        info.cacheStrategy = cache.cacheStrategy();
        info.childRelated = method.isAnnotationPresent(ChildRelated.class);
        return info;
    }
}
