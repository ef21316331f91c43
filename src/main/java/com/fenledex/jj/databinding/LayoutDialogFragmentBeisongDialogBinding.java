/*
 * Wraps the LinearLayout root of layout_dialog_fragment_beisong_dialog and keeps direct references
 * to its eight required children: a seek bar, a close image, two switches and four text views.
 * Instances come from either inflate overload, which inflates that resource and hands the root to
 * bind, or from bind called on a view tree the caller already has. bind resolves every child by ID
 * before the private constructor runs, so a returned binding never holds a null field. The first
 * absent view stops it with an exception naming that view's resource.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutDialogFragmentBeisongDialogBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout; a root of any other class fails the cast
   * before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor from the view bind found under its
   * matching R.id. The assignment in bind casts to the declared type, so a view of another class
   * with that ID fails there.
   */
  @NonNull
  public final AppCompatSeekBar dialogEyeProtectionSettingBrightnessSk;

  @NonNull
  public final ImageView genduBeisongDialogSettingIvClose;

  @NonNull
  public final Switch genduBeisongDialogSettingSwitchChs;

  @NonNull
  public final Switch genduBeisongDialogSettingSwitchPlay;

  @NonNull
  public final TextView genduBeisongDialogSettingTvBeisongHard;

  @NonNull
  public final TextView genduBeisongDialogSettingTvBeisongNormal;

  @NonNull
  public final TextView genduBeisongDialogSettingTvBeisongSimple;

  @NonNull
  public final TextView genduBeisongDialogSettingTvConform;

  /**
   * Private, so the only path to an instance is bind, after all eight lookups have succeeded.
   */
  private LayoutDialogFragmentBeisongDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar dialogEyeProtectionSettingBrightnessSk,
      @NonNull ImageView genduBeisongDialogSettingIvClose,
      @NonNull Switch genduBeisongDialogSettingSwitchChs,
      @NonNull Switch genduBeisongDialogSettingSwitchPlay,
      @NonNull TextView genduBeisongDialogSettingTvBeisongHard,
      @NonNull TextView genduBeisongDialogSettingTvBeisongNormal,
      @NonNull TextView genduBeisongDialogSettingTvBeisongSimple,
      @NonNull TextView genduBeisongDialogSettingTvConform) {
    this.rootView = rootView;
    this.dialogEyeProtectionSettingBrightnessSk = dialogEyeProtectionSettingBrightnessSk;
    this.genduBeisongDialogSettingIvClose = genduBeisongDialogSettingIvClose;
    this.genduBeisongDialogSettingSwitchChs = genduBeisongDialogSettingSwitchChs;
    this.genduBeisongDialogSettingSwitchPlay = genduBeisongDialogSettingSwitchPlay;
    this.genduBeisongDialogSettingTvBeisongHard = genduBeisongDialogSettingTvBeisongHard;
    this.genduBeisongDialogSettingTvBeisongNormal = genduBeisongDialogSettingTvBeisongNormal;
    this.genduBeisongDialogSettingTvBeisongSimple = genduBeisongDialogSettingTvBeisongSimple;
    this.genduBeisongDialogSettingTvConform = genduBeisongDialogSettingTvConform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFragmentBeisongDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFragmentBeisongDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is still used to build the
    // root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_dialog_fragment_beisong_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFragmentBeisongDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in field order; if several views are absent, only the first in this order is
      // reported.
      id = R.id.dialog_eye_protection_setting_brightness_sk;
      AppCompatSeekBar dialogEyeProtectionSettingBrightnessSk = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionSettingBrightnessSk == null) {
        break missingId;
      }

      id = R.id.gendu_beisong_dialog_setting_iv_close;
      ImageView genduBeisongDialogSettingIvClose = ViewBindings.findChildViewById(rootView, id);
      if (genduBeisongDialogSettingIvClose == null) {
        break missingId;
      }

      id = R.id.gendu_beisong_dialog_setting_switch_chs;
      Switch genduBeisongDialogSettingSwitchChs = ViewBindings.findChildViewById(rootView, id);
      if (genduBeisongDialogSettingSwitchChs == null) {
        break missingId;
      }

      id = R.id.gendu_beisong_dialog_setting_switch_play;
      Switch genduBeisongDialogSettingSwitchPlay = ViewBindings.findChildViewById(rootView, id);
      if (genduBeisongDialogSettingSwitchPlay == null) {
        break missingId;
      }

      id = R.id.gendu_beisong_dialog_setting_tv_beisong_hard;
      TextView genduBeisongDialogSettingTvBeisongHard = ViewBindings.findChildViewById(rootView, id);
      if (genduBeisongDialogSettingTvBeisongHard == null) {
        break missingId;
      }

      id = R.id.gendu_beisong_dialog_setting_tv_beisong_normal;
      TextView genduBeisongDialogSettingTvBeisongNormal = ViewBindings.findChildViewById(rootView, id);
      if (genduBeisongDialogSettingTvBeisongNormal == null) {
        break missingId;
      }

      id = R.id.gendu_beisong_dialog_setting_tv_beisong_simple;
      TextView genduBeisongDialogSettingTvBeisongSimple = ViewBindings.findChildViewById(rootView, id);
      if (genduBeisongDialogSettingTvBeisongSimple == null) {
        break missingId;
      }

      id = R.id.gendu_beisong_dialog_setting_tv_conform;
      TextView genduBeisongDialogSettingTvConform = ViewBindings.findChildViewById(rootView, id);
      if (genduBeisongDialogSettingTvConform == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new LayoutDialogFragmentBeisongDialogBinding((LinearLayout) rootView,
          dialogEyeProtectionSettingBrightnessSk, genduBeisongDialogSettingIvClose,
          genduBeisongDialogSettingSwitchChs, genduBeisongDialogSettingSwitchPlay,
          genduBeisongDialogSettingTvBeisongHard, genduBeisongDialogSettingTvBeisongNormal,
          genduBeisongDialogSettingTvBeisongSimple, genduBeisongDialogSettingTvConform);
    }
    // Example: the seek bar and close image are found but switch_chs is absent, so id is
    // R.id.gendu_beisong_dialog_setting_switch_chs and getResourceName turns it into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
