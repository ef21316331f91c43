/*
 * Binds the dialog_answer_detail2_new_parent_book_locked layout, a LinearLayout root with two
 * ImageViews, into final fields. bind looks up dialogParentLockIvClose and then
 * dialogParentLockIvPasswordLockUnlock; if either is absent it throws a NullPointerException
 * naming the first absent id, so a returned binding always has both.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogAnswerDetail2NewParentBookLockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogParentLockIvClose;

  @NonNull
  public final ImageView dialogParentLockIvPasswordLockUnlock;

  private DialogAnswerDetail2NewParentBookLockedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogParentLockIvClose,
      @NonNull ImageView dialogParentLockIvPasswordLockUnlock) {
    this.rootView = rootView;
    this.dialogParentLockIvClose = dialogParentLockIvClose;
    this.dialogParentLockIvPasswordLockUnlock = dialogParentLockIvPasswordLockUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerDetail2NewParentBookLockedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root free for the caller to add or
    // show itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDetail2NewParentBookLockedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the view returned here is the layout's own root
    // rather than the parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.dialog_answer_detail2_new_parent_book_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDetail2NewParentBookLockedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_parent_lock_iv_close;
      // Checked before the unlock icon, so when both are missing the message names
      // dialog_parent_lock_iv_close.
      ImageView dialogParentLockIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_parent_lock_iv_password_lock_unlock;
      ImageView dialogParentLockIvPasswordLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockIvPasswordLockUnlock == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after both lookups
      // passed.
      return new DialogAnswerDetail2NewParentBookLockedBinding((LinearLayout) rootView,
          dialogParentLockIvClose, dialogParentLockIvPasswordLockUnlock);
    }
    // getResourceName resolves the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
