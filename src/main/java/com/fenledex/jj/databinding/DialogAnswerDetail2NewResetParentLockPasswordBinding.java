/*
 * Binds the dialog_answer_detail2_new_reset_parent_lock_password layout: a LinearLayout root
 * holding dialogResetParentLockEtPassword and dialogResetParentLockTvPasswordCommit. Inflation
 * hands the root to bind, which requires both views and otherwise throws a NullPointerException
 * carrying the missing id's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogAnswerDetail2NewResetParentLockPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogResetParentLockEtPassword;

  @NonNull
  public final TextView dialogResetParentLockTvPasswordCommit;

  private DialogAnswerDetail2NewResetParentLockPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogResetParentLockEtPassword,
      @NonNull TextView dialogResetParentLockTvPasswordCommit) {
    this.rootView = rootView;
    this.dialogResetParentLockEtPassword = dialogResetParentLockEtPassword;
    this.dialogResetParentLockTvPasswordCommit = dialogResetParentLockTvPasswordCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerDetail2NewResetParentLockPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDetail2NewResetParentLockPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_answer_detail2_new_reset_parent_lock_password, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDetail2NewResetParentLockPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_reset_parent_lock_et_password;
      EditText dialogResetParentLockEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogResetParentLockEtPassword == null) {
        break missingId;
      }

      // Runs only if the EditText lookup passed; when both are missing, the message names
      // dialog_reset_parent_lock_et_password.
      id = R.id.dialog_reset_parent_lock_tv_password_commit;
      TextView dialogResetParentLockTvPasswordCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogResetParentLockTvPasswordCommit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogAnswerDetail2NewResetParentLockPasswordBinding((LinearLayout) rootView,
          dialogResetParentLockEtPassword, dialogResetParentLockTvPasswordCommit);
    }
    // Converts the id left by the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
