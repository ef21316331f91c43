/*
 * Bottom-sheet dialog that shows one image, given as a local path or a network address, in a
 * zoomable SubsamplingScaleImageView. setImage must be called before init runs, because init reads
 * the field only once. loadImage has Glide download the source to a file, computes an initial
 * scale that fills the screen width, and passes the file URI to the view. A loading view is shown
 * first and hidden 500 ms after the view reports load success or an error, through posts to the
 * shared HandlerUtils instance. release clears that instance.
 */
package com.fenledex.jj.dialog;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;

import java.io.File;

public class BrowerPhotoFragmentDialog extends BottomFragmentDialog {
    private Object mImageData;//可以是本地path或网络地址
    /**
     * 高度按屏幕宽的 1.6 倍计算，且不超过屏幕高度
     */
    @Override
    protected int getHeight() {
        return Math.min((int) (ScreenUtil.getScreenWidth() * 1.6), ScreenUtil.getScreenHeight());
    }

    /**
     * Only read when the view is initialised; changing it afterwards does not reload an open
     * dialog.
     */
    public void setImage(Object imageData) {
        mImageData = imageData;
    }

    @Override
    protected void init(View view) {
        view.findViewById(R.id.brower_image_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // dismissAllowingStateLoss does not throw when the host state is already
                    // saved; anything else thrown is swallowed.
                    dismissAllowingStateLoss();
                } catch (Throwable e) {
                }
            }
        });
        SubsamplingScaleImageView imageView = view.findViewById(R.id.brower_image_siv);
        View loading = view.findViewById(R.id.brower_image_progressLayout);
        final Object imageData = mImageData;
        // With no image set, nothing is loaded and the loading view keeps its layout visibility.
        if (imageData == null) {
            return;
        }
        loadImage(loading, imageView, imageData);
    }

    private void loadImage(final View loading, final SubsamplingScaleImageView siv, Object imageData) {
        loading.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        // Glide refuses to start a load for a destroyed activity, so this returns first, leaving
        // the loading view visible.
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        Glide.with(activity)
                .load(imageData)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File resource, Transition<? super File> transition) {
                        float scale = getInitImageScale(resource);
                        // Users can zoom up to two more than the starting scale, e.g. 0.5 allows
                        // up to 2.5.
                        siv.setMaxScale(scale + 2F);
                        // The view starts at the computed scale with centre point (0,0) and no
                        // rotation.
                        siv.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                        siv.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                            @Override
                            public void onImageLoadError(Exception e) {
                                super.onImageLoadError(e);
                                hideLoading(loading, 500);
                                ToastUtil.toast("加载失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                            }

                            @Override
                            public void onImageLoaded() {
                                super.onImageLoaded();
                                hideLoading(loading, 500);
                            }
                        });
                    }


                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed download hides the loader and shows a generic failure toast;
                        // errors during decoding are handled by onImageLoadError above.
                        hideLoading(loading, 500);
                        ToastUtil.toast("加载失败");
                    }
                });
    }

    @Override
    protected void release() {
        super.release();
        HandlerUtils.getInstance().clear();
    }

    /**
     * A negative delay is clamped to 0, which is posted at once; any positive delay uses
     * postDelay.
     */
    private void hideLoading(final View loading, long delay) {
        if(delay < 0){
            delay = 0;
        }
        Runnable runnable  = new Runnable() {
            @Override
            public void run() {
                loading.setVisibility(View.INVISIBLE);
            }
        };
        if(delay==0){
            HandlerUtils.getInstance().post(runnable);
        }else{
            HandlerUtils.getInstance().postDelay(runnable,delay);
        }

    }

    /**
     * Returns screenWidth / imageWidth in every branch but one. screenHeight is capped at 1.6 ×
     * width, as in getHeight. For example, with a 1080 screen a 2160×3000 image gets 0.5 and a
     * 540×800 image gets 2.0.
     */
    private float getInitImageScale(File img) {
        int screenWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
        int screenHeight = Math.min((int) (ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 1.6), ScreenUtil.getScreenHeight());

        int width;
        int height;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated and outWidth and outHeight
        // are filled in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(img.getAbsolutePath(), options); // 此时返回的bitmap为null
        width = options.outWidth;
        height = options.outHeight;
        float scale;
        if(width > screenWidth && height > screenHeight){ // 图片的宽高都比本身屏幕大
            //占满顶部的宽
            scale = (float) screenWidth / (float) width;
        }else if(width < screenWidth && height < screenHeight){ //图片的宽高都比本身屏幕小
            //占满顶部的宽
            scale = (float) screenWidth / (float) width;
        }else if(width <= screenWidth && height > screenHeight){// 图片的宽<=屏幕  并且  图片的高大于屏幕h
            scale = (float) screenWidth / (float) width; //占满顶部的宽
        }else if(width > screenWidth && height <= screenHeight){//图片的宽 大于screenWidth 并且 图片的高 小于或者等于screenHeight
            scale = (float) screenWidth / (float) width;
        }else{
            // Reached only when width < screenWidth with height == screenHeight, or width ==
            // screenWidth with height <= screenHeight; in the second case screenWidth / width is 1
            // anyway.
            scale = 1;
        }
        return scale;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_brower_photo;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
