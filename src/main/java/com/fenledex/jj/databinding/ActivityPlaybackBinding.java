/*
 * Binds the activity_playback layout, whose root is a RelativeLayout, to typed fields for a
 * SurfaceView, play and pause images, a control row, a loading panel, a video container, a SeekBar
 * and a progress label. inflate creates the views and calls bind. bind looks up all eight children
 * by id before constructing the object. A binding is thus either complete or not created, and the
 * first absent id is reported in the thrown exception.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPlaybackBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because the layout root is one. bind casts to this type, unlike the
   * LinearLayout roots of the other bindings.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playbackBtnPlay;

  @NonNull
  public final ImageView playbackIvPause;

  @NonNull
  public final LinearLayout playbackLlControlCenter;

  @NonNull
  public final RelativeLayout playbackRlLoading;

  @NonNull
  public final RelativeLayout playbackRlVideoContainer;

  @NonNull
  public final SeekBar playbackSbProgress;

  @NonNull
  public final SurfaceView playbackSurfaceView;

  @NonNull
  public final TextView playbackTvProgress;

  private ActivityPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playbackBtnPlay, @NonNull ImageView playbackIvPause,
      @NonNull LinearLayout playbackLlControlCenter, @NonNull RelativeLayout playbackRlLoading,
      @NonNull RelativeLayout playbackRlVideoContainer, @NonNull SeekBar playbackSbProgress,
      @NonNull SurfaceView playbackSurfaceView, @NonNull TextView playbackTvProgress) {
    this.rootView = rootView;
    this.playbackBtnPlay = playbackBtnPlay;
    this.playbackIvPause = playbackIvPause;
    this.playbackLlControlCenter = playbackLlControlCenter;
    this.playbackRlLoading = playbackRlLoading;
    this.playbackRlVideoContainer = playbackRlVideoContainer;
    this.playbackSbProgress = playbackSbProgress;
    this.playbackSurfaceView = playbackSurfaceView;
    this.playbackTvProgress = playbackTvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so it returns the layout root, not parent. parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    // With a null parent this branch throws, since addView is invoked on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, from play button through surface view to progress text. id
    // always holds the current lookup's id, so a break leaves it on the first view missing from
    // the layout.
    missingId: {
      id = R.id.playback_btn_play;
      ImageView playbackBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (playbackBtnPlay == null) {
        break missingId;
      }

      id = R.id.playback_iv_pause;
      ImageView playbackIvPause = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvPause == null) {
        break missingId;
      }

      id = R.id.playback_ll_controlCenter;
      LinearLayout playbackLlControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (playbackLlControlCenter == null) {
        break missingId;
      }

      id = R.id.playback_rl_loading;
      RelativeLayout playbackRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlLoading == null) {
        break missingId;
      }

      // The video container and surface view are each found by searching from the root. Whether
      // one sits inside the other does not change the result.
      id = R.id.playback_rl_videoContainer;
      RelativeLayout playbackRlVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlVideoContainer == null) {
        break missingId;
      }

      id = R.id.playback_sb_progress;
      SeekBar playbackSbProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackSbProgress == null) {
        break missingId;
      }

      id = R.id.playback_surfaceView;
      SurfaceView playbackSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (playbackSurfaceView == null) {
        break missingId;
      }

      id = R.id.playback_tv_progress;
      TextView playbackTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvProgress == null) {
        break missingId;
      }

      // All eight views are non-null by this point. The root cast to RelativeLayout is the last
      // check and throws ClassCastException for any other root type.
      return new ActivityPlaybackBinding((RelativeLayout) rootView, playbackBtnPlay,
          playbackIvPause, playbackLlControlCenter, playbackRlLoading, playbackRlVideoContainer,
          playbackSbProgress, playbackSurfaceView, playbackTvProgress);
    }
    // getResourceName maps the failed id to its package:type/name string. For example, a missing
    // progress bar is reported by the name of playback_sb_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
