/*
 * Binds the dialog_eye_protection_setting_screen_brightness layout, rooted at a LinearLayout, to
 * its single AppCompatSeekBar. inflate builds the tree and delegates to bind. bind either finds
 * the seek bar and returns a binding, or throws naming the missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogEyeProtectionSettingScreenBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar dialogEyeProtectionSettingBrightnessSk;

  private DialogEyeProtectionSettingScreenBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar dialogEyeProtectionSettingBrightnessSk) {
    this.rootView = rootView;
    this.dialogEyeProtectionSettingBrightnessSk = dialogEyeProtectionSettingBrightnessSk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEyeProtectionSettingScreenBrightnessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only provides layout parameters during inflation. Attachment happens
   * through addView, so passing true with a null parent fails there.
   */
  @NonNull
  public static DialogEyeProtectionSettingScreenBrightnessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_eye_protection_setting_screen_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEyeProtectionSettingScreenBrightnessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With one lookup, R.id.dialog_eye_protection_setting_brightness_sk is the only id that can
      // reach the exception message below.
      id = R.id.dialog_eye_protection_setting_brightness_sk;
      AppCompatSeekBar dialogEyeProtectionSettingBrightnessSk = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionSettingBrightnessSk == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and ClassCastException is thrown
      // otherwise.
      return new DialogEyeProtectionSettingScreenBrightnessBinding((LinearLayout) rootView,
          dialogEyeProtectionSettingBrightnessSk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
