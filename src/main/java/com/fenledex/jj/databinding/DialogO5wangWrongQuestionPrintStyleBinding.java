/*
 * Binds the dialog_o5wang_wrong_question_print_style layout, exposing a RecyclerView, two text
 * views and a plain View under a FrameLayout root. inflate creates the view tree from the layout
 * resource and hands its root to bind. bind resolves each child by id in a fixed order and builds
 * the instance only when all four exist. No adapter, listener or text is set here, so the list and
 * the buttons are set up by whoever uses the binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangWrongQuestionPrintStyleBinding implements ViewBinding {
  /**
   * Root of the inflated layout; must be a FrameLayout because of the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind only locates this list; it has no adapter until a caller sets one, so it shows no items
   * until then.
   */
  @NonNull
  public final RecyclerView dialogRvStudents;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvCommit;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  /**
   * Private constructor; bind creates an instance only after confirming that every argument is
   * non-null.
   */
  private DialogO5wangWrongQuestionPrintStyleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dialogRvStudents, @NonNull TextView dialogTvCancel,
      @NonNull TextView dialogTvCommit, @NonNull View layoutDialogWrongQuestionDetailVGradientBg) {
    this.rootView = rootView;
    this.dialogRvStudents = dialogRvStudents;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvCommit = dialogTvCommit;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangWrongQuestionPrintStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout attributes yield no LayoutParams at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangWrongQuestionPrintStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. With true it would
    // return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.dialog_o5wang_wrong_question_print_style, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangWrongQuestionPrintStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in declaration order: the list, then cancel, commit and the background view.
    // After any break, id keeps the first id that came back null.
    missingId: {
      id = R.id.dialog_rv_students;
      // Searches only the descendants of rootView, so an id placed on the root element itself
      // would not be found and would count as missing.
      RecyclerView dialogRvStudents = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvStudents == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cancel;
      TextView dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_commit;
      TextView dialogTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCommit == null) {
        break missingId;
      }

      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
        break missingId;
      }

      // If every child exists but the root is not a FrameLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
      return new DialogO5wangWrongQuestionPrintStyleBinding((FrameLayout) rootView, dialogRvStudents,
          dialogTvCancel, dialogTvCommit, layoutDialogWrongQuestionDetailVGradientBg);
    }
    // Runs only after a break, turning id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
