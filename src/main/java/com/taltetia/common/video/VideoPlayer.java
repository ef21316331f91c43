/*
 * Extends the JzvdStd player view with a custom layout, a GIF loading indicator, a back button, a
 * feedback button and a speed toggle cycling through seven rates. Progress reports are cached in
 * fields and can be vetoed through a Progress callback, which moves the player to the pause state
 * when it returns true, both on timer ticks and after the user releases the seek bar. The chosen
 * speed index is mirrored into jzDataSource.objects[0] so the speed tap, the fullscreen switch and
 * completion all read and write one shared value. In fullscreen, vertical drags change volume or
 * brightness, and saved progress preferences are cleared on every reset and completion.
 */
package com.taltetia.common.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;

public class VideoPlayer extends JzvdStd {
   private OnPlayingListener mOnPlayingListener;
   /**
    * Index into getSpeedFromIndex, 0 to 6; 2 means normal 1.0x speed and is the value restored on
    * completion.
    */
   private int currentSpeedIndex = 2;
   private TextView tvSpeed;
   private Context context;
   /**
    * Run by the back2 button after reset; set through whenClose.
    */
   private Runnable action;
   private SparseArray<Runnable> clickActions = new SparseArray<>();
   /**
    * Receives the cached position divided by 1000 when the feedback button is tapped.
    */
   private Runnable1<Integer> feedbackAction;
   /**
    * _duration, _position and _progress hold the last values passed to onProgress, including ones
    * the Progress callback vetoed.
    */
   private long _duration;
   private long _position;
   private int _progress;

   public VideoPlayer(Context context) {
      super(context);
      this.context = context;
   }

   public VideoPlayer(Context context, AttributeSet attr) {
      super(context, attr);
      this.context = context;
      FileLogger.INSTANCE.d("===========================init===============================");
   }

   public void setOnPlayingListener(OnPlayingListener onPlayingListener) {
      mOnPlayingListener = onPlayingListener;
   }

   public interface OnPlayingListener {
      void onPlaying();
   }

   /**
    * The speed label is shown whenever playback starts, before the external listener is told;
    * tvSpeed stays null until init has run.
    */
   @Override
   public void onStatePlaying() {
      super.onStatePlaying();
      if (tvSpeed != null) {
         tvSpeed.setVisibility(View.VISIBLE);
      }
      if (mOnPlayingListener != null) mOnPlayingListener.onPlaying();
   }

   /**
    * The stock loadingProgressBar is always hidden; the loadingPro visibility is applied to the
    * GIF view mIvLoading instead, which is null-checked since it is assigned only after super.init
    * returns in init.
    */
   @Override
   public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg,
                                       int bottomPro, int retryLayout) {
      topContainer.setVisibility(topCon);
      bottomContainer.setVisibility(bottomCon);
      startButton.setVisibility(startBtn);
      loadingProgressBar.setVisibility(View.INVISIBLE);
      posterImageView.setVisibility(posterImg);
      bottomProgressBar.setVisibility(bottomPro);
      mRetryLayout.setVisibility(retryLayout);
      if (mIvLoading != null) {
         mIvLoading.setVisibility(loadingPro);
      }
   }

   @Override
   protected void touchActionMove(float x, float y) {
      float deltaX = x - mDownX;
      float deltaY = y - mDownY;
      float absDeltaX = Math.abs(deltaX);
      float absDeltaY = Math.abs(deltaY);
      // Volume and brightness gestures only start when screen is SCREEN_FULLSCREEN.
      if (screen == SCREEN_FULLSCREEN) {
         //拖动改变音量/亮度
         if (mDownX > JZUtils.getScreenWidth(getContext()) || mDownY < JZUtils.getStatusBarHeight(getContext())) {
            // Drags that start right of the screen width or within the status bar height choose no
            // gesture; returning here also skips the volume and brightness updates below for that
            // move.
            return;
         } else {
            if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
               // A mode is chosen only while none is active and the finger has moved more than 80
               // px; a horizontal distance of 80 or more picks nothing, so a drag must be mostly
               // vertical to start a gesture.
               if (absDeltaX > 80 || absDeltaY > 80) {
                  cancelProgressTimer();
                  if (absDeltaX >= 80) {
                     // 横向拖动不改变播放进度
                  } else {
                     if (mDownX < mScreenHeight * 0.5f) {//左侧改变亮度
                        mChangeBrightness = true;
                        WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
                        // A negative screenBrightness means the window follows the system setting,
                        // so the start value is read from Settings on its 0-255 scale; otherwise
                        // the window's 0-1 value is scaled by 255 to match.
                        if (lp.screenBrightness < 0) {
                           try {
                              mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                              Log.i("JZVD", "current system brightness: " + mGestureDownBrightness);
                           } catch (Settings.SettingNotFoundException e) {
                              e.printStackTrace();
                           }
                        } else {
                           mGestureDownBrightness = lp.screenBrightness * 255;
                           Log.i("JZVD", "current activity brightness: " + mGestureDownBrightness);
                        }
                     } else {//右侧改变声音
                        mChangeVolume = true;
                        // The start volume is remembered so that each later move is applied
                        // relative to it instead of accumulating.
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                     }
                  }
               }
            }
         }
      }
      if (mChangeVolume) {
         // Screen Y grows downward, so the sign is flipped to make an upward drag positive; a drag
         // of one third of mScreenHeight spans the full range. Example: max 15, mScreenHeight
         // 1920, 100 px up gives deltaV (int)(15*300/1920) = 2 above the start volume.
         deltaY = -deltaY;
         int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
         int deltaV = (int) (max * deltaY * 3 / mScreenHeight);
         mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
         //dialog中显示百分比
         int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);
         // Shown percent is the start share plus the drag share: start 6 of 15 gives 40, plus
         // 300*100/1920 = 15.6, displayed as 55.
         showVolumeDialog(-deltaY, volumePercent);
      }
      if (mChangeBrightness) {
         // Same one-third-of-height scale on 0-255: start 128 with 100 px up on 1920 gives deltaV
         // 39 and screenBrightness (128+39)/255, about 0.65; sums at or above 255 clamp to 1, at
         // or below 0 to 0.01.
         deltaY = -deltaY;
         int deltaV = (int) (255 * deltaY * 3 / mScreenHeight);
         WindowManager.LayoutParams params = JZUtils.getWindow(getContext()).getAttributes();
         if (((mGestureDownBrightness + deltaV) / 255) >= 1) {//这和声音有区别，必须自己过滤一下负值
            params.screenBrightness = 1;
         } else if (((mGestureDownBrightness + deltaV) / 255) <= 0) {
            params.screenBrightness = 0.01f;
         } else {
            params.screenBrightness = (mGestureDownBrightness + deltaV) / 255;
         }
         JZUtils.getWindow(getContext()).setAttributes(params);
         //dialog中显示百分比
         int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight);
         showBrightnessDialog(brightnessPercent);
      }
   }

   @Override
   public void setBufferProgress(int bufferProgress) {
      // A zero buffer report leaves the secondary bar unchanged rather than clearing it, and the
      // base implementation is not called.
      if (bufferProgress != 0)
         this.bottomProgressBar.setSecondaryProgress(bufferProgress);
   }

   @Override
   public void onStateAutoComplete() {
      super.onStateAutoComplete();
      FileLogger.INSTANCE.d("onStateAutoComplete");
   }

   @Override
   public void onStateNormal() {
      super.onStateNormal();
      FileLogger.INSTANCE.d("onStateNormal");
   }

   @Override
   public void onStatePreparing() {
      super.onStatePreparing();
      FileLogger.INSTANCE.d("onStatePreparing");
   }

   @Override
   public void onStatePreparingPlaying() {
      super.onStatePreparingPlaying();
      FileLogger.INSTANCE.d("onStatePreparingPlaying");
   }

   @Override
   public void onStatePreparingChangeUrl() {
      super.onStatePreparingChangeUrl();
      FileLogger.INSTANCE.d("onStatePreparingChangeUrl");
   }

   @Override
   public void onStatePause() {
      super.onStatePause();
      FileLogger.INSTANCE.d("onStatePause");
   }

   @Override
   public void onInfo(int what, int extra) {
      // Each info code is logged, then passed to the base class so its own handling still runs.
      FileLogger.INSTANCE.d("onInfo", "onInfo what - " + what + " extra - " + extra);
      if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
         Log.d("onInfo", "MEDIA_INFO_VIDEO_RENDERING_START");
      } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
         Log.d("onInfo", "MEDIA_INFO_BUFFERING_START");
      } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
         Log.d("onInfo", "MEDIA_INFO_BUFFERING_END");
      }
      super.onInfo(what, extra);
   }

   @Override
   public void onStateError() {
      super.onStateError();
      FileLogger.INSTANCE.d("onStateError");
   }

   public void pauseVideo() {
      // Only STATE_PLAYING calls clickStart; in any other state this does nothing.
      if (state == STATE_PLAYING) {//暂停
         clickStart();
      }
   }

   /**
    * Returning true from changed blocks the update: onProgress cancels the timer and shows the
    * pause state, and a seek-bar release skips the seek.
    */
   public interface Progress {
      boolean changed(int value);
   }
   private Progress onProgressChanged;

   @Override
   public void onProgress(int value, long position, long duration) {
      // Cached before the veto check so the feedback button reads the latest position even when
      // the update is blocked.
      _progress = value;
      _position = position;
      _duration = duration;
      // On a veto the base onProgress and the bottom bar update are skipped, and the progress
      // timer is cancelled so ticks stop until startProgressTimer runs again.
      if (onProgressChanged != null && onProgressChanged.changed(value)) {
         onStatePause();
         cancelProgressTimer();
         return;
      }
      super.onProgress(value, position, duration);
      bottomProgressBar.setProgress(value);
   }

   public void onProgressChanged(Progress progress) {
      this.onProgressChanged = progress;
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      Log.i("JZVD", "bottomProgress onStopTrackingTouch [" + this.hashCode() + "] ");
      // The timer restarts before the veto check, so it runs even if the seek is then refused.
      startProgressTimer();
      ViewParent vpdown = getParent();
      // Each ancestor up the chain gets requestDisallowInterceptTouchEvent(false), letting them
      // intercept touches again.
      while (vpdown != null) {
         vpdown.requestDisallowInterceptTouchEvent(false);
         vpdown = vpdown.getParent();
      }
      if (state == STATE_PLAYING || state == STATE_PAUSE) {
         // The bar runs 0-100, so the target is that share of the duration: progress 40 with
         // duration 300000 seeks to 120000. Seeking happens only while playing or paused.
         long time = seekBar.getProgress() * getDuration() / 100;
         seekToManulPosition = seekBar.getProgress();
         if (onProgressChanged != null && onProgressChanged.changed(seekToManulPosition)) {
            onStatePause();
            return;
         }
         mediaInterface.seekTo(time);
         Log.i("JZVD", "seekTo " + time + " [" + this.hashCode() + "] ");
      }
   }

   public void whenClose(Runnable action) {
      this.action = action;
   }

   public void clickAction(int key, Runnable action) {
      clickActions.put(key, action);
   }

   public void whenClickFeedback(Runnable1<Integer> action) {
      this.feedbackAction = action;
   }


   public void retry() {
      // reset also clears the saved progress store; the restarted video is then told to resume at
      // mCurrentPosition. An empty URL map or null current URL shows a toast and starts nothing.
      reset();
      if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
         ToastUtil.toastCS("播放地址无效!", false);
         return;
      }
      seekToInAdvance = mCurrentPosition;
      startVideo();
   }

   private ImageView mIvLoading;

   @Override
   public int getLayoutId() {
      return R.layout.layout_video_player;
   }

   @Override
   public void init(Context context) {
      // All view lookups follow super.init; mIvLoading plays the loading GIF through Glide.
      super.init(context);
      mIvLoading = findViewById(R.id.custom_loading);
      Glide.with(this).load(R.drawable.img_loading_gif2).into(mIvLoading);
      findViewById(R.id.back2).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // A click for which FastClickCheckerProxy.check returns true is dropped; otherwise the
            // player is reset before the close action runs.
            if (FastClickCheckerProxy.check(v)) return;
            reset();
            if (action != null)
               action.run();
         }
      });
      findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (FastClickCheckerProxy.check(v)) return;
            // Integer division drops the remainder: a cached _position of 65400 is passed as 65.
            if (feedbackAction != null)
               feedbackAction.run((int) (_position / 1000));
         }
      });
      tvSpeed = findViewById(R.id.tv_speed);
      tvSpeed.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Each tap advances the index, wrapping from 6 (2x) to 0 (0.5x), restarts the
            // auto-hide timer, applies the rate and stores the index in objects[0] for
            // setScreenFullscreen to read.
            if (currentSpeedIndex == 6) {
               currentSpeedIndex = 0;
            } else {
               currentSpeedIndex++;
            }
            startDismissControlViewTimer();
            mediaInterface.setSpeed(getSpeedFromIndex(currentSpeedIndex));
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
            // When objects already exists only slot 0 is overwritten, so any other entries are
            // kept.
            if (jzDataSource.objects == null) {
               jzDataSource.objects = new Object[]{currentSpeedIndex};
            } else {
               jzDataSource.objects[0] = currentSpeedIndex;
            }
         }
      });

   }

   @Override
   public void reset() {
      // Every reset also wipes the saved progress store.
      super.reset();
      resetVideoProgress();
   }

   @Override
   public void onCompletion() {
      // When screen is SCREEN_FULLSCREEN, completion only moves to the auto-complete state instead
      // of running the base completion.
      if (screen == SCREEN_FULLSCREEN) {
         onStateAutoComplete();
      } else {
         super.onCompletion();
      }
      // After completion the index returns to 2 and the label is hidden showing 1.0X; objects[0]
      // is written only when the array already has a slot, so the next fullscreen switch starts at
      // normal speed.
      resetVideoProgress();
      currentSpeedIndex = 2;
      if (tvSpeed != null) {
         tvSpeed.setVisibility(View.INVISIBLE);
         tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
      }
      if (jzDataSource != null && jzDataSource.objects != null && jzDataSource.objects.length > 0)
         jzDataSource.objects[0] = currentSpeedIndex;
   }

   private void resetVideoProgress() {
      // clear removes every key in the JZVD_PROGRESS preferences, not only this video's; any
      // Throwable from the call is swallowed.
      try {
         MyApp.getAppContext().getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE)
               .edit().clear().apply();
      } catch (Throwable e) {
         // DO NOTHING
      }
   }

   @Override
   public void setScreenFullscreen() {
      super.setScreenFullscreen();
      backButton.setVisibility(INVISIBLE);//全屏下不显示返回按钮
      tvSpeed.setVisibility(VISIBLE);
      // The index is read back from objects[0] so a rate chosen before the switch carries over; if
      // objects is null it is created holding the default 2.
      if (jzDataSource.objects == null) {
         currentSpeedIndex = 2;
         jzDataSource.objects = new Object[]{currentSpeedIndex};
      } else {
         currentSpeedIndex = (int) jzDataSource.objects[0];
      }
      if (currentSpeedIndex == 2) {
         tvSpeed.setText("1.0X");
      } else {
         tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
      }
   }

   @Override
   public void setUp(String url, String title, int screen) {
      super.setUp(url, title, screen);
      // Both orientation fields are set to 0 after super.setUp, overriding any value it assigned.
      FULLSCREEN_ORIENTATION = 0;
      NORMAL_ORIENTATION = 0;
   }

   private float getSpeedFromIndex(int index) {
      // Maps index 0-6 to 0.5, 0.75, 1.0, 1.25, 1.5, 1.75 and 2.0; any other index yields 0.
      float f = 0F;
      if (index == 0) { //50%
         f = 0.5F;
      } else if (index == 1) { //75%
         f = 0.75F;
      } else if (index == 2) { //正常速度
         f = 1.0F;
      } else if (index == 3) { //1.25倍
         f = 1.25F;
      } else if (index == 4) { //1.5倍
         f = 1.5F;
      } else if (index == 5) { //1.75倍
         f = 1.75F;
      } else if (index == 6) { //2倍速度
         f = 2F;
      }
      return f;
   }
}
