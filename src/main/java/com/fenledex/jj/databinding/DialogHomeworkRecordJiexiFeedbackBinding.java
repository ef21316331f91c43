/*
 * Binds the dialog_homework_record_jiexi_feedback layout: an EditText, a close ImageView, a
 * RecyclerView and a commit TextView under a LinearLayout root. inflate builds the tree, and bind
 * resolves the four views in that order, handing them to the private constructor only when all are
 * present. The first missing id stops the lookup and is reported by its resource name in a
 * NullPointerException. The binding only holds references and sets no listeners, adapters or text,
 * so all wiring is left to the caller.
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

public final class DialogHomeworkRecordJiexiFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion;

  @NonNull
  public final ImageView dialogHomeworkRecordJiexiFeedbackIvClose;

  /**
   * No adapter or layout manager is set here, and a RecyclerView shows nothing until the caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;

  @NonNull
  public final TextView dialogHomeworkRecordJiexiFeedbackTvCommit;

  /**
   * Private, so instances come only from bind, after each of the four views has been null-checked.
   */
  private DialogHomeworkRecordJiexiFeedbackBinding(@NonNull LinearLayout rootView,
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
    // The LinearLayout root is returned with its concrete type, narrower than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static DialogHomeworkRecordJiexiFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkRecordJiexiFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is returned, while a non-null parent still shapes
    // its layout params. If attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.dialog_homework_record_jiexi_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkRecordJiexiFeedbackBinding bind(@NonNull View rootView) {
    // A missing view stores its id and jumps to the error below.
    int id;
    // Lookups run EditText, ImageView, RecyclerView, TextView. For example, with the close icon
    // and the commit text both missing, only the close icon's id is reported, since the block is
    // left before the commit text is searched.
    missingId: {
      EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion = ViewBindings.findChildViewById(rootView, R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question);
      if (dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion == null) {
        id = R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question;
        break missingId;
      }

      ImageView dialogHomeworkRecordJiexiFeedbackIvClose = ViewBindings.findChildViewById(rootView, R.id.dialog_homework_record_jiexi_feedback_iv_close);
      if (dialogHomeworkRecordJiexiFeedbackIvClose == null) {
        id = R.id.dialog_homework_record_jiexi_feedback_iv_close;
        break missingId;
      }

      RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems = ViewBindings.findChildViewById(rootView, R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items);
      if (dialogHomeworkRecordJiexiFeedbackRvFeedbackItems == null) {
        id = R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items;
        break missingId;
      }

      TextView dialogHomeworkRecordJiexiFeedbackTvCommit = ViewBindings.findChildViewById(rootView, R.id.dialog_homework_record_jiexi_feedback_tv_commit);
      if (dialogHomeworkRecordJiexiFeedbackTvCommit == null) {
        id = R.id.dialog_homework_record_jiexi_feedback_tv_commit;
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogHomeworkRecordJiexiFeedbackBinding((LinearLayout) rootView,
          dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
          dialogHomeworkRecordJiexiFeedbackIvClose, dialogHomeworkRecordJiexiFeedbackRvFeedbackItems,
          dialogHomeworkRecordJiexiFeedbackTvCommit);
    }
    // Turns the int id into its full resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
