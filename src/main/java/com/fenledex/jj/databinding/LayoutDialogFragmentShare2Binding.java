/*
 * Holds the LinearLayout root of layout_dialog_fragment_share2 and four required children: two
 * LinearLayout rows, a cancel text view and a title text view. inflate produces the tree and
 * passes the root to bind, which checks each child by ID in turn and constructs the binding only
 * if all four exist. The row and cancel IDs are the same ones LayoutDialogFragmentShareBinding
 * looks up, while the title ID is checked only here.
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

public final class LayoutDialogFragmentShare2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both rows are typed as LinearLayout, so the views under these IDs must be LinearLayouts or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout dialogFragmentShareLlQq;

  @NonNull
  public final LinearLayout dialogFragmentShareLlWxFriends;

  @NonNull
  public final TextView dialogFragmentShareTvCancel;

  @NonNull
  public final TextView dialogFragmentShareTvTitle;

  private LayoutDialogFragmentShare2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogFragmentShareLlQq,
      @NonNull LinearLayout dialogFragmentShareLlWxFriends,
      @NonNull TextView dialogFragmentShareTvCancel,
      @NonNull TextView dialogFragmentShareTvTitle) {
    this.rootView = rootView;
    this.dialogFragmentShareLlQq = dialogFragmentShareLlQq;
    this.dialogFragmentShareLlWxFriends = dialogFragmentShareLlWxFriends;
    this.dialogFragmentShareTvCancel = dialogFragmentShareTvCancel;
    this.dialogFragmentShareTvTitle = dialogFragmentShareTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFragmentShare2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFragmentShare2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only provides layout params, and addView
    // below attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_fragment_share2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFragmentShare2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.dialog_fragment_share_ll_qq;
      LinearLayout dialogFragmentShareLlQq = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareLlQq == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_share_ll_wx_friends;
      LinearLayout dialogFragmentShareLlWxFriends = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareLlWxFriends == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_share_tv_cancel;
      TextView dialogFragmentShareTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareTvCancel == null) {
        break missingId;
      }

      // Example: a tree holding ll_qq, ll_wx_friends and tv_cancel but not tv_title passes three
      // checks and throws here with id set to R.id.dialog_fragment_share_tv_title.
      id = R.id.dialog_fragment_share_tv_title;
      TextView dialogFragmentShareTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareTvTitle == null) {
        break missingId;
      }

      return new LayoutDialogFragmentShare2Binding((LinearLayout) rootView,
          dialogFragmentShareLlQq, dialogFragmentShareLlWxFriends, dialogFragmentShareTvCancel,
          dialogFragmentShareTvTitle);
    }
    // The resource name turns the int ID into a readable package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
