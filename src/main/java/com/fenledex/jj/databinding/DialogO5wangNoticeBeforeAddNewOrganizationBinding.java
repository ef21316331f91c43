/*
 * Holds typed references to the notice-before-add-new-organization dialog. Its RelativeLayout root
 * contains two TextViews and a background View. The inflate overloads end in bind, which resolves
 * the three children by id in order and throws at the first one it cannot find. Every field of a
 * returned instance is therefore non-null.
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

public final class DialogO5wangNoticeBeforeAddNewOrganizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogLogoutTvCancel;

  @NonNull
  public final TextView dialogLogoutTvCommit;

  @NonNull
  public final View dialogSignInVTopBg;

  private DialogO5wangNoticeBeforeAddNewOrganizationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogLogoutTvCancel, @NonNull TextView dialogLogoutTvCommit,
      @NonNull View dialogSignInVTopBg) {
    this.rootView = rootView;
    this.dialogLogoutTvCancel = dialogLogoutTvCancel;
    this.dialogLogoutTvCommit = dialogLogoutTvCommit;
    this.dialogSignInVTopBg = dialogSignInVTopBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout, so callers can use layout-specific methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static DialogO5wangNoticeBeforeAddNewOrganizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangNoticeBeforeAddNewOrganizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done explicitly below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_o5wang_notice_before_add_new_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangNoticeBeforeAddNewOrganizationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id set to the child that was not found. For example, if
    // the commit view is absent, the cancel view is found first and the error names
    // dialog_logout_tv_commit.
    missingId: {
      id = R.id.dialog_logout_tv_cancel;
      TextView dialogLogoutTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_logout_tv_commit;
      TextView dialogLogoutTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_sign_in_v_top_bg;
      View dialogSignInVTopBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInVTopBg == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException rather than the
      // missing-view error.
      return new DialogO5wangNoticeBeforeAddNewOrganizationBinding((RelativeLayout) rootView, dialogLogoutTvCancel,
          dialogLogoutTvCommit, dialogSignInVTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
