/*
 * Binds the no-class-posting-permission dialog layout to typed fields. Its FrameLayout root holds
 * two TextViews and a plain View. inflate builds the tree from the layout resource and hands it to
 * bind. bind checks for the three children in a fixed order and constructs the instance only when
 * all of them are found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangNoClassPostingPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView homeworkCheckTvContent1;

  @NonNull
  public final TextView homeworkCheckTvHomeworkCheckStart;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  private DialogO5wangNoClassPostingPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView homeworkCheckTvContent1, @NonNull TextView homeworkCheckTvHomeworkCheckStart,
      @NonNull View layoutDialogWrongQuestionDetailVGradientBg) {
    this.rootView = rootView;
    this.homeworkCheckTvContent1 = homeworkCheckTvContent1;
    this.homeworkCheckTvHomeworkCheckStart = homeworkCheckTvHomeworkCheckStart;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangNoClassPostingPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangNoClassPostingPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_o5wang_no_class_posting_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangNoClassPostingPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break reports that id. For example, if only
    // the gradient background is missing, both TextViews are found and the message names
    // layout_dialog_wrong_question_detail_v_gradient_bg.
    missingId: {
      id = R.id.homework_check_tv_content1;
      TextView homeworkCheckTvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvContent1 == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_homework_check_start;
      TextView homeworkCheckTvHomeworkCheckStart = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvHomeworkCheckStart == null) {
        break missingId;
      }

      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
        break missingId;
      }

      return new DialogO5wangNoClassPostingPermissionBinding((FrameLayout) rootView,
          homeworkCheckTvContent1, homeworkCheckTvHomeworkCheckStart,
          layoutDialogWrongQuestionDetailVGradientBg);
    }
    // getResourceName turns the int id into its full resource name for the message. The exception
    // is a NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
