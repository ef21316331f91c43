/*
 * Loads one image from the launching intent into a bitmap, using the first extra present in the
 * order bitmap, uri, file path, and compresses it through Kirino while a loading dialog shows. On
 * success the bitmap is kept and the crop button appears. The crop and recrop buttons swap between
 * two panels. The finish button stores the bitmap through MediaUtils, publishes the returned uri
 * on MyApp.sSourceImage and returns RESULT_OK.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.newutils.MediaUtils;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.ToastUtil;

public class CropImage2Activity extends BaseActivityAdapter {

    @BindView(R.id.crop_image2_fl_crop_root)
    FrameLayout mFlCropRoot;

    @BindView(R.id.crop_image2_tv_crop)
    TextView mTvCrop;

    @BindView(R.id.crop_image2_fl_display_root)
    FrameLayout mFlDisplayRoot;

    @BindView(R.id.crop_image2_iv)
    ImageView mIvCroppedImage;

    @BindView(R.id.crop_image2_tv_recrop)
    TextView mTvRecrop;

    @BindView(R.id.crop_image2_tv_finish)
    TextView mTvFinish;

    /**
     * Set from the "auto_scan" extra, and false when that extra is absent.
     */
    private boolean mAutoScanEnable = false;

    /**
     * Created by showLoading from the compressor's onStart, and dismissed on either success or
     * error.
     */
    private AlertDialog mLoadingDialog;

    /**
     * Holds the compressed bitmap from onSuccess. Until it arrives it stays null, and the crop and
     * finish buttons then do nothing.
     */
    private Bitmap mCroppedBitmap;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_crop_image2;
    }

    @Override
    protected void initViewBinder() {
        // Assigns the same fields the annotations name by looking each view up by id, so they are
        // set before initView uses them.
        mFlCropRoot = (FrameLayout) findViewById(R.id.crop_image2_fl_crop_root);
        mTvCrop = (TextView) findViewById(R.id.crop_image2_tv_crop);
        mFlDisplayRoot = (FrameLayout) findViewById(R.id.crop_image2_fl_display_root);
        mIvCroppedImage = (ImageView) findViewById(R.id.crop_image2_iv);
        mTvRecrop = (TextView) findViewById(R.id.crop_image2_tv_recrop);
        mTvFinish = (TextView) findViewById(R.id.crop_image2_tv_finish);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();

        // With a null intent nothing is loaded, mCroppedBitmap stays null and the buttons set
        // below have no effect.
        if (intent != null) {
            Uri uri = intent.getParcelableExtra("uri");
            String file = intent.getStringExtra("file");
            Bitmap bitmap = intent.getParcelableExtra("bitmap");
            mAutoScanEnable = intent.getBooleanExtra("auto_scan", false);

            // 优先级：bitmap > uri > 文件路径
            Kirino.Builder builder = Kirino.with(this);
            // Only the first non-null source is loaded. For example, if both bitmap and uri are
            // present, only the bitmap is used.
            if (bitmap != null) {
                builder.load(bitmap);
            } else if (uri != null) {
                builder.load(uri);
            } else if (file != null) {
                builder.load(file);
            } else {
                // With no usable source it still reports RESULT_OK and closes, so the caller
                // cannot tell this case from a completed crop.
                ToastUtil.toast("数据出现异常");
                setResult(RESULT_OK);
                finish();
                return;
            }

            builder.asBitmap().compressListener(new OnCompressListener<Bitmap>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(Bitmap result) {
                    // initCroper ignores a null result, so the crop button is revealed only when a
                    // bitmap really arrived. The dialog is dismissed after that.
                    initCroper(result);
                    DialogFactory.dismiss(mLoadingDialog);
                }

                @Override
                public void onError(Throwable e) {
                    // No bitmap is stored here, so the crop and finish buttons stay inert.
                    ToastUtil.toast("压缩失败!");
                    DialogFactory.dismiss(mLoadingDialog);
                }
            }).start();
        }

        mTvCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the display panel with the bitmap and hides the crop panel.
                if (mCroppedBitmap != null) {
                    mFlDisplayRoot.setVisibility(View.VISIBLE);
                    mIvCroppedImage.setImageBitmap(mCroppedBitmap);
                    mFlCropRoot.setVisibility(View.GONE);
                }
            }
        });

        mTvRecrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the panels back without clearing mCroppedBitmap, so pressing crop again
                // shows the same bitmap.
                mFlDisplayRoot.setVisibility(View.GONE);
                mFlCropRoot.setVisibility(View.VISIBLE);
            }
        });

        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCroppedBitmap != null) {
                    // If no uri comes back, MyApp.sSourceImage keeps its old value, but the
                    // activity still finishes with RESULT_OK.
                    Uri uri = MediaUtils.insertImage(mCroppedBitmap);

                    if (uri != null) {
                        MyApp.sSourceImage = uri;
                    }

                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void showLoading() {
        mLoadingDialog = DialogFactory.loading()
                .message("加载中...").show(CropImage2Activity.this);
    }

    /**
     * A null source returns early and leaves the crop button's visibility unchanged.
     */
    private void initCroper(Bitmap source) {
        if (source == null) {
            return;
        }

        mCroppedBitmap = source;
        mTvCrop.setVisibility(View.VISIBLE);
    }
}
