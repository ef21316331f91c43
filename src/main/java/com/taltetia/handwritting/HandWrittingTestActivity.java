/*
 * Test screen where the user writes on a HandWrittingView3 and taps detect. That saves a scaled
 * copy of the writing, shows it, and runs the native detector synchronously on a separate
 * detection bitmap, then prints the recognized text. Clear wipes the drawing, the preview and the
 * result. Both buttons ignore taps that FastClickChecker rejects within a 500 ms window.
 */
package com.taltetia.handwritting;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HandWrittingTestActivity extends BaseActivityAdapter {
    @BindView(R.id.test_handwrittingview)
    HandWrittingView3 mHandwrittingView;
    @BindView(R.id.test_result_handwritting)
    ImageView mIvResult;
    @BindView(R.id.test_detect_result)
    TextView mTvResult;
    @BindView(R.id.test_clear_handwritting)
    View mVClear;
    @BindView(R.id.test_detect)
    View mVDetect;

    private Bitmap mHandWrittingBitmap;
    private Bitmap mOriginalHandWrittingBitmap;

    /**
     * Pixel height passed to buildBitmap and used in save() to compute the preview scale.
     */
    private int mSavingBitmapHeight = 32;
    private int mTargetBitmapHeight = 128;

    /**
     * Set while detecting() runs, so a second call returns at once instead of re-entering.
     */
    private boolean mDetecting = false;
    private boolean mInited = false;

    private Drawable mEmptyDrawable = new BitmapDrawable();

    @Override
    protected void initViewBinder() {
        mHandwrittingView = findViewById(R.id.test_handwrittingview);
        mIvResult = findViewById(R.id.test_result_handwritting);
        mTvResult = findViewById(R.id.test_detect_result);
        mVClear = findViewById(R.id.test_clear_handwritting);
        mVDetect = findViewById(R.id.test_detect);
    }

    @Override
    protected void initView() {
        // Touches the singleton so library loading and native init happen when the screen opens,
        // not on the first detect tap.
        initDetector();
        mVClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(500)) {
                    return;
                }
                mHandwrittingView.clear();
                mHandWrittingBitmap = null;
                mOriginalHandWrittingBitmap = null;
                // Passing null shows the empty drawable, which clears the preview image.
                detectResultPic(mHandWrittingBitmap);
                detectResult("");
            }
        });
        mVDetect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(500)) {
                    return;
                }
                save();
            }
        });
        printDP();
    }

    private void printDP() {
        Logger.d("1dp=" + ScreenUtil.dp2px(1) + "px");
    }

    public void save() {
        mOriginalHandWrittingBitmap = mHandwrittingView.buildBitmap(mSavingBitmapHeight);
        if (mOriginalHandWrittingBitmap == null) {
            ToastUtil.toast("手写数据保存失败!");
            return;
        }
        Matrix matrix = new Matrix();
        // Scale that brings the built bitmap to mSavingBitmapHeight. For example, a 64-pixel-tall
        // bitmap gives 32 / 64 = 0.5, which halves both width and height and keeps the aspect
        // ratio.
        float ratio = 1.0f * mSavingBitmapHeight / mOriginalHandWrittingBitmap.getHeight();
        matrix.setScale(ratio, ratio);
        Bitmap scaledBitmap = Bitmap.createBitmap(mOriginalHandWrittingBitmap, 0, 0, mOriginalHandWrittingBitmap.getWidth(), mOriginalHandWrittingBitmap.getHeight(), matrix, true);
        // Falls back to the unscaled bitmap so the saved file and the preview still get an image.
        if (scaledBitmap == null) {
            scaledBitmap = mOriginalHandWrittingBitmap;
        }
        Utils.saveBitmap(scaledBitmap, "scaled_" + System.currentTimeMillis() + ".jpg");
        detectResultPic(scaledBitmap);
        detecting();
    }

    private void detecting() {
        if (mDetecting) {
            return;
        }
        Logger.d("HandWrittingTestActivity detecting");
        mDetecting = true;
        // Detection uses its own bitmap from the view, not the scaled preview. A null bitmap
        // clears the flag so later taps can still detect.
        Bitmap detectionBitmap = mHandwrittingView.buildDetectionBitmap();
        if (detectionBitmap == null) {
            Logger.d("HandWrittingTestActivity detectionBitmap == null return");
            mDetecting = false;
            return;
        }
        long start = System.currentTimeMillis();
        // Blocks the current thread until native detection returns, with GPU use off. A disabled
        // detector yields an empty string, so only the label is shown.
        String result = DetectorProxy.getInstance().detect(detectionBitmap, false);
        Logger.d("HandWrittingTestActivity detectResult:" + result + ",cost=" + (System.currentTimeMillis() - start) + "ms");
        detectResult(result);
        mDetecting = false;
    }

    private void uploadDetectionResult(String result, Bitmap detectionBitmap) {
        byte[] bytes = BitmapUtils.bitmap2Bytes(detectionBitmap, 90);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "_" + result + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
    }

    private void initDetector() {
        DetectorProxy.getInstance();
    }

    public void detectResultPic(Bitmap b) {
        if (b == null) {
            // Recreates the placeholder if it is missing, so setImageDrawable always receives a
            // drawable.
            if (mEmptyDrawable == null) {
                mEmptyDrawable = new BitmapDrawable();
            }
            mIvResult.setImageDrawable(mEmptyDrawable);
            return;
        }
        mIvResult.setImageBitmap(b);
    }

    public void detectResult(String str) {
        mTvResult.setText("识别结果:" + str);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_hand_writting_test;
    }
}
