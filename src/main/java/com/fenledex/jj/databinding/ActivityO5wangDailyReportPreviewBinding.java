/*
 * Gives the daily report preview screen typed access to eleven views under a LinearLayout root:
 * two ImageViews, three RecyclerViews, five TextViews and one LinearLayout. The inflate overloads
 * produce the root and pass it to bind, which resolves the ids in order. bind then either builds
 * the binding through the private constructor or throws, naming the first absent id. From the
 * toolbar, only the back icon and the title are held, not a container.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Holds references only; filling the text views and attaching adapters to the lists is left to the
 * caller.
 */
public final class ActivityO5wangDailyReportPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dailyReportPreviewIvDelete;

  /**
   * Each of the three RecyclerViews needs its own adapter and layout manager from the caller
   * before it shows items.
   */
  @NonNull
  public final RecyclerView dailyReportPreviewRvAudio;

  @NonNull
  public final RecyclerView dailyReportPreviewRvSubject;

  @NonNull
  public final RecyclerView dailyReportPreviewRvSubjectPhoto;

  @NonNull
  public final ImageView dailyReportPreviewToolbarIvBack;

  @NonNull
  public final TextView dailyReportPreviewToolbarTvTitle;

  @NonNull
  public final TextView dailyReportPreviewTvArriveAt;

  @NonNull
  public final TextView dailyReportPreviewTvDate;

  @NonNull
  public final TextView dailyReportPreviewTvLeaveAt;

  @NonNull
  public final TextView dailyReportPreviewTvMark;

  @NonNull
  public final LinearLayout dailyReportPreviewVSubjectInfoContainer;

  /**
   * The parameter order must match the argument order in bind. Several neighbours share a type,
   * such as the arrive-at and leave-at TextViews, so a swap would still compile but bind the wrong
   * view.
   */
  private ActivityO5wangDailyReportPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dailyReportPreviewIvDelete,
      @NonNull RecyclerView dailyReportPreviewRvAudio,
      @NonNull RecyclerView dailyReportPreviewRvSubject,
      @NonNull RecyclerView dailyReportPreviewRvSubjectPhoto,
      @NonNull ImageView dailyReportPreviewToolbarIvBack,
      @NonNull TextView dailyReportPreviewToolbarTvTitle,
      @NonNull TextView dailyReportPreviewTvArriveAt, @NonNull TextView dailyReportPreviewTvDate,
      @NonNull TextView dailyReportPreviewTvLeaveAt, @NonNull TextView dailyReportPreviewTvMark,
      @NonNull LinearLayout dailyReportPreviewVSubjectInfoContainer) {
    this.rootView = rootView;
    this.dailyReportPreviewIvDelete = dailyReportPreviewIvDelete;
    this.dailyReportPreviewRvAudio = dailyReportPreviewRvAudio;
    this.dailyReportPreviewRvSubject = dailyReportPreviewRvSubject;
    this.dailyReportPreviewRvSubjectPhoto = dailyReportPreviewRvSubjectPhoto;
    this.dailyReportPreviewToolbarIvBack = dailyReportPreviewToolbarIvBack;
    this.dailyReportPreviewToolbarTvTitle = dailyReportPreviewToolbarTvTitle;
    this.dailyReportPreviewTvArriveAt = dailyReportPreviewTvArriveAt;
    this.dailyReportPreviewTvDate = dailyReportPreviewTvDate;
    this.dailyReportPreviewTvLeaveAt = dailyReportPreviewTvLeaveAt;
    this.dailyReportPreviewTvMark = dailyReportPreviewTvMark;
    this.dailyReportPreviewVSubjectInfoContainer = dailyReportPreviewVSubjectInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangDailyReportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangDailyReportPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the call returns the layout root, not parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_o5wang_daily_report_preview, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangDailyReportPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes id before searching so the failure path after the block can name the view;
    // the only way out of the block without a break is the return.
    missingId: {
      id = R.id.daily_report_preview_iv_delete;
      // The search looks only at the root's descendants, so an id placed on the root element
      // itself would be reported as missing.
      ImageView dailyReportPreviewIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewIvDelete == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_rv_audio;
      RecyclerView dailyReportPreviewRvAudio = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewRvAudio == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_rv_subject;
      RecyclerView dailyReportPreviewRvSubject = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewRvSubject == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_rv_subject_photo;
      RecyclerView dailyReportPreviewRvSubjectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewRvSubjectPhoto == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_toolbar_iv_back;
      ImageView dailyReportPreviewToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_toolbar_tv_title;
      TextView dailyReportPreviewToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_tv_arrive_at;
      TextView dailyReportPreviewTvArriveAt = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewTvArriveAt == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_tv_date;
      TextView dailyReportPreviewTvDate = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewTvDate == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_tv_leave_at;
      TextView dailyReportPreviewTvLeaveAt = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewTvLeaveAt == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_tv_mark;
      TextView dailyReportPreviewTvMark = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewTvMark == null) {
        break missingId;
      }

      id = R.id.daily_report_preview_v_subject_info_container;
      LinearLayout dailyReportPreviewVSubjectInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportPreviewVSubjectInfoContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the root cast requires a LinearLayout root or
      // throws ClassCastException.
      return new ActivityO5wangDailyReportPreviewBinding((LinearLayout) rootView,
          dailyReportPreviewIvDelete, dailyReportPreviewRvAudio, dailyReportPreviewRvSubject,
          dailyReportPreviewRvSubjectPhoto, dailyReportPreviewToolbarIvBack,
          dailyReportPreviewToolbarTvTitle, dailyReportPreviewTvArriveAt, dailyReportPreviewTvDate,
          dailyReportPreviewTvLeaveAt, dailyReportPreviewTvMark,
          dailyReportPreviewVSubjectInfoContainer);
    }
    // For example, if only the photo list is absent, the first three lookups pass, id is
    // daily_report_preview_rv_subject_photo at the break, and the message ends in
    // id/daily_report_preview_rv_subject_photo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
