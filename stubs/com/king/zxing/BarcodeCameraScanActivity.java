// Stands in for ZXingLite's scanning screen (com.king.zxing.BarcodeCameraScanActivity), which no
// served registry has: it shows a CameraX preview and hands the analyzer's results to
// onScanResultCallback. No camera device is here: the screen sets its layout, finds its
// viewfinder and flashlight views and keeps the scan state; while it is resumed, a frame
// (standin.StandInCamera's picture) goes to the analyzer every FRAME_MS while analysis is on.
package com.king.zxing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.view.viewfinderview.ViewfinderView;

import standin.StandInCamera;

public abstract class BarcodeCameraScanActivity extends AppCompatActivity {

    protected View ivFlashlight;
    protected ViewfinderView viewfinderView;
    private CameraScan mCameraScan;
    private Analyzer<Result> mAnalyzer;
    private static final long FRAME_MS = 500;
    private final Handler mFrames = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mFrames.postDelayed(this, FRAME_MS);
            if (!mCameraScan.isAnalyzeImage() || mAnalyzer == null) {
                return;
            }
            Result result = mAnalyzer.analyze(StandInCamera.picture(720, 960));
            if (result != null) {
                onScanResultCallback(new AnalyzeResult<>(result));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    public void initUI() {
        viewfinderView = findViewfinder(getWindow().getDecorView());
        int flashlightId = getFlashlightId();
        if (flashlightId != View.NO_ID) {
            ivFlashlight = findViewById(flashlightId);
            if (ivFlashlight != null) {
                ivFlashlight.setOnClickListener(v -> onClickFlashlight());
            }
        }
        mCameraScan = new CameraScan();
        mAnalyzer = createAnalyzer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFrames.postDelayed(mFrame, FRAME_MS);
    }

    @Override
    protected void onPause() {
        mFrames.removeCallbacks(mFrame);
        super.onPause();
    }

    private static ViewfinderView findViewfinder(View view) {
        if (view instanceof ViewfinderView) {
            return (ViewfinderView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewfinderView found = findViewfinder(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void onClickFlashlight() {
        boolean torch = !mCameraScan.isTorchEnabled();
        mCameraScan.enableTorch(torch);
        if (ivFlashlight != null) {
            ivFlashlight.setSelected(torch);
        }
    }

    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    public abstract Analyzer<Result> createAnalyzer();

    public abstract void onScanResultCallback(AnalyzeResult<Result> result);

    public abstract int getLayoutId();

    public int getFlashlightId() {
        return View.NO_ID;
    }
}
