package com.taltetia.update.base;

import com.taltetia.update.listener.OnDownloadListener;

/**
 * 下载逻辑
 */
public abstract class BaseHttpDownloadManager {

    /**
     * 开始下载
     */
    public abstract void download(String apkUrl, final String apkName, final OnDownloadListener listener);

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 主动取消下载请求
     */
    public abstract void cancel();
}
