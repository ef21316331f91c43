/*
 * Shows one image full-screen in a zoomable, tiled view, taking its source from the launching
 * intent. init tries three extras in a fixed order ("image_url", then "image_uri", then
 * "image_file") and hands the first one present to Glide, which downloads or resolves it to a
 * local file. When the file is ready, getInitImageScale reads only its dimensions to choose a
 * starting zoom, and the image view gets the file, that scale and a maximum zoom two above it. The
 * loading overlay is hidden whether loading succeeds or fails, and failures show a toast.
 */
package com.fenledex.jj.act;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;

import java.io.File;

public class BrowerImageActivity extends BaseActivityAdapter {

    @BindView(R.id.brower_image_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.brower_image_siv)
    SubsamplingScaleImageView mSiv;
    /**
     * Loading overlay; it stays visible until the image view reports loaded or an error, or Glide
     * reports a failed load.
     */
    @BindView(R.id.brower_image_progressLayout)
    View mVLoading;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_brower_image;
    }

    @Override
    protected void initViewBinder() {
        // Looks the views up directly, assigning the same fields the annotations name.
        mVBack = findViewById(R.id.brower_image_toolbar_iv_back);
        mSiv = (SubsamplingScaleImageView) findViewById(R.id.brower_image_siv);
        mVLoading = findViewById(R.id.brower_image_progressLayout);
    }

    @Override
    protected void initView() {
        init();
    }

    protected void init() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A non-empty URL wins even when a URI or path is also supplied; with none of the three
        // nothing is loaded and the overlay keeps showing.
        String imgUrl = getIntent().getStringExtra("image_url");
        if (!TextUtils.isEmpty(imgUrl)) {
            loadImageUrl(imgUrl);
            return;
        }

        Uri imgUri = getIntent().getParcelableExtra("image_uri");
        if (imgUri != null) {
            loadImage(imgUri);
            return;
        }

        String imgFile = getIntent().getStringExtra("image_file");
        // Only null is rejected here, so an empty path still reaches Glide.
        if (imgFile != null) {
            loadImageFile(imgFile);
        }

    }

    private void loadImageFile(String file) {
        // The path string goes to Glide through the same generic loader used for a Uri.
        loadImage(file);
    }

    private void loadImageUrl(String url) {
        // The URL is rewritten by GlideUrlTransfer first; downloadOnly yields the cached file
        // rather than a decoded bitmap, and the scaled view then reads from that file.
        Glide.with(this).load(GlideUrlTransfer.transfer(url))
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File resource, Transition<? super File> transition) {
                        float ratio = getInitImageScale(resource);
                        // Maximum zoom is the fitted scale plus 2; for example a fitted 0.5 allows
                        // zooming to 2.5.
                        mSiv.setMaxScale(ratio + 2);
                        // The initial state fixes the start scale, a centre of (0,0) and
                        // orientation 0.
                        mSiv.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                new ImageViewState(ratio, new PointF(0, 0), 0));
                        mSiv.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                            @Override
                            public void onImageLoadError(Exception e) {
                                super.onImageLoadError(e);
                                mVLoading.setVisibility(View.GONE);
                                ToastUtil.toast("加载失败:"+ ExceptionUtil.getMessageFromExceptionSafely(e));
                            }

                            @Override
                            public void onImageLoaded() {
                                super.onImageLoaded();
                                mVLoading.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Glide could not fetch the source, so the image view never receives an
                        // image; the overlay is hidden here instead.
                        super.onLoadFailed(errorDrawable);
                        mVLoading.setVisibility(View.GONE);
                        ToastUtil.toast("加载失败");
                    }
                });
    }

    private void loadImage(Object image) {
        // Stops before starting a load when Checker reports the activity as destroyed.
        if (Checker.assertActivityDestroyed(this)) return;
        // Same download-then-display sequence as loadImageUrl, but the source object is passed to
        // Glide unchanged.
        Glide.with(this).load(image).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(final File resource, Transition<? super File> transition) {
                float ratio = getInitImageScale(resource);
                mSiv.setMaxScale(ratio + 2);
                mSiv.setImage(ImageSource.uri(Uri.fromFile(resource)),
                        new ImageViewState(ratio, new PointF(0, 0), 0));
                mSiv.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                    @Override
                    public void onImageLoadError(Exception e) {
                        super.onImageLoadError(e);
                        mVLoading.setVisibility(View.GONE);
                        ToastUtil.toast("加载失败:"+ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    public void onImageLoaded() {
                        super.onImageLoaded();
                        mVLoading.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                mVLoading.setVisibility(View.GONE);
                ToastUtil.toast("加载失败");
            }
        });
    }

    /**
     * 获取图片的合适缩放比例
     */
    private float getInitImageScale(File imgFile) {
        // Stays 1.0 only when no branch matches: width equal to the screen with height not above
        // it, or width below with height exactly equal.
        float scale = 1.0F;
        int screenWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
        // Usable height leaves out the default action bar and the status bar.
        int screenHeight = ScreenUtil.getScreenHeight(MyApp.getAppContext()) -
                ScreenUtil.getDefaultActionBarHeight(MyApp.getAppContext())
                - ScreenUtil.getStatusHeight(MyApp.getAppContext());

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);

        int imgWidth = opts.outWidth;
        int imgHeight = opts.outHeight;
        // Every matching branch computes the same fit-to-width ratio; a 1080-wide screen with 1700
        // usable height and a 540×800 image hits the second branch, giving 1080/540 = 2.0.
        if (imgWidth > screenWidth && imgHeight > screenHeight) {
            scale = screenWidth * 1.0F / imgWidth;
        } else if (imgWidth < screenWidth && imgHeight < screenHeight) {
            scale = screenWidth * 1.0F / imgWidth;
        } else if (imgWidth <= screenWidth && imgHeight > screenHeight) {
            scale = screenWidth * 1.0F / imgWidth;
        } else if (imgWidth > screenWidth && imgHeight <= screenHeight) {
            scale = screenWidth * 1.0F / imgWidth;
        }

        return scale;
    }
}
