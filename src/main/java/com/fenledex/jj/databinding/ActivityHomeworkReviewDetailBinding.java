/*
 * Gives typed access to the views of the activity_homework_review_detail layout. The inflate
 * overloads build the tree and pass its root to bind. bind looks up nine required children by ID
 * in a fixed order and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHomeworkReviewDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeworkReviewIvRotate;

  @NonNull
  public final LinearLayout homeworkReviewLlRate;

  /**
   * This Toolbar is the androidx.appcompat one, so the view under homework_review_toolbar must be
   * that class, or the lookup in bind fails its cast.
   */
  @NonNull
  public final Toolbar homeworkReviewToolbar;

  @NonNull
  public final TextView homeworkReviewToolbarDispAction;

  @NonNull
  public final TextView homeworkReviewToolbarEdit;

  @NonNull
  public final MagicIndicator homeworkReviewToolbarMagicindicator;

  @NonNull
  public final TextView homeworkReviewTvPigaistatus;

  @NonNull
  public final TextView homeworkReviewTvRate;

  /**
   * Typed as the project's MyViewPager class, not a framework pager.
   */
  @NonNull
  public final MyViewPager homeworkReviewVpPhoto;

  /**
   * Private, so instances only come from bind, which guarantees that all nine fields are non-null.
   */
  private ActivityHomeworkReviewDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeworkReviewIvRotate, @NonNull LinearLayout homeworkReviewLlRate,
      @NonNull Toolbar homeworkReviewToolbar, @NonNull TextView homeworkReviewToolbarDispAction,
      @NonNull TextView homeworkReviewToolbarEdit,
      @NonNull MagicIndicator homeworkReviewToolbarMagicindicator,
      @NonNull TextView homeworkReviewTvPigaistatus, @NonNull TextView homeworkReviewTvRate,
      @NonNull MyViewPager homeworkReviewVpPhoto) {
    this.rootView = rootView;
    this.homeworkReviewIvRotate = homeworkReviewIvRotate;
    this.homeworkReviewLlRate = homeworkReviewLlRate;
    this.homeworkReviewToolbar = homeworkReviewToolbar;
    this.homeworkReviewToolbarDispAction = homeworkReviewToolbarDispAction;
    this.homeworkReviewToolbarEdit = homeworkReviewToolbarEdit;
    this.homeworkReviewToolbarMagicindicator = homeworkReviewToolbarMagicindicator;
    this.homeworkReviewTvPigaistatus = homeworkReviewTvPigaistatus;
    this.homeworkReviewTvRate = homeworkReviewTvRate;
    this.homeworkReviewVpPhoto = homeworkReviewVpPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so it can derive LayoutParams, but attaching is left to
    // the step below.
    View root = inflater.inflate(R.layout.activity_homework_review_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkReviewDetailBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing ID survives the break and can be reported.
    int id;
    missingId: {
      id = R.id.homework_review_iv_rotate;
      // findChildViewById searches only below rootView, and its result is cast to ImageView
      // without a check. A different view class under this ID throws ClassCastException here,
      // before the null check runs.
      ImageView homeworkReviewIvRotate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewIvRotate == null) {
        break missingId;
      }

      id = R.id.homework_review_ll_rate;
      LinearLayout homeworkReviewLlRate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewLlRate == null) {
        break missingId;
      }

      id = R.id.homework_review_toolbar;
      Toolbar homeworkReviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewToolbar == null) {
        break missingId;
      }

      id = R.id.homework_review_toolbar_disp_action;
      TextView homeworkReviewToolbarDispAction = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewToolbarDispAction == null) {
        break missingId;
      }

      id = R.id.homework_review_toolbar_edit;
      TextView homeworkReviewToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewToolbarEdit == null) {
        break missingId;
      }

      id = R.id.homework_review_toolbar_magicindicator;
      MagicIndicator homeworkReviewToolbarMagicindicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewToolbarMagicindicator == null) {
        break missingId;
      }

      id = R.id.homework_review_tv_pigaistatus;
      TextView homeworkReviewTvPigaistatus = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewTvPigaistatus == null) {
        break missingId;
      }

      id = R.id.homework_review_tv_rate;
      TextView homeworkReviewTvRate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewTvRate == null) {
        break missingId;
      }

      id = R.id.homework_review_vp_photo;
      MyViewPager homeworkReviewVpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (homeworkReviewVpPhoto == null) {
        break missingId;
      }

      // The root is narrowed to LinearLayout only after every child lookup succeeds.
      return new ActivityHomeworkReviewDetailBinding((LinearLayout) rootView,
          homeworkReviewIvRotate, homeworkReviewLlRate, homeworkReviewToolbar,
          homeworkReviewToolbarDispAction, homeworkReviewToolbarEdit,
          homeworkReviewToolbarMagicindicator, homeworkReviewTvPigaistatus, homeworkReviewTvRate,
          homeworkReviewVpPhoto);
    }
    // Worked case: if homework_review_tv_rate is missing, the earlier seven lookups pass and id
    // holds R.id.homework_review_tv_rate. The message then ends with that resource's
    // package:id/homework_review_tv_rate name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
