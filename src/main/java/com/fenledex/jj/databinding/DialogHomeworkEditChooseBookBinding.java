/*
 * Inflates the dialog_homework_edit_choose_book layout and wraps it in a typed holder. Both
 * inflate overloads finish in bind, which looks up the single required RecyclerView under the
 * root. It then either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogHomeworkEditChooseBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned only from bind after a null check, so it is non-null for the life of the binding.
   */
  @NonNull
  public final RecyclerView dialogHomeworkEditChooseBookRv;

  private DialogHomeworkEditChooseBookBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogHomeworkEditChooseBookRv) {
    this.rootView = rootView;
    this.dialogHomeworkEditChooseBookRv = dialogHomeworkEditChooseBookRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkEditChooseBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkEditChooseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root comes back rather than the parent.
    // Attaching is done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_homework_edit_choose_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkEditChooseBookBinding bind(@NonNull View rootView) {
    // A missing view stores its id and jumps to the error below.
    int id;
    missingId: {
      RecyclerView dialogHomeworkEditChooseBookRv = ViewBindings.findChildViewById(rootView, R.id.dialog_homework_edit_choose_book_rv);
      if (dialogHomeworkEditChooseBookRv == null) {
        id = R.id.dialog_homework_edit_choose_book_rv;
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogHomeworkEditChooseBookBinding((LinearLayout) rootView,
          dialogHomeworkEditChooseBookRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
