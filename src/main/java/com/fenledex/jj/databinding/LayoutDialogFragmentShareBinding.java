/*
 * Holds the LinearLayout root of layout_dialog_fragment_share plus five required children: four
 * LinearLayout rows and a cancel text view. Both inflate overloads inflate that resource and call
 * bind, which looks up the five IDs in order and builds the binding only when each is found. It
 * shares the ll_qq, ll_wx_friends and tv_cancel IDs with LayoutDialogFragmentShare2Binding. It
 * also requires ll_qzone and ll_wx_moments and has no title field.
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

public final class LayoutDialogFragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four row fields are declared LinearLayout; bind casts each lookup result to that type on
   * assignment, so another view class under one of these IDs throws ClassCastException.
   */
  @NonNull
  public final LinearLayout dialogFragmentShareLlQq;

  @NonNull
  public final LinearLayout dialogFragmentShareLlQzone;

  @NonNull
  public final LinearLayout dialogFragmentShareLlWxFriends;

  @NonNull
  public final LinearLayout dialogFragmentShareLlWxMoments;

  @NonNull
  public final TextView dialogFragmentShareTvCancel;

  private LayoutDialogFragmentShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogFragmentShareLlQq,
      @NonNull LinearLayout dialogFragmentShareLlQzone,
      @NonNull LinearLayout dialogFragmentShareLlWxFriends,
      @NonNull LinearLayout dialogFragmentShareLlWxMoments,
      @NonNull TextView dialogFragmentShareTvCancel) {
    this.rootView = rootView;
    this.dialogFragmentShareLlQq = dialogFragmentShareLlQq;
    this.dialogFragmentShareLlQzone = dialogFragmentShareLlQzone;
    this.dialogFragmentShareLlWxFriends = dialogFragmentShareLlWxFriends;
    this.dialogFragmentShareLlWxMoments = dialogFragmentShareLlWxMoments;
    this.dialogFragmentShareTvCancel = dialogFragmentShareTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only shapes the layout params, and the attach
    // happens with addView below.
    View root = inflater.inflate(R.layout.layout_dialog_fragment_share, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFragmentShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.dialog_fragment_share_ll_qq;
      LinearLayout dialogFragmentShareLlQq = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareLlQq == null) {
        break missingId;
      }

      // Example: a tree with ll_qq but no ll_qzone breaks out here with id set to
      // R.id.dialog_fragment_share_ll_qzone, even if later views are also absent.
      id = R.id.dialog_fragment_share_ll_qzone;
      LinearLayout dialogFragmentShareLlQzone = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareLlQzone == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_share_ll_wx_friends;
      LinearLayout dialogFragmentShareLlWxFriends = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareLlWxFriends == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_share_ll_wx_moments;
      LinearLayout dialogFragmentShareLlWxMoments = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareLlWxMoments == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_share_tv_cancel;
      TextView dialogFragmentShareTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentShareTvCancel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast to LinearLayout applies to the root
      // passed in, not to a found child.
      return new LayoutDialogFragmentShareBinding((LinearLayout) rootView,
          dialogFragmentShareLlQq, dialogFragmentShareLlQzone, dialogFragmentShareLlWxFriends,
          dialogFragmentShareLlWxMoments, dialogFragmentShareTvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
