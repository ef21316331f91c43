/*
 * Records microphone audio while the user holds a button, then passes the file path to a Callback
 * when the same button is tapped to confirm. A press creates a MediaRecorder that writes AAC audio
 * in an MPEG-4 container to a new cache file. A runnable then shows the input level every 500 ms
 * as an image and a decibel readout. Releasing the button stops recording after at least one
 * second and sets mStopped, which hands the button back to ordinary click handling.
 */
package com.fenledex.jj.fragment;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;

import java.io.File;
import java.io.IOException;

import net.braberia.compat.FileManager;

public class RecordingAudioDialogFragment extends DialogFragment {
    /**
     * Reference amplitude for getDB; with a value of 1, the raw amplitude is the ratio.
     */
    private static final int BASE = 1;
    private TextView mTvDesc;
    private Button mBtnRecord;
    private Callback mCallback;
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;
    private ImageView mBtnStatus;
    private long mStartingTimeMillis = 0;
    private Handler mHandler = new Handler();
    /**
     * Set once a press ends or recording fails to start. While it is true, the touch listener
     * declines events and the level loop stops re-posting.
     */
    private boolean mStopped = false;

    public interface Callback {
        void onSuccess(String audioFilePath);

        void onFailure(String msg);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RecordingAudioDialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recording_audio, null);
        mTvDesc = (TextView) view.findViewById(R.id.dialog_recording_audio_tv_desc);
        mBtnRecord = (Button) view.findViewById(R.id.dialog_recording_audio_btn_record);
        mBtnStatus = (ImageView) view.findViewById(R.id.dialog_recording_audio_btn_status);

        // Reached only after mStopped is set, because until then the touch listener consumes every
        // event and the button's own click handling never runs.
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStopped = false;
                if (mCallback != null)
                    mCallback.onSuccess(mFilePath);
                dismiss();
            }
        });

        mBtnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mStopped) return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecording();
                        mBtnRecord.setText("松开 结束");
                        mTvDesc.setText("正在录音中...");
                        break;
                    case MotionEvent.ACTION_UP:
                        mTvDesc.setText("录音结束");
                        mBtnRecord.setText("确定");
                        mStopped = true;
                        // Keeps each recording at least one second long: if the button is released
                        // after 300 ms, the stop is posted 700 ms later.
                        if (System.currentTimeMillis() - mStartingTimeMillis > 1000)
                            stopRecording();
                        else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopRecording();
                                }
                            }, 1000 - (System.currentTimeMillis() - mStartingTimeMillis));

                        }
                        break;
                }
                return true;
            }
        });


        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void startRecording() {
        setFileNameAndPath();

        // A new recorder is built for each press. MediaRecorder requires the source before the
        // output format, and the output file and encoder after the format.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);//单声道
        mRecorder.setAudioSamplingRate(44100);//采样率
        mRecorder.setAudioEncodingBitRate(192000);//比特率

            try {
                mRecorder.prepare();
                mRecorder.start();
                mStopped = false;
                mStartingTimeMillis = System.currentTimeMillis();
                mHandler.postDelayed(mSettingAudioStatusImgRunnable, 500);
            } catch (IOException e) {
                // After a failed prepare, mStopped makes the touch listener skip the rest of the
                // gesture, so the ACTION_UP branch does not run for this press.
                mStopped = true;
                mRecorder.release();
                mRecorder = null;
            }

    }

    public void setFileNameAndPath() {
        // Names the file after the current time in milliseconds and creates an empty file up
        // front. Any exception from createNewFile is ignored, and mFilePath is set either way.
        mFileName = System.currentTimeMillis() + ".mp3";

        File recorder = FileManager.INSTANCE.externalCacheDir("SoundRecorder");

        if (!recorder.exists()) {
            recorder.mkdirs();
        }

        File file = new File(recorder, mFileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {

            }
        }

        mFilePath = file.getAbsolutePath();
    }

    private Runnable mSettingAudioStatusImgRunnable = new Runnable() {
        @Override
        public void run() {
            // Maps the decibel value to one of the level images by band, from 20 or less up to
            // above 82.
            int db = getDB();
            if (mBtnStatus != null) {
                int res;
                if (db <= 20) {
                    res = R.drawable.icon_audio_d2_lv_1;
                } else if (db < 40) {
                    res = R.drawable.icon_audio_d2_lv_2;
                } else if (db <= 50) {
                    res = R.drawable.icon_audio_d2_lv_3;
                } else if (db <= 58) {
                    res = R.drawable.icon_audio_d2_lv_4;
                } else if (db <= 66) {
                    res = R.drawable.icon_audio_d2_lv_5;
                } else if (db <= 74) {
                    res = R.drawable.icon_audio_d2_lv_8;
                } else if (db <= 82) {
                    res = R.drawable.icon_audio_d2_lv_6;
                } else {
                    res = R.drawable.icon_audio_d2_lv_7;
                }
                mBtnStatus.setImageResource(res);
            }
            if (mTvDesc != null && !mStopped) mTvDesc.setText("当前录音分贝大小:" + db);
            if (mHandler != null && !mStopped)
                mHandler.postDelayed(this, 500);
        }
    };

    private int getDB() {
        if (!mStopped && mRecorder != null) {
            // getMaxAmplitude returns the peak since the previous call. The decibels are
            // 20·log10(ratio): an amplitude of 1000 gives 60, and a ratio of 0 or 1 gives 0.
            int ratio = mRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1) db = (int) (20 * Math.log10(ratio));
            return db;
        }
        return 0;
    }

    public void stopRecording() {
        // Requires a non-null mRecorder. After the recorder is nulled, the level runnable runs
        // once more, reads 0 decibels and shows the lowest image. Removing all callbacks then
        // cancels its re-post and any pending delayed stop.
        mRecorder.stop();
        mRecorder.release();
        ToastUtil.toast("录音结束! " + mFilePath);
        mRecorder = null;
        mSettingAudioStatusImgRunnable.run();
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            Window w = d.getWindow();
            // Two thirds of the screen width, for example 720 px on a 1080 px screen; the height
            // fits the content.
            w.setLayout(ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setBackgroundDrawableResource(R.drawable.dialog_received_coupon_bg_rectangle);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a recording still open when the dialog leaves the screen. stopRecording nulls
        // mRecorder and clears the handler, so a delayed stop cannot run again afterwards.
        if (mRecorder != null) {
            stopRecording();
        }
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }
}
