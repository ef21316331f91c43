/*
 * Holds typed references to the eleven views the invite-colleague screen needs: its QR image and
 * frame, its text views, the share container and the toolbar with its back button and title.
 * Callers get an instance from an inflate overload, which inflates the layout and passes the root
 * to bind, or by calling bind on a view they already have. bind resolves each child by id in a
 * fixed order and fails on the first one it cannot find, so a constructed object always has every
 * field non-null. The field main is not looked up: it is the root view itself, which is also what
 * getRoot returns.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangInviteColleagueBinding implements ViewBinding {
  /**
   * Same object as main; both come from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inviteColleagueIvQr;

  @NonNull
  public final TextView inviteColleagueTvDescription;

  @NonNull
  public final TextView inviteColleagueTvExpirationInfo;

  @NonNull
  public final TextView inviteColleagueTvOrganizationName;

  @NonNull
  public final TextView inviteColleagueTvShare;

  @NonNull
  public final LinearLayout inviteColleagueVForShare;

  @NonNull
  public final FrameLayout inviteColleagueVQr;

  /**
   * Assigned from the root rather than found by id, so it can never trigger the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The toolbar and the back and title views inside it are looked up separately from the root; a
   * nested child is found even though it is not a direct child of the root.
   */
  @NonNull
  public final RelativeLayout organizationAuthToolbar;

  @NonNull
  public final ImageView organizationAuthToolbarIvBack;

  @NonNull
  public final TextView organizationAuthToolbarTvTitle;

  /**
   * Private, so instances come only through bind, which passes a value for every argument only
   * after all lookups succeed.
   */
  private ActivityO5wangInviteColleagueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inviteColleagueIvQr, @NonNull TextView inviteColleagueTvDescription,
      @NonNull TextView inviteColleagueTvExpirationInfo,
      @NonNull TextView inviteColleagueTvOrganizationName, @NonNull TextView inviteColleagueTvShare,
      @NonNull LinearLayout inviteColleagueVForShare, @NonNull FrameLayout inviteColleagueVQr,
      @NonNull LinearLayout main, @NonNull RelativeLayout organizationAuthToolbar,
      @NonNull ImageView organizationAuthToolbarIvBack,
      @NonNull TextView organizationAuthToolbarTvTitle) {
    this.rootView = rootView;
    this.inviteColleagueIvQr = inviteColleagueIvQr;
    this.inviteColleagueTvDescription = inviteColleagueTvDescription;
    this.inviteColleagueTvExpirationInfo = inviteColleagueTvExpirationInfo;
    this.inviteColleagueTvOrganizationName = inviteColleagueTvOrganizationName;
    this.inviteColleagueTvShare = inviteColleagueTvShare;
    this.inviteColleagueVForShare = inviteColleagueVForShare;
    this.inviteColleagueVQr = inviteColleagueVQr;
    this.main = main;
    this.organizationAuthToolbar = organizationAuthToolbar;
    this.organizationAuthToolbarIvBack = organizationAuthToolbarIvBack;
    this.organizationAuthToolbarTvTitle = organizationAuthToolbarTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangInviteColleagueBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root that the caller must place into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangInviteColleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned view the
    // inflated root rather than the parent, while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_o5wang_invite_colleague, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangInviteColleagueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups below decides which id is reported when several views are missing: only
    // the first absent one in this order is named.
    missingId: {
      id = R.id.invite_colleague_iv_qr;
      ImageView inviteColleagueIvQr = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueIvQr == null) {
        break missingId;
      }

      id = R.id.invite_colleague_tv_description;
      TextView inviteColleagueTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueTvDescription == null) {
        break missingId;
      }

      id = R.id.invite_colleague_tv_expiration_info;
      TextView inviteColleagueTvExpirationInfo = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueTvExpirationInfo == null) {
        break missingId;
      }

      id = R.id.invite_colleague_tv_organization_name;
      TextView inviteColleagueTvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueTvOrganizationName == null) {
        break missingId;
      }

      id = R.id.invite_colleague_tv_share;
      TextView inviteColleagueTvShare = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueTvShare == null) {
        break missingId;
      }

      id = R.id.invite_colleague_v_for_share;
      LinearLayout inviteColleagueVForShare = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueVForShare == null) {
        break missingId;
      }

      id = R.id.invite_colleague_v_qr;
      FrameLayout inviteColleagueVQr = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueVQr == null) {
        break missingId;
      }

      // Used without a lookup or null check; if the root is not a LinearLayout the cast throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.organization_auth_toolbar;
      RelativeLayout organizationAuthToolbar = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthToolbar == null) {
        break missingId;
      }

      id = R.id.organization_auth_toolbar_iv_back;
      ImageView organizationAuthToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.organization_auth_toolbar_tv_title;
      TextView organizationAuthToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthToolbarTvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, so rootView and main end up as one view.
      return new ActivityO5wangInviteColleagueBinding((LinearLayout) rootView, inviteColleagueIvQr,
          inviteColleagueTvDescription, inviteColleagueTvExpirationInfo,
          inviteColleagueTvOrganizationName, inviteColleagueTvShare, inviteColleagueVForShare,
          inviteColleagueVQr, main, organizationAuthToolbar, organizationAuthToolbarIvBack,
          organizationAuthToolbarTvTitle);
    }
    // Reached only through a break: for example, if only the toolbar title is absent, all earlier
    // lookups succeed, id is left at R.id.organization_auth_toolbar_tv_title, and getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
