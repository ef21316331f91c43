package com.taltetia.common.base.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 空实现的 Glide Target：加载结果由请求的 listener 处理
 */
public class SimpleTargetAdapter<T> extends CustomTarget<T> {

    @Override public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
    }

    @Override public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
