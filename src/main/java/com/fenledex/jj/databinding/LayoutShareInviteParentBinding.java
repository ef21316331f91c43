/*
 * Binds the layout_share_invite_parent layout: a FrameLayout root with one ImageView and one
 * TextView. Both inflate overloads end in bind, which looks up each child once and keeps it in a
 * final field. A layout missing either child fails at bind time with a NullPointerException that
 * carries the resource name, not later at first use.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutShareInviteParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutShareInviteParentIvQrCode;

  @NonNull
  public final TextView layoutShareInviteParentTvDesc;

  /**
   * The constructor is private, so instances come only from bind, after every child check has
   * passed.
   */
  private LayoutShareInviteParentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView layoutShareInviteParentIvQrCode,
      @NonNull TextView layoutShareInviteParentTvDesc) {
    this.rootView = rootView;
    this.layoutShareInviteParentIvQrCode = layoutShareInviteParentIvQrCode;
    this.layoutShareInviteParentTvDesc = layoutShareInviteParentTvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareInviteParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers who need the view placed in parent set attachToParent; otherwise they add getRoot()
   * themselves.
   */
  @NonNull
  public static LayoutShareInviteParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_invite_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareInviteParentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten before each one. The error therefore
      // names the first absent view. For example, if only the description text is missing, id
      // still holds layout_share_invite_parent_tv_desc when the block is left.
      id = R.id.layout_share_invite_parent_iv_qr_code;
      ImageView layoutShareInviteParentIvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInviteParentIvQrCode == null) {
        break missingId;
      }

      id = R.id.layout_share_invite_parent_tv_desc;
      TextView layoutShareInviteParentTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInviteParentTvDesc == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The FrameLayout cast fails if bind is
      // given another layout's root.
      return new LayoutShareInviteParentBinding((FrameLayout) rootView,
          layoutShareInviteParentIvQrCode, layoutShareInviteParentTvDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
