/*
 * Binds the layout_answer_detail2_new_parent_book_locked layout, a FrameLayout root that must
 * contain one ImageView found by ID. Either inflate overload builds the view tree and passes it to
 * bind. bind looks the child up and returns a binding holding direct references. If the child is
 * absent, it throws a NullPointerException naming the missing ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutAnswerDetail2NewParentBookLockedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in bind and never null afterwards, so callers can use it without further findViewById
   * calls.
   */
  @NonNull
  public final ImageView answerDetail2NewParentBookLockedIvUnlock;

  private LayoutAnswerDetail2NewParentBookLockedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView answerDetail2NewParentBookLockedIvUnlock) {
    this.rootView = rootView;
    this.answerDetail2NewParentBookLockedIvUnlock = answerDetail2NewParentBookLockedIvUnlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnswerDetail2NewParentBookLockedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnswerDetail2NewParentBookLockedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below instead of by the inflater, so this call returns
    // the layout root itself.
    View root = inflater.inflate(R.layout.layout_answer_detail2_new_parent_book_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerDetail2NewParentBookLockedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path below while id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.answer_detail2_new_parent_book_locked_iv_unlock;
      ImageView answerDetail2NewParentBookLockedIvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2NewParentBookLockedIvUnlock == null) {
        break missingId;
      }

      return new LayoutAnswerDetail2NewParentBookLockedBinding((FrameLayout) rootView,
          answerDetail2NewParentBookLockedIvUnlock);
    }
    // Reached only when a lookup returned null. getResourceName turns the failing ID into its full
    // name, of the form package:id/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
