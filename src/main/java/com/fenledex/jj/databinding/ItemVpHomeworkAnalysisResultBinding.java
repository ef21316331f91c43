/*
 * Binds the views of the item_vp_homework_analysis_result layout to typed final fields, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated view to bind. Both routes end in bind, which looks
 * up fifteen required descendants by ID and passes them with the root to the private constructor.
 * After construction the fields never change, and getRoot exposes the root FrameLayout. A layout
 * lacking any of the IDs makes bind throw rather than return a partial binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.taltetia.common.homework.widget.AnswerViewLayout;
import com.taltetia.common.homework.widget.DetectionWithGifView;

public final class ItemVpHomeworkAnalysisResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to FrameLayout, so a layout whose
   * top element is another type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is a descendant of rootView found by its ID in bind. None can be null,
   * because bind throws before construction if any lookup fails.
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
  public final DetectionWithGifView itemVpHomeworkAnalysisResultDv;

  @NonNull
  public final AnswerViewLayout itemVpHomeworkAnalysisResultFlAnswerContainer;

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
  public final PhotoView itemVpHomeworkAnalysisResultPv;

  @NonNull
  public final TextView itemVpHomeworkAnalysisResultTvNotice;

  @NonNull
  public final TextView itemVpHomeworkAnalysisResultTvPendingUploadPage;

  @NonNull
  public final RelativeLayout loading;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is already checked
   * non-null and the constructor just stores the references.
   */
  private ItemVpHomeworkAnalysisResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView homeworkRecordEmptyTvAddHomework,
      @NonNull TextView homeworkRecordEmptyTvReload, @NonNull LinearLayout homeworkRecordVEmpty,
      @NonNull LinearLayout homeworkRecordVError, @NonNull DetectionWithGifView itemVpHomeworkAnalysisResultDv,
      @NonNull AnswerViewLayout itemVpHomeworkAnalysisResultFlAnswerContainer,
      @NonNull FrameLayout itemVpHomeworkAnalysisResultFlEmpty,
      @NonNull FrameLayout itemVpHomeworkAnalysisResultFlError,
      @NonNull FrameLayout itemVpHomeworkAnalysisResultFlPendingUpdate,
      @NonNull ImageView itemVpHomeworkAnalysisResultIvPendingUpload,
      @NonNull ImageView itemVpHomeworkAnalysisResultIvPendingUploadBg,
      @NonNull PhotoView itemVpHomeworkAnalysisResultPv,
      @NonNull TextView itemVpHomeworkAnalysisResultTvNotice,
      @NonNull TextView itemVpHomeworkAnalysisResultTvPendingUploadPage,
      @NonNull RelativeLayout loading) {
    this.rootView = rootView;
    this.homeworkRecordEmptyTvAddHomework = homeworkRecordEmptyTvAddHomework;
    this.homeworkRecordEmptyTvReload = homeworkRecordEmptyTvReload;
    this.homeworkRecordVEmpty = homeworkRecordVEmpty;
    this.homeworkRecordVError = homeworkRecordVError;
    this.itemVpHomeworkAnalysisResultDv = itemVpHomeworkAnalysisResultDv;
    this.itemVpHomeworkAnalysisResultFlAnswerContainer = itemVpHomeworkAnalysisResultFlAnswerContainer;
    this.itemVpHomeworkAnalysisResultFlEmpty = itemVpHomeworkAnalysisResultFlEmpty;
    this.itemVpHomeworkAnalysisResultFlError = itemVpHomeworkAnalysisResultFlError;
    this.itemVpHomeworkAnalysisResultFlPendingUpdate = itemVpHomeworkAnalysisResultFlPendingUpdate;
    this.itemVpHomeworkAnalysisResultIvPendingUpload = itemVpHomeworkAnalysisResultIvPendingUpload;
    this.itemVpHomeworkAnalysisResultIvPendingUploadBg = itemVpHomeworkAnalysisResultIvPendingUploadBg;
    this.itemVpHomeworkAnalysisResultPv = itemVpHomeworkAnalysisResultPv;
    this.itemVpHomeworkAnalysisResultTvNotice = itemVpHomeworkAnalysisResultTvNotice;
    this.itemVpHomeworkAnalysisResultTvPendingUploadPage = itemVpHomeworkAnalysisResultTvPendingUploadPage;
    this.loading = loading;
  }

  /**
   * Returns the same FrameLayout instance on every call, namely the view bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are dropped and the caller must supply params when adding the view.
   */
  @NonNull
  public static ItemVpHomeworkAnalysisResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static ItemVpHomeworkAnalysisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that fit the
    // parent while still returning the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.item_vp_homework_analysis_result, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the returned view; inflating with attachToRoot
      // true would have returned parent instead.
      parent.addView(root);
    }
    // Both inflate paths and direct callers go through bind, so the same ID checks apply however
    // the view was obtained.
    return bind(root);
  }

  /**
   * Looks up the fifteen required views in a fixed order and constructs the binding only when all
   * are found. The first missing ID stops the search.
   */
  @NonNull
  public static ItemVpHomeworkAnalysisResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor. Reaching the return means every lookup succeeded.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found.
      id = R.id.homework_record_empty_tv_add_homework;
      // findChildViewById searches rootView's descendants and returns null when no view carries
      // the ID, which the null check below catches.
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

      id = R.id.item_vp_homework_analysis_result_dv;
      DetectionWithGifView itemVpHomeworkAnalysisResultDv = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultDv == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_analysis_result_fl_answer_container;
      AnswerViewLayout itemVpHomeworkAnalysisResultFlAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultFlAnswerContainer == null) {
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

      id = R.id.item_vp_homework_analysis_result_pv;
      PhotoView itemVpHomeworkAnalysisResultPv = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkAnalysisResultPv == null) {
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

      // loading is checked last, so it is reported as missing only when every earlier view exists.
      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, so bind throws ClassCastException for a root of
      // another type even when all IDs are present.
      return new ItemVpHomeworkAnalysisResultBinding((FrameLayout) rootView,
          homeworkRecordEmptyTvAddHomework, homeworkRecordEmptyTvReload, homeworkRecordVEmpty,
          homeworkRecordVError, itemVpHomeworkAnalysisResultDv,
          itemVpHomeworkAnalysisResultFlAnswerContainer, itemVpHomeworkAnalysisResultFlEmpty,
          itemVpHomeworkAnalysisResultFlError, itemVpHomeworkAnalysisResultFlPendingUpdate,
          itemVpHomeworkAnalysisResultIvPendingUpload,
          itemVpHomeworkAnalysisResultIvPendingUploadBg, itemVpHomeworkAnalysisResultPv,
          itemVpHomeworkAnalysisResultTvNotice, itemVpHomeworkAnalysisResultTvPendingUploadPage,
          loading);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, if the two
    // text views are found but homework_record_v_empty is not, id still holds
    // R.id.homework_record_v_empty and the message ends with :id/homework_record_v_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
