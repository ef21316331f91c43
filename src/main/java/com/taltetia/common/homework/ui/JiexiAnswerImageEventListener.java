/*
 * Hides the activity's loading dialog once SubsamplingScaleImageView finishes loading the answer
 * image, and on a load error also shows a retry toast; JiexiAnswerImageTarget attaches it after
 * Glide delivers the file.
 */
package com.taltetia.common.homework.ui;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenledex.jj.util.ToastUtil;

class JiexiAnswerImageEventListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    final JiexiAnswerImageTarget target;

    JiexiAnswerImageEventListener(final JiexiAnswerImageTarget target) {
        this.target = target;
    }

    @Override
    public void onImageLoadError(Exception e) {
        super.onImageLoadError(e);
        target.activity.hideLoading();
        ToastUtil.toastCS("加载解析答案失败,请重试", false);
    }

    @Override
    public void onImageLoaded() {
        super.onImageLoaded();
        target.activity.hideLoading();
    }
}
