/*
 * Records microphone audio, AAC in an MPEG-4 container, to a new file in an app cache folder for
 * each recording. startRecording prepares the recorder and starts a Handler loop that reads the
 * loudness every 500 ms. stopRecording stops and releases the recorder, shows the file path in a
 * toast and clears pending callbacks. The loop and both calls share the mStopped flag and the
 * mRecorder field.
 */
package com.fenledex.jj.newutils;

import android.media.MediaRecorder;
import android.os.Handler;

import com.fenledex.jj.util.ToastUtil;

import java.io.File;
import java.io.IOException;

import net.braberia.compat.FileManager;

public class AudioRecordUtils {
    private  String mFileName = null;
    private  String mFilePath = null;
    private MediaRecorder mRecorder = null;
    private long mStartingTimeMillis = 0;
    private static final int BASE = 1;
    /**
     * The Handler binds to the Looper of the thread that constructs this object, and the polling
     * loop runs there.
     */
    private Handler mHandler = new Handler();


    /**
     * Each call makes a new file and a new recorder. MediaRecorder needs the setters below in this
     * order (source, format, output file, encoder) before prepare.
     */
    public void startRecording() {
        setFileNameAndPath();  //设置存储路径和文件名
        mRecorder = new MediaRecorder();

        //设置音频源，一般为麦克风
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        //设置音频格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        //设置输出文件，文件路径
        mRecorder.setOutputFile(mFilePath);

        //设置音频编码格式
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        mRecorder.setAudioChannels(1); //1单声道，2双声道
        mRecorder.setAudioSamplingRate(44100); //采样率
        mRecorder.setAudioEncodingBitRate(192000); //比特率

        try {
            mRecorder.prepare();
            mRecorder.start();
            mStopped = false;
            mStartingTimeMillis = System.currentTimeMillis();
        /*开始录音后开始定时读取分贝值*/
            mHandler.postDelayed(mSettingAudioStatusImgRunnable, 500);
        } catch (IOException e) {
            // After a prepare failure the recorder is released and set to null, so stopRecording
            // skips stop and release.
            mStopped = true;
            mRecorder.release();
            mRecorder = null;
        }
    }
    public void setFileNameAndPath() {
        // The name is the current time in milliseconds plus ".mp3"; the content is still AAC in
        // MPEG-4 as set in startRecording.
        mFileName = System.currentTimeMillis()+".mp3";  //命名可以根据时间，不要重名

        File f = FileManager.INSTANCE.innerCacheDir("SoundRecorder");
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



    /*从MediaRecorder中获取声音振幅值。然后转为分贝值*/
    private int getDB() {
        if (mStopped || mRecorder == null) {
            return 0;
        }
        // BASE is 1, so the ratio is the raw peak amplitude since the last call. For example, 1000
        // gives 20*log10(1000) = 60 dB, while 0 or 1 gives 0.
        double ratio = (double)mRecorder.getMaxAmplitude() / BASE;
        int db = 0; //  分贝
        if (ratio > 1) {
            db = (int) (20 * Math.log10(ratio));
        }
        return db;
    }

    private boolean mStopped = false;
    private Runnable mSettingAudioStatusImgRunnable = new Runnable() {
        @Override
        public void run() {
            int db = getDB();  //mStopped为true后，getDB()返回为0
                /*控制刷新时间间隔，0.5秒更新一次*/
            if (mHandler != null && !mStopped) {
                mHandler.postDelayed(mSettingAudioStatusImgRunnable, 500);
            }
        }
    };
    public void stopRecording() {
        // mRecorder is null after a failed startRecording, so stop and release are skipped then.
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop throws when no valid data was recorded; release still runs below.
            }
            mRecorder.release();
        }
        ToastUtil.toast("录音结束! "+ mFilePath);
        mRecorder = null;
        // This last run finds mRecorder null, so getDB returns 0. The removal below then drops any
        // pending repost, including the one this run just queued.
        mSettingAudioStatusImgRunnable.run();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
