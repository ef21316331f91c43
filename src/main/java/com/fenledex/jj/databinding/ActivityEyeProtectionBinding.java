/*
 * Gives typed access to the eye-protection settings layout. That layout has add and subtract image
 * buttons for two limits, containers and labels for those limits and for screen brightness, a
 * SwitchCompat, a back arrow, a settings container and a FrameLayout named pushSwitch. A binding
 * comes from inflate, which inflates the layout detached, optionally attaches it, then calls bind.
 * bind looks up fourteen views in a fixed sequence, stops at the first one that is null, and
 * throws a NullPointerException with that view's resource name. Only when all fourteen are present
 * does the private constructor store them in final public fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * This class provides access to all the views in a layout by assigning
 * IDs for each view defined in the layout.
 */
public final class ActivityEyeProtectionBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the layout. It is exposed only through getRoot, while the named child
   * views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This pair and the perday pair are all ImageViews. Each is looked up under its own id, so the
   * two add views and the two subtract views are separate objects.
   */
  @NonNull
  public final ImageView eyeProtectionIvLimitEachtimeAdd;

  @NonNull
  public final ImageView eyeProtectionIvLimitEachtimeSub;

  @NonNull
  public final ImageView eyeProtectionIvLimitPerdayAdd;

  @NonNull
  public final ImageView eyeProtectionIvLimitPerdaySub;

  @NonNull
  public final LinearLayout eyeProtectionLlSettings;

  /**
   * Typed as FrameLayout despite the Rl in its name, as are the perday and screen-brightness
   * containers. The element with this id must therefore be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout eyeProtectionRlLimitEachtime;

  @NonNull
  public final FrameLayout eyeProtectionRlLimitPerday;

  @NonNull
  public final FrameLayout eyeProtectionRlScreenBrightness;

  /**
   * The only SwitchCompat in this binding. It must be the androidx appcompat widget for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final SwitchCompat eyeProtectionSwitcher;

  @NonNull
  public final ImageView eyeProtectionToolbarIvBack;

  @NonNull
  public final TextView eyeProtectionTvLimitEachtime;

  @NonNull
  public final TextView eyeProtectionTvLimitPerday;

  @NonNull
  public final TextView eyeProtectionTvScreenBrightness;

  /**
   * A FrameLayout, not a switch widget. eyeProtectionSwitcher is the only SwitchCompat held here.
   */
  @NonNull
  public final FrameLayout pushSwitch;

  /**
   * Parameters follow the same order as the lookups in bind and the argument list at the end of
   * bind. Adding a view means updating all three places together.
   */
  private ActivityEyeProtectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eyeProtectionIvLimitEachtimeAdd,
      @NonNull ImageView eyeProtectionIvLimitEachtimeSub,
      @NonNull ImageView eyeProtectionIvLimitPerdayAdd,
      @NonNull ImageView eyeProtectionIvLimitPerdaySub,
      @NonNull LinearLayout eyeProtectionLlSettings,
      @NonNull FrameLayout eyeProtectionRlLimitEachtime,
      @NonNull FrameLayout eyeProtectionRlLimitPerday,
      @NonNull FrameLayout eyeProtectionRlScreenBrightness,
      @NonNull SwitchCompat eyeProtectionSwitcher, @NonNull ImageView eyeProtectionToolbarIvBack,
      @NonNull TextView eyeProtectionTvLimitEachtime, @NonNull TextView eyeProtectionTvLimitPerday,
      @NonNull TextView eyeProtectionTvScreenBrightness, @NonNull FrameLayout pushSwitch) {
    this.rootView = rootView;
    this.eyeProtectionIvLimitEachtimeAdd = eyeProtectionIvLimitEachtimeAdd;
    this.eyeProtectionIvLimitEachtimeSub = eyeProtectionIvLimitEachtimeSub;
    this.eyeProtectionIvLimitPerdayAdd = eyeProtectionIvLimitPerdayAdd;
    this.eyeProtectionIvLimitPerdaySub = eyeProtectionIvLimitPerdaySub;
    this.eyeProtectionLlSettings = eyeProtectionLlSettings;
    this.eyeProtectionRlLimitEachtime = eyeProtectionRlLimitEachtime;
    this.eyeProtectionRlLimitPerday = eyeProtectionRlLimitPerday;
    this.eyeProtectionRlScreenBrightness = eyeProtectionRlScreenBrightness;
    this.eyeProtectionSwitcher = eyeProtectionSwitcher;
    this.eyeProtectionToolbarIvBack = eyeProtectionToolbarIvBack;
    this.eyeProtectionTvLimitEachtime = eyeProtectionTvLimitEachtime;
    this.eyeProtectionTvLimitPerday = eyeProtectionTvLimitPerday;
    this.eyeProtectionTvScreenBrightness = eyeProtectionTvScreenBrightness;
    this.pushSwitch = pushSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEyeProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root is inflated without a container, so it gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyeProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that inflate returns the layout's own root. With true it
    // would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_eye_protection, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflating. A true attachToParent with a null parent throws a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEyeProtectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Fourteen lookups run in a fixed sequence. Each null result breaks straight to the error code
    // below with id left at that view's id. For example, if the first eight views exist but
    // eye_protection_switcher does not, the report names the switcher, and the later views are
    // never searched.
    missingId: {
      id = R.id.eye_protection_iv_limit_eachtime_add;
      ImageView eyeProtectionIvLimitEachtimeAdd = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionIvLimitEachtimeAdd == null) {
        break missingId;
      }

      id = R.id.eye_protection_iv_limit_eachtime_sub;
      ImageView eyeProtectionIvLimitEachtimeSub = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionIvLimitEachtimeSub == null) {
        break missingId;
      }

      id = R.id.eye_protection_iv_limit_perday_add;
      ImageView eyeProtectionIvLimitPerdayAdd = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionIvLimitPerdayAdd == null) {
        break missingId;
      }

      id = R.id.eye_protection_iv_limit_perday_sub;
      ImageView eyeProtectionIvLimitPerdaySub = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionIvLimitPerdaySub == null) {
        break missingId;
      }

      id = R.id.eye_protection_ll_settings;
      LinearLayout eyeProtectionLlSettings = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionLlSettings == null) {
        break missingId;
      }

      id = R.id.eye_protection_rl_limit_eachtime;
      FrameLayout eyeProtectionRlLimitEachtime = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionRlLimitEachtime == null) {
        break missingId;
      }

      id = R.id.eye_protection_rl_limit_perday;
      FrameLayout eyeProtectionRlLimitPerday = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionRlLimitPerday == null) {
        break missingId;
      }

      id = R.id.eye_protection_rl_screen_brightness;
      FrameLayout eyeProtectionRlScreenBrightness = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionRlScreenBrightness == null) {
        break missingId;
      }

      // SwitchCompat is the target type, so a platform Switch under this id would make this
      // assignment throw a ClassCastException rather than return null.
      id = R.id.eye_protection_switcher;
      SwitchCompat eyeProtectionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionSwitcher == null) {
        break missingId;
      }

      id = R.id.eye_protection_toolbar_iv_back;
      ImageView eyeProtectionToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.eye_protection_tv_limit_eachtime;
      TextView eyeProtectionTvLimitEachtime = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionTvLimitEachtime == null) {
        break missingId;
      }

      id = R.id.eye_protection_tv_limit_perday;
      TextView eyeProtectionTvLimitPerday = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionTvLimitPerday == null) {
        break missingId;
      }

      id = R.id.eye_protection_tv_screen_brightness;
      TextView eyeProtectionTvScreenBrightness = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionTvScreenBrightness == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all fourteen references are non-null.
      id = R.id.push_switch;
      FrameLayout pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of the wrong type surfaces after all
      // the child lookups have passed.
      return new ActivityEyeProtectionBinding((LinearLayout) rootView,
          eyeProtectionIvLimitEachtimeAdd, eyeProtectionIvLimitEachtimeSub,
          eyeProtectionIvLimitPerdayAdd, eyeProtectionIvLimitPerdaySub, eyeProtectionLlSettings,
          eyeProtectionRlLimitEachtime, eyeProtectionRlLimitPerday, eyeProtectionRlScreenBrightness,
          eyeProtectionSwitcher, eyeProtectionToolbarIvBack, eyeProtectionTvLimitEachtime,
          eyeProtectionTvLimitPerday, eyeProtectionTvScreenBrightness, pushSwitch);
    }
    // Built only on the failure path, so the resource-name lookup costs nothing when binding
    // succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
