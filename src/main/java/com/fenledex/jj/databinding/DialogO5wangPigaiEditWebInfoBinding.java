/*
 * Binds the pigai-edit-web-info dialog layout to typed fields. Its FrameLayout root holds a title,
 * a scroll view, cancel and save TextViews, a WebView and a background View. The inflate overloads
 * pass the new tree to bind, which looks up all six children in field order. bind returns an
 * instance only when every lookup succeeds and otherwise throws naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangPigaiEditWebInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogAddQuestionInfoTvTitle;

  /**
   * The scroll view and WebView ids are the same R.id constants used by the edit-answer binding.
   * Each binding searches only its own root, so two dialogs on screen do not resolve each other's
   * views.
   */
  @NonNull
  public final NestedScrollView dialogPigaiEditAnswerNsv;

  @NonNull
  public final TextView dialogPigaiEditAnswerTvCancel;

  @NonNull
  public final TextView dialogPigaiEditAnswerTvSave;

  @NonNull
  public final WebView dialogPigaiEditAnswerWv;

  /**
   * This is another id shared with the no-class-posting-permission binding. Renaming it in one
   * layout changes the generated constant that both bindings use.
   */
  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  private DialogO5wangPigaiEditWebInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogAddQuestionInfoTvTitle,
      @NonNull NestedScrollView dialogPigaiEditAnswerNsv,
      @NonNull TextView dialogPigaiEditAnswerTvCancel,
      @NonNull TextView dialogPigaiEditAnswerTvSave, @NonNull WebView dialogPigaiEditAnswerWv,
      @NonNull View layoutDialogWrongQuestionDetailVGradientBg) {
    this.rootView = rootView;
    this.dialogAddQuestionInfoTvTitle = dialogAddQuestionInfoTvTitle;
    this.dialogPigaiEditAnswerNsv = dialogPigaiEditAnswerNsv;
    this.dialogPigaiEditAnswerTvCancel = dialogPigaiEditAnswerTvCancel;
    this.dialogPigaiEditAnswerTvSave = dialogPigaiEditAnswerTvSave;
    this.dialogPigaiEditAnswerWv = dialogPigaiEditAnswerWv;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangPigaiEditWebInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached, with no container and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangPigaiEditWebInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attaching is explicit and happens only on
    // request, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_o5wang_pigai_edit_web_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangPigaiEditWebInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it pointing at the absent child.
    // For example, with only the save view missing, the title, scroll view and cancel view resolve
    // first and the error names dialog_pigai_edit_answer_tv_save.
    missingId: {
      id = R.id.dialog_add_question_info_tv_title;
      TextView dialogAddQuestionInfoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddQuestionInfoTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_pigai_edit_answer_nsv;
      NestedScrollView dialogPigaiEditAnswerNsv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerNsv == null) {
        break missingId;
      }

      id = R.id.dialog_pigai_edit_answer_tv_cancel;
      TextView dialogPigaiEditAnswerTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_pigai_edit_answer_tv_save;
      TextView dialogPigaiEditAnswerTvSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerTvSave == null) {
        break missingId;
      }

      id = R.id.dialog_pigai_edit_answer_wv;
      WebView dialogPigaiEditAnswerWv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerWv == null) {
        break missingId;
      }

      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
        break missingId;
      }

      // Construction happens only after all six lookups pass. The cast means a non-FrameLayout
      // root throws ClassCastException instead of the missing-view error.
      return new DialogO5wangPigaiEditWebInfoBinding((FrameLayout) rootView,
          dialogAddQuestionInfoTvTitle, dialogPigaiEditAnswerNsv, dialogPigaiEditAnswerTvCancel,
          dialogPigaiEditAnswerTvSave, dialogPigaiEditAnswerWv,
          layoutDialogWrongQuestionDetailVGradientBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if several children are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
