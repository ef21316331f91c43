/*
 * Binds the activity_system_setting layout: a LinearLayout root with twenty-six child views, four
 * of them Switch widgets, plus a Button, a TextView and a back ImageView. Instances come only from
 * bind, reached directly or through the inflate methods. bind resolves every child by ID in a
 * single labeled block and throws a NullPointerException naming the first ID it cannot find, so
 * every public field of a returned binding is non-null. Several IDs differ only by a trailing
 * underscore and map to field names ending in 1, so pairs such as deleteAccount and deleteAccount1
 * are distinct views of different classes.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivitySystemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final FrameLayout adSwitch;

  @NonNull
  public final FrameLayout appPermissions;

  @NonNull
  public final LinearLayout clear;

  @NonNull
  public final FrameLayout deleteAccount;

  /**
   * Bound to R.id.delete_account_. It is a separate LinearLayout from the FrameLayout under
   * R.id.delete_account held in deleteAccount.
   */
  @NonNull
  public final LinearLayout deleteAccount1;

  @NonNull
  public final FrameLayout eyeProtection;

  /**
   * Bound to R.id.eye_protection_, while eyeProtection holds the FrameLayout with the ID that has
   * no underscore.
   */
  @NonNull
  public final LinearLayout eyeProtection1;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final LinearLayout lock;

  @NonNull
  public final TextView logout;

  /**
   * A Button bound to R.id.logout_, while logout is the TextView under R.id.logout. Handlers set
   * on one do not reach the other.
   */
  @NonNull
  public final Button logout1;

  @NonNull
  public final LinearLayout market;

  @NonNull
  public final LinearLayout masking;

  /**
   * Bound to R.id.personal_recomm_switch_, the trailing-underscore ID, even though the field name
   * has no 1 suffix.
   */
  @NonNull
  public final LinearLayout personalRecommSwitch;

  @NonNull
  public final FrameLayout pushSwitch;

  /**
   * Bound to R.id.push_switch_. Not to be confused with switchPush1, which is the Switch under
   * R.id.switch_push1.
   */
  @NonNull
  public final LinearLayout pushSwitch1;

  @NonNull
  public final FrameLayout revokePrivacy;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final Switch switchAd;

  @NonNull
  public final Switch switchPersonalRecomm2;

  @NonNull
  public final Switch switchPush;

  /**
   * Bound to R.id.switch_push1, the second Switch next to switchPush.
   */
  @NonNull
  public final Switch switchPush1;

  @NonNull
  public final ImageView systemSettingToolbarIvBack;

  @NonNull
  public final FrameLayout thirdPartInfoList;

  @NonNull
  public final FrameLayout userInfoList;

  /**
   * Parameters follow the same order as the fields, and many neighbours share a type. For example,
   * feedback and lock are both LinearLayout, and switchAd through switchPush1 are all Switch, so
   * swapped arguments would compile and quietly store the wrong views.
   */
  private ActivitySystemSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout about, @NonNull FrameLayout adSwitch,
      @NonNull FrameLayout appPermissions, @NonNull LinearLayout clear,
      @NonNull FrameLayout deleteAccount, @NonNull LinearLayout deleteAccount1,
      @NonNull FrameLayout eyeProtection, @NonNull LinearLayout eyeProtection1,
      @NonNull LinearLayout feedback, @NonNull LinearLayout lock, @NonNull TextView logout,
      @NonNull Button logout1, @NonNull LinearLayout market, @NonNull LinearLayout masking,
      @NonNull LinearLayout personalRecommSwitch, @NonNull FrameLayout pushSwitch,
      @NonNull LinearLayout pushSwitch1, @NonNull FrameLayout revokePrivacy,
      @NonNull LinearLayout setting, @NonNull Switch switchAd,
      @NonNull Switch switchPersonalRecomm2, @NonNull Switch switchPush,
      @NonNull Switch switchPush1, @NonNull ImageView systemSettingToolbarIvBack,
      @NonNull FrameLayout thirdPartInfoList, @NonNull FrameLayout userInfoList) {
    this.rootView = rootView;
    this.about = about;
    this.adSwitch = adSwitch;
    this.appPermissions = appPermissions;
    this.clear = clear;
    this.deleteAccount = deleteAccount;
    this.deleteAccount1 = deleteAccount1;
    this.eyeProtection = eyeProtection;
    this.eyeProtection1 = eyeProtection1;
    this.feedback = feedback;
    this.lock = lock;
    this.logout = logout;
    this.logout1 = logout1;
    this.market = market;
    this.masking = masking;
    this.personalRecommSwitch = personalRecommSwitch;
    this.pushSwitch = pushSwitch;
    this.pushSwitch1 = pushSwitch1;
    this.revokePrivacy = revokePrivacy;
    this.setting = setting;
    this.switchAd = switchAd;
    this.switchPersonalRecomm2 = switchPersonalRecomm2;
    this.switchPush = switchPush;
    this.switchPush1 = switchPush1;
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
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout root. When attachToParent is true,
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the constructor parameters. id is updated before each search, so
    // the exception after the block names exactly the view that stopped binding.
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.ad_switch;
      FrameLayout adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.app_permissions;
      FrameLayout appPermissions = ViewBindings.findChildViewById(rootView, id);
      if (appPermissions == null) {
        break missingId;
      }

      id = R.id.clear;
      LinearLayout clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.delete_account;
      FrameLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // The trailing underscore is part of the ID, so R.id.delete_account and R.id.delete_account_
      // are separate resources, checked one after the other.
      id = R.id.delete_account_;
      LinearLayout deleteAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount1 == null) {
        break missingId;
      }

      id = R.id.eye_protection;
      FrameLayout eyeProtection = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtection == null) {
        break missingId;
      }

      id = R.id.eye_protection_;
      LinearLayout eyeProtection1 = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtection1 == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.lock;
      LinearLayout lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // Must resolve to a Button. A different view class under R.id.logout_ fails with a
      // ClassCastException on assignment, not with the missing-view exception.
      id = R.id.logout_;
      Button logout1 = ViewBindings.findChildViewById(rootView, id);
      if (logout1 == null) {
        break missingId;
      }

      id = R.id.market;
      LinearLayout market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.masking;
      LinearLayout masking = ViewBindings.findChildViewById(rootView, id);
      if (masking == null) {
        break missingId;
      }

      id = R.id.personal_recomm_switch_;
      LinearLayout personalRecommSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalRecommSwitch == null) {
        break missingId;
      }

      id = R.id.push_switch;
      FrameLayout pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.push_switch_;
      LinearLayout pushSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch1 == null) {
        break missingId;
      }

      id = R.id.revoke_privacy;
      FrameLayout revokePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (revokePrivacy == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // The four Switch lookups (switch_ad, switch_personal_recomm2, switch_push, switch_push1)
      // come after all the container lookups above. A missing Switch is therefore reported only
      // once those containers were found.
      id = R.id.switch_ad;
      Switch switchAd = ViewBindings.findChildViewById(rootView, id);
      if (switchAd == null) {
        break missingId;
      }

      id = R.id.switch_personal_recomm2;
      Switch switchPersonalRecomm2 = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalRecomm2 == null) {
        break missingId;
      }

      id = R.id.switch_push;
      Switch switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.switch_push1;
      Switch switchPush1 = ViewBindings.findChildViewById(rootView, id);
      if (switchPush1 == null) {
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

      // rootView is cast only here, after all twenty-six lookups succeed. A root that is not a
      // LinearLayout surfaces as a ClassCastException only when no view is missing.
      return new ActivitySystemSettingBinding((LinearLayout) rootView, about, adSwitch,
          appPermissions, clear, deleteAccount, deleteAccount1, eyeProtection, eyeProtection1,
          feedback, lock, logout, logout1, market, masking, personalRecommSwitch, pushSwitch,
          pushSwitch1, revokePrivacy, setting, switchAd, switchPersonalRecomm2, switchPush,
          switchPush1, systemSettingToolbarIvBack, thirdPartInfoList, userInfoList);
    }
    // For example, if R.id.masking is absent, the block breaks with id set to it and the message
    // ends with a name like package:id/masking. Views later in the order are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
