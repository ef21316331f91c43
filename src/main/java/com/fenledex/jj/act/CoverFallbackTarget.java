/*
 * Glide bitmap target that reacts only to errors; the loaded bitmap itself is never used.
 */
package com.fenledex.jj.act;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.util.ToastUtil;

class CoverFallbackTarget extends SimpleTarget<Bitmap> {
    final BookDetailNewNewActivity outer;

    CoverFallbackTarget(final BookDetailNewNewActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A ready bitmap matters only when no default book is set; in that case an error toast is
        // shown and the progress is dismissed.
        if (outer.mDefaultBook == null) {
            ToastUtil.toast("数据出错!请重新进入该页面!");
            outer.dismissProgress();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ToastUtil.toast("封面上传失败!");
        outer.dismissProgress();
    }
}
