/*
 * Mutable pair holding a timestamp string and an aesKey string, exactly as passed to the
 * constructor or to the setters.
 */
package com.pribefen.ads.uw.base.bean;

public class YdCustomRequestData {
    private String timestamp;
    private String aesKey;

    public YdCustomRequestData(String timestamp, String aesKey) {
        this.timestamp = timestamp;
        this.aesKey = aesKey;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
