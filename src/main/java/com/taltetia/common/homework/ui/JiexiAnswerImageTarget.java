/*
 * Glide target that receives the answer image as a downloaded file, passes it by URI to the
 * activity's mIvJiexiAnswer view, and attaches JiexiAnswerImageEventListener so the loading dialog
 * closes when the view is done. A download failure closes the dialog and shows a retry toast
 * itself.
 */
package com.taltetia.common.homework.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.fenledex.jj.util.ToastUtil;

import java.io.File;

class JiexiAnswerImageTarget extends CustomTarget<File> {
    final HomeworkDetection2Activity activity;

    JiexiAnswerImageTarget(final HomeworkDetection2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(File file, Transition<? super File> transition) {
        activity.mIvJiexiAnswer.setImage(ImageSource.uri(Uri.fromFile(file)));
        activity.mIvJiexiAnswer.setOnImageEventListener(new JiexiAnswerImageEventListener(this));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        activity.hideLoading();
        ToastUtil.toastCS("加载解析答案失败,请重试", false);
    }

    /**
     * The target keeps no reference to the file, so there is nothing to drop when Glide clears it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
