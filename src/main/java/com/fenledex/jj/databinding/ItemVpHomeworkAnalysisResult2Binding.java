/*
 * Gives typed access to the views of the item_vp_homework_analysis_result2 layout, including a
 * WebView and several FrameLayout and LinearLayout containers, through public final fields.
 * Instances come from one path only: inflate builds the layout from a LayoutInflater and hands its
 * root to bind, or a caller passes an existing root to bind directly. bind resolves fifteen child
 * views by id in a fixed sequence and constructs the binding only if none is missing. A missing
 * view aborts with a NullPointerException that names it. Beyond these references the binding keeps
 * no state, and every field refers to a view inside the tree that getRoot returns.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemVpHomeworkAnalysisResult2Binding implements ViewBinding {
  /**
   * The top view of the layout, kept private and returned by getRoot; because bind casts the
   * incoming root, it is always a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * None of the fifteen public fields can be null: bind only calls the constructor after every
   * lookup has returned a view.
   */
  @NonNull
  public final TextView homeworkRecordEmptyTvAddHomework;

  @NonNull
  public final TextView homeworkRecordEmptyTvReload;

  @NonNull
  public final LinearLayout homeworkRecordVEmpty;

  @NonNull
  public final LinearLayout homeworkRecordVError;

  @NonNull
  public final FrameLayout itemVpHomeworkAnalysisResultFlEmpty;

  @NonNull
  public final FrameLayout itemVpHomeworkAnalysisResultFlError;

  @NonNull
  public final FrameLayout itemVpHomeworkAnalysisResultFlPendingUpdate;

  @NonNull
  public final ImageView itemVpHomeworkAnalysisResultIvPendingUpload;

  @NonNull
  public final ImageView itemVpHomeworkAnalysisResultIvPendingUploadBg;

  @NonNull
  public final ImageView itemVpHomeworkAnalysisResultIvShowAnswer;

  @NonNull
  public final TextView itemVpHomeworkAnalysisResultTvNotice;

  @NonNull
  public final TextView itemVpHomeworkAnalysisResultTvPendingUploadPage;

  @NonNull
  public final LinearLayout itemVpHomeworkAnalysisResultVPendingUpload;

  @NonNull
  public final WebView itemVpHomeworkAnalysisResultWebView;

  @NonNull
  public final RelativeLayout loading;

  /**
   * Private, so bind is the only way to get an instance and its checks always run first; the
   * constructor copies references and validates nothing itself.
   */
  private ItemVpHomeworkAnalysisResult2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView homeworkRecordEmptyTvAddHomework,
      @NonNull TextView homeworkRecordEmptyTvReload, @NonNull LinearLayout homeworkRecordVEmpty,
      @NonNull LinearLayout homeworkRecordVError,
      @NonNull FrameLayout itemVpHomeworkAnalysisResultFlEmpty,
      @NonNull FrameLayout itemVpHomeworkAnalysisResultFlError,
      @NonNull FrameLayout itemVpHomeworkAnalysisResultFlPendingUpdate,
      @NonNull ImageView itemVpHomeworkAnalysisResultIvPendingUpload,
      @NonNull ImageView itemVpHomeworkAnalysisResultIvPendingUploadBg,
      @NonNull ImageView itemVpHomeworkAnalysisResultIvShowAnswer,
      @NonNull TextView itemVpHomeworkAnalysisResultTvNotice,
      @NonNull TextView itemVpHomeworkAnalysisResultTvPendingUploadPage,
      @NonNull LinearLayout itemVpHomeworkAnalysisResultVPendingUpload,
      @NonNull WebView itemVpHomeworkAnalysisResultWebView, @NonNull RelativeLayout loading) {
    this.rootView = rootView;
    this.homeworkRecordEmptyTvAddHomework = homeworkRecordEmptyTvAddHomework;
    this.homeworkRecordEmptyTvReload = homeworkRecordEmptyTvReload;
    this.homeworkRecordVEmpty = homeworkRecordVEmpty;
    this.homeworkRecordVError = homeworkRecordVError;
    this.itemVpHomeworkAnalysisResultFlEmpty = itemVpHomeworkAnalysisResultFlEmpty;
    this.itemVpHomeworkAnalysisResultFlError = itemVpHomeworkAnalysisResultFlError;
    this.itemVpHomeworkAnalysisResultFlPendingUpdate = itemVpHomeworkAnalysisResultFlPendingUpdate;
    this.itemVpHomeworkAnalysisResultIvPendingUpload = itemVpHomeworkAnalysisResultIvPendingUpload;
    this.itemVpHomeworkAnalysisResultIvPendingUploadBg = itemVpHomeworkAnalysisResultIvPendingUploadBg;
    this.itemVpHomeworkAnalysisResultIvShowAnswer = itemVpHomeworkAnalysisResultIvShowAnswer;
    this.itemVpHomeworkAnalysisResultTvNotice = itemVpHomeworkAnalysisResultTvNotice;
    this.itemVpHomeworkAnalysisResultTvPendingUploadPage = itemVpHomeworkAnalysisResultTvPendingUploadPage;
    this.itemVpHomeworkAnalysisResultVPendingUpload = itemVpHomeworkAnalysisResultVPendingUpload;
    this.itemVpHomeworkAnalysisResultWebView = itemVpHomeworkAnalysisResultWebView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Hands back the same root that bind received, which the caller adds to a container when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static ItemVpHomeworkAnalysisResult2Binding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is off, so the inflater creates no container-specific
    // layout params and the returned view belongs to no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpHomeworkAnalysisResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns this layout's root instead of
    // parent; any attaching is left to the addView call below. Passing parent still lets the
    // inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.item_vp_homework_analysis_result2, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with a NullPointerException, so
      // callers must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpHomeworkAnalysisResult2Binding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, once a lookup breaks out, it still carries the id
    // that could not be found.
    int id;
    // Every lookup below follows one rule: assign id, search, and break out on null, so the first
    // absent view decides the error and later lookups never run.
    missingId: {
      id = R.id.homework_record_empty_tv_add_homework;
      // findChildViewById looks through the children of rootView rather than rootView itself and
      // returns null on no match. Example: if homework_record_v_empty is the first view missing,
      // the two TextViews already found are discarded and id still holds
      // R.id.homework_record_v_empty.
      TextView homeworkRecordEmptyTvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordEmptyTvAddHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_empty_tv_reload;
      TextView homeworkRecordEmptyTvReload = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordEmptyTvReload == null) {
        break missingId;
      }

      id = R.id.homework_record_v_empty;
      LinearLayout homeworkRecordVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVEmpty == null) {
        break missingId;
      }

      id = R.id.homework_record_v_error;
      LinearLayout homeworkRecordVError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVError == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_fl_empty;
      FrameLayout itemVpHomeworkAnalysisResultFlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultFlEmpty == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_fl_error;
      FrameLayout itemVpHomeworkAnalysisResultFlError = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultFlError == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_fl_pending_update;
      FrameLayout itemVpHomeworkAnalysisResultFlPendingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultFlPendingUpdate == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_iv_pending_upload;
      ImageView itemVpHomeworkAnalysisResultIvPendingUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultIvPendingUpload == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_iv_pending_upload_bg;
      ImageView itemVpHomeworkAnalysisResultIvPendingUploadBg = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultIvPendingUploadBg == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_iv_show_answer;
      ImageView itemVpHomeworkAnalysisResultIvShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultIvShowAnswer == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_tv_notice;
      TextView itemVpHomeworkAnalysisResultTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultTvNotice == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_tv_pending_upload_page;
      TextView itemVpHomeworkAnalysisResultTvPendingUploadPage = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultTvPendingUploadPage == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_v_pending_upload;
      LinearLayout itemVpHomeworkAnalysisResultVPendingUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultVPendingUpload == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_webView;
      // The WebView is found by id like the other views; bind returns it as found, without
      // configuring it.
      WebView itemVpHomeworkAnalysisResultWebView = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultWebView == null) {
        break missingId;
      }

      id = R.id.loading;
      // The lookup order ends with this view, so it is checked only after all fourteen earlier
      // views have been found.
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a FrameLayout.
      return new ItemVpHomeworkAnalysisResult2Binding((FrameLayout) rootView,
          homeworkRecordEmptyTvAddHomework, homeworkRecordEmptyTvReload, homeworkRecordVEmpty,
          homeworkRecordVError, itemVpHomeworkAnalysisResultFlEmpty,
          itemVpHomeworkAnalysisResultFlError, itemVpHomeworkAnalysisResultFlPendingUpdate,
          itemVpHomeworkAnalysisResultIvPendingUpload, itemVpHomeworkAnalysisResultIvPendingUploadBg,
          itemVpHomeworkAnalysisResultIvShowAnswer, itemVpHomeworkAnalysisResultTvNotice,
          itemVpHomeworkAnalysisResultTvPendingUploadPage,
          itemVpHomeworkAnalysisResultVPendingUpload, itemVpHomeworkAnalysisResultWebView, loading);
    }
    // Converts the numeric id into its package:type/name string so the exception message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here instead of a null return, so callers that receive a
    // binding can always use its fields without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
