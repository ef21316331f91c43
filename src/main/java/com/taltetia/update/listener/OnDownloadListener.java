package com.taltetia.update.listener;

/**
 * Listener a BaseHttpDownloadManager download reports to.
 */
public interface OnDownloadListener {
}
