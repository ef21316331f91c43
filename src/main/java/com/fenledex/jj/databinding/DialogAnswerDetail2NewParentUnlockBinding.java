/*
 * Turns the dialog_answer_detail2_new_parent_unlock layout into a binding that holds its
 * FrameLayout root and six required children: an EditText, two ImageViews, a TextView and two
 * LinearLayouts. The inflate overloads produce the root and hand it to bind, which resolves the
 * six ids in the order the fields are declared and constructs the instance only if none is
 * missing. A missing id ends the call with a NullPointerException naming that id, so callers
 * either get every view or no binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogAnswerDetail2NewParentUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText dialogParentLockEtPasswordLock;

  @NonNull
  public final ImageView dialogParentLockIvBack;

  @NonNull
  public final ImageView dialogParentLockIvClose;

  @NonNull
  public final TextView dialogParentLockTvPasswordLockUnlock;

  @NonNull
  public final LinearLayout dialogParentLockVContent;

  @NonNull
  public final LinearLayout dialogParentLockVPasswordLock;

  private DialogAnswerDetail2NewParentUnlockBinding(@NonNull FrameLayout rootView,
      @NonNull EditText dialogParentLockEtPasswordLock,
      @NonNull ImageView dialogParentLockIvBack, @NonNull ImageView dialogParentLockIvClose,
      @NonNull TextView dialogParentLockTvPasswordLockUnlock,
      @NonNull LinearLayout dialogParentLockVContent,
      @NonNull LinearLayout dialogParentLockVPasswordLock) {
    // Fields are final and set once here, so the binding keeps pointing at these views even if the
    // tree is changed later.
    this.rootView = rootView;
    this.dialogParentLockEtPasswordLock = dialogParentLockEtPasswordLock;
    this.dialogParentLockIvBack = dialogParentLockIvBack;
    this.dialogParentLockIvClose = dialogParentLockIvClose;
    this.dialogParentLockTvPasswordLockUnlock = dialogParentLockTvPasswordLockUnlock;
    this.dialogParentLockVContent = dialogParentLockVContent;
    this.dialogParentLockVPasswordLock = dialogParentLockVPasswordLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerDetail2NewParentUnlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDetail2NewParentUnlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params at this point; whether the
    // root is attached depends on attachToParent alone.
    View root = inflater.inflate(R.layout.dialog_answer_detail2_new_parent_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDetail2NewParentUnlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Six checks run in sequence, and each reassigns id before its lookup. If the first four ids
    // resolve but dialog_parent_lock_v_content does not, the fifth check breaks out with id equal
    // to that content id, and dialog_parent_lock_v_password_lock is never looked up.
    missingId: {
      id = R.id.dialog_parent_lock_et_password_lock;
      EditText dialogParentLockEtPasswordLock = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockEtPasswordLock == null) {
        break missingId;
      }

      id = R.id.dialog_parent_lock_iv_back;
      ImageView dialogParentLockIvBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockIvBack == null) {
        break missingId;
      }

      id = R.id.dialog_parent_lock_iv_close;
      // The book-locked and setting-password bindings look up this same id constant; this lookup
      // only searches under this root, so those layouts do not interfere.
      ImageView dialogParentLockIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_parent_lock_tv_password_lock_unlock;
      TextView dialogParentLockTvPasswordLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockTvPasswordLockUnlock == null) {
        break missingId;
      }

      id = R.id.dialog_parent_lock_v_content;
      LinearLayout dialogParentLockVContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockVContent == null) {
        break missingId;
      }

      id = R.id.dialog_parent_lock_v_password_lock;
      LinearLayout dialogParentLockVPasswordLock = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockVPasswordLock == null) {
        break missingId;
      }

      // Reached only when all six locals are non-null; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new DialogAnswerDetail2NewParentUnlockBinding((FrameLayout) rootView,
          dialogParentLockEtPasswordLock, dialogParentLockIvBack, dialogParentLockIvClose,
          dialogParentLockTvPasswordLockUnlock, dialogParentLockVContent,
          dialogParentLockVPasswordLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
