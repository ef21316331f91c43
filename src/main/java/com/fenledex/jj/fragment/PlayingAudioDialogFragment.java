/*
 * Plays audio from a URL in a non-cancelable dialog with a play/pause button, a seek bar and a
 * time label. One MediaPlayer is driven through a state code kept in CURRENT: operation() switches
 * on it, and the MediaPlayer callbacks update it. onCreateDialog builds the views and the player,
 * onResume sets the data source and calls prepareAsync, and onPrepared starts playback, restores
 * any saved offset and begins a 500 ms progress loop. onPause saves the offset and pauses, and
 * onDestroy releases the player; an error, or a replay after completion, rebuilds the player from
 * scratch.
 */
package com.fenledex.jj.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.util.Logger;

import java.io.IOException;

public class PlayingAudioDialogFragment extends DialogFragment
        implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int IDLE = 0;// 空闲中[无资源的]
    private static final int INITIALZED = 1;// 初始化好了
    private static final int PREPARED = 2;// 准备完毕了
    private static final int STARTED = 3;// 已经开始播放了
    private static final int COMPLETED = 4;// 已经播放完毕了
    private static final int PREPARING = 5;// 准备中
    private static final int STOP = 6;// 停止
    private static final int PAUSE = 7;// 暂停中
    private static final int ERROR = 8;// 正在出错
    private static final int RELEASE = 9;// 释放资源

    /**
     * Holds one of the codes above, or -1 before the first preInit. Because it is static, every
     * instance of this fragment shares it.
     */
    private static int CURRENT = -1;
    public static final String KEY_URL = "key_url";
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private TextView mTvProgress;
    private SeekBar mSbProgress;
    private ImageView mBtnPlay;
    private ImageView mBtnClose;
    /**
     * Playback offset in ms. onPause saves it and onPrepared seeks back to it. It is reset to 0 on
     * stop, on completion and on release.
     */
    private int position = 0;
    /**
     * Uses the looper of the thread that constructs the fragment and runs the progress loop;
     * onDestroy nulls it so the loop stops re-posting.
     */
    private Handler mHandler = new Handler();

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Creates a fresh idle player and registers this fragment for its completion, error, prepared
     * and seek-complete callbacks. It runs when the dialog is built and whenever recovery replaces
     * the player.
     */
    private void preInit() {
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A URL passed through setUrl wins; the saved one is used only when the fragment is
        // recreated without it.
        if (mUrl == null && savedInstanceState != null) mUrl = savedInstanceState.getString(KEY_URL);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RecordingAudioDialogStyle);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_URL, mUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            Window w = d.getWindow();
            w.setBackgroundDrawableResource(R.drawable.dialog_received_coupon_bg_rectangle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the player from onCreateDialog is idle, so this path succeeds. On a
        // later resume the player is paused or completed, and MediaPlayer.setDataSource throws
        // IllegalStateException outside the idle state, which leads to the catch block.
        try {
            operation(IDLE);
            CURRENT = INITIALZED;
            mMediaPlayer.setDataSource(mUrl);
            CURRENT = PREPARING;
            mTvProgress.setText("缓冲中...");
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Replaces the player and loads the same URL. position still holds the offset saved by
            // onPause, so onPrepared seeks back to it: pausing at 12000 ms and resuming restarts
            // playback at 12000 ms.
            mMediaPlayer.release();
            mMediaPlayer = null;
            preInit();
            operation(IDLE);
            try {
                CURRENT = INITIALZED;
                mMediaPlayer.setDataSource(mUrl);
            } catch (IOException ioException) {
                ioException.printStackTrace();
                // If even the fresh player cannot open the URL, it stays idle with no source and
                // nothing is prepared.
                return;
            }
            CURRENT = PREPARING;
            mTvProgress.setText("缓冲中...");
            mMediaPlayer.prepareAsync();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_playing_audio, null);
        mTvProgress = (TextView) view.findViewById(R.id.dialog_playing_media_tv_progress);
        mSbProgress = (SeekBar) view.findViewById(R.id.dialog_playing_media_sb_progress);
        mSbProgress.setOnSeekBarChangeListener(this);
        mBtnPlay = (ImageView) view.findViewById(R.id.dialog_playing_media_btn_play);
        mBtnPlay.setOnClickListener(this);
        mBtnClose = (ImageView) view.findViewById(R.id.dialog_playing_media_btn_close);
        mBtnClose.setOnClickListener(this);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        preInit();
        return dialog;
    }

    /**
     * Applies a requested transition based on CURRENT. A request that does not fit the current
     * state skips the player call. A repeated STOP or PAUSE returns at once; in the other cases
     * the play icon is still updated.
     */
    private void operation(int code) {
        switch (code) {
            case STARTED:
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mTvProgress.setText("缓冲中...");
                    mMediaPlayer.prepareAsync();// 准备好之后会回调到mediaplayer 的 onPrepared()那里
                }
                mBtnPlay.setImageResource(R.drawable.icon_media_playing_white);
                break;
            case STOP:
                if (CURRENT == STOP) return;
                // Stops only a started, paused, prepared or completed player; clearing position
                // makes the next onPrepared start from 0.
                if (CURRENT == STARTED || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED) {
                    mMediaPlayer.stop();
                    CURRENT = STOP;
                    position = 0;
                }
                mBtnPlay.setImageResource(R.drawable.icon_media_pausing_white);
                break;
            case PAUSE:
                if (CURRENT == PAUSE) return;
                if (CURRENT == STARTED || mMediaPlayer.isLooping() && CURRENT == COMPLETED) {
                    mMediaPlayer.pause();
                    CURRENT = PAUSE;// 暂停中
                }
                mBtnPlay.setImageResource(R.drawable.icon_media_pausing_white);
                break;
            // Full rebuild: reset and release the old player, then create a non-looping one and
            // prepare the same URL; after completion position is 0, so playback restarts at the
            // beginning.
            case ERROR:
                mMediaPlayer.reset();
                operation(IDLE);
                mMediaPlayer.release();
                preInit();
                mMediaPlayer.setLooping(false);
                try {
                    CURRENT = INITIALZED;
                    mMediaPlayer.setDataSource(mUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                CURRENT = PREPARING;
                mTvProgress.setText("缓冲中...");
                mMediaPlayer.prepareAsync();
                mBtnPlay.setImageResource(R.drawable.icon_media_pausing_white);
                break;
            case COMPLETED:
                mBtnPlay.setImageResource(R.drawable.icon_media_pausing_white);
                mSbProgress.setProgress(0);
                // For a 205000 ms track this shows 00:00/03:25.
                mTvProgress.setText(parseTime(0) + "/" + parseTime(mMediaPlayer.getDuration()));
                break;
            case RELEASE:
                // CURRENT becomes RELEASE, which no branch in onClick matches, so button taps do
                // nothing afterwards.
                if (mMediaPlayer != null) {
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                }
                position = 0;
                mBtnPlay.setImageResource(R.drawable.icon_media_pausing_white);
                break;
            case IDLE:
                CURRENT = IDLE;
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CURRENT = COMPLETED;
        position = 0;
        operation(COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        operation(ERROR);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        CURRENT = PREPARED;
        // Starts first, then seeks to the saved offset if there is one.
        mp.start();
        if (position != 0) mp.seekTo(position);
        CURRENT = STARTED;
        // Seek bar units are milliseconds: the maximum is the duration, and the loop feeds
        // getCurrentPosition into the progress.
        mSbProgress.setMax(mp.getDuration());
        mTvProgress.setText(parseTime(mMediaPlayer.getCurrentPosition()) + "/" + parseTime(mMediaPlayer.getDuration()));
        mBtnPlay.setImageResource(R.drawable.icon_media_playing_white);
        if (mHandler == null) mHandler = new Handler();
        mHandler.postDelayed(mUpdateProgressRunnable, 500);
    }

    /**
     * Converts milliseconds to zero-padded mm:ss and drops the sub-second part: 125999 gives 125
     * s, which is 2 min 5 s, so "02:05". Minutes are not capped at 59.
     */
    private String parseTime(int duration) {
        duration /= 1000;
        int minute = duration / 60;
        int second = duration - minute * 60;

        String time = (minute < 10 ? "0" + minute : "" + minute) + ":";
        if (second < 10) time += "0" + second;
        else time += second;
        return time;
    }

    @Override
    public void onPause() {
        if (mMediaPlayer != null) {
            // After completion, position is already 0 and stays 0. Otherwise the offset is saved
            // so onPrepared can seek back after onResume rebuilds the player.
            if (CURRENT != COMPLETED) position = mMediaPlayer.getCurrentPosition();
            operation(PAUSE);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        operation(RELEASE);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        mTvProgress.setText(parseTime(mMediaPlayer.getCurrentPosition()) + "/" + parseTime(mMediaPlayer.getDuration()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_playing_media_btn_play:
                // The play button toggles between started and paused. After completion it rebuilds
                // the player and replays from the start. In other states, such as while preparing,
                // a tap does nothing.
                if (CURRENT == STARTED) {
                    Logger.d("暂停");
                    operation(PAUSE);
                } else if (CURRENT == PAUSE) {
                    Logger.d("恢复播放");
                    operation(STARTED);
                } else if (CURRENT == COMPLETED) operation(ERROR);
                break;
            case R.id.dialog_playing_media_btn_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label is refreshed on every progress change, including the loop's 500 ms ticks. Only
        // a user drag moves the player, and a drag while paused also resumes playback.
        if (mMediaPlayer != null)
            mTvProgress.setText(parseTime(mMediaPlayer.getCurrentPosition()) + "/" + parseTime(mMediaPlayer.getDuration()));
        if (!fromUser) return;
        if (CURRENT == STARTED) mMediaPlayer.seekTo(seekBar.getProgress());
        else if (CURRENT == PAUSE) {
            mMediaPlayer.seekTo(seekBar.getProgress());
            operation(STARTED);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //播放进度更新Runnable
    private Runnable mUpdateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Copies the offset into the seek bar only while playing, and that update refreshes
            // the label through onProgressChanged.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                int currentProgress = mMediaPlayer.getCurrentPosition();
                mSbProgress.setProgress(currentProgress);
                Logger.d("currentProgress:" + currentProgress);
            }

            // Re-posts every 500 ms as long as the handler exists, even while paused, so the
            // updates continue once playback resumes.
            if (mHandler != null) {
                mHandler.postDelayed(mUpdateProgressRunnable, 500);
            }
        }
    };
}
