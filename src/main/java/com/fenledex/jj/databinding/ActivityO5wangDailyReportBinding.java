/*
 * Gives the daily report screen typed access to its views, among them an EditText, a RecyclerView
 * and several clickable rows. Both inflate overloads end in bind, which checks eleven child ids in
 * a fixed order. bind stops at the first absent id with an exception naming it. Otherwise it
 * passes all the views, plus the root cast to LinearLayout, to the private constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Every public field is final and non-null once constructed, so callers can use them without null
 * checks.
 */
public final class ActivityO5wangDailyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dailyReportEtMark;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager, so the
   * caller must attach both before any items appear.
   */
  @NonNull
  public final RecyclerView dailyReportRvAudioRecordList;

  @NonNull
  public final RelativeLayout dailyReportToolbar;

  @NonNull
  public final ImageView dailyReportToolbarIvBack;

  @NonNull
  public final TextView dailyReportToolbarTvTitle;

  @NonNull
  public final LinearLayout dailyReportToolbarVSubjectInfoContainer;

  @NonNull
  public final TextView dailyReportTvPreviewReport;

  @NonNull
  public final TextView dailyReportTvSendToParent;

  @NonNull
  public final LinearLayout dailyReportVAudioRecord;

  @NonNull
  public final LinearLayout dailyReportVSaveReport;

  /**
   * Its id uses a different prefix from the other fields, yet bind looks it up under the same root
   * and treats its absence as fatal like the rest.
   */
  @NonNull
  public final LinearLayout wrongQuestionLlBottomFuncNormal;

  /**
   * Receives views that are already resolved; only bind calls it, so the non-null annotations hold
   * for every instance.
   */
  private ActivityO5wangDailyReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dailyReportEtMark,
      @NonNull RecyclerView dailyReportRvAudioRecordList,
      @NonNull RelativeLayout dailyReportToolbar, @NonNull ImageView dailyReportToolbarIvBack,
      @NonNull TextView dailyReportToolbarTvTitle,
      @NonNull LinearLayout dailyReportToolbarVSubjectInfoContainer,
      @NonNull TextView dailyReportTvPreviewReport, @NonNull TextView dailyReportTvSendToParent,
      @NonNull LinearLayout dailyReportVAudioRecord,
      @NonNull LinearLayout dailyReportVSaveReport,
      @NonNull LinearLayout wrongQuestionLlBottomFuncNormal) {
    this.rootView = rootView;
    this.dailyReportEtMark = dailyReportEtMark;
    this.dailyReportRvAudioRecordList = dailyReportRvAudioRecordList;
    this.dailyReportToolbar = dailyReportToolbar;
    this.dailyReportToolbarIvBack = dailyReportToolbarIvBack;
    this.dailyReportToolbarTvTitle = dailyReportToolbarTvTitle;
    this.dailyReportToolbarVSubjectInfoContainer = dailyReportToolbarVSubjectInfoContainer;
    this.dailyReportTvPreviewReport = dailyReportTvPreviewReport;
    this.dailyReportTvSendToParent = dailyReportTvSendToParent;
    this.dailyReportVAudioRecord = dailyReportVAudioRecord;
    this.dailyReportVSaveReport = dailyReportVSaveReport;
    this.wrongQuestionLlBottomFuncNormal = wrongQuestionLlBottomFuncNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind; with true it
    // would return parent.
    View root = inflater.inflate(R.layout.activity_o5wang_daily_report, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangDailyReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run top to bottom and id is overwritten before each one, so at a break it names
    // exactly the view that was missing.
    missingId: {
      id = R.id.daily_report_et_mark;
      EditText dailyReportEtMark = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportEtMark == null) {
        break missingId;
      }

      id = R.id.daily_report_rv_audio_record_list;
      // An absent id yields null, but a found view is cast to RecyclerView by the assignment, so a
      // wrong widget type fails with ClassCastException.
      RecyclerView dailyReportRvAudioRecordList = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportRvAudioRecordList == null) {
        break missingId;
      }

      id = R.id.daily_report_toolbar;
      RelativeLayout dailyReportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportToolbar == null) {
        break missingId;
      }

      id = R.id.daily_report_toolbar_iv_back;
      ImageView dailyReportToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.daily_report_toolbar_tv_title;
      TextView dailyReportToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.daily_report_toolbar_v_subject_info_container;
      // The search covers the whole subtree below the root, so the depth of this container in the
      // layout does not matter.
      LinearLayout dailyReportToolbarVSubjectInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportToolbarVSubjectInfoContainer == null) {
        break missingId;
      }

      id = R.id.daily_report_tv_preview_report;
      TextView dailyReportTvPreviewReport = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportTvPreviewReport == null) {
        break missingId;
      }

      id = R.id.daily_report_tv_send_to_parent;
      TextView dailyReportTvSendToParent = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportTvSendToParent == null) {
        break missingId;
      }

      id = R.id.daily_report_v_audio_record;
      LinearLayout dailyReportVAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportVAudioRecord == null) {
        break missingId;
      }

      id = R.id.daily_report_v_save_report;
      LinearLayout dailyReportVSaveReport = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportVSaveReport == null) {
        break missingId;
      }

      id = R.id.wrong_question_ll_bottom_func_normal;
      LinearLayout wrongQuestionLlBottomFuncNormal = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionLlBottomFuncNormal == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActivityO5wangDailyReportBinding((LinearLayout) rootView, dailyReportEtMark,
          dailyReportRvAudioRecordList, dailyReportToolbar, dailyReportToolbarIvBack,
          dailyReportToolbarTvTitle, dailyReportToolbarVSubjectInfoContainer,
          dailyReportTvPreviewReport, dailyReportTvSendToParent, dailyReportVAudioRecord,
          dailyReportVSaveReport, wrongQuestionLlBottomFuncNormal);
    }
    // getResourceName turns the int id into package:type/entry text. For example, a layout lacking
    // the send-to-parent row yields a message ending in id/daily_report_tv_send_to_parent after
    // the seven earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
