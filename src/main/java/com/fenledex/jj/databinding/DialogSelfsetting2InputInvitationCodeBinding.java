/*
 * Inflates the dialog_selfsetting2_input_invitation_code layout and keeps references to its
 * LinearLayout root, one EditText and two TextViews. Each inflate overload ends in bind. bind
 * finds the three children by ID before the private constructor stores them, so a returned binding
 * always has all three. Callers then work with the input field and the two text views through the
 * public final fields instead of searching the tree again.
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

public final class DialogSelfsetting2InputInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogSelfsetting2InputInvitationCodeEtCode;

  @NonNull
  public final TextView dialogSelfsetting2InputInvitationCodeTvCancel;

  @NonNull
  public final TextView dialogSelfsetting2InputInvitationCodeTvCommit;

  private DialogSelfsetting2InputInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogSelfsetting2InputInvitationCodeEtCode,
      @NonNull TextView dialogSelfsetting2InputInvitationCodeTvCancel,
      @NonNull TextView dialogSelfsetting2InputInvitationCodeTvCommit) {
    // Only assigns fields; the non-null guarantee comes from the checks in bind, not from this
    // constructor.
    this.rootView = rootView;
    this.dialogSelfsetting2InputInvitationCodeEtCode = dialogSelfsetting2InputInvitationCodeEtCode;
    this.dialogSelfsetting2InputInvitationCodeTvCancel = dialogSelfsetting2InputInvitationCodeTvCancel;
    this.dialogSelfsetting2InputInvitationCodeTvCommit = dialogSelfsetting2InputInvitationCodeTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfsetting2InputInvitationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfsetting2InputInvitationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's root in both attach
    // modes.
    View root = inflater.inflate(R.layout.dialog_selfsetting2_input_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfsetting2InputInvitationCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in the order EditText, cancel, commit; the first one that is absent decides
      // which ID the exception reports.
      id = R.id.dialog_selfsetting2_input_invitation_code_et_code;
      EditText dialogSelfsetting2InputInvitationCodeEtCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2InputInvitationCodeEtCode == null) {
        break missingId;
      }

      id = R.id.dialog_selfsetting2_input_invitation_code_tv_cancel;
      TextView dialogSelfsetting2InputInvitationCodeTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2InputInvitationCodeTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_selfsetting2_input_invitation_code_tv_commit;
      TextView dialogSelfsetting2InputInvitationCodeTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2InputInvitationCodeTvCommit == null) {
        break missingId;
      }

      return new DialogSelfsetting2InputInvitationCodeBinding((LinearLayout) rootView,
          dialogSelfsetting2InputInvitationCodeEtCode, dialogSelfsetting2InputInvitationCodeTvCancel,
          dialogSelfsetting2InputInvitationCodeTvCommit);
    }
    // For example, if the EditText is found but the cancel TextView is not, id is
    // R.id.dialog_selfsetting2_input_invitation_code_tv_cancel and the commit lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
