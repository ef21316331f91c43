/*
 * Gives typed access to the dialog_show_video_need_status_result layout, a FrameLayout root. Its
 * field names follow the dialog_home_for_organization_account ids it looks up, not the layout
 * name. bind resolves the close ImageView, the content LinearLayout, the commit TextView and the
 * title TextView in that order. It stops at the first missing id with a NullPointerException
 * naming it. Callers reach the root through getRoot and the four children through the public final
 * fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogShowVideoNeedStatusResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to FrameLayout, so another root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogHomeForOrganizationAccountIvClose;

  /**
   * Content container, typed as LinearLayout; a different view class at this id fails with a
   * ClassCastException on assignment in bind.
   */
  @NonNull
  public final LinearLayout dialogHomeForOrganizationAccountLlContent;

  @NonNull
  public final TextView dialogHomeForOrganizationAccountTvCommit;

  @NonNull
  public final TextView dialogHomeForOrganizationAccountTvTitle;

  private DialogShowVideoNeedStatusResultBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogHomeForOrganizationAccountIvClose,
      @NonNull LinearLayout dialogHomeForOrganizationAccountLlContent,
      @NonNull TextView dialogHomeForOrganizationAccountTvCommit,
      @NonNull TextView dialogHomeForOrganizationAccountTvTitle) {
    this.rootView = rootView;
    this.dialogHomeForOrganizationAccountIvClose = dialogHomeForOrganizationAccountIvClose;
    this.dialogHomeForOrganizationAccountLlContent = dialogHomeForOrganizationAccountLlContent;
    this.dialogHomeForOrganizationAccountTvCommit = dialogHomeForOrganizationAccountTvCommit;
    this.dialogHomeForOrganizationAccountTvTitle = dialogHomeForOrganizationAccountTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowVideoNeedStatusResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowVideoNeedStatusResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent decides separately whether the root
    // is added, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_show_video_need_status_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowVideoNeedStatusResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups search only under this rootView, so the same ids in other inflated layouts do not
      // interfere. Each id is stored before its search so a break reports the right one.
      id = R.id.dialog_home_for_organization_account_iv_close;
      ImageView dialogHomeForOrganizationAccountIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_home_for_organization_account_ll_content;
      LinearLayout dialogHomeForOrganizationAccountLlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountLlContent == null) {
        break missingId;
      }

      id = R.id.dialog_home_for_organization_account_tv_commit;
      TextView dialogHomeForOrganizationAccountTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_home_for_organization_account_tv_title;
      TextView dialogHomeForOrganizationAccountTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountTvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new binding is
      // non-null.
      return new DialogShowVideoNeedStatusResultBinding((FrameLayout) rootView,
          dialogHomeForOrganizationAccountIvClose, dialogHomeForOrganizationAccountLlContent,
          dialogHomeForOrganizationAccountTvCommit, dialogHomeForOrganizationAccountTvTitle);
    }
    // id still holds the lookup that returned null; getResourceName gives its full name, and the
    // NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
