package com.fenledex.jj.httpcache2;

/**
 * One kept response: its key (the request URL, with uid/bid in front for child-related
 * methods), the response text and when it was kept (seconds since 1970).
 */
public class CacheEntry {
    public Long id;
    public String key;
    public String response;
    public long cacheTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
