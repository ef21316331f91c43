package com.fenledex.jj.act;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenledex.jj.databinding.ActivityVideoRecordBinding;
import com.fenledex.jj.util.ToastUtil;

import java.io.File;

/**
 * Records a review video with the back camera. Record starts and stops; then the user can play it,
 * cancel (delete and record again) or submit, which returns RESULT_OK with the file's "path".
 */
public class VideoRecordActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private ActivityVideoRecordBinding mBinding;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityVideoRecordBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.mSurfaceview.getHolder().addCallback(this);
        mBinding.mLlRecordOp.setVisibility(View.GONE);
        mBinding.mBtnRecord.setOnClickListener(v -> {
            if (mRecorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        mBinding.mBtnCancle.setOnClickListener(v -> {
            mFile.delete();
            mBinding.mLlRecordOp.setVisibility(View.GONE);
            mBinding.mLlRecordBtn.setVisibility(View.VISIBLE);
            mBinding.mTvRecordTip.setText("");
        });
        mBinding.mBtnPlay.setOnClickListener(v -> play());
        mBinding.mBtnSubmit.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("path", mFile.getAbsolutePath()));
            finish();
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            ToastUtil.toast("相机打开失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void startRecord() {
        mFile = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.setPreviewDisplay(mBinding.mSurfaceview.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            mBinding.mTvRecordTip.setText("录制中,再次点击结束");
        } catch (Exception e) {
            releaseRecorder();
            ToastUtil.toast("视频录制失败!");
        }
    }

    private void stopRecord() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            mFile.delete();
            releaseRecorder();
            mBinding.mTvRecordTip.setText("");
            ToastUtil.toast("视频录制失败!");
            return;
        }
        releaseRecorder();
        mBinding.mTvRecordTip.setText("录制完成");
        mBinding.mLlRecordBtn.setVisibility(View.GONE);
        mBinding.mLlRecordOp.setVisibility(View.VISIBLE);
    }

    private void play() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        try {
            mCamera.stopPreview();
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mFile.getAbsolutePath());
            mPlayer.setDisplay(mBinding.mSurfaceview.getHolder());
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            ToastUtil.toast("播放失败");
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    private void release() {
        releaseRecorder();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
