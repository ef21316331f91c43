/*
 * Holds typed references to the views of the activity_invite_parent layout, so callers need no
 * repeated id lookups. An instance comes from one of the inflate methods, which build the view
 * tree and hand it to bind, or from calling bind directly on an existing tree. bind fetches twelve
 * child views by id and passes them with the LinearLayout root to the private constructor. After
 * that the instance does not change.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Every public field is final, and each is non-null once bind returns, because bind throws instead
 * of building an instance with a missing view.
 */
public final class ActivityInviteParentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inviteParentIvInviteQr;

  @NonNull
  public final ProgressBar inviteParentPbInviteQr;

  @NonNull
  public final ImageView inviteParentToolbarIvBack;

  @NonNull
  public final TextView inviteParentTv1;

  @NonNull
  public final TextView inviteParentTv2;

  @NonNull
  public final TextView inviteParentTv3;

  @NonNull
  public final FrameLayout inviteParentVInviteByQq;

  @NonNull
  public final FrameLayout inviteParentVInviteByWx;

  @NonNull
  public final FrameLayout inviteParentVInviteQr;

  /**
   * The layoutShareInviteParent views are searched from the same root as the rest, so they must
   * sit somewhere beneath this layout's root.
   */
  @NonNull
  public final ImageView layoutShareInviteParentIvQrCode;

  @NonNull
  public final FrameLayout layoutShareInviteParentRoot;

  @NonNull
  public final TextView layoutShareInviteParentTvDesc;

  /**
   * Private so that the only way in is bind, which guarantees every argument was found and is
   * non-null.
   */
  private ActivityInviteParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inviteParentIvInviteQr, @NonNull ProgressBar inviteParentPbInviteQr,
      @NonNull ImageView inviteParentToolbarIvBack, @NonNull TextView inviteParentTv1,
      @NonNull TextView inviteParentTv2, @NonNull TextView inviteParentTv3,
      @NonNull FrameLayout inviteParentVInviteByQq, @NonNull FrameLayout inviteParentVInviteByWx,
      @NonNull FrameLayout inviteParentVInviteQr, @NonNull ImageView layoutShareInviteParentIvQrCode,
      @NonNull FrameLayout layoutShareInviteParentRoot,
      @NonNull TextView layoutShareInviteParentTvDesc) {
    this.rootView = rootView;
    this.inviteParentIvInviteQr = inviteParentIvInviteQr;
    this.inviteParentPbInviteQr = inviteParentPbInviteQr;
    this.inviteParentToolbarIvBack = inviteParentToolbarIvBack;
    this.inviteParentTv1 = inviteParentTv1;
    this.inviteParentTv2 = inviteParentTv2;
    this.inviteParentTv3 = inviteParentTv3;
    this.inviteParentVInviteByQq = inviteParentVInviteByQq;
    this.inviteParentVInviteByWx = inviteParentVInviteByWx;
    this.inviteParentVInviteQr = inviteParentVInviteQr;
    this.layoutShareInviteParentIvQrCode = layoutShareInviteParentIvQrCode;
    this.layoutShareInviteParentRoot = layoutShareInviteParentRoot;
    this.layoutShareInviteParentTvDesc = layoutShareInviteParentTvDesc;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the root given to bind, the view to show or attach; every field view was found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityInviteParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches; a non-null parent still supplies layout
    // params, and attaching is done below only on request.
    View root = inflater.inflate(R.layout.activity_invite_parent, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required view, so a returned binding is always
    // complete.
    return bind(root);
  }

  @NonNull
  public static ActivityInviteParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in this fixed order. For example, if invite_parent_tv_2 is absent, the first
    // four succeed, id holds invite_parent_tv_2 at the break, and the later views are never
    // checked, so only the first missing id is reported.
    missingId: {
      id = R.id.invite_parent_iv_invite_qr;
      ImageView inviteParentIvInviteQr = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentIvInviteQr == null) {
        break missingId;
      }

      id = R.id.invite_parent_pb_invite_qr;
      ProgressBar inviteParentPbInviteQr = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentPbInviteQr == null) {
        break missingId;
      }

      id = R.id.invite_parent_toolbar_iv_back;
      ImageView inviteParentToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.invite_parent_tv_1;
      TextView inviteParentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentTv1 == null) {
        break missingId;
      }

      id = R.id.invite_parent_tv_2;
      TextView inviteParentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentTv2 == null) {
        break missingId;
      }

      id = R.id.invite_parent_tv_3;
      TextView inviteParentTv3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentTv3 == null) {
        break missingId;
      }

      id = R.id.invite_parent_v_invite_by_qq;
      FrameLayout inviteParentVInviteByQq = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentVInviteByQq == null) {
        break missingId;
      }

      id = R.id.invite_parent_v_invite_by_wx;
      FrameLayout inviteParentVInviteByWx = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentVInviteByWx == null) {
        break missingId;
      }

      id = R.id.invite_parent_v_invite_qr;
      FrameLayout inviteParentVInviteQr = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentVInviteQr == null) {
        break missingId;
      }

      id = R.id.layout_share_invite_parent_iv_qr_code;
      ImageView layoutShareInviteParentIvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInviteParentIvQrCode == null) {
        break missingId;
      }

      id = R.id.layout_share_invite_parent_root;
      FrameLayout layoutShareInviteParentRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInviteParentRoot == null) {
        break missingId;
      }

      id = R.id.layout_share_invite_parent_tv_desc;
      TextView layoutShareInviteParentTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInviteParentTvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, even when all
      // twelve children were found.
      return new ActivityInviteParentBinding((LinearLayout) rootView, inviteParentIvInviteQr,
          inviteParentPbInviteQr, inviteParentToolbarIvBack, inviteParentTv1, inviteParentTv2,
          inviteParentTv3, inviteParentVInviteByQq, inviteParentVInviteByWx, inviteParentVInviteQr,
          layoutShareInviteParentIvQrCode, layoutShareInviteParentRoot, layoutShareInviteParentTvDesc);
    }
    // Turns the numeric id left by the break into its full resource name, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
