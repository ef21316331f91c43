/*
 * Glide does not allow clearDiskCache on the main thread, so callers must run this on a background
 * thread.
 */
package com.jj.o5wang.clazz.ui

import com.bumptech.glide.Glide
import com.jj.o5wang.app.App

/**
 * 清理缓存（清空GLIDE的磁盘缓存）
 */
suspend fun MeFragment.cleanCache(){
    Glide.get(App.appContext!!).clearDiskCache()
}
