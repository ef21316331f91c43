/*
 * Binds the dialog_o5wang_logout layout: two TextViews and a plain View under a RelativeLayout
 * root. The inflate methods route into bind, which resolves each id in order and throws
 * NullPointerException naming the first absent one, so a returned binding never holds a null view.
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

public final class DialogO5wangLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogLogoutTvCancel;

  @NonNull
  public final TextView dialogLogoutTvCommit;

  /**
   * Typed as a plain View, so any view class in the layout satisfies this lookup. Its id uses the
   * dialog_sign_in prefix, unlike the others, but it must still sit inside this layout for bind to
   * succeed.
   */
  @NonNull
  public final View dialogSignInVTopBg;

  private DialogO5wangLogoutBinding(@NonNull RelativeLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static DialogO5wangLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. The manual attach below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_o5wang_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangLogoutBinding bind(@NonNull View rootView) {
    int id;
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

      // Last of the three checks. If only this view were missing, both TextViews would be found
      // first and the message would name dialog_sign_in_v_top_bg.
      id = R.id.dialog_sign_in_v_top_bg;
      View dialogSignInVTopBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInVTopBg == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the top of the layout.
      return new DialogO5wangLogoutBinding((RelativeLayout) rootView, dialogLogoutTvCancel,
          dialogLogoutTvCommit, dialogSignInVTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
