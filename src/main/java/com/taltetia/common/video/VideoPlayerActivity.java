/*
 * Plays one video full screen from the "key_url" intent extra and, after five seconds without
 * playback, retries up to ten times through a self-reposting timeout check on a main-thread
 * handler. A positive "duration" extra turns on a trial: a notice and buy controls are shown, and
 * playback pauses once the reported progress reaches that value. Choosing buy returns RESULT_OK
 * and closes the screen. Choosing feedback opens the feedback screen with the video key and
 * current progress. A feedback flag decides whether onPause keeps the player or releases all
 * videos.
 */
package com.taltetia.common.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.JzvdStd;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.ui.JiexiVideoFeedbackActivity;

public class VideoPlayerActivity extends BaseActivityAdapter {

    public static final String KEY_URL = "key_url";
    public static final String KEY_ORIENTATION = "key_orientation";

    @BindView(R.id.videp_player)
    VideoPlayer player;

    @BindView(R.id.vp_back)
    View mVBack;

    @BindView(R.id.videp_player_ll_notice)
    View videpPlayerLlNotice;
    @BindView(R.id.videp_player_tv_notice)
    TextView videpPlayerTvNotice;
    @BindView(R.id.videp_player_tv_notice_buy)
    TextView videpPlayerTvNoticeBuy;
    @BindView(R.id.videp_player_iv_notice_buy)
    ImageView videpPlayerIvNoticeBuy;

    @BindView(R.id.videp_player_fl_buy)
    View videpPlayerFlBuy;
    @BindView(R.id.videp_player_tv_buy)
    TextView videpPlayerTvBuy;
    /**
     * Read from the "video_key" extra and passed on to the feedback screen. It stays null if the
     * extra is absent.
     */
    private String video_key;

    private static final int RETRY_COUNT = 10;
    /**
     * Only the timeout runnable is posted here, so removeCallbacksAndMessages(null) cancels any
     * pending buffering check.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean isFeedback = false; // 是否点击了反馈

    private Runnable mCheckPrefetchVideoTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            checkPrefetchVideoTimeOut();
        }
    };

    /**
     * Counts retries already issued. Nothing in this class resets it.
     */
    private int mTryCount = 0;

    /**
     * 视频播放进度
     */
    private long videoProgress = 0;
    @Override
    protected void initViewBinder() {
        // Assigns each view field directly with findViewById, so the fields are set wherever this
        // method runs.
        player = (VideoPlayer)findViewById(R.id.videp_player);
        mVBack =findViewById(R.id.vp_back);
        videpPlayerLlNotice =findViewById(R.id.videp_player_ll_notice);
        videpPlayerTvNotice = (TextView)findViewById(R.id.videp_player_tv_notice);
        videpPlayerTvNoticeBuy = (TextView)findViewById(R.id.videp_player_tv_notice_buy);
        videpPlayerIvNoticeBuy = (ImageView)findViewById(R.id.videp_player_iv_notice_buy);
        videpPlayerFlBuy =findViewById(R.id.videp_player_fl_buy);
        videpPlayerTvBuy = (TextView)findViewById(R.id.videp_player_tv_buy);
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video_player;
    }

    public void initImmersionBar(){
        // Hides both the status bar and the navigation bar for full-screen playback.
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();

    }

    private void buy() {
        // The caller receives RESULT_OK with an empty intent. Finishing hands control back to it.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void showBuyLayout() {
        videpPlayerFlBuy.setVisibility(View.VISIBLE);
        videpPlayerFlBuy.setVisibility(View.VISIBLE);
    }

    private void feedback(int progress) {
        // The flag must be set before startActivity, so the onPause this launch triggers keeps the
        // player instead of releasing it. It also stops any further timeout checks.
        isFeedback = true;
        mHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, JiexiVideoFeedbackActivity.class);
        intent.putExtra("video_key", video_key);
        intent.putExtra("current_play_time", progress);
        startActivity(intent);
    }

    /**
     * 预加载下载如果超时 ， 重新下载
     */
    private void checkPrefetchVideoTimeOut() {
        // Each early return skips the repost, so checking stops for good once playback has begun,
        // the network is down, feedback is open, or retries are used up.
        if (videoProgress > 0) {
            Logger.d("视频正在播放，无需重试");
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            return;
        }
        if (isFeedback) {
            return;
        }
        // Trace: the first check runs at 5 s and retries run at 5, 10, … 50 s, which brings the
        // count to 10. The check at 55 s shows the failure toast and schedules nothing more.
        if (mTryCount >= RETRY_COUNT) {
            ToastUtil.toastCS("多次重试失败，请点击右上角反馈按钮进行反馈!", false);
            return;
        }
        ToastUtil.toastCS("视频缓冲超时，正在重试中", false);

        mTryCount++;

        player.retry();

        // Clearing before posting keeps at most one pending check, five seconds after this retry.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mCheckPrefetchVideoTimeOutRunnable, 5000);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        String url = getIntent().getStringExtra(KEY_URL);
        // With no URL, the method returns before the player or any listener is set up and before a
        // check is scheduled.
        if (url == null) {
            ToastUtil.toastCS("缺少关键数据:url=null", false);
            return;
        }
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        player.setUp(url, "视频", JzvdStd.SCREEN_FULLSCREEN, JZMediaSystem.class);
        player.whenClose(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        video_key = getIntent().getStringExtra("video_key");
        player.whenClickFeedback(new Runnable1<Integer>() {
            @Override
            public void run(Integer progress) {
                feedback(progress);
            }
        });
        //显示免费时长
        final int freeDuration = getIntent().getIntExtra("duration", 0);
        // A duration of 30, for example, shows the trial notice and wires both notice buy
        // controls. A value of 0 or less hides the notice and sets no pause limit.
        if(freeDuration > 0) {
            videpPlayerLlNotice.setVisibility(View.VISIBLE);
            videpPlayerTvNotice.setText("免费试看前" + freeDuration + "%，观看完整视频请");
            videpPlayerIvNoticeBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result means the click came too soon after the previous one and is
                    // ignored.
                    if(FastClickCheckerProxy.check(v)){
                        return;
                    }
                    buy();
                }
            });
            videpPlayerTvNoticeBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickCheckerProxy.check(v)){
                        return;
                    }
                    buy();
                }
            });
        }else {
            videpPlayerLlNotice.setVisibility(View.GONE);
        }
        // The listener does nothing, but registering it makes the buy overlay clickable, so taps
        // on it are consumed here.
        videpPlayerFlBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        videpPlayerTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v)){
                    return;
                }
                buy();
            }
        });

        // The reported value is stored as progress. With a duration of 30, a report of 30 or more
        // pauses the video, shows the buy overlay and returns true. Any other report returns
        // false.
        player.onProgressChanged(new VideoPlayer.Progress() {
            @Override
            public boolean changed(int seconds) {
                videoProgress = seconds;
                if(freeDuration > 0 && seconds >= freeDuration) {
                    player.pauseVideo();
                    showBuyLayout();
                    return true;
                }else {
                    return false;
                }
            }
        });
        player.setOnPlayingListener(new VideoPlayer.OnPlayingListener() {
            @Override
            public void onPlaying() {
                // Raising progress to at least 1 makes any later timeout check return at once,
                // even before the first progress report.
                if (videoProgress <= 0) {
                    videoProgress = 1;
                }
                mHandler.removeCallbacksAndMessages(null);
            }
        });
        // The first buffering check is scheduled five seconds after preloading starts.
        player.startVideoAfterPreloading();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mCheckPrefetchVideoTimeOutRunnable, 5000);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the feedback screen clears the flag, so a later pause releases the video
        // normally.
        if (isFeedback) {
            isFeedback = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending checks are cancelled on every pause. While the flag is set, the player is paused
        // in place instead of having all videos released.
        mHandler.removeCallbacksAndMessages(null);
        if (isFeedback) {
            JzvdStd.goOnPlayOnPause();
        } else {
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
