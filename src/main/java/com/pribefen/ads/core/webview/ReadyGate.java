/*
 * Holds a lock, a three-state ready flag in which null means undecided, and the callback that
 * receives the outcome.
 */
package com.pribefen.ads.core.webview;

/**
 * 就绪闸门
 */
public class ReadyGate {
    public final Object lock = new Object();
    public volatile Boolean ready = null;
    public ReadyCallback listener;

    public ReadyGate(ReadyCallback listener) {
        this.listener = listener;
    }


    public interface ReadyCallback {
        void onReady(boolean success);
    }

}
