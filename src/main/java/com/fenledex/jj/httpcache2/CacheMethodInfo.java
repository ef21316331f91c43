package com.fenledex.jj.httpcache2;

/**
 * What {@link Cache} says about one request method: its name, the path its URLs contain
 * (subKey), its strategy and freshness, and whether its data depends on the user (childRelated).
 */
class CacheMethodInfo {
    String methodName;
    String subKey;
    long cacheAlive;
    CacheStrategy cacheStrategy;
    boolean childRelated;

    String getMethodName() {
        return methodName;
    }

    String getSubKey() {
        return subKey;
    }

    long getCacheAlive() {
        return cacheAlive;
    }

    CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    @Override
    public String toString() {
        return "CacheMethodInfo{" + methodName + ", subKey=" + subKey + ", cacheAlive=" + cacheAlive
                + ", " + cacheStrategy + ", childRelated=" + childRelated + "}";
    }
}
