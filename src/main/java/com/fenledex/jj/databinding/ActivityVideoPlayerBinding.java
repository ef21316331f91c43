/*
 * Gives typed access to the activity_video_player layout: a VideoPlayer, a buy area with its text,
 * a notice row with its icon and texts, and a back image. inflate builds the tree and passes its
 * root to bind, which resolves all eight children by ID before the private constructor runs. So
 * every field of an instance is non-null, and a missing child instead ends in a
 * NullPointerException naming its resource.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.common.video.VideoPlayer;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is private and reached through getRoot; bind casts it to
   * FrameLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoPlayer videpPlayer;

  @NonNull
  public final FrameLayout videpPlayerFlBuy;

  @NonNull
  public final ImageView videpPlayerIvNoticeBuy;

  @NonNull
  public final LinearLayout videpPlayerLlNotice;

  @NonNull
  public final TextView videpPlayerTvBuy;

  @NonNull
  public final TextView videpPlayerTvNotice;

  @NonNull
  public final TextView videpPlayerTvNoticeBuy;

  @NonNull
  public final ImageView vpBack;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayer videpPlayer, @NonNull FrameLayout videpPlayerFlBuy,
      @NonNull ImageView videpPlayerIvNoticeBuy, @NonNull LinearLayout videpPlayerLlNotice,
      @NonNull TextView videpPlayerTvBuy, @NonNull TextView videpPlayerTvNotice,
      @NonNull TextView videpPlayerTvNoticeBuy, @NonNull ImageView vpBack) {
    this.rootView = rootView;
    this.videpPlayer = videpPlayer;
    this.videpPlayerFlBuy = videpPlayerFlBuy;
    this.videpPlayerIvNoticeBuy = videpPlayerIvNoticeBuy;
    this.videpPlayerLlNotice = videpPlayerLlNotice;
    this.videpPlayerTvBuy = videpPlayerTvBuy;
    this.videpPlayerTvNotice = videpPlayerTvNotice;
    this.videpPlayerTvNoticeBuy = videpPlayerTvNoticeBuy;
    this.vpBack = vpBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached
    // and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root, which bind needs; with true
    // it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // Eight lookups run in field order and id is overwritten before each, so the value left at a
    // break identifies the failed view; if only vp_back is absent, seven lookups succeed and id is
    // R.id.vp_back.
    missingId: {
      id = R.id.videp_player;
      VideoPlayer videpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videpPlayer == null) {
        break missingId;
      }

      id = R.id.videp_player_fl_buy;
      FrameLayout videpPlayerFlBuy = ViewBindings.findChildViewById(rootView, id);
      if (videpPlayerFlBuy == null) {
        break missingId;
      }

      id = R.id.videp_player_iv_notice_buy;
      ImageView videpPlayerIvNoticeBuy = ViewBindings.findChildViewById(rootView, id);
      if (videpPlayerIvNoticeBuy == null) {
        break missingId;
      }

      id = R.id.videp_player_ll_notice;
      LinearLayout videpPlayerLlNotice = ViewBindings.findChildViewById(rootView, id);
      if (videpPlayerLlNotice == null) {
        break missingId;
      }

      id = R.id.videp_player_tv_buy;
      TextView videpPlayerTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (videpPlayerTvBuy == null) {
        break missingId;
      }

      id = R.id.videp_player_tv_notice;
      TextView videpPlayerTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (videpPlayerTvNotice == null) {
        break missingId;
      }

      id = R.id.videp_player_tv_notice_buy;
      TextView videpPlayerTvNoticeBuy = ViewBindings.findChildViewById(rootView, id);
      if (videpPlayerTvNoticeBuy == null) {
        break missingId;
      }

      id = R.id.vp_back;
      ImageView vpBack = ViewBindings.findChildViewById(rootView, id);
      if (vpBack == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, videpPlayer, videpPlayerFlBuy,
          videpPlayerIvNoticeBuy, videpPlayerLlNotice, videpPlayerTvBuy, videpPlayerTvNotice,
          videpPlayerTvNoticeBuy, vpBack);
    }
    // The message joins a fixed prefix with the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
