/*
 * Wraps the mark-wrong-question notice layout, a FrameLayout root holding two TextViews, in typed
 * fields. Both inflate overloads build the view tree and pass it to bind, and bind can also take a
 * view inflated elsewhere. bind looks up each child by id and throws if any is absent, so a
 * returned instance always holds non-null views.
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

public final class DialogO5wangMarkWrongQuestionNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogMarkWrongQuestionNoticeTvCommit;

  @NonNull
  public final TextView dialogMarkWrongQuestionNoticeTvLine1;

  private DialogO5wangMarkWrongQuestionNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogMarkWrongQuestionNoticeTvCommit,
      @NonNull TextView dialogMarkWrongQuestionNoticeTvLine1) {
    this.rootView = rootView;
    this.dialogMarkWrongQuestionNoticeTvCommit = dialogMarkWrongQuestionNoticeTvCommit;
    this.dialogMarkWrongQuestionNoticeTvLine1 = dialogMarkWrongQuestionNoticeTvLine1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangMarkWrongQuestionNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller attaches the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangMarkWrongQuestionNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached. Attaching happens only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_o5wang_mark_wrong_question_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangMarkWrongQuestionNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the
    // missing id. Lookups run in field order, so if both views are missing the message names the
    // commit view.
    missingId: {
      id = R.id.dialog_mark_wrong_question_notice_tv_commit;
      TextView dialogMarkWrongQuestionNoticeTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogMarkWrongQuestionNoticeTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_mark_wrong_question_notice_tv_line1;
      TextView dialogMarkWrongQuestionNoticeTvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMarkWrongQuestionNoticeTvLine1 == null) {
        break missingId;
      }

      // This cast is unchecked, so a layout whose root is not a FrameLayout fails here with
      // ClassCastException.
      return new DialogO5wangMarkWrongQuestionNoticeBinding((FrameLayout) rootView,
          dialogMarkWrongQuestionNoticeTvCommit, dialogMarkWrongQuestionNoticeTvLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
