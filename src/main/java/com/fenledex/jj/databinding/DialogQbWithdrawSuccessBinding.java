/*
 * Binds the dialog_qb_withdraw_success layout, a LinearLayout root with three TextView children.
 * inflate builds the tree and calls bind, which requires each child by id and throws naming the
 * first missing one.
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

public final class DialogQbWithdrawSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the bare id desc rather than a layout-prefixed one; the lookup only searches under
   * this rootView, so a desc view in another layout does not satisfy it.
   */
  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView dialogQbWithdrawSuccessTvAddGroup;

  @NonNull
  public final TextView dialogQbWithdrawSuccessTvKnow;

  private DialogQbWithdrawSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView dialogQbWithdrawSuccessTvAddGroup,
      @NonNull TextView dialogQbWithdrawSuccessTvKnow) {
    this.rootView = rootView;
    this.desc = desc;
    this.dialogQbWithdrawSuccessTvAddGroup = dialogQbWithdrawSuccessTvAddGroup;
    this.dialogQbWithdrawSuccessTvKnow = dialogQbWithdrawSuccessTvKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQbWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQbWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's root; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_qb_withdraw_success, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQbWithdrawSuccessBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      // desc is checked first, so if it and tv_know are both absent, the exception names desc.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dialog_qb_withdraw_success_tv_add_group;
      TextView dialogQbWithdrawSuccessTvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogQbWithdrawSuccessTvAddGroup == null) {
        break missingId;
      }

      id = R.id.dialog_qb_withdraw_success_tv_know;
      TextView dialogQbWithdrawSuccessTvKnow = ViewBindings.findChildViewById(rootView, id);
      if (dialogQbWithdrawSuccessTvKnow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogQbWithdrawSuccessBinding((LinearLayout) rootView, desc,
          dialogQbWithdrawSuccessTvAddGroup, dialogQbWithdrawSuccessTvKnow);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
