/*
 * Shows a dialog that cannot be cancelled and records audio while the user holds a button. The
 * button's touch listener starts a MediaRecorder on press, writing mono AAC into a new file in an
 * external cache folder. On release it stops the recorder, waiting first if needed so that at
 * least one second has passed since the start. stopRecording sends the file path to
 * Callback.onSuccess and closes the dialog, while a failed prepare calls onFailure instead. The
 * touch listener, the delayed runnable and onStop share mRecorder, mStopped and
 * mStartingTimeMillis, and setCallback must be called before the gesture ends for any result to
 * arrive.
 */
package com.jj.o5wang.clazz.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jj.common.utils.DateExtKt;
import com.jj.common.utils.FileManager;
import com.jj.common.utils.ScreenUtilsKt;
import com.fenledex.jj.R;

import java.io.File;
import java.io.IOException;

import kotlin.Pair;

public class RecordingAudioDialogFragment extends DialogFragment {

    private TextView mBtnRecord;
    private ImageView mBtnStatus;
    private TextView mTvDesc;
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;
    /**
     * Wall-clock time of the last successful start. The release handler measures how long the
     * button was held against this value.
     */
    private long mStartingTimeMillis = 0;
    private Callback mCallback;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * delayed stops run there. stopRecording and onStop clear its pending work.
     */
    private Handler mHandler = new Handler();
    /**
     * True from finger lift, or from a failed start, until stopRecording finishes or the dialog is
     * shown again. While it is true, touches on the record button are ignored.
     */
    private boolean mStopped = false;
    /**
     * Divisor for getMaxAmplitude in getDB. With 1 the ratio is the raw amplitude, so an amplitude
     * of 1000 gives 20*log10(1000) = 60.
     */
    private static final int BASE = 1;

    public interface Callback {
        void onSuccess(String desc);

        void onFailure(String error);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.RecordingAudioDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_o5wang_recording_audio, null);
        mTvDesc = contentView.findViewById(R.id.dialog_recording_audio_tv_desc);
        mBtnRecord = contentView.findViewById(R.id.dialog_recording_audio_btn_record);
        mBtnStatus = contentView.findViewById(R.id.dialog_recording_audio_btn_status);
        mBtnStatus.setImageResource(R.drawable.o5wang_icon_voice_blue_64);
        mBtnRecord.setBackgroundResource(R.drawable.o5wang_dialog_record_audio_btn_bg_normal);
        mBtnRecord.setText("按住说话");
        mTvDesc.setText("开始录音");
        // Reset here so that a dialog shown again accepts touches.
        mStopped = false;
        mBtnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Once stopped, the listener returns false and does not consume the touch.
                if (mStopped) return false;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //开始录音
                        startRecording();
                        mBtnRecord.setText("松开发送");
                        mTvDesc.setText("正在录音...");
                        break;
                    case MotionEvent.ACTION_UP:
                        //结束录音
                        mStopped = true;
                        // mStopped is already true, so further touches are ignored while a delayed
                        // stop waits. For example, a 400 ms hold posts stopRecording after 1000 -
                        // 400 = 600 ms.
                        if (System.currentTimeMillis() - mStartingTimeMillis > 1000)
                            stopRecording();
                        else {//时间太短, 延迟到满 1 秒再结束录音
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopRecording();
                                }
                            }, 1000 - (System.currentTimeMillis() - mStartingTimeMillis));

                        }
                        break;
                }
                // Other actions, such as moves, are consumed and do nothing.
                return true;
            }
        });
        // Neither back nor an outside touch closes the dialog. It only goes away through
        // stopRecording or a failed start.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(contentView)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Builds a new recorder for each press. MediaRecorder needs the source set before the output
     * format, and the format set before the output file and encoder, with prepare coming after all
     * of them.
     */
    public void startRecording() {
        setFileNameAndPath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Mono, 44.1 kHz, 192 kbps.
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioEncodingBitRate(192000);
        try {
            mRecorder.prepare();
            mRecorder.start();
            // The flag and timestamp change only after start returns, so a failed prepare never
            // stamps a start time.
            mStopped = false;
            mStartingTimeMillis = System.currentTimeMillis();
            mBtnStatus.setImageResource(R.drawable.o5wang_icon_voice_red_64);
            mBtnRecord.setBackgroundResource(R.drawable.o5wang_dialog_record_audio_btn_bg_running);
        } catch (IOException e) {
            // A failed prepare releases the recorder, leaves mStopped true, reports the error and
            // closes the dialog.
            mRecorder.release();
            mRecorder = null;
            mStopped = true;
            if (mCallback != null) {
                mCallback.onFailure(String.valueOf(e.getMessage()));
            }
            dismissAllowingStateLoss();
        }
    }


    /**
     * Names the file as the formatted date, then "@", then the epoch millis, so each call gets a
     * distinct name down to the millisecond. Creates the folder and an empty file in advance; any
     * creation error is ignored and mFilePath is still set.
     */
    public void setFileNameAndPath() {

        long timestamp = System.currentTimeMillis();
        mFileName = DateExtKt.defaultFormatYMD(timestamp) + "@" + timestamp + ".mp3";
        File f = FileManager.INSTANCE.externalCacheDir("SoundRecorder");
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(f, mFileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {

            }
        }
        mFilePath = file.getAbsolutePath();

    }

    /**
     * Returns 0 while stopped or with no recorder. A ratio of 1 or less also gives 0, which keeps
     * log10 from returning zero or a negative value.
     */
    private int getDB() {
        if (mStopped || mRecorder == null) return 0;
        double ratio = (double) mRecorder.getMaxAmplitude() / BASE;
        int db = 0;// 分贝
        if (ratio > 1)
            db = (int) (20 * Math.log10(ratio));
        return db;
    }

    /**
     * Reached from the release handler, the delayed runnable or onStop. Clearing the handler
     * cancels a pending delayed stop, so the callback fires once per recording. onSuccess receives
     * the file path.
     */
    public void stopRecording() {
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mStopped = false;
        if (mCallback != null) {
            mCallback.onSuccess(mFilePath);
        }
        // Dismissing while allowing state loss keeps this working when it runs from onStop, after
        // the state may already be saved.
        dismissAllowingStateLoss();
    }


    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        final Context context = getContext();
        if (context == null || dialog == null) return;
        Window window = dialog.getWindow();
        Pair<Integer, Integer> screenInfo = ScreenUtilsKt.screenInfo(context);
        Integer screenWidth = screenInfo.getFirst();
        // The dialog is sized to 54% of the screen width, for example 1080 px gives (int) 583.2 =
        // 583. It is not resized if screenInfo reports a width of 0 or less.
        if (screenWidth > 0) {
            window.setLayout((int) (screenWidth * 0.54F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setBackgroundDrawableResource(R.drawable.o5wang_dialog_record_audio_bg);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen while the button is held ends the recording and still reports success
        // with the file.
        if (mRecorder != null)
            stopRecording();

        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

}
