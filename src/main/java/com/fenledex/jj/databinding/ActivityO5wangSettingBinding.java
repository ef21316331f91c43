/*
 * Holds typed references to the seven child views of the activity_o5wang_setting layout, with a
 * LinearLayout as the root. inflate creates the layout and passes its root to bind, which looks
 * each id up in turn and stops at the first absent view with a NullPointerException naming it.
 * When every lookup succeeds, it builds an instance whose final fields are all non-null.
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

public final class ActivityO5wangSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appPermissions;

  @NonNull
  public final FrameLayout deleteAccount;

  /**
   * The only TextView here; apart from the back ImageView, the other entries are FrameLayouts.
   */
  @NonNull
  public final TextView logout;

  @NonNull
  public final FrameLayout revokePrivacy;

  @NonNull
  public final ImageView systemSettingToolbarIvBack;

  @NonNull
  public final FrameLayout thirdPartInfoList;

  @NonNull
  public final FrameLayout userInfoList;

  private ActivityO5wangSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appPermissions, @NonNull FrameLayout deleteAccount,
      @NonNull TextView logout, @NonNull FrameLayout revokePrivacy,
      @NonNull ImageView systemSettingToolbarIvBack, @NonNull FrameLayout thirdPartInfoList,
      @NonNull FrameLayout userInfoList) {
    this.rootView = rootView;
    this.appPermissions = appPermissions;
    this.deleteAccount = deleteAccount;
    this.logout = logout;
    this.revokePrivacy = revokePrivacy;
    this.systemSettingToolbarIvBack = systemSettingToolbarIvBack;
    this.thirdPartInfoList = thirdPartInfoList;
    this.userInfoList = userInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the addView below is the only attach and happens
    // only on request, while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_o5wang_setting, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if delete_account is absent, the break runs with id equal to R.id.delete_account,
    // and the message names it even if logout and later views are missing too.
    missingId: {
      id = R.id.app_permissions;
      FrameLayout appPermissions = ViewBindings.findChildViewById(rootView, id);
      if (appPermissions == null) {
        break missingId;
      }

      id = R.id.delete_account;
      FrameLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.revoke_privacy;
      FrameLayout revokePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (revokePrivacy == null) {
        break missingId;
      }

      id = R.id.system_setting_toolbar_iv_back;
      ImageView systemSettingToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.third_part_info_list;
      FrameLayout thirdPartInfoList = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartInfoList == null) {
        break missingId;
      }

      id = R.id.user_info_list;
      FrameLayout userInfoList = ViewBindings.findChildViewById(rootView, id);
      if (userInfoList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, and the root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityO5wangSettingBinding((LinearLayout) rootView, appPermissions, deleteAccount,
          logout, revokePrivacy, systemSettingToolbarIvBack, thirdPartInfoList, userInfoList);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
