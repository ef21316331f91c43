/*
 * Wraps the activity_display_single_photo layout in one object that holds its LinearLayout root
 * and five required descendant views. Both inflate overloads build the view tree and then call
 * bind, which finds each view by ID and throws when one is absent, so every instance that exists
 * has all of its fields filled.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

public final class ActivityDisplaySinglePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar displaySinglePhotoToolbar;

  @NonNull
  public final TextView displaySinglePhotoToolbarTitle;

  @NonNull
  public final TextView standardAnswerToolbarTvFeedback;

  @NonNull
  public final TextView standardAnswerToolbarTvFeedbackNum;

  @NonNull
  public final MyViewPager standardAnswerVp;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a view.
   */
  private ActivityDisplaySinglePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar displaySinglePhotoToolbar, @NonNull TextView displaySinglePhotoToolbarTitle,
      @NonNull TextView standardAnswerToolbarTvFeedback,
      @NonNull TextView standardAnswerToolbarTvFeedbackNum,
      @NonNull MyViewPager standardAnswerVp) {
    this.rootView = rootView;
    this.displaySinglePhotoToolbar = displaySinglePhotoToolbar;
    this.displaySinglePhotoToolbarTitle = displaySinglePhotoToolbarTitle;
    this.standardAnswerToolbarTvFeedback = standardAnswerToolbarTvFeedback;
    this.standardAnswerToolbarTvFeedbackNum = standardAnswerToolbarTvFeedbackNum;
    this.standardAnswerVp = standardAnswerVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplaySinglePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplaySinglePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is always false, so the inflater returns the layout's own root and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_display_single_photo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplaySinglePhotoBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it holds the ID of the first view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. Example: if the toolbar and its
      // title are found but standard_answer_toolbar_tv_feedback is not, id keeps that ID and the
      // last two views are never searched.
      id = R.id.display_single_photo_toolbar;
      Toolbar displaySinglePhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (displaySinglePhotoToolbar == null) {
        break missingId;
      }

      id = R.id.display_single_photo_toolbar_title;
      TextView displaySinglePhotoToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (displaySinglePhotoToolbarTitle == null) {
        break missingId;
      }

      id = R.id.standard_answer_toolbar_tv_feedback;
      TextView standardAnswerToolbarTvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerToolbarTvFeedback == null) {
        break missingId;
      }

      id = R.id.standard_answer_toolbar_tv_feedback_num;
      TextView standardAnswerToolbarTvFeedbackNum = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerToolbarTvFeedbackNum == null) {
        break missingId;
      }

      id = R.id.standard_answer_vp;
      MyViewPager standardAnswerVp = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerVp == null) {
        break missingId;
      }

      return new ActivityDisplaySinglePhotoBinding((LinearLayout) rootView,
          displaySinglePhotoToolbar, displaySinglePhotoToolbarTitle, standardAnswerToolbarTvFeedback,
          standardAnswerToolbarTvFeedbackNum, standardAnswerVp);
    }
    // Turns the numeric ID into a readable resource name such as
    // "<package>:id/standard_answer_toolbar_tv_feedback" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
