/*
 * Plays the video at a URL passed in the launching Intent, using a MediaPlayer that draws on a
 * SurfaceView, and keeps its own record of the player's state in CURRENT, which every control path
 * reads before touching the player. initView creates the player and registers the callbacks.
 * surfaceCreated then sets the data source and calls prepareAsync. onPrepared attaches the
 * display, starts playback, seeks to any saved position, and starts two timers: a 500 ms progress
 * poll and a control-panel auto-hide. Lifecycle events, player callbacks and clicks all go through
 * opertion(int), which moves CURRENT and swaps the play-button icon. Once playback passes two
 * seconds, a CloseActivityEvent is posted once on the default EventBus.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.util.Logger;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class PlaybackActivity extends BaseActivityAdapter implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener,
        SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Extra read in initView and handed to setDataSource; getStringExtra yields null when the
     * caller did not put it.
     */
    public static final String KEY_URL = "key_url";
    /**
     * Boolean extra, default true; when true, surfaceCreated forces landscape and onBackPressed
     * requests portrait on the way out.
     */
    public static final String KEY_ORIENTATION = "key_orientation";

    String mUrl = "";
    @BindView(R.id.playback_surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.playback_btn_play)
    ImageView mBtnPlay;
    @BindView(R.id.playback_tv_progress)
    TextView mTvProgress;
    @BindView(R.id.playback_sb_progress)
    SeekBar mSbProgress;
    @BindView(R.id.playback_ll_controlCenter)
    LinearLayout mLlControlCenter;
    @BindView(R.id.playback_rl_videoContainer)
    RelativeLayout mRlVideoContainer;
    @BindView(R.id.playback_rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.playback_iv_pause)
    ImageView mIvPause;

    /**
     * Taken from the SurfaceView in initView; onPrepared checks that its surface is valid before
     * attaching the display.
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * Replaced by a new instance in the ERROR branch of opertion and in the catch of
     * surfaceCreated; each new instance must pass through setAttrs or its callbacks never reach
     * this activity.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Each instance of this activity keeps its own value. Its values are
     * the constants below. -1 means nothing has been set yet.
     */
    private int CURRENT = -1;
    /**
     * The only values ever written to CURRENT; opertion(PREPARED) is a no-op, and onPrepared holds
     * PREPARED only between setDisplay and start().
     */
    private static final int IDLE = 0;
    private static final int INITIALZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int COMPLETED = 4;
    private static final int PREPARING = 5;
    private static final int STOP = 6;
    private static final int PAUSE = 7;
    private static final int ERROR = 8;
    private static final int RELEASE = 9;

    /**
     * Created during construction on the main thread, so every runnable posted here runs on the UI
     * thread; it is nulled in onDestroy after all pending posts are removed.
     */
    private Handler mHandler = new Handler();
    /**
     * Playback offset in milliseconds; onPrepared seeks only when it is non-zero, so 0 means start
     * from the beginning.
     */
    private int position = 0;
    /**
     * Guards the event post in mUpdateProgressRunnable so it happens at most once per activity
     * instance.
     */
    private boolean mClosePrePasge = false;
    private boolean mVideoOrientationLandscape = true;


    /**
     * Self-rescheduling poll: once posted it runs every 500 ms until onDestroy clears the handler,
     * and when the player is not playing it only reschedules.
     */
    private Runnable mUpdateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                // The seek bar max is the duration in ms, so the raw position can be used as
                // progress. This setProgress reaches onProgressChanged with fromUser false, which
                // refreshes the time text without seeking.
                mSbProgress.setProgress(mMediaPlayer.getCurrentPosition());
                Logger.d("currentProgress:" + mMediaPlayer.getCurrentPosition());
                // Checked on each tick: for example, a tick reading 2300 ms posts the event and
                // sets the flag, so later ticks skip it.
                if (!mClosePrePasge && mMediaPlayer.getCurrentPosition() > 2000) {
                    EventBus.getDefault().post(new CloseActivityEvent("PlaybackActivity"));
                    mClosePrePasge = true;
                }

            }

            mHandler.postDelayed(mUpdateProgressRunnable, 500);
        }
    };

    @Override
    protected void initViewBinder() {
        mSurfaceView = (SurfaceView) findViewById(R.id.playback_surfaceView);
        mBtnPlay = (ImageView) findViewById(R.id.playback_btn_play);
        mTvProgress = (TextView) findViewById(R.id.playback_tv_progress);
        mSbProgress = (SeekBar) findViewById(R.id.playback_sb_progress);
        mLlControlCenter = (LinearLayout) findViewById(R.id.playback_ll_controlCenter);
        mRlVideoContainer = (RelativeLayout) findViewById(R.id.playback_rl_videoContainer);
        mRlLoading = (RelativeLayout) findViewById(R.id.playback_rl_loading);
        mIvPause = (ImageView) findViewById(R.id.playback_iv_pause);
    }


    @Override
    protected void initView() {
        // Playback setup waits for surfaceCreated, so the player is not prepared until the surface
        // exists.
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(this);
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(KEY_URL);
        mVideoOrientationLandscape = intent.getBooleanExtra(KEY_ORIENTATION, true);

        // A fresh MediaPlayer is in the Idle state, matching CURRENT = IDLE; setAttrs must follow
        // so that prepare, completion and error callbacks arrive here.
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        setAttrs(mMediaPlayer);

        mMediaPlayer.setLooping(false);


        mBtnPlay.setOnClickListener(this);

        mIvPause.setOnClickListener(this);
        mRlVideoContainer.setOnClickListener(this);
        //设置视频控制器

        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The time text refreshes on every progress change, including the poll's and the
                // reset to 0 on completion, not only on user drags.
                if (mMediaPlayer != null) {

                    mTvProgress.setText(parseTime(mMediaPlayer.getCurrentPosition()) + "/" + parseTime(mMediaPlayer.getDuration()));
                }
                // Programmatic changes stop here so they never trigger a seek; only user drags
                // reach the seek logic.
                if (!fromUser) {
                    return;
                }

                if (CURRENT == STARTED) {//视频是播放状态
                    mMediaPlayer.seekTo(seekBar.getProgress());//那么就更新视频播放的进度，这样就OK了

                } else if (CURRENT == PAUSE) {//视频是暂停状态
                    // CURRENT is still PAUSE at this point, so opertion(STARTED) takes its start()
                    // branch and playback resumes from the dragged position.
                    mMediaPlayer.seekTo(seekBar.getProgress());
                    opertion(STARTED);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /*显示控制中心*/
    private void showControlCenter() {
        // Any pending hide is removed before a new one is posted, so only one 5 s countdown exists
        // and each tap restarts it.
        mHandler.removeCallbacks(mHideControlCenterRunnable);
        mLlControlCenter.setVisibility(View.VISIBLE);
        mHandler.postDelayed(mHideControlCenterRunnable, 5000);
    }

    /**
     * Kept as a single field so removeCallbacks can cancel it by identity from several places.
     */
    private Runnable mHideControlCenterRunnable = new Runnable() {
        @Override
        public void run() {
            hideControlCenter();
        }
    };

    /*隐藏控制中心*/
    private void hideControlCenter() {
        // INVISIBLE keeps the panel's layout space, so the video area does not shift when it
        // hides.
        mLlControlCenter.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacks(mHideControlCenterRunnable);
    }

    /**
     * Routes every player callback to this activity and keeps the screen on during playback. The
     * parameter shadows the field, so whichever player is passed is configured, which lets callers
     * pass a newly assigned instance.
     */
    public void setAttrs(MediaPlayer mMediaPlayer) {
        System.out.println("XXXMainActivity.setAttrs");
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setScreenOnWhilePlaying(true);//可以在播放时保持屏幕长量
    }

    /**
     * 获取当前布局文件
     */
    @Override
    protected int getLayoutRes() {
        // Fullscreen is requested here as a side effect of supplying the layout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_playback;
    }


    //--------------------------------------------------------------------------------------
    //  方法
    //--------------------------------------------------------------------------------------

    //当前状态
    public void opertion(int time) {
        // The argument is a target state, not a time. Each case checks CURRENT to call only the
        // MediaPlayer methods valid from that state, and most cases set the icon regardless.
        // Example: STARTED from PAUSE calls start(); from STOP it calls prepareAsync, and
        // onPrepared starts playback later; from any other state only the icon changes.
        switch (time) {
            case IDLE:
                //正常状态
                CURRENT = IDLE;
                break;
            case PREPARED:
                break;
            case STARTED:
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                mBtnPlay.setImageResource(R.drawable.icon_video_pause);
                break;
            case PAUSE:
                // A repeated pause returns before the icon update; onPause and the play button can
                // both request it.
                if (CURRENT == PAUSE) {
                    return;
                }
                if (CURRENT == STARTED) {
                    mMediaPlayer.pause();
                    CURRENT = PAUSE;
                } else if (mMediaPlayer.isLooping() && CURRENT == COMPLETED) {
                    mMediaPlayer.pause();
                    CURRENT = PAUSE;
                }
                mBtnPlay.setImageResource(R.drawable.icon_video_play);
                break;
            // Leaves CURRENT alone. onCompletion sets COMPLETED before calling this. Resetting
            // position makes a replay start from 0.
            case COMPLETED:
                mBtnPlay.setImageResource(R.drawable.icon_video_play);
                // Triggers onProgressChanged with fromUser false, so the time text refreshes but
                // no seek happens.
                mSbProgress.setProgress(0);
                position = 0;
                break;
            case STOP:
                // MediaPlayer allows stop() only from prepared, started, paused or completed, so
                // other states change the icon only; resetting position means a later prepare
                // starts from 0.
                if (CURRENT == STOP) return;
                if (CURRENT == STARTED
                        || CURRENT == PAUSE
                        || CURRENT == PREPARED
                        || CURRENT == COMPLETED) {
                    mMediaPlayer.stop();
                    CURRENT = STOP;
                    position = 0;
                }
                mBtnPlay.setImageResource(R.drawable.icon_video_play);
                break;
            // Throws away the current player and prepares a new one from mUrl. Used both after
            // errors and to replay after completion. If setDataSource fails, the new player is not
            // prepared.
            case ERROR:
                // The old player is reset and released before being replaced; opertion(IDLE) only
                // sets CURRENT.
                mMediaPlayer.reset();
                opertion(IDLE);
                mMediaPlayer.release();
                // The new player is assigned to the field inside the argument, so setAttrs and
                // every following line act on the new instance.
                setAttrs(mMediaPlayer = new MediaPlayer());
                mMediaPlayer.setLooping(false);
                try {
                    CURRENT = INITIALZED;
                    mMediaPlayer.setDataSource(mUrl);//指定具体路径
                } catch (IOException e) {
                    e.printStackTrace();
                    // CURRENT ends as ERROR, and the break also skips the icon update.
                    CURRENT = ERROR;
                    break;
                }
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // onPrepared will set STARTED and begin playback, so a replay starts without
                // another tap; the play icon shows until then.
                CURRENT = PREPARING;
                mMediaPlayer.prepareAsync();
                mBtnPlay.setImageResource(R.drawable.icon_video_play);
                break;
            case RELEASE:
                // Guarded because the field is nulled briefly in the catch of surfaceCreated.
                if (mMediaPlayer != null) {
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                }
                mBtnPlay.setImageResource(R.drawable.icon_video_play);
                break;
        }
    }

    //当媒体文件准备完成时的事件
    @Override
    public void onPrepared(MediaPlayer mp) {
        // With no valid surface, this returns without starting, and CURRENT stays PREPARING.
        if (mSurfaceHolder == null || mSurfaceHolder.getSurface() == null
                || !mSurfaceHolder.getSurface().isValid()) {
            return;
        }
        try {
            // setDisplay can throw IllegalStateException; returning also leaves CURRENT at
            // PREPARING and playback not started.
            mp.setDisplay(mSurfaceHolder);
        } catch (IllegalStateException e) {
            return;
        }
        CURRENT = PREPARED;
        mp.start();
        // position was saved in onPause and is 0 after STOP or completion. The seek happens after
        // start().
        if (position != 0) {
            mp.seekTo(position);
        }
        System.out.println("XXXXonPrepared+ " + Thread.currentThread().getName());
        CURRENT = STARTED;

        // Setting max to the duration makes progress units milliseconds, so
        // seekTo(seekBar.getProgress()) needs no conversion.
        mSbProgress.setMax(mp.getDuration());
        mTvProgress.setText(parseTime(mMediaPlayer.getCurrentPosition()) + "/" + parseTime(mMediaPlayer.getDuration()));

        mRlLoading.setVisibility(View.GONE);
        mBtnPlay.setImageResource(R.drawable.icon_video_pause);
        // Posted again on each prepare, so a replay through the ERROR branch also schedules the
        // poll.
        mHandler.postDelayed(mUpdateProgressRunnable, 500);
        // Posted as mHideControlCenterRunnable so that pausing can cancel it.
        mHandler.postDelayed(mHideControlCenterRunnable, 5000);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        //播放中监听
    }


    @Override
    protected void onPause() {
        // The position is saved before pausing. If the surface is recreated, setDataSource on the
        // old, configured player throws IllegalStateException, the catch in surfaceCreated
        // prepares a new player, and onPrepared seeks back to this offset.
        position = mMediaPlayer.getCurrentPosition();
        opertion(PAUSE);
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, then removes every pending post so the self-rescheduling poll and
        // the hide timer stop before the handler is nulled.
        opertion(RELEASE);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CURRENT = COMPLETED;
        opertion(COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is rebuilt and re-prepared from mUrl. Returning false makes MediaPlayer also
        // invoke the completion listener.
        opertion(ERROR);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false marks info events as unhandled.
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mVideoOrientationLandscape) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        try {
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置流的编码类型
            // Only sets CURRENT to IDLE; no player call happens.
            opertion(IDLE);//状态变为空闲
            CURRENT = INITIALZED;//状态变为初始化完成
            mMediaPlayer.setDataSource(mUrl);//指定具体路径
            CURRENT = PREPARING;//更改状态为准备中
            mMediaPlayer.prepareAsync();//开始准备视频
        } catch (Exception e) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            setAttrs(mMediaPlayer = new MediaPlayer());
            // Only this path turns looping on; the other players are created with looping off.
            mMediaPlayer.setLooping(true);// 设置循环播放
            opertion(IDLE);//状态变为空闲
            try {
                CURRENT = INITIALZED;
                mMediaPlayer.setDataSource(mUrl);//指定具体路径
            } catch (IOException e1) {
                e1.printStackTrace();
                // On failure, CURRENT becomes ERROR and the method returns without calling
                // prepareAsync.
                CURRENT = ERROR;
                return;
            }
            CURRENT = PREPARING;
            mMediaPlayer.prepareAsync();
        }
    }


    //视频改变时
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //当本SurfaceView 大小改变
    }

    //视频销毁时
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playback_rl_videoContainer:
                // A tap on the video toggles the controls. While paused, visibility is set
                // directly with no timer, so the controls stay up; otherwise show and hide manage
                // the 5 s auto-hide.
                if (mLlControlCenter.getVisibility() == View.VISIBLE) {
                    if (CURRENT != PAUSE) {
                        hideControlCenter();
                    } else {
                        mLlControlCenter.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (CURRENT != PAUSE) {
                        showControlCenter();
                    } else {
                        mLlControlCenter.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.playback_btn_play:
                if (CURRENT == STARTED) {
                    Logger.d("暂停");
                    opertion(PAUSE);
                    // The auto-hide is cancelled so the controls stay visible while paused.
                    mHandler.removeCallbacks(mHideControlCenterRunnable);
                } else if (CURRENT == PAUSE) {
                    Logger.d("恢复播放");
                    opertion(STARTED);
                    // After a resume, the controls hide after 3 s rather than the 5 s used by
                    // showControlCenter.
                    mHandler.postDelayed(mHideControlCenterRunnable, 3000);
                } else if (CURRENT == COMPLETED) {
                    // Replay goes through the ERROR branch, which builds and prepares a new
                    // player; position is already 0 from the COMPLETED case, so it starts from the
                    // beginning.
                    opertion(ERROR);
                    mHandler.postDelayed(mHideControlCenterRunnable, 3000);
                }
                break;
            case R.id.playback_iv_pause:
                // Resumes only if CURRENT is PAUSE or STOP; the overlay is hidden either way.
                opertion(STARTED);
                mIvPause.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Converts milliseconds to "mm:ss" with integer division. For example, 125400 gives 125 s,
     * then 2 min and 5 s, so "02:05". Minutes are not capped: 3725000 gives "62:05". A duration of
     * -1 truncates to 0 and gives "00:00".
     */
    private String parseTime(int time) {
        int min, secord;
        secord = time / 1000;
        min = secord / 60;
        secord = secord - (min * 60);

        String result = "";

        if (min < 10) {
            result += "0" + min;
        } else {
            result += "" + min;
        }

        result += ":";

        if (secord < 10) {
            result += "0" + secord;
        } else {
            result += "" + secord;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Posts the same event the progress poll posts. The portrait request comes after super,
        // which finishes the activity.
        EventBus.getDefault().post(new CloseActivityEvent("PlaybackActivity"));
        super.onBackPressed();
        if (mVideoOrientationLandscape) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
