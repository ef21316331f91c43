/*
 * Gives typed access to the dialog_o5wang_homework_record_jiexi_feedback layout: a LinearLayout
 * root holding an EditText, an ImageView, a RecyclerView and a TextView. Calls go either through
 * inflate, which inflates the layout and forwards its root, or straight to bind with an existing
 * root. bind finds the four children by id in a fixed order. It passes them to the private
 * constructor only when all four are found. Otherwise it throws with the name of the first id it
 * could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangHomeworkRecordJiexiFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the three after it are final and set once from null-checked lookups, so none is
   * null on a binding that bind returns.
   */
  @NonNull
  public final EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion;

  @NonNull
  public final ImageView dialogHomeworkRecordJiexiFeedbackIvClose;

  @NonNull
  public final RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;

  @NonNull
  public final TextView dialogHomeworkRecordJiexiFeedbackTvCommit;

  /**
   * The constructor is private, so the null checks in bind are the only way fields get their
   * values.
   */
  private DialogO5wangHomeworkRecordJiexiFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
      @NonNull ImageView dialogHomeworkRecordJiexiFeedbackIvClose,
      @NonNull RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems,
      @NonNull TextView dialogHomeworkRecordJiexiFeedbackTvCommit) {
    this.rootView = rootView;
    this.dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion = dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion;
    this.dialogHomeworkRecordJiexiFeedbackIvClose = dialogHomeworkRecordJiexiFeedbackIvClose;
    this.dialogHomeworkRecordJiexiFeedbackRvFeedbackItems = dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;
    this.dialogHomeworkRecordJiexiFeedbackTvCommit = dialogHomeworkRecordJiexiFeedbackTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangHomeworkRecordJiexiFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangHomeworkRecordJiexiFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is the layout's own top view. When
    // attachToParent is true it is added to the parent here, and that parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_o5wang_homework_record_jiexi_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangHomeworkRecordJiexiFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A view found with the right id but the wrong class throws ClassCastException at its typed
    // assignment. A view not found at all leaves the block by break. For example, if only the
    // close ImageView is absent, the EditText lookup succeeds and id ends at
    // dialog_homework_record_jiexi_feedback_iv_close.
    missingId: {
      id = R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question;
      EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_iv_close;
      ImageView dialogHomeworkRecordJiexiFeedbackIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items;
      RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackRvFeedbackItems == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_tv_commit;
      TextView dialogHomeworkRecordJiexiFeedbackTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackTvCommit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // class.
      return new DialogO5wangHomeworkRecordJiexiFeedbackBinding((LinearLayout) rootView,
          dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
          dialogHomeworkRecordJiexiFeedbackIvClose, dialogHomeworkRecordJiexiFeedbackRvFeedbackItems,
          dialogHomeworkRecordJiexiFeedbackTvCommit);
    }
    // Reached only by a break from the block above, so id always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
