package com.fenledex.jj.dict2.bean;

/**
 * One key/value pair of a search result's explanation (SearchResult.keyValues).
 */
public class KV {
    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
