/*
 * Wraps the inflated notice dialog layout, a LinearLayout holding three required TextViews, so
 * callers reach them through typed final fields instead of repeated lookups. Both inflate methods
 * end in bind, and a view inflated elsewhere can be passed to bind directly. bind looks up each
 * child by id and stops at the first one absent, throwing with that id's resource name. Only when
 * all three are found does it call the private constructor, after which getRoot returns the
 * LinearLayout to use as the dialog content.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogHomeworkReviewDetailNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogHomeworkReviewDetailNoticeTvDesc;

  @NonNull
  public final TextView dialogHomeworkReviewDetailNoticeTvReason;

  @NonNull
  public final TextView dialogHomeworkReviewDetailNoticeTvReupload;

  private DialogHomeworkReviewDetailNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogHomeworkReviewDetailNoticeTvDesc,
      @NonNull TextView dialogHomeworkReviewDetailNoticeTvReason,
      @NonNull TextView dialogHomeworkReviewDetailNoticeTvReupload) {
    this.rootView = rootView;
    this.dialogHomeworkReviewDetailNoticeTvDesc = dialogHomeworkReviewDetailNoticeTvDesc;
    this.dialogHomeworkReviewDetailNoticeTvReason = dialogHomeworkReviewDetailNoticeTvReason;
    this.dialogHomeworkReviewDetailNoticeTvReupload = dialogHomeworkReviewDetailNoticeTvReupload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkReviewDetailNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkReviewDetailNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // always happens by hand below, so a true attachToParent needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_homework_review_detail_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkReviewDetailNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.dialog_homework_review_detail_notice_tv_desc;
      TextView dialogHomeworkReviewDetailNoticeTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkReviewDetailNoticeTvDesc == null) {
        break missingId;
      }

      id = R.id.dialog_homework_review_detail_notice_tv_reason;
      TextView dialogHomeworkReviewDetailNoticeTvReason = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkReviewDetailNoticeTvReason == null) {
        break missingId;
      }

      id = R.id.dialog_homework_review_detail_notice_tv_reupload;
      TextView dialogHomeworkReviewDetailNoticeTvReupload = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkReviewDetailNoticeTvReupload == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogHomeworkReviewDetailNoticeBinding((LinearLayout) rootView,
          dialogHomeworkReviewDetailNoticeTvDesc, dialogHomeworkReviewDetailNoticeTvReason,
          dialogHomeworkReviewDetailNoticeTvReupload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
