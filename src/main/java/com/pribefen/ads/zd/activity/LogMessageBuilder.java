package com.pribefen.ads.zd.activity;

/**
 * Starts a log message that callers append to.
 */
public class LogMessageBuilder {

    public static StringBuilder begin(String head) {
        return new StringBuilder(head);
    }
}
