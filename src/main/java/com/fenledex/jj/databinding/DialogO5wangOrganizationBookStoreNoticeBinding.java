/*
 * Binds the organization-book-store notice dialog, whose RelativeLayout root holds three TextViews
 * and a background View. The inflate overloads and direct calls to bind all go through the same
 * lookup. That lookup resolves the four children in field order and throws at the first absent
 * one. A constructed instance therefore always has every view present.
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

public final class DialogO5wangOrganizationBookStoreNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogOrganizationBookStoreNoticeTvCancel;

  @NonNull
  public final TextView dialogOrganizationBookStoreNoticeTvCommit;

  @NonNull
  public final TextView dialogOrganizationBookStoreNoticeTvMsg;

  /**
   * The same R.id constant is also looked up by the binding for the
   * notice-before-add-new-organization dialog. Renaming it in one layout also changes it in the
   * generated R class, and so affects the other layout's binding.
   */
  @NonNull
  public final View dialogSignInVTopBg;

  private DialogO5wangOrganizationBookStoreNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogOrganizationBookStoreNoticeTvCancel,
      @NonNull TextView dialogOrganizationBookStoreNoticeTvCommit,
      @NonNull TextView dialogOrganizationBookStoreNoticeTvMsg, @NonNull View dialogSignInVTopBg) {
    this.rootView = rootView;
    this.dialogOrganizationBookStoreNoticeTvCancel = dialogOrganizationBookStoreNoticeTvCancel;
    this.dialogOrganizationBookStoreNoticeTvCommit = dialogOrganizationBookStoreNoticeTvCommit;
    this.dialogOrganizationBookStoreNoticeTvMsg = dialogOrganizationBookStoreNoticeTvMsg;
    this.dialogSignInVTopBg = dialogSignInVTopBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangOrganizationBookStoreNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container is given, so the caller decides where the detached root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangOrganizationBookStoreNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. When attachToParent is true, the root is added
    // below, so a null parent would throw there.
    View root = inflater.inflate(R.layout.dialog_o5wang_organization_book_store_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangOrganizationBookStoreNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before every lookup, so after a break it names the child that was not
    // found. For example, if only the message view is missing, the cancel and commit views resolve
    // first and the error names dialog_organization_book_store_notice_tv_msg.
    missingId: {
      id = R.id.dialog_organization_book_store_notice_tv_cancel;
      TextView dialogOrganizationBookStoreNoticeTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogOrganizationBookStoreNoticeTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_organization_book_store_notice_tv_commit;
      TextView dialogOrganizationBookStoreNoticeTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogOrganizationBookStoreNoticeTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_organization_book_store_notice_tv_msg;
      TextView dialogOrganizationBookStoreNoticeTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogOrganizationBookStoreNoticeTvMsg == null) {
        break missingId;
      }

      id = R.id.dialog_sign_in_v_top_bg;
      View dialogSignInVTopBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInVTopBg == null) {
        break missingId;
      }

      // The instance is built only after all four lookups succeed. A root that is not a
      // RelativeLayout fails this cast with ClassCastException.
      return new DialogO5wangOrganizationBookStoreNoticeBinding((RelativeLayout) rootView,
          dialogOrganizationBookStoreNoticeTvCancel, dialogOrganizationBookStoreNoticeTvCommit,
          dialogOrganizationBookStoreNoticeTvMsg, dialogSignInVTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resolved resource name to the fixed prefix to form the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
