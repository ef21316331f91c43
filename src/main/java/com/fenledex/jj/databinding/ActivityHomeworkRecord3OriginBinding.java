/*
 * Wraps five views of the activity_homework_record3_origin layout: a RelativeLayout, three
 * ImageViews and a TextView under a LinearLayout root. inflate inflates the layout and hands its
 * root to bind. bind looks up each id in order and either builds the binding or throws for the
 * first id it cannot find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityHomeworkRecord3OriginBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the passed root to that type; getRoot returns this
   * reference unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once from a checked lookup, so all five are non-null in any
   * returned binding.
   */
  @NonNull
  public final RelativeLayout homeworkRecord3Toolbar;

  @NonNull
  public final ImageView homeworkRecord3ToolbarIvBack;

  @NonNull
  public final ImageView homeworkRecord3ToolbarIvFeedback;

  @NonNull
  public final ImageView homeworkRecord3ToolbarIvParentLock;

  @NonNull
  public final TextView homeworkRecord3ToolbarTvTitle;

  private ActivityHomeworkRecord3OriginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout homeworkRecord3Toolbar,
      @NonNull ImageView homeworkRecord3ToolbarIvBack,
      @NonNull ImageView homeworkRecord3ToolbarIvFeedback,
      @NonNull ImageView homeworkRecord3ToolbarIvParentLock,
      @NonNull TextView homeworkRecord3ToolbarTvTitle) {
    this.rootView = rootView;
    this.homeworkRecord3Toolbar = homeworkRecord3Toolbar;
    this.homeworkRecord3ToolbarIvBack = homeworkRecord3ToolbarIvBack;
    this.homeworkRecord3ToolbarIvFeedback = homeworkRecord3ToolbarIvFeedback;
    this.homeworkRecord3ToolbarIvParentLock = homeworkRecord3ToolbarIvParentLock;
    this.homeworkRecord3ToolbarTvTitle = homeworkRecord3ToolbarTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkRecord3OriginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkRecord3OriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than parent. A true
    // attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_homework_record3_origin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkRecord3OriginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the absent id. For example, if
    // only homework_record3_toolbar_iv_feedback is missing, the first two lookups pass and the
    // third exits with that id, so the remaining two are never searched.
    missingId: {
      id = R.id.homework_record3_toolbar;
      RelativeLayout homeworkRecord3Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3Toolbar == null) {
        break missingId;
      }

      id = R.id.homework_record3_toolbar_iv_back;
      ImageView homeworkRecord3ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_record3_toolbar_iv_feedback;
      ImageView homeworkRecord3ToolbarIvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3ToolbarIvFeedback == null) {
        break missingId;
      }

      id = R.id.homework_record3_toolbar_iv_parent_lock;
      ImageView homeworkRecord3ToolbarIvParentLock = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3ToolbarIvParentLock == null) {
        break missingId;
      }

      id = R.id.homework_record3_toolbar_tv_title;
      TextView homeworkRecord3ToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3ToolbarTvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed. A root of another class
      // therefore throws ClassCastException here rather than the missing-view error.
      return new ActivityHomeworkRecord3OriginBinding((LinearLayout) rootView,
          homeworkRecord3Toolbar, homeworkRecord3ToolbarIvBack, homeworkRecord3ToolbarIvFeedback,
          homeworkRecord3ToolbarIvParentLock, homeworkRecord3ToolbarTvTitle);
    }
    // Turns the failing id into its resource name so the NullPointerException message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
