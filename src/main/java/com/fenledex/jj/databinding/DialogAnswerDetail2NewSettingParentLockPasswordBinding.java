/*
 * Maps the dialog_answer_detail2_new_setting_parent_lock_password layout onto a binding with a
 * LinearLayout root and five required views: an ImageView, a LinearLayout, two EditTexts and a
 * TextView. Both inflate overloads end in bind, which checks the five ids in declaration order and
 * builds the binding only once all are found; otherwise it throws a NullPointerException naming
 * the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogAnswerDetail2NewSettingParentLockPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogParentLockIvClose;

  @NonNull
  public final LinearLayout dialogParentLockVPasswordLock;

  @NonNull
  public final EditText dialogSettingParentLockEtPassword;

  @NonNull
  public final EditText dialogSettingParentLockEtPasswordRepeat;

  @NonNull
  public final TextView dialogSettingParentLockTvPasswordCommit;

  /**
   * Private and called only by bind, so each stored view was found below this root before the
   * binding exists.
   */
  private DialogAnswerDetail2NewSettingParentLockPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogParentLockIvClose,
      @NonNull LinearLayout dialogParentLockVPasswordLock,
      @NonNull EditText dialogSettingParentLockEtPassword,
      @NonNull EditText dialogSettingParentLockEtPasswordRepeat,
      @NonNull TextView dialogSettingParentLockTvPasswordCommit) {
    this.rootView = rootView;
    this.dialogParentLockIvClose = dialogParentLockIvClose;
    this.dialogParentLockVPasswordLock = dialogParentLockVPasswordLock;
    this.dialogSettingParentLockEtPassword = dialogSettingParentLockEtPassword;
    this.dialogSettingParentLockEtPasswordRepeat = dialogSettingParentLockEtPasswordRepeat;
    this.dialogSettingParentLockTvPasswordCommit = dialogSettingParentLockTvPasswordCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerDetail2NewSettingParentLockPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDetail2NewSettingParentLockPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_answer_detail2_new_setting_parent_lock_password, parent, false);
    if (attachToParent) {
      // Attaching after inflation means bind sees the same root either way; a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDetail2NewSettingParentLockPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run from iv_close to tv_password_commit. If
      // dialog_setting_parent_lock_et_password_repeat is the only absent id, the first three
      // lookups pass, the fourth breaks out with id set to the repeat id, and the commit TextView
      // is never searched for.
      id = R.id.dialog_parent_lock_iv_close;
      ImageView dialogParentLockIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_parent_lock_v_password_lock;
      LinearLayout dialogParentLockVPasswordLock = ViewBindings.findChildViewById(rootView, id);
      if (dialogParentLockVPasswordLock == null) {
        break missingId;
      }

      id = R.id.dialog_setting_parent_lock_et_password;
      // The two EditTexts are fetched only by their ids, so swapping those ids in the layout would
      // swap these fields without any error.
      EditText dialogSettingParentLockEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogSettingParentLockEtPassword == null) {
        break missingId;
      }

      id = R.id.dialog_setting_parent_lock_et_password_repeat;
      EditText dialogSettingParentLockEtPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (dialogSettingParentLockEtPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.dialog_setting_parent_lock_tv_password_commit;
      TextView dialogSettingParentLockTvPasswordCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSettingParentLockTvPasswordCommit == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException even though all
      // five lookups passed.
      return new DialogAnswerDetail2NewSettingParentLockPasswordBinding((LinearLayout) rootView,
          dialogParentLockIvClose, dialogParentLockVPasswordLock, dialogSettingParentLockEtPassword,
          dialogSettingParentLockEtPasswordRepeat, dialogSettingParentLockTvPasswordCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
