/*
 * Binds the dialog_eye_protection_setting_limit layout, rooted at a LinearLayout, to a radio group
 * and two text views. inflate creates the view tree and passes it to bind. bind finds the children
 * under the root in a fixed order and builds the binding only when all three exist; otherwise it
 * throws with the resource name of the first one it could not find. Each field is final and refers
 * to a view inside the tree returned by getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogEyeProtectionSettingLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup dialogEyeProtectionSettingLimitRgTimes;

  @NonNull
  public final TextView dialogEyeProtectionSettingLimitTvCancel;

  @NonNull
  public final TextView dialogEyeProtectionSettingLimitTvTitle;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private DialogEyeProtectionSettingLimitBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup dialogEyeProtectionSettingLimitRgTimes,
      @NonNull TextView dialogEyeProtectionSettingLimitTvCancel,
      @NonNull TextView dialogEyeProtectionSettingLimitTvTitle) {
    this.rootView = rootView;
    this.dialogEyeProtectionSettingLimitRgTimes = dialogEyeProtectionSettingLimitRgTimes;
    this.dialogEyeProtectionSettingLimitTvCancel = dialogEyeProtectionSettingLimitTvCancel;
    this.dialogEyeProtectionSettingLimitTvTitle = dialogEyeProtectionSettingLimitTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEyeProtectionSettingLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEyeProtectionSettingLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout parameters.
    // When attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_eye_protection_setting_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEyeProtectionSettingLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The radio group is searched first. If it and the title are both absent, the message names
      // the radio group, and the later lookups never run.
      id = R.id.dialog_eye_protection_setting_limit_rg_times;
      RadioGroup dialogEyeProtectionSettingLimitRgTimes = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionSettingLimitRgTimes == null) {
        break missingId;
      }

      id = R.id.dialog_eye_protection_setting_limit_tv_cancel;
      TextView dialogEyeProtectionSettingLimitTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionSettingLimitTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_eye_protection_setting_limit_tv_title;
      TextView dialogEyeProtectionSettingLimitTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionSettingLimitTvTitle == null) {
        break missingId;
      }

      // Only the root is cast. The children already have their declared types through the generic
      // return of findChildViewById, while a non-LinearLayout root fails here with
      // ClassCastException.
      return new DialogEyeProtectionSettingLimitBinding((LinearLayout) rootView,
          dialogEyeProtectionSettingLimitRgTimes, dialogEyeProtectionSettingLimitTvCancel,
          dialogEyeProtectionSettingLimitTvTitle);
    }
    // id still holds the value set just before the failing lookup, so the message points at that
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
