/*
 * Inflates or wraps the item_homework_edit_dialog_choose_book layout, whose root must be a
 * LinearLayout, and exposes its single TextView tvBook.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemHomeworkEditDialogChooseBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.tv_book; the field name is that ID in camel case.
   */
  @NonNull
  public final TextView tvBook;

  private ItemHomeworkEditDialogChooseBookBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBook) {
    this.rootView = rootView;
    this.tvBook = tvBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkEditDialogChooseBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkEditDialogChooseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating detached lets the root take layout params from it without
    // being added; addView then runs only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homework_edit_dialog_choose_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkEditDialogChooseBookBinding bind(@NonNull View rootView) {
    // Only views under rootView are searched; a missing tv_book throws NullPointerException with
    // its resource name instead of returning null.
    TextView tvBook = ViewBindings.findChildViewById(rootView, R.id.tv_book);
    if (tvBook == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_book);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemHomeworkEditDialogChooseBookBinding((LinearLayout) rootView, tvBook);
  }
}
