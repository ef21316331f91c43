/*
 * Records microphone audio into an MPEG-4 file with AAC encoding in an internal cache folder. The
 * screen's button opens a RecordingAudioDialogFragment, and a successful result from it replaces
 * the stored file path. startRecording creates a timestamp-named file, configures a MediaRecorder
 * and starts it. stopRecording stops and releases the recorder and shows the path, and onDestroy
 * stops any recorder still held. stopRecording relies on a recorder created by startRecording.
 */
package com.fenledex.jj.act;

import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.fragment.RecordingAudioDialogFragment;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import net.braberia.compat.FileManager;

public class AudioRecordActivity extends BaseActivityAdapter {

    private static final String LOG_TAG = "AudioRecordActivity";
    private static final SimpleDateFormat mTimerFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    @BindView(R.id.start_record_audio)
    Button mBtnStartRecord;
    RecordingAudioDialogFragment mFragment;
    private String mFileName = null;
    private String mFilePath = null;

    private MediaRecorder mRecorder = null;

    private long mStartingTimeMillis = 0;
    /**
     * Set by stopRecording to the wall-clock length of the last take.
     */
    private long mElapsedMillis = 0;
    private int mElapsedSeconds = 0;
    private AudioRecordActivity.OnTimerChangedListener onTimerChangedListener = null;

    private Handler mHandler = new Handler();

    @Override
    protected void initViewBinder() {
        mBtnStartRecord = findViewById(R.id.start_record_audio);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_audio_record;
    }

    @Override
    protected void initView() {
        mBtnStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecordingAudioDialog();
            }
        });
    }

    public void startRecording() {
        setFileNameAndPath();
        // A new recorder is made per take. MediaRecorder needs the audio source set before the
        // output format, and the output file and encoder set after the format but before prepare.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Mono, 44100 Hz sampling and 192000 bit/s AAC.
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioEncodingBitRate(192000);

        try {
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken only after start returns. If prepare throws IOException,
            // only a log line is written and the start time is not updated.
            mStartingTimeMillis = System.currentTimeMillis();
        } catch (IOException e) {
            Logger.d(LOG_TAG, "prepare() failed");
        }
    }

    public void setFileNameAndPath() {
        // A millisecond-timestamp name keeps each take in its own file.
        mFileName = (System.currentTimeMillis() + ".mp4");
        File file = FileManager.INSTANCE.innerCacheDir("SoundRecorder");
        // Creates the SoundRecorder folder on first use.
        if (!file.exists()) {
            file.mkdirs();
        }
        File out = new File(file, mFileName);
        // A file that already exists with this name is reused as it is.
        if (!out.exists()) {
            try {
                out.createNewFile();
            } catch (Exception e ) {
            }
        }
        mFilePath = out.getAbsolutePath();
    }

    public void stopRecording() {
        mRecorder.stop();
        // The elapsed time is measured right after stop and before release.
        mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);
        mRecorder.release();
        ToastUtil.toast("录音结束! " + mFilePath);
        // Clearing the reference marks the take as finished, and onDestroy checks exactly this.
        mRecorder = null;
    }

    @Override
    public void onDestroy() {
        // Only a recorder still held here is stopped, so a finished take is not stopped twice.
        if (mRecorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }

    /**
     * The press-and-hold recording dialog, created once; a finished recording's file becomes this screen's.
     */
    private void showRecordingAudioDialog() {
        if (mFragment == null) {
            mFragment = new RecordingAudioDialogFragment();
            mFragment.setCallback(new RecordingAudioDialogFragment.Callback() {
                @Override
                public void onSuccess(String audioFilePath) {
                    // This overwrites any path set by startRecording, so mFilePath holds whichever
                    // take finished last.
                    mFilePath = audioFilePath;
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.toast(msg);
                }
            });
        }
        mFragment.show(getSupportFragmentManager(), "dialog_recording_audio");
    }

    /**
     * A listener type for elapsed seconds. The onTimerChangedListener field has this type and
     * starts as null.
     */
    public interface OnTimerChangedListener {
        public void onTimerChanged(int seconds);
    }
}
