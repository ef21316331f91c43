/*
 * Exposes the pigai-edit-answer dialog as typed fields. Its FrameLayout root holds a
 * MagicIndicator, a NestedScrollView, two TextViews and a WebView. inflate builds the tree from
 * the layout resource, and bind resolves the five children in a fixed order. bind constructs the
 * instance only when all five are present and otherwise throws naming the first absent id. Because
 * of this, every field can be used without null checks.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogO5wangPigaiEditAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field comes from the MagicIndicator library. A view with this id of any other class fails
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final MagicIndicator dialogPigaiEditAnswerIndictor;

  @NonNull
  public final NestedScrollView dialogPigaiEditAnswerNsv;

  @NonNull
  public final TextView dialogPigaiEditAnswerTvChangeAnswer;

  @NonNull
  public final TextView dialogPigaiEditAnswerTvResetAnswer;

  /**
   * This WebView is fetched like any other child. Any WebView settings or content loading are left
   * to the code that uses the binding.
   */
  @NonNull
  public final WebView dialogPigaiEditAnswerWv;

  private DialogO5wangPigaiEditAnswerBinding(@NonNull FrameLayout rootView,
      @NonNull MagicIndicator dialogPigaiEditAnswerIndictor,
      @NonNull NestedScrollView dialogPigaiEditAnswerNsv,
      @NonNull TextView dialogPigaiEditAnswerTvChangeAnswer,
      @NonNull TextView dialogPigaiEditAnswerTvResetAnswer, @NonNull WebView dialogPigaiEditAnswerWv) {
    this.rootView = rootView;
    this.dialogPigaiEditAnswerIndictor = dialogPigaiEditAnswerIndictor;
    this.dialogPigaiEditAnswerNsv = dialogPigaiEditAnswerNsv;
    this.dialogPigaiEditAnswerTvChangeAnswer = dialogPigaiEditAnswerTvChangeAnswer;
    this.dialogPigaiEditAnswerTvResetAnswer = dialogPigaiEditAnswerTvResetAnswer;
    this.dialogPigaiEditAnswerWv = dialogPigaiEditAnswerWv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The narrowed FrameLayout return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static DialogO5wangPigaiEditAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent or layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangPigaiEditAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_o5wang_pigai_edit_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangPigaiEditAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run indicator, scroll view, change, reset, then web view, and the first null
    // breaks out with id unchanged. For example, if the reset and web views are both missing, the
    // error names dialog_pigai_edit_answer_tv_reset_answer.
    missingId: {
      id = R.id.dialog_pigai_edit_answer_indictor;
      MagicIndicator dialogPigaiEditAnswerIndictor = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerIndictor == null) {
        break missingId;
      }

      id = R.id.dialog_pigai_edit_answer_nsv;
      NestedScrollView dialogPigaiEditAnswerNsv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerNsv == null) {
        break missingId;
      }

      id = R.id.dialog_pigai_edit_answer_tv_change_answer;
      TextView dialogPigaiEditAnswerTvChangeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerTvChangeAnswer == null) {
        break missingId;
      }

      id = R.id.dialog_pigai_edit_answer_tv_reset_answer;
      TextView dialogPigaiEditAnswerTvResetAnswer = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerTvResetAnswer == null) {
        break missingId;
      }

      id = R.id.dialog_pigai_edit_answer_wv;
      WebView dialogPigaiEditAnswerWv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPigaiEditAnswerWv == null) {
        break missingId;
      }

      // All five children are confirmed non-null at this point. A root that is not a FrameLayout
      // fails with ClassCastException.
      return new DialogO5wangPigaiEditAnswerBinding((FrameLayout) rootView,
          dialogPigaiEditAnswerIndictor, dialogPigaiEditAnswerNsv, dialogPigaiEditAnswerTvChangeAnswer,
          dialogPigaiEditAnswerTvResetAnswer, dialogPigaiEditAnswerWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown here, after the loop ends, using the id kept from the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
