/*
 * Gives typed access to the dialog_o5wang_invite_code_error layout: a RelativeLayout root with a
 * plain View and a TextView below it. The inflate methods inflate the layout and pass the root to
 * bind. bind finds both children by id before building the binding, and throws if either is
 * absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangInviteCodeErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialogSignInVTopBg;

  @NonNull
  public final TextView dialogTvOk;

  private DialogO5wangInviteCodeErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogSignInVTopBg, @NonNull TextView dialogTvOk) {
    this.rootView = rootView;
    this.dialogSignInVTopBg = dialogSignInVTopBg;
    this.dialogTvOk = dialogTvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangInviteCodeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangInviteCodeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens on the next line, and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_o5wang_invite_code_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangInviteCodeErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The top-background view is checked first. If both children are absent,
    // dialog_sign_in_v_top_bg is the id reported.
    missingId: {
      id = R.id.dialog_sign_in_v_top_bg;
      View dialogSignInVTopBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInVTopBg == null) {
        break missingId;
      }

      id = R.id.dialog_tv_ok;
      TextView dialogTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvOk == null) {
        break missingId;
      }

      return new DialogO5wangInviteCodeErrorBinding((RelativeLayout) rootView, dialogSignInVTopBg,
          dialogTvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
