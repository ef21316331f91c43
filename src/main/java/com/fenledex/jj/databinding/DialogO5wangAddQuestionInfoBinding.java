/*
 * Binds the dialog_o5wang_add_question_info layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up five child views by ID and passes
 * them, with the root, to the private constructor. Once built, the object only holds these
 * references: getRoot gives the FrameLayout at the top of the tree, and the public fields give the
 * edit text, the three text views and the plain View.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is set once and
 * is non-null.
 */
public final class DialogO5wangAddQuestionInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText dialogAddQuestionInfoEtInfo;

  @NonNull
  public final TextView dialogAddQuestionInfoTvCancel;

  @NonNull
  public final TextView dialogAddQuestionInfoTvOk;

  @NonNull
  public final TextView dialogAddQuestionInfoTvTitle;

  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  private DialogO5wangAddQuestionInfoBinding(@NonNull FrameLayout rootView,
      @NonNull EditText dialogAddQuestionInfoEtInfo,
      @NonNull TextView dialogAddQuestionInfoTvCancel, @NonNull TextView dialogAddQuestionInfoTvOk,
      @NonNull TextView dialogAddQuestionInfoTvTitle,
      @NonNull View layoutDialogWrongQuestionDetailVGradientBg) {
    this.rootView = rootView;
    this.dialogAddQuestionInfoEtInfo = dialogAddQuestionInfoEtInfo;
    this.dialogAddQuestionInfoTvCancel = dialogAddQuestionInfoTvCancel;
    this.dialogAddQuestionInfoTvOk = dialogAddQuestionInfoTvOk;
    this.dialogAddQuestionInfoTvTitle = dialogAddQuestionInfoTvTitle;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent to take layout params from,
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static DialogO5wangAddQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangAddQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root rather than parent, and bind
    // needs that root; a parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_o5wang_add_question_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangAddQuestionInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in this order, so the first absent ID is the one reported: with both the cancel
    // and OK views missing, the message names dialog_add_question_info_tv_cancel.
    missingId: {
      id = R.id.dialog_add_question_info_et_info;
      EditText dialogAddQuestionInfoEtInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddQuestionInfoEtInfo == null) {
        break missingId;
      }

      id = R.id.dialog_add_question_info_tv_cancel;
      TextView dialogAddQuestionInfoTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddQuestionInfoTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_add_question_info_tv_ok;
      TextView dialogAddQuestionInfoTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddQuestionInfoTvOk == null) {
        break missingId;
      }

      id = R.id.dialog_add_question_info_tv_title;
      TextView dialogAddQuestionInfoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddQuestionInfoTvTitle == null) {
        break missingId;
      }

      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, even when all five children are found.
      return new DialogO5wangAddQuestionInfoBinding((FrameLayout) rootView,
          dialogAddQuestionInfoEtInfo, dialogAddQuestionInfoTvCancel, dialogAddQuestionInfoTvOk,
          dialogAddQuestionInfoTvTitle, layoutDialogWrongQuestionDetailVGradientBg);
    }
    // id still holds the lookup that failed. For example, the message ends in
    // "com.fenledex.jj:id/dialog_add_question_info_tv_ok" when only the OK text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
